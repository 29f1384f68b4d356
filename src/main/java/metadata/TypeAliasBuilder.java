/*
 * Mutable builder holding flags and an initially empty expandedType list.
 */
package metadata;

import java.util.ArrayList;

public final class TypeAliasBuilder {

    public int flags;
    public final ArrayList expandedType = new ArrayList<>(0);

    public TypeAliasBuilder(int flags) {
        this.flags = flags;
    }
}
