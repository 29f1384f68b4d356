/*
 * A Closeable that can also be closed in a chosen shutdown mode.
 */
package shutdown;

import java.io.Closeable;

public interface Closer extends Closeable {
   void close(ShutdownMode mode);
}
