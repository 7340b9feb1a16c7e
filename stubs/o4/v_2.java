package o4;

import android.util.SparseArray;

/** Stand-in for ExoPlayer 2.17's AnalyticsCollector (not served): n, the last event time of each event. */
public final class v_2 {
    public final SparseArray<b_2.a_2> n = new SparseArray<>();
}
