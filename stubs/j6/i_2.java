package j6;

import com.google.common.collect.ImmutableMap;

import java.util.Map;

/**
 * Stand-in for ExoPlayer 2.17's TrackSelectionOverrides (not served): the overrides a player's
 * track selection parameters hold, j, keyed by track group.
 */
public final class i_2 {
    public static final i_2 EMPTY = new i_2(ImmutableMap.of());

    public final ImmutableMap<Object, a_2> j;

    public i_2(Map<Object, a_2> overrides) {
        j = ImmutableMap.copyOf(overrides);
    }

    /** Stand-in for its TrackSelectionOverride: the tracks picked in one group, b() their type (C.TRACK_TYPE_*). */
    public static class a_2 {
        private final int trackType;

        public a_2(int trackType) {
            this.trackType = trackType;
        }

        public int b() {
            return trackType;
        }
    }
}
