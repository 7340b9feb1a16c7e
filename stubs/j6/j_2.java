package j6;

import com.google.common.collect.ImmutableSet;

import java.util.Set;

/**
 * Stand-in for ExoPlayer 2.17's TrackSelectionParameters (not served): the track selection
 * overrides (G) and the disabled track types (H, C.TRACK_TYPE_*) a player keeps; b() builds upon them.
 */
public class j_2 {
    public final i_2 G;
    public final ImmutableSet<Integer> H;

    protected j_2(a_2 builder) {
        G = builder.overrides;
        H = builder.disabledTrackTypes;
    }

    public a_2 b() {
        return new a_2(this);
    }

    /** Stand-in for its Builder: f sets the overrides, d the disabled track types, a() builds. */
    public static class a_2 {
        private i_2 overrides = i_2.EMPTY;
        private ImmutableSet<Integer> disabledTrackTypes = ImmutableSet.of();

        public a_2() {
        }

        private a_2(j_2 parameters) {
            overrides = parameters.G;
            disabledTrackTypes = parameters.H;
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
