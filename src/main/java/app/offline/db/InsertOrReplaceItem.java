/*
 * Writes one OfflineData into OfflineTable through Room's insertion adapter. createQuery gives the
 * INSERT OR REPLACE text with eighteen placeholders, and bind fills them from the entity's fields
 * in the same order as the column list. Room calls bind for each entity it inserts, so the
 * placeholder numbers in bind and the column order in the query must change together. Absent
 * string and blob fields are written as NULL, while num, size and playtime are bound as longs.
 */
package app.offline.db;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class InsertOrReplaceItem extends EntityInsertionAdapter<OfflineData> {
    public InsertOrReplaceItem(RoomDatabase database) {
        super(database);
    }

    @Override // androidx.room.SharedSQLiteStatement
    public String createQuery() {
        // nullif(?, 0) stores NULL in num when the bound value is 0 and keeps any other value,
        // e.g. num 0 goes in as NULL while num 12 goes in as 12. OR REPLACE makes a row that
        // clashes with an existing one on a unique or primary key constraint delete that row
        // before the new one is inserted.
        return "INSERT OR REPLACE INTO `OfflineTable` (`num`,`uid`,`bcID`,`downloadID`,`title`,`thumbnailUrl`,`deleteYn`,`useYn`,`contDvsCd`,`startingDate`,`expiredDate`,`contTtl`,`seasonNo`,`size`,`playtime`,`downloadState`,`status`,`thumbnail`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public void bind(SupportSQLiteStatement sqliteStatement, OfflineData data) {
        // Parameter 1 is num, bound directly with no null branch; whether 0 becomes NULL is left
        // to the nullif in the query.
        sqliteStatement.bindLong(1, data.num);
        if (data.uid == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, data.uid);
        }
        if (data.bcId == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, data.bcId);
        }
        if (data.downloadId == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, data.downloadId);
        }
        if (data.title == null) {
            sqliteStatement.bindNull(5);
        } else {
            sqliteStatement.bindString(5, data.title);
        }
        if (data.thumbnailUrl == null) {
            sqliteStatement.bindNull(6);
        } else {
            sqliteStatement.bindString(6, data.thumbnailUrl);
        }
        if (data.deleteYn == null) {
            sqliteStatement.bindNull(7);
        } else {
            sqliteStatement.bindString(7, data.deleteYn);
        }
        if (data.useYn == null) {
            sqliteStatement.bindNull(8);
        } else {
            sqliteStatement.bindString(8, data.useYn);
        }
        if (data.contentDivisionCode == null) {
            sqliteStatement.bindNull(9);
        } else {
            sqliteStatement.bindString(9, data.contentDivisionCode);
        }
        if (data.startingDate == null) {
            sqliteStatement.bindNull(10);
        } else {
            sqliteStatement.bindString(10, data.startingDate);
        }
        if (data.expiredDate == null) {
            sqliteStatement.bindNull(11);
        } else {
            sqliteStatement.bindString(11, data.expiredDate);
        }
        if (data.contentTitle == null) {
            sqliteStatement.bindNull(12);
        } else {
            sqliteStatement.bindString(12, data.contentTitle);
        }
        if (data.seasonNo == null) {
            sqliteStatement.bindNull(13);
        } else {
            sqliteStatement.bindString(13, data.seasonNo);
        }
        // size and playtime fill parameters 14 and 15 as longs, with no null branch between them.
        sqliteStatement.bindLong(14, data.size);
        sqliteStatement.bindLong(15, data.playtime);
        if (data.downloadState == null) {
            sqliteStatement.bindNull(16);
        } else {
            sqliteStatement.bindString(16, data.downloadState);
        }
        if (data.status == null) {
            sqliteStatement.bindNull(17);
        } else {
            sqliteStatement.bindString(17, data.status);
        }
        // The thumbnail is the only field bound as a blob, and it fills the last column, parameter
        // 18.
        if (data.thumbnail == null) {
            sqliteStatement.bindNull(18);
        } else {
            sqliteStatement.bindBlob(18, data.thumbnail);
        }
    }
}
