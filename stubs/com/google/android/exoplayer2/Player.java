package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

/** Stand-in for ExoPlayer 2.17's Player (not served): its EventListener and Commands. */
public interface Player {
    interface EventListener {
        /**
         * Abstract here, so a listener must implement it; ExoPlayer gives it an empty default
         * body.
         */
        void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections);
    }

    final class Commands {
    }
}
