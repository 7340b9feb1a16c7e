/*
 * Package-private task that, when run, passes its stored video to the activity's downloadTracker
 * to start playback.
 */
package app.ui;

import com.bravimex.acontent.MainActivity;
import com.brightcove.player.model.Video;

import org.jetbrains.annotations.NotNull;

final class VideoPlayRunnable implements Runnable {
    @NotNull
    private final MainActivity activity;
    @NotNull
    private final Video video;

    VideoPlayRunnable(@NotNull MainActivity activity, @NotNull Video video) {
        this.activity = activity;
        this.video = video;
    }

    @Override
    public final void run() {

        this.activity.downloadTracker.startPlayback(this.video);

    }
}
