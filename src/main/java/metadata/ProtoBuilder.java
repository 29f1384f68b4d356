/*
 * Mutable builder that gathers the parts of one declaration into lists, each starting empty with a
 * small initial capacity, and builds one ExtensionValue slot per entry returned by
 * ExtensionRegistry.all().
 */
package metadata;

import java.util.ArrayList;

import collections.CollectionUtils2;

import extension.ExtensionRegistry;
import extension.ExtensionType;

import jvmextension.ExtensionSpec;
import jvmextension.ExtensionValue;

public final class ProtoBuilder {

    /**
     * flags stays 0 until a caller sets it.
     */
    public int flags;
    public String typeAlias;
    public PopupController underlyingVersion;
    public final ArrayList typeParams = new ArrayList<>(0);
    public final ArrayList formTypeParam = new ArrayList<>(1);
    public final ArrayList replies = new ArrayList<>();
    public final ArrayList attributes = new ArrayList<>();
    public final ArrayList subFields = new ArrayList<>(0);
    public final ArrayList behaviorRules = new ArrayList<>(1);
    public final ArrayList versionRequirements = new ArrayList<>(0);
    public final ArrayList enumTable = new ArrayList<>(0);
    public final ArrayList references = new ArrayList<>(0);
    public final ArrayList valueParamArray = new ArrayList<>(0);
    public final ArrayList burst = new ArrayList<>(0);
    public final ArrayList parmaFields = new ArrayList<>(0);
    public final ArrayList additionalEntries = new ArrayList<>(0);
    public final ArrayList extensions;

    public ProtoBuilder() {
        // getClass() here and in the loop serves only as a null check; a null instance or entry
        // throws NullPointerException, and an entry that is not an ExtensionSpec fails the cast
        // with ClassCastException.
        ExtensionType.instance.getClass();
        Iterable extensionTypes = (Iterable) ExtensionRegistry.all();
        // Sizes the list through capacityFor from the registry iterable and 10 before filling it.
        ArrayList list = new ArrayList<>(CollectionUtils2.capacityFor(extensionTypes, 10));
        // one extension value per registered extension type
        for (ExtensionType extensionType : (Iterable<ExtensionType>) extensionTypes) {
            ((ExtensionSpec) extensionType).getClass();
            list.add(new ExtensionValue());
        }
        this.extensions = list;
    }
}
