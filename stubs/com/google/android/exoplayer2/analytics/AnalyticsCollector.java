package com.google.android.exoplayer2.analytics;

import android.util.SparseArray;

/** Stand-in for ExoPlayer 2.17's AnalyticsCollector (not served): the last event time of each event. */
public final class AnalyticsCollector {
    public final SparseArray<AnalyticsListener.EventTime> eventTimes = new SparseArray<>();
}
