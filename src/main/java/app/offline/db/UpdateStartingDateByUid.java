/*
 * Holds a reusable Room statement that sets startingDate to parameter 1 on every OfflineTable row
 * whose uid equals parameter 2.
 */
package app.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateStartingDateByUid extends SharedSQLiteStatement {
    public UpdateStartingDateByUid(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "UPDATE OfflineTable SET startingDate = ? WHERE uid = ?";
    }
}
