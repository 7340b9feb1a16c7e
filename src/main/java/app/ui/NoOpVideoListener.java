/*
 * A VideoErrorListener built with the original video whose onVideo does nothing, so any
 * replacement video passed to it is dropped.
 */
package app.ui;

import com.bravimex.acontent.MainActivity;
import com.brightcove.player.model.Video;

import org.jetbrains.annotations.NotNull;

public final class NoOpVideoListener extends MainActivity.VideoErrorListener {
    public NoOpVideoListener(Video originalVideo) {
        super( originalVideo );
    }

    @Override
    public final void onVideo(@NotNull Video newVideo) {
        // the replacement video is ignored
    }
}
