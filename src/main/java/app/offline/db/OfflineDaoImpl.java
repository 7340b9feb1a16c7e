/*
 * Implements OfflineDao's operations on OfflineTable on top of Room. Reads acquire a pooled
 * RoomSQLiteQuery, bind its parameters and hand it to one of the inner Callable classes, which run
 * it, map the cursor to an Integer, a String or OfflineData values, and release the query.
 * CoroutinesRoom.execute runs that callable for the caller's coroutine with a CancellationSignal.
 * Writes borrow one of the SharedSQLiteStatement fields built in the constructor, bind it, run it
 * inside a begin, set-successful, end transaction, and then give it back. Each method takes a
 * Continuation and returns Object, which is how a Kotlin suspend function is called from Java.
 */
package app.offline.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class OfflineDaoImpl implements OfflineDao {
    /**
     * The one database that every statement, query and transaction in this class runs against.
     */
    public final RoomDatabase db;

    /**
     * Insertion adapter used only by insert; it binds an OfflineData into the INSERT OR REPLACE
     * statement.
     */
    public final InsertOrReplaceItem insertItem;

    /**
     * Each statement field from here down is created once in the constructor so it can be reused
     * across calls. A method must acquire it, bind every parameter and release it when done.
     */
    public final DeleteByUid deleteByUidStatement;

    public final DeleteAll deleteAllStatement;

    /**
     * The bcID-keyed statements (download state, delete, playtime and size) act on every row
     * sharing that bcID, not on just one row.
     */
    public final UpdateDownloadStateByBcId updateDownloadStateStatement;

    public final DeleteByBcId deleteByBcIdStatement;

    public final DeleteByNum deleteByNumStatement;

    public final UpdatePlaytimeByBcId updatePlaytimeStatement;

    public final UpdateSizeByBcId updateSizeStatement;

    /**
     * The uid-keyed statements from here down (status, starting date, expired date and thumbnail)
     * change every row whose uid matches.
     */
    public final UpdateStatusByUid updateStatusStatement;

    public final UpdateStartingDateByUid updateStartingDateStatement;

    public final UpdateExpiredDateByUid updateExpiredDateStatement;

    public final UpdateThumbnailByUid updateThumbnailStatement;

    /**
     * Builds every statement wrapper against the same database, so all of them share its
     * connection and its transactions.
     */
    public OfflineDaoImpl(RoomDatabase database) {
        this.db = database;
        this.insertItem = new InsertOrReplaceItem(database);
        this.deleteByUidStatement = new DeleteByUid(database);
        this.deleteAllStatement = new DeleteAll(database);
        this.updateDownloadStateStatement = new UpdateDownloadStateByBcId(database);
        this.deleteByBcIdStatement = new DeleteByBcId(database);
        this.deleteByNumStatement = new DeleteByNum(database);
        this.updatePlaytimeStatement = new UpdatePlaytimeByBcId(database);
        this.updateSizeStatement = new UpdateSizeByBcId(database);
        this.updateStatusStatement = new UpdateStatusByUid(database);
        this.updateStartingDateStatement = new UpdateStartingDateByUid(database);
        this.updateExpiredDateStatement = new UpdateExpiredDateByUid(database);
        this.updateThumbnailStatement = new UpdateThumbnailByUid(database);
    }

    /**
     * Maps a single-column count query to an Integer for countAll. It reads column 0 of the first
     * row, and returns null when there is no row or that value is NULL.
     */
    final class CountAllCallable implements Callable<Integer> {
        /**
         * The query to run. Because call releases it, each instance can run only once, so countAll
         * builds a new one on every call.
         */
        final RoomSQLiteQuery statement;

        CountAllCallable(RoomSQLiteQuery roomSqlQuery) {
            this.statement = roomSqlQuery;
        }

        @Override // java.util.concurrent.Callable
        public Integer call() throws Exception {
            Integer num;
            Cursor query = OfflineDaoImpl.this.db.query(this.statement);
            try {
                // moveToFirst is false on an empty result, so the isNull check runs only when a
                // row exists.
                if (!query.moveToFirst() || query.isNull(0)) {
                    num = null;
                } else {
                    num = Integer.valueOf(query.getInt(0));
                }
                return num;
            } finally {
                // Closing the cursor and releasing the query in finally happens even when reading
                // throws, and it returns the pooled query to Room.
                query.close();
                this.statement.release();
            }
        }
    }

    /**
     * Maps the first row of a SELECT * result to one OfflineData for findFirst, or returns null
     * when the result is empty.
     */
    final class FirstItemCallable implements Callable<OfflineData> {
        final RoomSQLiteQuery statement;

        FirstItemCallable(RoomSQLiteQuery roomSqlQuery) {
            this.statement = roomSqlQuery;
        }

        @Override // java.util.concurrent.Callable
        public OfflineData call() throws Exception {
            OfflineData offlineData;
            OfflineData result;
            Cursor query = OfflineDaoImpl.this.db.query(this.statement);
            try {
                // Columns are found by name rather than by position, so the mapping holds whatever
                // column order SELECT * returns. A missing column makes getColumnIndexOrThrow
                // throw before any row is read.
                int numIndex = CursorUtil.getColumnIndexOrThrow(query, "num");
                int uidIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
                int bcIdIndex = CursorUtil.getColumnIndexOrThrow(query, "bcID");
                int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(query, "downloadID");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnailUrl");
                int deleteYnIndex = CursorUtil.getColumnIndexOrThrow(query, "deleteYn");
                int useYnIndex = CursorUtil.getColumnIndexOrThrow(query, "useYn");
                int contDvsCdIndex = CursorUtil.getColumnIndexOrThrow(query, "contDvsCd");
                int startingDateIndex = CursorUtil.getColumnIndexOrThrow(query, "startingDate");
                int expiredDateIndex = CursorUtil.getColumnIndexOrThrow(query, "expiredDate");
                int contTtlIndex = CursorUtil.getColumnIndexOrThrow(query, "contTtl");
                int seasonNoIndex = CursorUtil.getColumnIndexOrThrow(query, "seasonNo");
                int sizeIndex = CursorUtil.getColumnIndexOrThrow(query, "size");
                int playtimeIndex = CursorUtil.getColumnIndexOrThrow(query, "playtime");
                int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(query, "downloadState");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                // Only the first row is read; any further rows are ignored.
                if (query.moveToFirst()) {
                    // Constructor arguments follow the table's column order. Each nullable text
                    // column is checked with isNull so that NULL becomes null rather than a
                    // string, and the thumbnail comes back as a byte array. size and playtime are
                    // read with getLong and have no null check.
                    offlineData = new OfflineData(query.getLong(numIndex), query.isNull(uidIndex) ? null : query.getString(uidIndex), query.isNull(bcIdIndex) ? null : query.getString(bcIdIndex), query.isNull(downloadIdIndex) ? null : query.getString(downloadIdIndex), query.isNull(titleIndex) ? null : query.getString(titleIndex), query.isNull(thumbnailUrlIndex) ? null : query.getString(thumbnailUrlIndex), query.isNull(deleteYnIndex) ? null : query.getString(deleteYnIndex), query.isNull(useYnIndex) ? null : query.getString(useYnIndex), query.isNull(contDvsCdIndex) ? null : query.getString(contDvsCdIndex), query.isNull(startingDateIndex) ? null : query.getString(startingDateIndex), query.isNull(expiredDateIndex) ? null : query.getString(expiredDateIndex), query.isNull(contTtlIndex) ? null : query.getString(contTtlIndex), query.isNull(seasonNoIndex) ? null : query.getString(seasonNoIndex), query.getLong(sizeIndex), query.getLong(playtimeIndex), query.isNull(downloadStateIndex) ? null : query.getString(downloadStateIndex), query.isNull(statusIndex) ? null : query.getString(statusIndex), query.isNull(thumbnailIndex) ? null : query.getBlob(thumbnailIndex));
                    result = offlineData;
                } else {
                    result = null;
                }
                return result;
            } finally {
                query.close();
                this.statement.release();
            }
        }
    }

    /**
     * Reads column 0 of the first row as a String for getDownloadState. If several rows match,
     * only the first counts; no row or a NULL value gives null.
     */
    final class DownloadStateCallable implements Callable<String> {
        final RoomSQLiteQuery statement;

        DownloadStateCallable(RoomSQLiteQuery roomSqlQuery) {
            this.statement = roomSqlQuery;
        }

        @Override // java.util.concurrent.Callable
        public String call() throws Exception {
            String downloadState;
            Cursor query = OfflineDaoImpl.this.db.query(this.statement);
            try {
                if (!query.moveToFirst() || query.isNull(0)) {
                    downloadState = null;
                } else {
                    downloadState = query.getString(0);
                }
                return downloadState;
            } finally {
                query.close();
                this.statement.release();
            }
        }
    }

    /**
     * Maps every row of a SELECT * result to an OfflineData list, shared by findByUid and
     * findByBcId. An empty result gives an empty list, never null.
     */
    final class ItemListCallable implements Callable<List<OfflineData>> {
        final RoomSQLiteQuery statement;

        ItemListCallable(RoomSQLiteQuery roomSqlQuery) {
            this.statement = roomSqlQuery;
        }

        @Override // java.util.concurrent.Callable
        public List<OfflineData> call() throws Exception {
            Cursor query = OfflineDaoImpl.this.db.query(this.statement);
            try {
                int numIndex = CursorUtil.getColumnIndexOrThrow(query, "num");
                int uidIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
                int bcIdIndex = CursorUtil.getColumnIndexOrThrow(query, "bcID");
                int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(query, "downloadID");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnailUrl");
                int deleteYnIndex = CursorUtil.getColumnIndexOrThrow(query, "deleteYn");
                int useYnIndex = CursorUtil.getColumnIndexOrThrow(query, "useYn");
                int contDvsCdIndex = CursorUtil.getColumnIndexOrThrow(query, "contDvsCd");
                int startingDateIndex = CursorUtil.getColumnIndexOrThrow(query, "startingDate");
                int expiredDateIndex = CursorUtil.getColumnIndexOrThrow(query, "expiredDate");
                int contTtlIndex = CursorUtil.getColumnIndexOrThrow(query, "contTtl");
                int seasonNoIndex = CursorUtil.getColumnIndexOrThrow(query, "seasonNo");
                int sizeIndex = CursorUtil.getColumnIndexOrThrow(query, "size");
                int playtimeIndex = CursorUtil.getColumnIndexOrThrow(query, "playtime");
                int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(query, "downloadState");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                // getCount sizes the list up front. moveToNext starts from before the first row,
                // so the loop visits each row exactly once.
                ArrayList<OfflineData> arrayList = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(new OfflineData(query.getLong(numIndex), query.isNull(uidIndex) ? null : query.getString(uidIndex), query.isNull(bcIdIndex) ? null : query.getString(bcIdIndex), query.isNull(downloadIdIndex) ? null : query.getString(downloadIdIndex), query.isNull(titleIndex) ? null : query.getString(titleIndex), query.isNull(thumbnailUrlIndex) ? null : query.getString(thumbnailUrlIndex), query.isNull(deleteYnIndex) ? null : query.getString(deleteYnIndex), query.isNull(useYnIndex) ? null : query.getString(useYnIndex), query.isNull(contDvsCdIndex) ? null : query.getString(contDvsCdIndex), query.isNull(startingDateIndex) ? null : query.getString(startingDateIndex), query.isNull(expiredDateIndex) ? null : query.getString(expiredDateIndex), query.isNull(contTtlIndex) ? null : query.getString(contTtlIndex), query.isNull(seasonNoIndex) ? null : query.getString(seasonNoIndex), query.getLong(sizeIndex), query.getLong(playtimeIndex), query.isNull(downloadStateIndex) ? null : query.getString(downloadStateIndex), query.isNull(statusIndex) ? null : query.getString(statusIndex), query.isNull(thumbnailIndex) ? null : query.getBlob(thumbnailIndex)));
                }
                return arrayList;
            } finally {
                query.close();
                this.statement.release();
            }
        }
    }

    /**
     * Uses the same row mapping as ItemListCallable and serves getAll, so the list keeps the
     * query's num-descending order.
     */
    final class AllItemsCallable implements Callable<List<OfflineData>> {
        final RoomSQLiteQuery statement;

        AllItemsCallable(RoomSQLiteQuery roomSqlQuery) {
            this.statement = roomSqlQuery;
        }

        @Override // java.util.concurrent.Callable
        public List<OfflineData> call() throws Exception {
            Cursor query = OfflineDaoImpl.this.db.query(this.statement);
            try {
                int numIndex = CursorUtil.getColumnIndexOrThrow(query, "num");
                int uidIndex = CursorUtil.getColumnIndexOrThrow(query, "uid");
                int bcIdIndex = CursorUtil.getColumnIndexOrThrow(query, "bcID");
                int downloadIdIndex = CursorUtil.getColumnIndexOrThrow(query, "downloadID");
                int titleIndex = CursorUtil.getColumnIndexOrThrow(query, "title");
                int thumbnailUrlIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnailUrl");
                int deleteYnIndex = CursorUtil.getColumnIndexOrThrow(query, "deleteYn");
                int useYnIndex = CursorUtil.getColumnIndexOrThrow(query, "useYn");
                int contDvsCdIndex = CursorUtil.getColumnIndexOrThrow(query, "contDvsCd");
                int startingDateIndex = CursorUtil.getColumnIndexOrThrow(query, "startingDate");
                int expiredDateIndex = CursorUtil.getColumnIndexOrThrow(query, "expiredDate");
                int contTtlIndex = CursorUtil.getColumnIndexOrThrow(query, "contTtl");
                int seasonNoIndex = CursorUtil.getColumnIndexOrThrow(query, "seasonNo");
                int sizeIndex = CursorUtil.getColumnIndexOrThrow(query, "size");
                int playtimeIndex = CursorUtil.getColumnIndexOrThrow(query, "playtime");
                int downloadStateIndex = CursorUtil.getColumnIndexOrThrow(query, "downloadState");
                int statusIndex = CursorUtil.getColumnIndexOrThrow(query, "status");
                int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(query, "thumbnail");
                ArrayList<OfflineData> arrayList = new ArrayList<>(query.getCount());
                while (query.moveToNext()) {
                    arrayList.add(new OfflineData(query.getLong(numIndex), query.isNull(uidIndex) ? null : query.getString(uidIndex), query.isNull(bcIdIndex) ? null : query.getString(bcIdIndex), query.isNull(downloadIdIndex) ? null : query.getString(downloadIdIndex), query.isNull(titleIndex) ? null : query.getString(titleIndex), query.isNull(thumbnailUrlIndex) ? null : query.getString(thumbnailUrlIndex), query.isNull(deleteYnIndex) ? null : query.getString(deleteYnIndex), query.isNull(useYnIndex) ? null : query.getString(useYnIndex), query.isNull(contDvsCdIndex) ? null : query.getString(contDvsCdIndex), query.isNull(startingDateIndex) ? null : query.getString(startingDateIndex), query.isNull(expiredDateIndex) ? null : query.getString(expiredDateIndex), query.isNull(contTtlIndex) ? null : query.getString(contTtlIndex), query.isNull(seasonNoIndex) ? null : query.getString(seasonNoIndex), query.getLong(sizeIndex), query.getLong(playtimeIndex), query.isNull(downloadStateIndex) ? null : query.getString(downloadStateIndex), query.isNull(statusIndex) ? null : query.getString(statusIndex), query.isNull(thumbnailIndex) ? null : query.getBlob(thumbnailIndex)));
                }
                return arrayList;
            } finally {
                query.close();
                this.statement.release();
            }
        }
    }

    /**
     * Returns the count for countByBcId from column 0 of the first row; null comes back only when
     * there is no row or the value is NULL.
     */
    final class CountByBcIdCallable implements Callable<Integer> {
        final RoomSQLiteQuery statement;

        CountByBcIdCallable(RoomSQLiteQuery roomSqlQuery) {
            this.statement = roomSqlQuery;
        }

        @Override // java.util.concurrent.Callable
        public Integer call() throws Exception {
            Integer num;
            Cursor query = OfflineDaoImpl.this.db.query(this.statement);
            try {
                if (!query.moveToFirst() || query.isNull(0)) {
                    num = null;
                } else {
                    num = Integer.valueOf(query.getInt(0));
                }
                return num;
            } finally {
                query.close();
                this.statement.release();
            }
        }
    }

    /**
     * Returns all rows with the given uid. A null uid is bound as NULL, and since uid = NULL is
     * never true in SQL, the result is then an empty list.
     */
    @Override // app.offline.db.OfflineDao
    public Object findByUid(String uid, Continuation<? super List<OfflineData>> continuation) {
        // acquire takes a query object from Room's pool sized for one argument; ItemListCallable
        // releases it when it finishes.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM OfflineTable WHERE uid = ?", 1);
        if (uid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uid);
        }
        // The false flag runs the read without a wrapping transaction, and the CancellationSignal
        // lets a cancelled coroutine abort the running query.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new ItemListCallable(acquire), continuation);
    }

    @Override // app.offline.db.OfflineDao
    public Object countAll(Continuation<? super Integer> continuation) {
        // Counts every row. Since the callable releases the query, a fresh parameterless query is
        // acquired on each call.
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new CountAllCallable(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM OfflineTable", 0)), continuation);
    }

    /**
     * Returns the row with the smallest num. ORDER BY num ASC with LIMIT 0, 1 skips none and takes
     * one, so with nums 3, 8 and 5 it returns 3; an empty table gives null.
     */
    @Override // app.offline.db.OfflineDao
    public Object findFirst(Continuation<? super OfflineData> continuation) {
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new FirstItemCallable(RoomSQLiteQuery.acquire("SELECT * FROM OfflineTable ORDER BY num ASC LIMIT 0, 1", 0)), continuation);
    }

    /**
     * Looks up downloadState by uid. SQLite matches column names without regard to case, so uID
     * names the uid column. A null uid matches no row and yields null.
     */
    @Override // app.offline.db.OfflineDao
    public Object getDownloadState(String uid, Continuation<? super String> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT downloadState FROM OfflineTable WHERE uID = ?", 1);
        if (uid == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, uid);
        }
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new DownloadStateCallable(acquire), continuation);
    }

    /**
     * Returns every row sharing the bcID; like findByUid, a null bcID yields an empty list.
     */
    @Override // app.offline.db.OfflineDao
    public Object findByBcId(String bcId, Continuation<? super List<OfflineData>> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM OfflineTable WHERE bcID = ?", 1);
        if (bcId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, bcId);
        }
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new ItemListCallable(acquire), continuation);
    }

    /**
     * Collects each distinct bcID that has at least one row whose downloadState is not "playable".
     * Rows with a NULL downloadState drop out too, since NULL != 'playable' is not true. E.g. rows
     * (a, playable), (a, downloading) and (b, playable) give only a.
     */
    @Override // app.offline.db.OfflineDao
    public Object getUnfinishedBcIds(Continuation continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT bcID FROM OfflineTable WHERE downloadState != ?", 1);
        acquire.bindString(1, "playable");
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new BcIdListCallable(this, acquire), continuation);
    }

    /**
     * Returns every row with the highest num first, e.g. nums 3, 8 and 5 come back as 8, 5, 3.
     */
    @Override // app.offline.db.OfflineDao
    public Object getAll(Continuation<? super List<OfflineData>> continuation) {
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new AllItemsCallable(RoomSQLiteQuery.acquire("SELECT * FROM OfflineTable ORDER BY num DESC", 0)), continuation);
    }

    /**
     * Counts rows with the given bcID; a null bcID binds NULL and counts 0.
     */
    @Override // app.offline.db.OfflineDao
    public Object countByBcId(String bcId, Continuation<? super Integer> continuation) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM OfflineTable WHERE bcID = ?", 1);
        if (bcId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, bcId);
        }
        return CoroutinesRoom.execute(this.db, false, new CancellationSignal(), new CountByBcIdCallable(acquire), continuation);
    }

    /**
     * Sets the thumbnail blob on every row with the given uid. A null thumbnail clears it to NULL,
     * and a null uid updates nothing.
     */
    @Override // app.offline.db.OfflineDao
    public Object updateThumbnail(final byte[] thumbnail, final String uid, Continuation<? super Unit> continuation) {
        // The true flag runs this callable as a write through Room's transaction handling, and the
        // callable still opens its own transaction around the single statement.
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // Parameters are bound after acquire and before the transaction starts. Parameter
                // 1 is the new value and parameter 2 is the uid in the WHERE clause, matching the
                // order of ? in the SQL.
                SupportSQLiteStatement acquire = OfflineDaoImpl.this.updateThumbnailStatement.acquire();
                if (thumbnail == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindBlob(1, thumbnail);
                }
                if (uid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, uid);
                }
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the change back.
                OfflineDaoImpl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    OfflineDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // The finally block ends the transaction and hands the statement back on both
                    // success and failure. Without the release, later acquires would have to build
                    // a new statement instead of reusing this one.
                    OfflineDaoImpl.this.db.endTransaction();
                    OfflineDaoImpl.this.updateThumbnailStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Removes every row with the given bcID, using the same acquire, bind, transaction and release
     * steps as updateThumbnail. A null bcID deletes nothing.
     */
    @Override // app.offline.db.OfflineDao
    public Object deleteByBcId(final String bcId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = OfflineDaoImpl.this.deleteByBcIdStatement.acquire();
                if (bcId == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, bcId);
                }
                OfflineDaoImpl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    OfflineDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineDaoImpl.this.db.endTransaction();
                    OfflineDaoImpl.this.deleteByBcIdStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Sets downloadState on all rows of a bcID. Setting it to "playable" drops that bcID from
     * getUnfinishedBcIds once no other row of that bcID differs.
     */
    @Override // app.offline.db.OfflineDao
    public Object updateDownloadState(final String downloadState, final String bcId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                // The state is bound as parameter 1 and the bcID as parameter 2, following the
                // SET-then-WHERE order of the SQL.
                SupportSQLiteStatement acquire = OfflineDaoImpl.this.updateDownloadStateStatement.acquire();
                if (downloadState == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, downloadState);
                }
                if (bcId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, bcId);
                }
                OfflineDaoImpl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    OfflineDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineDaoImpl.this.db.endTransaction();
                    OfflineDaoImpl.this.updateDownloadStateStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Empties the whole table in one transaction; there is nothing to bind.
     */
    @Override // app.offline.db.OfflineDao
    public Object deleteAll(Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = OfflineDaoImpl.this.deleteAllStatement.acquire();
                OfflineDaoImpl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    OfflineDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineDaoImpl.this.db.endTransaction();
                    OfflineDaoImpl.this.deleteAllStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Writes the same size to every row of the bcID, e.g. with two rows under bcID x,
     * updateSize(2048, x) sets both to 2048.
     */
    @Override // app.offline.db.OfflineDao
    public Object updateSize(final long size, final String bcId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = OfflineDaoImpl.this.updateSizeStatement.acquire();
                // size is a primitive long, so it is bound without a null branch; only the bcID
                // can be NULL.
                acquire.bindLong(1, size);
                if (bcId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, bcId);
                }
                OfflineDaoImpl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    OfflineDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineDaoImpl.this.db.endTransaction();
                    OfflineDaoImpl.this.updateSizeStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Writes the same playtime to every row of the bcID, bound as a long in parameter 1 with the
     * bcID in parameter 2.
     */
    @Override // app.offline.db.OfflineDao
    public Object updatePlaytime(final long playtime, final String bcId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = OfflineDaoImpl.this.updatePlaytimeStatement.acquire();
                acquire.bindLong(1, playtime);
                if (bcId == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, bcId);
                }
                OfflineDaoImpl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    OfflineDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineDaoImpl.this.db.endTransaction();
                    OfflineDaoImpl.this.updatePlaytimeStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Sets status on every row with the uid; the status is parameter 1 and the uid parameter 2.
     */
    @Override // app.offline.db.OfflineDao
    public Object updateStatus(final String status, final String uid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = OfflineDaoImpl.this.updateStatusStatement.acquire();
                if (status == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, status);
                }
                if (uid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, uid);
                }
                OfflineDaoImpl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    OfflineDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineDaoImpl.this.db.endTransaction();
                    OfflineDaoImpl.this.updateStatusStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Deletes by num. num is a primitive long, so there is no NULL case, and a num that matches no
     * row leaves the table unchanged.
     */
    @Override // app.offline.db.OfflineDao
    public Object deleteByNum(final long num, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = OfflineDaoImpl.this.deleteByNumStatement.acquire();
                acquire.bindLong(1, num);
                OfflineDaoImpl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    OfflineDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineDaoImpl.this.db.endTransaction();
                    OfflineDaoImpl.this.deleteByNumStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Sets startingDate on every row with the uid; a null startingDate writes NULL, and a null uid
     * matches nothing.
     */
    @Override // app.offline.db.OfflineDao
    public Object updateStartingDate(final String startingDate, final String uid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = OfflineDaoImpl.this.updateStartingDateStatement.acquire();
                if (startingDate == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, startingDate);
                }
                if (uid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, uid);
                }
                OfflineDaoImpl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    OfflineDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineDaoImpl.this.db.endTransaction();
                    OfflineDaoImpl.this.updateStartingDateStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Removes every row with the given uid; a null uid deletes nothing because uid = NULL never
     * holds.
     */
    @Override // app.offline.db.OfflineDao
    public Object deleteByUid(final String uid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = OfflineDaoImpl.this.deleteByUidStatement.acquire();
                if (uid == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, uid);
                }
                OfflineDaoImpl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    OfflineDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineDaoImpl.this.db.endTransaction();
                    OfflineDaoImpl.this.deleteByUidStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Sets expiredDate on every row with the uid, bound in the same value-then-uid order as the
     * other uid updates.
     */
    @Override // app.offline.db.OfflineDao
    public Object updateExpiredDate(final String expiredDate, final String uid, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = OfflineDaoImpl.this.updateExpiredDateStatement.acquire();
                if (expiredDate == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, expiredDate);
                }
                if (uid == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, uid);
                }
                OfflineDaoImpl.this.db.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    OfflineDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineDaoImpl.this.db.endTransaction();
                    OfflineDaoImpl.this.updateExpiredDateStatement.release(acquire);
                }
            }
        }, continuation);
    }

    /**
     * Stores one OfflineData through the insertion adapter inside a transaction. The adapter
     * acquires, binds and releases its own statement, so no acquire appears here; the treatment of
     * num 0 and replacement on conflict come from the adapter's SQL.
     */
    @Override // app.offline.db.OfflineDao
    public Object insert(final OfflineData offlineData, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(this.db, true, new Callable<Unit>() {
            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                OfflineDaoImpl.this.db.beginTransaction();
                try {
                    // An exception from the adapter skips setTransactionSuccessful, so
                    // endTransaction rolls the insert back.
                    OfflineDaoImpl.this.insertItem.insert(offlineData);
                    OfflineDaoImpl.this.db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    OfflineDaoImpl.this.db.endTransaction();
                }
            }
        }, continuation);
    }
}
