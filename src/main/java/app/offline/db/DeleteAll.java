/*
 * Holds Room's shared statement that removes every row of OfflineTable, since WHERE 1=1 matches
 * all rows.
 */
package app.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAll extends SharedSQLiteStatement {
    public DeleteAll(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM OfflineTable WHERE 1=1";
    }
}
