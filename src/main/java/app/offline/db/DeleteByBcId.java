/*
 * Holds a reusable Room statement that deletes every OfflineTable row whose bcID equals the one
 * bound parameter.
 */
package app.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByBcId extends SharedSQLiteStatement {
    public DeleteByBcId(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM OfflineTable WHERE bcID = ?";
    }
}
