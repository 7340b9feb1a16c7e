package app.offline.db;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class OfflineTableMigration extends Migration {
    public OfflineTableMigration() {
        // Moves the schema from version 1 to version 2.
        super(1, 2);
    }

    /**
     * Existing rows get a NULL thumbnail, matching the nullable byte[] field. The database is
     * the SupportSQLiteDatabase that Room hands in.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        db.execSQL("ALTER TABLE `OfflineTable`"+" ADD COLUMN `thumbnail` BLOB DEFAULT NULL");
    }
}
