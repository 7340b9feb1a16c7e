/*
 * Answers a catalog lookup for a stored offline item: a video that allows offline playback goes to
 * VideoPlayRunnable on the UI thread; otherwise a short notice is shown and the item is removed
 * from the offline list by its bcId.
 */
package app.ui;

import android.widget.Toast;

import com.bravimex.acontent.MainActivity;
import com.brightcove.player.edge.VideoListener;
import com.brightcove.player.model.Video;

import app.offline.db.OfflineData;
import offline.OfflineView;

import org.jetbrains.annotations.NotNull;

public final class OfflinePlayListener extends VideoListener {
    @NotNull
    public final MainActivity activity;
    @NotNull
    public final OfflineData item;

    public OfflinePlayListener(@NotNull MainActivity activity, @NotNull OfflineData item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public final void onVideo(@NotNull Video video) {

        if (!video.isOfflinePlaybackAllowed()) {
            Toast.makeText(this.activity, "다운로드가 허용되지 않은 파일 입니다.", Toast.LENGTH_SHORT).show();
            OfflineView offlineView = this.activity.getOfflineView();

            // getOfflineView creates the list if it was never opened.
            offlineView.removeByBcId(this.item.bcId);
            return;
        }

        this.activity.runOnUiThread(new VideoPlayRunnable(this.activity, video));
    }


}
