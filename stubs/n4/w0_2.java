package n4;

import com.google.android.exoplayer2.PlaybackParameters;

/** ExoPlayer 2.17's PlaybackParameters under its shrunk name: the player stand-in's PlaybackParameters. */
public final class w0_2 extends PlaybackParameters {
    public w0_2(float speed, float pitch) {
        super(speed, pitch);
    }
}
