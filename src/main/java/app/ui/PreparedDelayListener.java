/*
 * Media-player prepared listener that waits 350 ms and then hides the player cover through
 * DelayedViewRunnable mode 1. The MediaPlayer argument is not used.
 */
package app.ui;

import android.media.MediaPlayer;
import android.os.Handler;

import com.bravimex.acontent.MainActivity;

public final class PreparedDelayListener implements MediaPlayer.OnPreparedListener {
    public final MainActivity activity;

    public PreparedDelayListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPrepared(MediaPlayer mp) {
        // hide the player cover shortly after playback is prepared
        Handler handler = new Handler();
        handler.postDelayed(new DelayedViewRunnable(activity, 1), 350L);
    }
}
