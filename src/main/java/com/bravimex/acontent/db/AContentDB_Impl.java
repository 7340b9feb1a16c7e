/*
 * Builds the open helper that creates, checks and opens the SQLite file behind AContentDB, plus
 * the invalidation tracker and the DAO. RoomOpenHelper with the version 2 delegate runs
 * createAllTables on a fresh file and onValidateSchema after a migration. It runs onOpen on every
 * open, which stores the database and starts the invalidation tracker. The identity hash is
 * written into room_master_table on creation and also passed to RoomOpenHelper, so Room can tell
 * whether a file on disk matches this schema.
 */
package com.bravimex.acontent.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.offline.db.OfflineDao;
import app.offline.db.OfflineDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of AContentDB, which Room finds by its name: it creates OfflineTable at
 * version 2, checks the table after a migration, and hands out one OfflineDaoImpl.
 */
public final class AContentDB_Impl extends AContentDB {
    private volatile OfflineDao offlineDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
        SupportSQLiteOpenHelper.Callback openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // Names, types and NOT NULL flags must match the map in onValidateSchema exactly,
                // including the bcID spelling. Only thumbnail may be null, and num is the sole,
                // autoincrementing key.
                db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineTable` (`num` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT NOT NULL, `bcID` TEXT NOT NULL, `downloadID` TEXT NOT NULL, `title` TEXT NOT NULL, `thumbnailUrl` TEXT NOT NULL, `deleteYn` TEXT NOT NULL, `useYn` TEXT NOT NULL, `contDvsCd` TEXT NOT NULL, `startingDate` TEXT NOT NULL, `expiredDate` TEXT NOT NULL, `contTtl` TEXT NOT NULL, `seasonNo` TEXT NOT NULL, `size` INTEGER NOT NULL, `playtime` INTEGER NOT NULL, `downloadState` TEXT NOT NULL, `status` TEXT NOT NULL, `thumbnail` BLOB)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row under this id instead of adding a duplicate when
                // creation runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a8200bb6769a08560233bb421d432917')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Only OfflineTable is dropped; room_master_table stays, and its row is replaced
                // when the tables are created again.
                db.execSQL("DROP TABLE IF EXISTS `OfflineTable`");
            }

            // Nothing runs after first creation beyond what createAllTables already did.
            @Override
            public void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stored first so the RoomDatabase works on this connection; the tracker is then
                // set up on the same database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            /**
             * After a migration the table must hold exactly the columns that OfflineData maps.
             */
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // A capacity of 18 rounds up to a table of 32 with a threshold of 24, so the 18
                // puts never resize the map.
                HashMap<String, TableInfo.Column> columns = new HashMap<>(18);
                // The Column arguments are: name, type, NOT NULL flag, position in the primary key
                // (1 for num, 0 for every other column), default value (none) and where the
                // description came from.
                columns.put("num", new TableInfo.Column("num", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("uid", new TableInfo.Column("uid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("bcID", new TableInfo.Column("bcID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("downloadID", new TableInfo.Column("downloadID", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("thumbnailUrl", new TableInfo.Column("thumbnailUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("deleteYn", new TableInfo.Column("deleteYn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("useYn", new TableInfo.Column("useYn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("contDvsCd", new TableInfo.Column("contDvsCd", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("startingDate", new TableInfo.Column("startingDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("expiredDate", new TableInfo.Column("expiredDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("contTtl", new TableInfo.Column("contTtl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("seasonNo", new TableInfo.Column("seasonNo", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("playtime", new TableInfo.Column("playtime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("downloadState", new TableInfo.Column("downloadState", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                columns.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The one nullable column, matching the BLOB without NOT NULL in createAllTables.
                columns.put("thumbnail", new TableInfo.Column("thumbnail", "BLOB", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The two empty sets are the expected foreign keys and indices.
                TableInfo expected = new TableInfo("OfflineTable", columns, new HashSet<>(0), new HashSet<>(0));
                TableInfo found = TableInfo.read(db, "OfflineTable");
                // Any difference, such as a missing thumbnail column after a migration, fails
                // validation with both table descriptions in the message.
                if (!expected.equals(found)) {
                    return new RoomOpenHelper.ValidationResult(false, "OfflineTable(app.offline.db.OfflineData).\n Expected:\n" + expected + "\n Found:\n" + found);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "a8200bb6769a08560233bb421d432917", "a8200bb6769a08560233bb421d432917");
        // File name, context and helper factory all come from the configuration Room passes in.
        SupportSQLiteOpenHelper.Configuration sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(openCallback).build();
        return config.sqliteOpenHelperFactory.create(sqliteConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // OfflineTable is the only observed table; the empty maps mean no shadow tables and no
        // views.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "OfflineTable");
    }

    @Override
    public void clearAllTables() {
        // The delete runs in a transaction, and endTransaction in finally commits only if
        // setTransactionSuccessful was reached, so a failure leaves the rows in place.
        beginTransaction();
        try {
            getOpenHelper().getWritableDatabase().execSQL("DELETE FROM `OfflineTable`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public OfflineDao offlineDao() {
        // Double-checked creation: volatile lets the unlocked first check see a fully built DAO,
        // and the locked second check stops two threads from each creating one.
        if (offlineDao == null) {
            synchronized (this) {
                if (offlineDao == null) {
                    offlineDao = new OfflineDaoImpl(this);
                }
            }
        }
        return offlineDao;
    }
}
