/*
 * Provides a shared BufferPool whose superclass is built with the argument 4.
 */
package app.json;

import androidx.lifecycle.q_2;

public final class BufferPool extends q_2 {
    public static final BufferPool INSTANCE = new BufferPool(4);

    public BufferPool(int i) {
        super(i);
    }
}
