/*
 * Runs a prepared Room query on the DAO's database when called and gathers the first column of
 * every row into a list of strings, presized to the row count.
 */
package app.offline.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class BcIdListCallable implements Callable {
    public final OfflineDaoImpl dao;
    public final RoomSQLiteQuery query;

    public BcIdListCallable(OfflineDaoImpl daoImpl, RoomSQLiteQuery roomSqlQuery) {
        this.dao = daoImpl;
        this.query = roomSqlQuery;
    }

    @Override
    public final Object call() {
        // Reads column 0 of each row as a string; a SQL NULL is added to the list as null. An
        // empty cursor gives an empty list.
        Cursor query = this.dao.db.query(this.query);
        ArrayList<String> list;
        try {
            list = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                String bcId = query.isNull(0) ? null : query.getString(0);
                list.add(bcId);
            }
        } finally {
            // Runs even when a read throws, so the cursor is closed and the query released by the
            // time call returns or fails.
            query.close();
            this.query.release();
        }

        return list;
    }
}
