// app.printsync.CursorColumns (another name of app.printsync.ea_2): androidx.room.util
// .SQLiteStatementUtil; indexOf(statement, name) and getColumnIndexOrThrow(statement, name) are
// getColumnIndexOrThrow. Its Compose members are not bridged here.
package app.printsync;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

public final class CursorColumns {
    private CursorColumns() {}

    public static int indexOf(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }

    public static int getColumnIndexOrThrow(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
