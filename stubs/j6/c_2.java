package j6;

import java.util.ArrayList;
import java.util.List;

import com.google.android.exoplayer2.source.TrackGroup;

/**
 * Stand-in for ExoPlayer 2.17's DefaultTrackSelector (not served): c and d give the video and text
 * track infos (g_2) of a track group, one per track the renderer handles; c_3 is its Parameters.
 */
public class c_2 {
    /** RendererCapabilities.FORMAT_HANDLED, in the low bits of a track's format support. */
    private static final int FORMAT_HANDLED = 4;

    /**
     * Ignores parameters and mixedMimeTypeAdaptationSupports, which DefaultTrackSelector's video
     * track infos weigh (size limits, adaptiveness).
     */
    public static List<g_2> c(c_3 parameters, int[] mixedMimeTypeAdaptationSupports, int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return handled(rendererIndex, trackGroup, formatSupport);
    }

    /**
     * Ignores parameters and selectedAudioLanguage, by which DefaultTrackSelector's text track
     * infos score tracks.
     */
    public static List<g_2> d(c_3 parameters, String selectedAudioLanguage, int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        return handled(rendererIndex, trackGroup, formatSupport);
    }

    private static List<g_2> handled(int rendererIndex, TrackGroup trackGroup, int[] formatSupport) {
        List<g_2> tracks = new ArrayList<>();
        for (int i = 0; i < trackGroup.j; i++) {
            if ((formatSupport[i] & 7) == FORMAT_HANDLED) {
                tracks.add(new g_2(rendererIndex, trackGroup, i));
            }
        }
        return tracks;
    }

    /** Stand-in for its Parameters: the track selection parameters it selects by. */
    public static class c_3 extends j_2 {
        public c_3(j_2.a_2 builder) {
            super(builder);
        }
    }

    /** Stand-in for its TrackInfo: one track of a renderer's group; a_2 is its Factory. */
    public static class g_2 {
        public final int rendererIndex;
        public final TrackGroup trackGroup;
        public final int trackIndex;

        public g_2(int rendererIndex, TrackGroup trackGroup, int trackIndex) {
            this.rendererIndex = rendererIndex;
            this.trackGroup = trackGroup;
            this.trackIndex = trackIndex;
        }

        public interface a_2 {
            List<g_2> b(int rendererIndex, TrackGroup trackGroup, int[] formatSupport);
        }
    }
}
