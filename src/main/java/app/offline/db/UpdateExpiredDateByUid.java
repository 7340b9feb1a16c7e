/*
 * Holds a reusable Room statement that sets expiredDate to parameter 1 on every OfflineTable row
 * whose uid equals parameter 2.
 */
package app.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateExpiredDateByUid extends SharedSQLiteStatement {
    public UpdateExpiredDateByUid(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "UPDATE OfflineTable SET expiredDate = ? WHERE uid = ?";
    }
}
