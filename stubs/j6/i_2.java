package j6;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.source.TrackGroup;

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

    /**
     * Stand-in for its TrackSelectionOverride: the tracks picked (by index) in one group, b() their
     * type (C.TRACK_TYPE_*: the group's first format's, -1 unknown).
     */
    public static class a_2 {
        private final int trackType;
        public final TrackGroup trackGroup;
        public final List<Integer> trackIndices;

        public a_2(int trackType) {
            this.trackType = trackType;
            trackGroup = null;
            trackIndices = ImmutableList.of();
        }

        public a_2(TrackGroup trackGroup, List<Integer> trackIndices) {
            String mimeType = trackGroup.j == 0 ? "" : String.valueOf(trackGroup.l[0].sampleMimeType);
            // Reads only the audio/, video/ and text/ prefixes; ExoPlayer's MimeTypes.getTrackType
            // also maps types such as application/x-subrip to text.
            trackType = mimeType.startsWith("audio/") ? 1 : mimeType.startsWith("video/") ? 2 : mimeType.startsWith("text/") ? 3 : -1;
            this.trackGroup = trackGroup;
            this.trackIndices = ImmutableList.copyOf(trackIndices);
        }

        public int b() {
            return trackType;
        }
    }
}
