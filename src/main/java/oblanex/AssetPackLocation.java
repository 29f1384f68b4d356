/*
 * Immutable value that pairs a pack path with an optional assets path. Equality, hashing and
 * printing all use both fields, so two instances with the same paths are interchangeable as set
 * members or map keys.
 */
package oblanex;

import com.google.android.gms.internal.measurement.e2_2;

public final class AssetPackLocation {

    public final String path;

    public final String assetsPath;

    public AssetPackLocation(String path, String assetsPath) {
        this.path = path;
        this.assetsPath = assetsPath;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof AssetPackLocation) {
                AssetPackLocation other = (AssetPackLocation) obj;
                String otherAssetsPath = other.assetsPath;
                String otherPath = other.path;
                // path must be non-null or this throws; a null assetsPath is allowed and matches
                // only another null.
                if (path.equals(otherPath)) {
                    String ownAssetsPath = assetsPath;
                    if (ownAssetsPath == null ? otherAssetsPath == null : ownAssetsPath.equals(otherAssetsPath)) {
                        return true;
                    }
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = path.hashCode();
        String ownAssetsPath = assetsPath;
        // Hashes the path, XORs in a fixed constant, multiplies by 1000003 and then XORs in the
        // assets-path hash, with null counting as 0.
        return (hashCode ^ 0xd5009d89) * 1000003 ^ (ownAssetsPath == null ? 0 : ownAssetsPath.hashCode());
    }

    @Override
    public final String toString() {
        // The "packStorageMethod=0" text is a fixed literal and is not read from any field.
        return e2_2.m(new StringBuilder("AssetPackLocation{packStorageMethod=0, path=").append(path)
                .append(", assetsPath="), assetsPath, "}");
    }
}
