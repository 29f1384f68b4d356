/*
 * Immutable value recording where extraction of a sliced file stands: status, target path, offset,
 * bytes left and the previous chunk. All five fields take part in equality, hashing and the
 * printed form.
 */
package oblanex;

import w.s_2;

public final class SliceCheckpoint {

    public final int fileExtractionStatus;

    public final String filePath;

    public final long fileOffset;

    public final long remainingBytes;

    public final int previousChunk;

    /**
     * The arguments come in a different order from the fields: status, previousChunk, offset,
     * remainingBytes, then path.
     */
    public SliceCheckpoint(int fileExtractionStatus, int previousChunk, long fileOffset, long remainingBytes, String filePath) {
        this.fileExtractionStatus = fileExtractionStatus;
        this.filePath = filePath;
        this.fileOffset = fileOffset;
        this.remainingBytes = remainingBytes;
        this.previousChunk = previousChunk;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof SliceCheckpoint) {
            SliceCheckpoint sliceCheckpoint = (SliceCheckpoint) obj;
            int otherStatus = sliceCheckpoint.fileExtractionStatus;
            String otherPath = sliceCheckpoint.filePath;
            if (fileExtractionStatus == otherStatus) {
                String ownPath = filePath;
                // filePath may be null and then matches only another null; the three numeric
                // fields must match exactly.
                if ((ownPath == null ? otherPath == null : ownPath.equals(otherPath)) && fileOffset == sliceCheckpoint.fileOffset && remainingBytes == sliceCheckpoint.remainingBytes && previousChunk == sliceCheckpoint.previousChunk) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        String path = filePath;
        int hashCode = path == null ? 0 : path.hashCode();
        long remaining = remainingBytes;
        long offset = fileOffset;
        // Starts from the path hash (0 for null) and XORs in the status term; it then multiplies
        // by 1000003 before each further field. Each long is folded to an int by XORing its high
        // half into its low half, so an offset of 2^32 + 5 contributes 1 ^ 5 = 4.
        return ((((((hashCode ^ ((fileExtractionStatus ^ 1000003) * 1000003)) * 1000003) ^ ((int) (offset ^ (offset >>> 32)))) * 1000003) ^ ((int) (remaining ^ (remaining >>> 32)))) * 1000003) ^ previousChunk;
    }

    @Override
    public final String toString() {
        int status = fileExtractionStatus;
        String path = filePath;
        long offset = fileOffset;
        long remaining = remainingBytes;
        int chunk = previousChunk;
        StringBuilder sb = new StringBuilder("SliceCheckpoint{fileExtractionStatus=");
        sb.append(status);
        sb.append(", filePath=");
        sb.append(path);
        sb.append(", fileOffset=");
        sb.append(offset);
        sb.append(", remainingBytes=");
        sb.append(remaining);
        sb.append(", previousChunk=");
        return s_2.h(sb, chunk, "}");
    }
}
