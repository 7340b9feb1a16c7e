/*
 * Imitates the player view without playback: start() only checks on a worker thread that the first
 * playlist entry's source yields a byte, then on the main thread sets the playing flag and calls
 * the prepared listener with a null player, whereas the Brightcove SDK's view plays through its
 * video display component, which this stub creates but never drives. The run counter drops the
 * result of a start overtaken by a later start or a stop.
 */
package com.brightcove.player.view;

import android.content.Context;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.brightcove.player.display.ExoPlayerVideoDisplayComponent;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Brightcove SDK's BaseVideoView (not served): a view holding a playlist and a
 * render surface. start() prepares the first video (opens its media and reads from it on a worker
 * thread), tells the prepared listener and plays; nothing is decoded. Its event bus tells
 * "didSetVideo" (property "video") when a video becomes the current one, and "configurationChanged".
 */
public class BaseVideoView extends FrameLayout {
    private final RenderView renderView;
    private final List<Video> playlist = new ArrayList<>();
    private final EventEmitter eventEmitter = new EventEmitter();
    private final ExoPlayerVideoDisplayComponent videoDisplay = new ExoPlayerVideoDisplayComponent();
    private BrightcoveMediaController mediaController;
    private final Handler main = new Handler(Looper.getMainLooper());
    private MediaPlayer.OnPreparedListener onPreparedListener;
    private boolean playing;
    /** Counts starts and stops, so that a stopped start does not play once prepared. */
    private int run;

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        renderView = new RenderView(context);
        addView(renderView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RenderView getRenderView() {
        return renderView;
    }

    /** Adds the video to the playlist; the first one becomes the current video. */
    public void add(Video video) {
        playlist.add(video);
        if (playlist.size() == 1) {
            eventEmitter.emit("didSetVideo", Collections.singletonMap("video", video));
        }
    }

    public void clear() {
        stopPlayback();
        playlist.clear();
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void start() {
        if (playlist.isEmpty()) {
            return;
        }
        Video video = playlist.get(0);
        int started = ++run;
        new Thread(() -> {
            boolean readable = readable(video.getSource());
            main.post(() -> {
                if (started != run) {
                    return;
                }
                if (!readable) {
                    Log.e("BaseVideoView", "Cannot open the media of " + video);
                    return;
                }
                playing = true;
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared(null);
                }
            });
        }).start();
    }

    public void stopPlayback() {
        run++;
        playing = false;
    }

    public boolean isPlaying() {
        return playing;
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public ExoPlayerVideoDisplayComponent getVideoDisplay() {
        return videoDisplay;
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public BrightcoveMediaController getBrightcoveMediaController() {
        return mediaController;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        eventEmitter.emit("configurationChanged", Collections.singletonMap("configuration", newConfig));
    }

    private static boolean readable(String source) {
        try (InputStream in = source.startsWith("http") ? open(source) : new FileInputStream(new File(source))) {
            return in.read() >= 0;
        } catch (IOException e) {
            return false;
        }
    }

    private static InputStream open(String source) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
        return connection.getInputStream();
    }
}
