/*
 * Holds a reusable Room statement that sets size to parameter 1 on every OfflineTable row whose
 * bcID equals parameter 2.
 */
package app.offline.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateSizeByBcId extends SharedSQLiteStatement {
    public UpdateSizeByBcId(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        return "UPDATE OfflineTable SET size = ? WHERE bcID = ?";
    }
}
