/*
 * Contract for a closable SQL database handle. It covers transactions (begin, mark successful,
 * end), raw and compiled statements, Cursor queries and row updates. It also offers state checks
 * such as whether the handle is open, read-only, or locked by the current thread.
 */
package app.database;

import android.content.ContentValues;
import android.database.Cursor;

import app.callbacks.ServiceDelegate;

import java.io.Closeable;

import statements.CompiledStatement;

public interface SupportDatabase extends Closeable {
    void beginTransaction();

    void beginTransactionNonExclusive();

    CompiledStatement compileStatement(String str);

    void endTransaction();

    void execSQLString(String str);

    void execSQLWithArgs(Object[] objArr);

    void flushPending();

    boolean isDbLockedByCurrentThread();

    boolean isInTransaction();

    boolean isOpen();

    boolean isReadOnly();

    Cursor query(ServiceDelegate serviceDelegate);

    void setTransactionSuccessful();

    int update(ContentValues values, Object[] objArr);

    void yieldIfContended();
}
