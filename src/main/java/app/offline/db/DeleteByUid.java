/*
 * Holds a reusable Room statement that deletes every OfflineTable row whose uid equals the one
 * bound parameter.
 */
package app.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByUid extends SharedSQLiteStatement {
    public DeleteByUid(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "DELETE FROM OfflineTable WHERE uid = ?";
    }
}
