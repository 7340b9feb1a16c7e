/*
 * Holds a reusable Room statement that sets status to parameter 1 on every OfflineTable row whose
 * uid equals parameter 2.
 */
package app.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStatusByUid extends SharedSQLiteStatement {
    public UpdateStatusByUid(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "UPDATE OfflineTable SET status = ? WHERE uid = ?";
    }
}
