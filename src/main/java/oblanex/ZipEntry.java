/*
 * Immutable description of one zip entry: its name, size, compression method, whether it is
 * partial, whether it marks the end of the archive, and its header bytes. Equality and hashing
 * compare the header bytes by content, not by reference.
 */
package oblanex;

import java.util.Arrays;

public final class ZipEntry {

    public final String name;

    public final long size;

    public final int compressionMethod;

    public final boolean isPartial;

    public final boolean isEndOfArchive;

    public final byte[] headerBytes;

    /**
     * headerBytes is kept as the caller's own array, so later writes to that array change this
     * entry's equality and hash.
     */
    public ZipEntry(String name, long size, int compressionMethod, boolean isPartial, boolean isEndOfArchive, byte[] headerBytes) {
        this.name = name;
        this.size = size;
        this.compressionMethod = compressionMethod;
        this.isPartial = isPartial;
        this.isEndOfArchive = isEndOfArchive;
        this.headerBytes = headerBytes;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != this) {
            if (obj instanceof ZipEntry) {
                ZipEntry zipEntry = (ZipEntry) obj;
                String otherName = zipEntry.name;
                String ownName = name;
                // Arrays.equals compares the header arrays element by element, and two null arrays
                // count as equal.
                if ((ownName == null ? otherName == null : ownName.equals(otherName)) && size == zipEntry.size && compressionMethod == zipEntry.compressionMethod && isPartial == zipEntry.isPartial && isEndOfArchive == zipEntry.isEndOfArchive && Arrays.equals(headerBytes, zipEntry.headerBytes)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        String entryName = name;
        int hashCode = entryName == null ? 0 : entryName.hashCode();
        long entrySize = size;
        // Booleans hash as 1231 for true and 1237 for false (the first test is written inverted
        // but gives the same mapping). Size is folded to an int by XORing its high and low halves,
        // and each step multiplies by 1000003.
        return ((((((((((hashCode ^ 1000003) * 1000003) ^ ((int) ((entrySize >>> 32) ^ entrySize))) * 1000003) ^ compressionMethod) * 1000003) ^ (true != isPartial ? 1237 : 1231)) * 1000003) ^ (true == isEndOfArchive ? 1231 : 1237)) * 1000003) ^ Arrays.hashCode(headerBytes);
    }

    @Override
    public final String toString() {
        // Arrays.toString prints every header byte, so entries with long headers give long
        // strings.
        return "ZipEntry{name=" + name + ", size=" + size + ", compressionMethod=" + compressionMethod + ", isPartial=" + isPartial + ", isEndOfArchive=" + isEndOfArchive + ", headerBytes=" + Arrays.toString(headerBytes) + "}";
    }
}
