package com.brightcove.player.mediacontroller;

import android.content.Context;

import com.brightcove.player.captioning.PreviewThumbnailFormat;

import java.util.List;

/**
 * Stand-in for the Brightcove SDK's ScreenSizeThumbnailFormatSelector (not served): picks the
 * thumbnail track whose images are closest to a quarter of the screen's width.
 */
public class ScreenSizeThumbnailFormatSelector {
    private final int targetWidth;

    private ScreenSizeThumbnailFormatSelector(int targetWidth) {
        this.targetWidth = targetWidth;
    }

    public static ScreenSizeThumbnailFormatSelector create(Context context) {
        return new ScreenSizeThumbnailFormatSelector(context.getResources().getDisplayMetrics().widthPixels / 4);
    }

    /** The best track, or PreviewThumbnailFormat.EMPTY when there is none. */
    public PreviewThumbnailFormat select(List<PreviewThumbnailFormat> formats) {
        PreviewThumbnailFormat best = PreviewThumbnailFormat.EMPTY;
        for (PreviewThumbnailFormat format : formats) {
            if (best == PreviewThumbnailFormat.EMPTY
                    || Math.abs(format.getWidth() - targetWidth) < Math.abs(best.getWidth() - targetWidth)) {
                best = format;
            }
        }
        return best;
    }
}
