/*
 * Gathers byte arrays in a list, rejecting a null array with IllegalArgumentException.
 */
package metadata;

import java.util.ArrayList;

public final class ByteArrayCollector {

    public ArrayList<byte[]> arrays;

    public ByteArrayCollector() {
        super();
        this.arrays = (new ArrayList(1));
    }

    public void add(byte[] array) {
        if (!(array != null)) {
            throw new IllegalArgumentException("array cannot be null");
        }
        arrays.add(array);
    }

    /**
     * This constructor ignores its argument and leaves arrays null.
     */
    public ByteArrayCollector(int i) {
    }
}
