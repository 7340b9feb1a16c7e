/*
 * Posted with a delay to change one player view. Mode 0 shows the thumbnail view, and any other
 * mode hides the player cover.
 */
package app.ui;

import android.view.View;

import com.bravimex.acontent.MainActivity;

import org.jetbrains.annotations.NotNull;

public final class DelayedViewRunnable implements Runnable {
    @NotNull
    public final MainActivity activity;

    public final int mode;

    public DelayedViewRunnable(@NotNull MainActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Callers pass 0 to show an offline video's thumbnail and 1 after playback is prepared.
        switch( mode )
        {
            case 0:
                this.activity.binding.thumbnailView.setVisibility(View.VISIBLE);
                break;

            default:
                this.activity.binding.playerCover.setVisibility(View.GONE);
                break;

        }

    }
}
