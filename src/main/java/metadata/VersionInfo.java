/*
 * Immutable major.minor.patch version triple with value equality, a combined hash and a dotted
 * string form.
 */
package metadata;

import hashing.HashCombiner;

public final class VersionInfo {

    public final int major;
    public final int minor;
    public final int patch;

    public VersionInfo(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof VersionInfo)) {
                return false;
            }
            VersionInfo that = (VersionInfo) other;
            if (this.major != that.major) {
                return false;
            }
            if (this.minor != that.minor) {
                return false;
            }
            if (this.patch != that.patch) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        // Seeds the hash from major: for major 2 the start is 62.
        int hash = Integer.hashCode(this.major) * 31;
        // Feeds minor, the partial hash and 31 to HashCombiner.combineInt; patch is then added
        // unchanged.
        int withMinor = HashCombiner.combineInt(this.minor, hash, 31);
        return Integer.hashCode(this.patch) + withMinor;
    }

    public String toString() {
        // For major 1, minor 2, patch 3 this yields "1.2.3"; negative parts print with their sign.
        return this.major + "." + this.minor + "." + this.patch;
    }

}
