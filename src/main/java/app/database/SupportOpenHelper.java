/*
 * Closable helper that names a database and hands out a writable SupportDatabase.
 */
package app.database;

import java.io.Closeable;

public interface SupportOpenHelper extends Closeable {
    String getDatabaseName();

    SupportDatabase getWritableDatabase();

    void setWriteAheadLoggingEnabled(boolean z);
}
