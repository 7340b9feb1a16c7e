/*
 * Holds a reusable Room statement that sets downloadState to parameter 1 on every OfflineTable row
 * whose bcID equals parameter 2.
 */
package app.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateDownloadStateByBcId extends SharedSQLiteStatement {
    public UpdateDownloadStateByBcId(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "UPDATE OfflineTable SET downloadState = ? WHERE bcID = ?";
    }
}
