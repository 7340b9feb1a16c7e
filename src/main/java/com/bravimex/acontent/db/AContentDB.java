/*
 * Declares the Room database, with OfflineData as its only entity at schema version 2. offlineDao
 * is the single way into the table.
 */
package com.bravimex.acontent.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import app.offline.db.OfflineDao;
import app.offline.db.OfflineData;

/**
 * The app's Room database: the offline downloads in OfflineTable. Version 2 added the thumbnail
 * column (OfflineTableMigration).
 */
@Database(entities = {OfflineData.class}, version = 2, exportSchema = false)
public abstract class AContentDB extends RoomDatabase {
    public abstract OfflineDao offlineDao();
}
