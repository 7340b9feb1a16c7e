/*
 * Requests several runtime permissions and reports a map from each permission name to whether it
 * was granted. getSynchronousResult is checked first and may answer without a launch. Otherwise
 * createIntent packs the names into a request intent. parseResult then rebuilds the map by pairing
 * the returned names with their grant codes by position.
 */
package app.contract;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RequestMultiplePermissionsContract extends ActivityResultContract {
    @Override
    public Intent createIntent(Context context, Object obj) {
        // The input must be a String array; any other type fails here with ClassCastException.
        String[] permissions = (String[]) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent("androidx.activity.result.contract.action.REQUEST_PERMISSIONS").putExtra("androidx.activity.result.contract.extra.PERMISSIONS", permissions);
        Intrinsics.checkNotNullExpressionValue(intent, "Intent(ACTION_REQUEST_PE…EXTRA_PERMISSIONS, input)");
        return intent;
    }

    // Answers without a request when nothing is asked for or every permission is already granted.
    @Override
    public SynchronousResult getSynchronousResult(Context context, Object obj) {
        boolean allGranted;
        String[] permissions = (String[]) obj;
        Intrinsics.checkNotNullParameter(context, "context");
        // An empty request is answered at once with MapsKt.emptyMap, the same value returned for a cancelled
        // or malformed result.
        if (permissions.length == 0) {
            return new SynchronousResult<>(MapsKt.emptyMap());
        }
        int length = permissions.length;
        int i = 0;
        while (true) {
            if (i < length) {
                // checkSelfPermission returns 0 (PERMISSION_GRANTED) for a held permission; the
                // loop stops at the first one that is not held.
                if (!(ContextCompat.checkSelfPermission(context, permissions[i]) == 0)) {
                    allGranted = false;
                    break;
                }
                i++;
            } else {
                allGranted = true;
                break;
            }
        }
        if (!allGranted) {
            // null tells the caller to launch the intent from createIntent.
            return null;
        }
        // Sizes the map so every name fits without rehashing, with at least 16 slots. A name given
        // twice ends up as one entry.
        int capacity = MapsKt.mapCapacity(permissions.length);
        Map linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
        for (String permission : permissions) {
            linkedHashMap.put(permission, Boolean.TRUE);
        }
        return new SynchronousResult<>(linkedHashMap);
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        // -1 is Activity.RESULT_OK. Any other code, or a missing intent, yields MapsKt.emptyMap.
        if (resultCode != -1 || intent == null) {
            return MapsKt.emptyMap();
        }
        String[] stringArrayExtra = intent.getStringArrayExtra("androidx.activity.result.contract.extra.PERMISSIONS");
        int[] intArrayExtra = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS");
        if (intArrayExtra == null || stringArrayExtra == null) {
            return MapsKt.emptyMap();
        }
        ArrayList grantResults = new ArrayList(intArrayExtra.length);
        for (int result : intArrayExtra) {
            // A code of 0 means granted, so the codes [0, -1] become [true, false] in the same
            // order.
            grantResults.add(Boolean.valueOf(result == 0));
        }
        // Null names are skipped before pairing, so only non-null names take part.
        ArrayList names = new ArrayList();
        for (String permission : stringArrayExtra) {
            if (permission != null) {
                names.add(permission);
            }
        }
        Iterator nameIterator = names.iterator();
        Iterator resultIterator = grantResults.iterator();
        // Names and results are paired by position, stopping at the shorter list. With 3 names and
        // 2 codes, the third name is left out of the map.
        ArrayList pairs = new ArrayList(Math.min(CollectionsKt.collectionSizeOrDefault(names, 10), CollectionsKt.collectionSizeOrDefault(grantResults, 10)));
        while (nameIterator.hasNext() && resultIterator.hasNext()) {
            pairs.add(new Pair(nameIterator.next(), resultIterator.next()));
        }
        // If a name appears in more than one pair, the later pair's value wins.
        return MapsKt.toMap(pairs);
    }
}
