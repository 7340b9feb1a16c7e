package app.offline.db;

import e1.Migration;
import h1.SupportSQLiteDatabase;
import i1.FrameworkSQLiteDatabase;

public final class OfflineTableMigration extends Migration {
    public OfflineTableMigration() {
        // Moves the schema from version 1 to version 2.
        super(1, 2);
    }

    /**
     * Existing rows get a NULL thumbnail, matching the nullable byte[] field. The database is
     * assumed to be framework-backed.
     */
    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        ((FrameworkSQLiteDatabase) db).execSQL("ALTER TABLE `OfflineTable`"+" ADD COLUMN `thumbnail` BLOB DEFAULT NULL");
    }
}
