package com.brightcove.player.render;

import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import j6.c_2;
import j6.i_2;

import java.util.Collections;

/**
 * Stand-in for the Brightcove SDK's TrackSelectionOverrideCreator (not served): makes a renderer's
 * track selection override from its track groups and the selection's limits; the empty override
 * (an empty group, no tracks) stands for none.
 */
public interface TrackSelectionOverrideCreator {
    i_2.a_2 EMPTY_TRACK_SELECTION_OVERRIDES = new i_2.a_2(new TrackGroup(), Collections.emptyList());

    i_2.a_2 create(TrackGroupArray trackGroups, int rendererIndex, c_2.c_3 trackLimits);
}
