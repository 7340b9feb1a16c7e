package com.brightcove.player.render;

import j6.c_2;
import j6.i_2;

import java.util.Collections;

import p5.k0_2;
import p5.l0_2;

/**
 * Stand-in for the Brightcove SDK's TrackSelectionOverrideCreator (not served): makes a renderer's
 * track selection override from its track groups and the selection's limits; the empty override
 * (an empty group, no tracks) stands for none.
 */
public interface TrackSelectionOverrideCreator {
    i_2.a_2 EMPTY_TRACK_SELECTION_OVERRIDES = new i_2.a_2(new k0_2(), Collections.emptyList());

    i_2.a_2 create(l0_2 trackGroups, int rendererIndex, c_2.c_3 trackLimits);
}
