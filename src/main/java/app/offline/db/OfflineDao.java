package app.offline.db;

import de.Unit;
import coroutines.Continuation;

import java.util.List;

/**
 * Every method takes a Continuation as its last argument and returns Object; results arrive
 * through the continuation. Finders return lists, so a uid or id may match zero or several rows.
 * findFirst yields a single row.
 */
public interface OfflineDao {
    Object findByUid(String string, Continuation<? super List<OfflineData>> continuation);

    Object getAll(Continuation<? super List<OfflineData>> continuation);

    Object getAllActive(Continuation continuation);

    Object updateExpiredDate(String string, String string2, Continuation<? super Unit> continuation);

    Object insert(OfflineData offlineData, Continuation<? super Unit> continuation);

    Object deleteAll(Continuation<? super Unit> continuation);

    Object countByUid(String string, Continuation<? super Integer> continuation);

    Object countAll(Continuation<? super Integer> continuation);

    Object deleteByUid(String string, Continuation<? super Unit> continuation);

    Object updateSize(long size, String string, Continuation<? super Unit> continuation);

    Object updateThumbnail(byte[] bArray, String string, Continuation<? super Unit> continuation);

    Object getDownloadId(String string, Continuation<? super String> continuation);

    Object findByBcId(String string, Continuation<? super List<OfflineData>> continuation);

    Object deleteByDownloadId(String string, Continuation<? super Unit> continuation);

    Object updateTitle(String string, String string2, Continuation<? super Unit> continuation);

    Object updatePlaytime(long playtime, String string, Continuation<? super Unit> continuation);

    Object deleteByNum(long playNumber, Continuation<? super Unit> continuation);

    Object updateDownloadState(String string, String string2, Continuation<? super Unit> continuation);

    Object findFirst(Continuation<? super OfflineData> continuation);

    Object updateStatus(String string, String string2, Continuation<? super Unit> continuation);
}
