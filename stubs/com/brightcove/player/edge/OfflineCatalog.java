package com.brightcove.player.edge;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.captioning.PreviewThumbnailFormat;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadStatus;
import com.brightcove.player.offline.MediaDownloadable;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

/**
 * Stand-in for the Brightcove SDK's OfflineCatalog (not served). It looks videos up in the catalog
 * server at the given address (GET {url}accounts/{account}/videos/{id} with the policy key in the
 * BCOV-POLICY header; JSON with id, name, duration, offline_enabled, sources[0].src and the preview
 * thumbnail tracks, thumbnails[] with src and width; audio_tracks[] with language, role and src,
 * and text_tracks[] with srclang and src), lists a video's audio tracks and captions for a
 * MediaDownloadable, copies a video's media and the tracks its downloadable keeps into the app's
 * storage (files/brightcove/) with progress events, pauses and deletes downloads, and finds
 * downloaded videos. Answers and events arrive on the main thread.
 */
public class OfflineCatalog extends AbstractOfflineCatalog {
    private final Context context;
    private final String url;
    private final String account;
    private final String policyKey;
    private final ExecutorService worker = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "OfflineCatalog");
        thread.setDaemon(true);
        return thread;
    });
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<MediaDownloadable.DownloadEventListener> listeners = new CopyOnWriteArrayList<>();
    /** The running transfer of each video id; a transfer stops once its token is no longer here. */
    private final Map<String, Object> running = new ConcurrentHashMap<>();
    /** Each video's downloadable, whose configuration names the tracks its download keeps. */
    private final Map<String, MediaDownloadable> downloadables = new ConcurrentHashMap<>();

    public OfflineCatalog(Context context, String url, String account, String policyKey) {
        this.context = context.getApplicationContext();
        this.url = url;
        this.account = account;
        this.policyKey = policyKey;
    }

    public void addDownloadEventListener(MediaDownloadable.DownloadEventListener listener) {
        listeners.add(listener);
    }

    public void findVideoByID(String id, VideoListener listener) {
        worker.execute(() -> {
            try {
                JsonObject json = lookUp(id);
                // Only the first entry of sources becomes the video's one source, whatever its
                // delivery type; the Brightcove SDK's Video keeps every source, grouped into
                // source collections by delivery type.
                Video video = new Video(json.get("id").getAsString(), json.get("name").getAsString(),
                        json.get("duration").getAsInt(), json.get("offline_enabled").getAsBoolean(),
                        json.getAsJsonArray("sources").get(0).getAsJsonObject().get("src").getAsString());
                for (JsonElement track : json.getAsJsonArray("thumbnails")) {
                    video.getPreviewThumbnailSources().add(new PreviewThumbnailFormat(
                            Uri.parse(track.getAsJsonObject().get("src").getAsString()), track.getAsJsonObject().get("width").getAsInt()));
                }
                main.post(() -> listener.onVideo(video));
            } catch (IOException | RuntimeException e) {
                main.post(() -> listener.onError("Video " + id + " not found: " + e));
            }
        });
    }

    /**
     * Hands the listener the video's downloadable and a bundle of the tracks it offers: its audio
     * tracks ("AUDIO_LANGUAGES", with their roles in "AUDIO_LANGUAGE_ROLES") and its captions
     * ("CAPTIONS"), each a bundle of kind, language and src. A failed lookup fails the download.
     */
    public void getMediaFormatTracksAvailable(Video video, MediaDownloadable.MediaFormatListener listener) {
        worker.execute(() -> {
            try {
                JsonObject json = lookUp(video.getId());
                ArrayList<Bundle> audio = new ArrayList<>();
                ArrayList<String> roles = new ArrayList<>();
                for (JsonElement track : json.getAsJsonArray("audio_tracks")) {
                    audio.add(track("audio", track.getAsJsonObject().get("language").getAsString(), track));
                    roles.add(track.getAsJsonObject().get("role").getAsString());
                }
                ArrayList<Bundle> captions = new ArrayList<>();
                for (JsonElement track : json.getAsJsonArray("text_tracks")) {
                    captions.add(track("captions", track.getAsJsonObject().get("srclang").getAsString(), track));
                }
                Bundle bundle = new Bundle();
                bundle.putParcelableArrayList("AUDIO_LANGUAGES", audio);
                bundle.putStringArrayList("AUDIO_LANGUAGE_ROLES", roles);
                bundle.putParcelableArrayList("CAPTIONS", captions);
                MediaDownloadable downloadable = new MediaDownloadable();
                downloadables.put(video.getId(), downloadable);
                main.post(() -> listener.onResult(downloadable, bundle));
            } catch (IOException | RuntimeException e) {
                DownloadStatus failed = new DownloadStatus(DownloadStatus.STATUS_FAILED, 0, -1, e.toString());
                event(eventListener -> eventListener.onDownloadFailed(video, failed));
            }
        });
    }

    private static Bundle track(String kind, String language, JsonElement track) {
        Bundle bundle = new Bundle();
        bundle.putString("kind", kind);
        bundle.putString("language", language);
        bundle.putString("src", track.getAsJsonObject().get("src").getAsString());
        return bundle;
    }

    /** The catalog server's JSON of the video. */
    private JsonObject lookUp(String id) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "accounts/" + account + "/videos/"
                + URLEncoder.encode(id, "UTF-8")).openConnection();
        connection.setRequestProperty("BCOV-POLICY", policyKey);
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /**
     * Starts copying the video's media and the tracks its downloadable keeps; the callback hears that
     * it is queued, the events the rest.
     */
    @Override
    public void downloadVideo(Video video, OfflineCallback<DownloadStatus> callback) {
        if (!video.isOfflinePlaybackAllowed()) {
            DownloadStatus failed = new DownloadStatus(DownloadStatus.STATUS_FAILED, 0, -1, "offline playback not allowed");
            main.post(() -> callback.onFailure(new IllegalStateException(failed.getReason())));
            event(listener -> listener.onDownloadFailed(video, failed));
            return;
        }
        Object token = new Object();
        running.put(video.getId(), token);
        worker.execute(() -> transfer(video, token));
        main.post(() -> callback.onSuccess(new DownloadStatus(DownloadStatus.STATUS_PENDING, 0, -1, null)));
    }

    /** Stops the video's running transfer. */
    public void pauseVideoDownload(Video video, OfflineCallback<Integer> callback) {
        // A paused transfer keeps its .part file but cannot continue from it. A later
        // downloadVideo opens that file without append, so the download starts again from its
        // first byte. The Brightcove SDK's catalog instead continues a paused download through
        // resumeVideoDownload, which this class does not have.
        boolean paused = running.remove(video.getId()) != null;
        main.post(() -> {
            if (paused) {
                callback.onSuccess(DownloadStatus.STATUS_PAUSED);
            } else {
                callback.onFailure(new IllegalStateException("No download of " + video.getId() + " is running"));
            }
        });
    }

    /** Stops the video's transfer and deletes what was downloaded of it, its tracks with it. */
    public void deleteVideo(Video video, OfflineCallback<Boolean> callback) {
        running.remove(video.getId());
        worker.execute(() -> {
            boolean deleted = false;
            String prefix = file(video.getId(), ".").getName();
            for (File file : dir().listFiles()) {
                deleted |= file.getName().startsWith(prefix) && file.delete();
            }
            boolean result = deleted;
            main.post(() -> callback.onSuccess(result));
        });
    }

    /** The downloaded video, its source the local media file. */
    public void findOfflineVideoById(String id, OfflineCallback<Video> callback) {
        worker.execute(() -> {
            try {
                JsonObject json = JsonParser.parseString(new String(Files.readAllBytes(file(id, ".json").toPath()),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                Video video = new Video(id, json.get("name").getAsString(), json.get("duration").getAsInt(), true,
                        file(id, ".media").getPath());
                main.post(() -> callback.onSuccess(video));
            } catch (IOException e) {
                main.post(() -> callback.onFailure(new FileNotFoundException("Video " + id + " is not downloaded")));
            }
        });
    }

    private void transfer(Video video, Object token) {
        File part = file(video.getId(), ".part");
        long done = 0;
        long size = -1;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(video.getSource()).openConnection();
            if (connection.getResponseCode() != 200) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            size = connection.getContentLengthLong();
            int told = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    if (running.get(video.getId()) != token) {
                        return;
                    }
                    out.write(buffer, 0, n);
                    done += n;
                    DownloadStatus status = new DownloadStatus(DownloadStatus.STATUS_RUNNING, done, size, null);
                    if ((int) status.getProgress() != told) {
                        told = (int) status.getProgress();
                        event(listener -> listener.onDownloadProgress(video, status));
                    }
                }
            }
            MediaDownloadable downloadable = downloadables.get(video.getId());
            Bundle configuration = downloadable == null ? null : downloadable.getConfigurationBundle();
            if (configuration != null) {
                List<Bundle> tracks = new ArrayList<>(configuration.<Bundle>getParcelableArrayList("AUDIO_LANGUAGES"));
                tracks.addAll(configuration.<Bundle>getParcelableArrayList("CAPTIONS"));
                for (Bundle track : tracks) {
                    if (running.get(video.getId()) != token) {
                        return;
                    }
                    copy(track.getString("src"), file(video.getId(), "." + track.getString("kind") + "-" + track.getString("language")));
                }
            }
            JsonObject json = new JsonObject();
            json.addProperty("name", video.getName());
            json.addProperty("duration", video.getDuration());
            if (!running.remove(video.getId(), token) || !part.renameTo(file(video.getId(), ".media"))) {
                return;
            }
            Files.write(file(video.getId(), ".json").toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
            DownloadStatus status = new DownloadStatus(DownloadStatus.STATUS_SUCCESSFUL, done, done, null);
            event(listener -> listener.onDownloadCompleted(video, status));
        } catch (IOException e) {
            running.remove(video.getId(), token);
            part.delete();
            DownloadStatus status = new DownloadStatus(DownloadStatus.STATUS_FAILED, done, size, e.toString());
            event(listener -> listener.onDownloadFailed(video, status));
        }
    }

    private static void copy(String src, File target) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(src).openConnection();
        if (connection.getResponseCode() != 200) {
            throw new IOException("HTTP " + connection.getResponseCode());
        }
        try (InputStream in = connection.getInputStream()) {
            Files.copy(in, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
    }

    private File dir() {
        File dir = new File(context.getFilesDir(), "brightcove");
        dir.mkdirs();
        return dir;
    }

    private File file(String id, String suffix) {
        return new File(dir(), id.replaceAll("[^A-Za-z0-9_-]", "_") + suffix);
    }

    private void event(Consumer<MediaDownloadable.DownloadEventListener> event) {
        main.post(() -> listeners.forEach(event));
    }
}
