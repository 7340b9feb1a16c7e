package n4;

/** Stand-in for ExoPlayer 2.17's Player (not served): c_2 its EventListener, a_2 its Commands. */
public interface x0_2 {
    interface c_2 {
        void onTracksChanged(com.google.android.exoplayer2.source.TrackGroupArray trackGroups, j6.h trackSelections);
    }

    final class a_2 {
    }
}
