/*
 * Receives the result of an offline video lookup. On success it replaces whatever the Brightcove
 * view held with the returned video, starts it and moves to the player page; on failure it only
 * hides the player cover. When both a uid and an image URL are given, it also shows a thumbnail
 * after a delay.
 */
package app.ui;

import android.os.Handler;
import android.view.View;

import com.bravimex.acontent.MainActivity;
import com.bumptech.glide.Glide;
import com.brightcove.player.edge.OfflineCallback;
import com.brightcove.player.model.Video;
import com.brightcove.player.view.RenderView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class OfflinePlaybackCallback implements OfflineCallback {
    @NotNull
    public final MainActivity activity;
    @Nullable
    public final String uid;
    @Nullable
    public final String imageUrl;

    @Override
    public final void onSuccess(Object result) {
        // The result must be a Video; anything else throws ClassCastException.
        Video video = (Video) result;
        RenderView renderView = this.activity.brightcoveVideoView.getRenderView();

        renderView.setVisibility(View.VISIBLE);
        this.activity.brightcoveVideoView.stopPlayback();
        this.activity.brightcoveVideoView.clear();
        this.activity.brightcoveVideoView.add( video );
        // Installed before start so that preparing this video triggers the delayed hiding of the
        // cover.
        this.activity.brightcoveVideoView.setOnPreparedListener(new PreparedDelayListener(this.activity));
        this.activity.brightcoveVideoView.start();
        this.activity.moveTo(MainActivity.PLAYER_PAGE);
        if (this.uid != null && !kotlin.text.StringsKt.isBlank(this.uid)) {
            if (this.imageUrl != null && this.imageUrl.length() > 0) {
                Glide.with(this.activity).load(this.imageUrl).into(this.activity.binding.thumbnailView);

                // The no-argument Handler binds to the calling thread's looper; the thumbnail view
                // becomes visible 300 ms after Glide starts loading.
                Handler handler = new Handler();

                handler.postDelayed(new DelayedViewRunnable(activity, 0), 300L);
            }
        }
    }

    @Override
    public final void onFailure(@Nullable Throwable throwable) {
        this.activity.binding.playerCover.setVisibility( View.GONE);
    }

    public OfflinePlaybackCallback(@NotNull MainActivity activity, @Nullable String uid, @Nullable String imageUrl) {
        this.activity = activity;
        this.uid = uid;
        this.imageUrl = imageUrl;
    }
}
