/*
 * Holds a reusable Room statement that deletes OfflineTable rows whose num equals the bound long,
 * e.g. binding 7 removes num 7.
 */
package app.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByNum extends SharedSQLiteStatement {
    public DeleteByNum(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM OfflineTable WHERE num = ?";
    }
}
