package com.brightcove.player.mediacontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

/**
 * Stand-in for the Brightcove SDK's PreviewThumbnailView (not served): a seek bar that, while the
 * user drags it, shows the preview loader's thumbnail of the position in a frame above the
 * control bar, over the thumb.
 */
public class PreviewThumbnailView extends BrightcoveSeekBar implements SeekBar.OnSeekBarChangeListener {
    private DefaultPreviewLoader previewLoader;
    private ImageView previewFrame;
    private ViewGroup controlBar;

    public PreviewThumbnailView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnSeekBarChangeListener(this);
    }

    public void setPreviewLoader(DefaultPreviewLoader previewLoader) {
        this.previewLoader = previewLoader;
    }

    /** Puts the hidden preview frame (160 x 90 dp) at the bottom of the container, which holds the control bar. */
    public void attachPreviewFrameLayout(ViewGroup container, ViewGroup controlBar) {
        float density = getResources().getDisplayMetrics().density;
        this.controlBar = controlBar;
        previewFrame = new ImageView(getContext());
        previewFrame.setScaleType(ImageView.ScaleType.CENTER_CROP);
        previewFrame.setVisibility(GONE);
        container.addView(previewFrame, new FrameLayout.LayoutParams((int) (160 * density), (int) (90 * density), Gravity.BOTTOM));
    }

    /** Takes the preview frame away and forgets the loader. */
    public void reset() {
        if (previewFrame != null) {
            ((ViewGroup) previewFrame.getParent()).removeView(previewFrame);
        }
        previewFrame = null;
        previewLoader = null;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser && previewFrame != null && previewLoader != null) {
            previewLoader.loadPreview(progress, previewFrame);
            float thumb = controlBar.getLeft() + getLeft() + getPaddingLeft()
                    + (getWidth() - getPaddingLeft() - getPaddingRight()) * (float) progress / Math.max(1, getMax());
            int room = ((ViewGroup) previewFrame.getParent()).getWidth() - previewFrame.getWidth();
            previewFrame.setTranslationX(Math.max(0, Math.min(room, thumb - previewFrame.getWidth() / 2f)));
            previewFrame.setTranslationY(-controlBar.getHeight());
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (previewFrame != null) {
            previewFrame.setVisibility(GONE);
        }
    }
}
