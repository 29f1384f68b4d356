/*
 * Mutable builder for a type: it stores the caller's flags, starts its annotation, nullability and
 * raw value lists empty, and creates one ExtensionValueB per entry of ExtensionRegistry.all().
 */
package metadata;

import java.util.ArrayList;

import collections.CollectionUtils2;

import extension.ExtensionRegistry;
import extension.ExtensionType;

import jvmextension.ExtensionSpec;
import jvmextension.ExtensionValueB;

public final class TypeBuilder {

    public int flags;
    public final ArrayList annotations = new ArrayList<>();
    public final ArrayList nullability = new ArrayList<>(0);
    public final ArrayList rawValue = new ArrayList<>(0);
    public final ArrayList extensions;

    public TypeBuilder(int flags) {
        this.flags = flags;
        // These getClass() calls act only as null checks; an entry that is not an ExtensionSpec
        // fails the cast with ClassCastException.
        ExtensionType.instance.getClass();
        Iterable extensionTypes = (Iterable) ExtensionRegistry.all();
        ArrayList list = new ArrayList<>(CollectionUtils2.capacityFor(extensionTypes, 10));
        // one extension value per registered extension type
        for (ExtensionType extensionType : (Iterable<ExtensionType>) extensionTypes) {
            ((ExtensionSpec) extensionType).getClass();
            list.add(new ExtensionValueB());
        }
        this.extensions = list;
    }
}
