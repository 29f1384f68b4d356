// tc.ea_2 (≡ app.printsync.ea_2): androidx.room.util.SQLiteStatementUtil; c(statement, name) is
// getColumnIndexOrThrow(statement, name).
package tc;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteStatement;

public final class ea_2 {
    private ea_2() {}

    public static int c(SQLiteStatement statement, String name) {
        return SQLiteStatementUtil.getColumnIndexOrThrow(statement, name);
    }
}
