package j6;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Stand-in for ExoPlayer 2.17's TrackSelectionParameters (not served): the track selection
 * overrides (G), the disabled track types (H, C.TRACK_TYPE_*) and the largest video width (j),
 * height (k), frame rate (l) and bitrate (m) a player keeps; b() builds upon them.
 */
public class j_2 {
    public final i_2 G;
    public final ImmutableSet<Integer> H;
    public final int j;
    public final int k;
    public final int l;
    public final int m;

    protected j_2(a_2 builder) {
        G = builder.overrides;
        H = builder.disabledTrackTypes;
        j = builder.maxVideo[0];
        k = builder.maxVideo[1];
        l = builder.maxVideo[2];
        m = builder.maxVideo[3];
    }

    public a_2 b() {
        return new a_2(this);
    }

    /** Stand-in for its Builder: f sets the overrides, d the disabled track types, a() builds. */
    public static class a_2 {
        private i_2 overrides = i_2.EMPTY;
        private ImmutableSet<Integer> disabledTrackTypes = ImmutableSet.of();
        private int[] maxVideo = {Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE, Integer.MAX_VALUE};

        public a_2() {
        }

        private a_2(j_2 parameters) {
            overrides = parameters.G;
            disabledTrackTypes = parameters.H;
            maxVideo = new int[] {parameters.j, parameters.k, parameters.l, parameters.m};
        }

        /** The largest video width, height, frame rate and bitrate to select (none by default). */
        public a_2 setMaxVideo(int width, int height, int frameRate, int bitrate) {
            // Sets all four limits at once; the library's Builder has setMaxVideoSize,
            // setMaxVideoFrameRate and setMaxVideoBitrate instead.
            maxVideo = new int[] {width, height, frameRate, bitrate};
            return this;
        }

        public a_2 f(i_2 overrides) {
            this.overrides = overrides;
            return this;
        }

        /** Takes any set of track types (the shrunk code builds its sets untyped). */
        @SuppressWarnings("unchecked")
        public a_2 d(Set<?> disabledTrackTypes) {
            this.disabledTrackTypes = ImmutableSet.copyOf((Set<Integer>) disabledTrackTypes);
            return this;
        }

        public j_2 a() {
            return new j_2(this);
        }
    }
}
