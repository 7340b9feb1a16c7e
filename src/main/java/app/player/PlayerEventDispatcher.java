/*
 * Packs two captured objects and an int into one callback that can be registered as a player or
 * analytics listener event, a download format listener, a synchronized store action, a Tasks
 * continuation or completion listener, a LiveData observer and a track selector. Each interface
 * method casts first and second to what that caller supplied and forwards them, together with the
 * callback argument, to a listener, store or helper. The fields are final, so one instance can
 * fire any number of times with the same captured pair.
 */
package app.player;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;
import android.view.View;

import com.bravimex.acontent.DownloadVideoCallback;
import com.bravimex.acontent.MainActivity;
import com.brightcove.player.edge.AbstractOfflineCatalog;
import com.brightcove.player.model.Video;
import com.brightcove.player.network.DownloadManager;
import com.brightcove.player.offline.MediaDownloadable;
import com.brightcove.player.store.DownloadRequestSet;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.exoplayer2.DeviceInfo;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.TracksInfo;
import com.google.android.exoplayer2.analytics.AnalyticsCollector;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.util.FlagSet;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import androidx.lifecycle.Observer;
import app.friend.chat.FriendTabFragment;
import app.viewmodel.SharedStateViewModel;
import databinding.FriendTabBinding;
import databinding.TitleLayoutBinding;
import kotlin.jvm.internal.Intrinsics;

// One callback object for several listener types; the type field selects the action.
public final class PlayerEventDispatcher implements MediaDownloadable.MediaFormatListener, mc.b_2, SynchronizationGuard.CriticalSection, ListenerSet.Event, ListenerSet.IterationFinishedEvent, j6.c_2.g_2.a_2, OnCompleteListener, Continuation, Observer {
    /**
     * Only invoke, execute, then and b branch on type. Every method casts first and second to what its
     * branch expects, so a mismatched constructor call fails with ClassCastException when the
     * callback runs.
     */
    public final int type;
    public final Object first;
    public final Object second;

    /**
     * Stores the three values as given. Nothing checks that type matches the classes of first and
     * second.
     */
    public PlayerEventDispatcher(Object first, Object second, int type) {
        this.type = type;
        this.first = first;
        this.second = second;
    }

    /**
     * The parameter order is swapped: the String goes into first and the leading argument into
     * second. For example, the default branch of then reads first as a String key.
     */
    public PlayerEventDispatcher(Object second, String first, int type) {
        this.type = type;
        this.second = second;
        this.first = first;
    }

    @Override
    public final void a(Object obj) {
        // Hands the captured downloadable and its requests, together with the DownloadRequestSet
        // just produced, to MediaDownloadable.a.
        MediaDownloadable.a((MediaDownloadable) this.first, (DownloadManager.Request[]) this.second, (DownloadRequestSet) obj);
    }

    @Override
    public final void invoke(Object obj) {
        switch (this.type) {
            // Type 6 targets a Player.EventListener, not an AnalyticsListener. It takes the track
            // groups from the captured PlaybackInfo and the selections from second.
            case 6:
                ((Player.EventListener) obj).onTracksChanged(((PlaybackInfo) this.first).trackGroups, (TrackSelectionArray) this.second);
                return;
            case 7:
                ((AnalyticsListener) obj).onMetadata((AnalyticsListener.EventTime) this.first, (Metadata) this.second);
                return;
            case 8:
                ((AnalyticsListener) obj).onDeviceInfoChanged((AnalyticsListener.EventTime) this.first, (DeviceInfo) this.second);
                return;
            case 9:
                ((AnalyticsListener) obj).onTrackSelectionParametersChanged((AnalyticsListener.EventTime) this.first, (j6.j_2) this.second);
                return;
            case 11:
                ((AnalyticsListener) obj).onTracksInfoChanged((AnalyticsListener.EventTime) this.first, (TracksInfo) this.second);
                return;
            case 12:
                ((AnalyticsListener) obj).onAvailableCommandsChanged((AnalyticsListener.EventTime) this.first, (Player.Commands) this.second);
                return;
            case 13:
                ((AnalyticsListener) obj).onPlaybackParametersChanged((AnalyticsListener.EventTime) this.first, (PlaybackParameters) this.second);
                return;
            case 14:
                ((AnalyticsListener) obj).onCues((AnalyticsListener.EventTime) this.first, (List) this.second);
                return;
            // Every type not listed above lands here. Both onVideoSizeChanged overloads get the
            // same size, the second one as its width, height, rotation and ratio.
            default:
                AnalyticsListener.EventTime eventTime = (AnalyticsListener.EventTime) this.first;
                VideoSize videoSize = (VideoSize) this.second;
                AnalyticsListener listener = (AnalyticsListener) obj;
                listener.onVideoSizeChanged(eventTime, videoSize);
                listener.onVideoSizeChanged(eventTime, videoSize.width, videoSize.height, videoSize.unappliedRotationDegrees, videoSize.pixelWidthHeightRatio);
                return;
        }
    }

    @Override
    public final Object execute() {
        switch (this.type) {
            // Type 4 forwards the captured Iterable to the store; it and the default branch both
            // return null.
            case 4:
                ((i4.k_2) this.first).c.p((Iterable) this.second);
                return null;
            // Any other type walks the map and, for each entry, calls the store's i field with the
            // int value, the INVALID_PAYLOD constant and the String key.
            default:
                i4.k_2 store = (i4.k_2) this.first;
                Map<String, Integer> map = (Map) this.second;
                // A null store fails here, before any entry is handled.
                Objects.requireNonNull(store);
                for (Map.Entry entry : map.entrySet()) {
                    store.i.c(((Integer) entry.getValue()).intValue(), f4.c_2.a_2.INVALID_PAYLOD, (String) entry.getKey());
                }
                return null;
        }
    }

    @Override
    public final Object then(Task task) {
        switch (this.type) {
            // Type 19 chains a follow-up task through v9.j_2.a only when the finished task's
            // Integer result is 402; any other value returns the same task. getResult throws if
            // that task failed.
            case 19:
                Context context = (Context) this.first;
                Intent intent = (Intent) this.second;
                if (((Integer) task.getResult()).intValue() == 402) {
                    return v9.j_2.a(context, intent).continueWith(v9.h.m, y8.f_2.o);
                }
                return task;
            // Any other type removes the key from the tracker's b collection while holding the
            // tracker's lock, then passes the task through unchanged.
            default:
                String key = (String) this.first;
                v9.x_2 tracker = (v9.x_2) this.second;
                synchronized (tracker) {
                    tracker.b.remove(key);
                }
                return task;
        }
    }

    /**
     * The task's outcome is not read; the captured Intent is always handed to the first object's a
     * method.
     */
    @Override
    public final void onComplete(Task task) {
        ((v9.i_2) this.first).a((Intent) this.second);
    }

    @Override
    public final void onChanged(Object obj) {
        FriendTabFragment owner = (FriendTabFragment) this.first;
        SharedStateViewModel config = (SharedStateViewModel) this.second;
        Integer num = (Integer) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        Intrinsics.checkNotNullParameter(config, "$this_apply");
        FriendTabBinding binding = owner.binding;
        // Throws NullPointerException if the fragment has no binding when the value changes.
        Intrinsics.checkNotNull(binding);
        TitleLayoutBinding titleBinding = binding.titleLayout;
        // The count is written only when config.count is 0. Visibility 0 shows it for a positive
        // count, and 8 (GONE) hides it for zero or less.
        if (config.count == 0) {
            titleBinding.count.setText(String.valueOf(num));
            View countView = titleBinding.count;
            Intrinsics.checkNotNullExpressionValue(num, "count");
            countView.setVisibility((num.intValue() > 0 ? 0 : 8));
        }
    }

    /**
     * Called once a round of events has been dispatched. Passes the player and an Events object,
     * built from the changed flags and the collector's eventTimes, to the listener's onEvents.
     */
    @Override
    public final void invoke(Object obj, FlagSet flags) {
        AnalyticsCollector collector = (AnalyticsCollector) this.first;
        Player player = (Player) this.second;
        ((AnalyticsListener) obj).onEvents(player, new AnalyticsListener.Events(flags, collector.eventTimes));
    }

    // Keeps the main audio track plus one alternate, and at most two caption tracks, before downloading.
    @Override
    public final void onResult(MediaDownloadable mediaDownloadable, Bundle bundle) {
        MainActivity mainActivity = (MainActivity) this.first;
        Video video = (Video) this.second;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(video, "$video");
        Intrinsics.checkNotNullExpressionValue(mediaDownloadable, "mediaDownloadable");
        Intrinsics.checkNotNullExpressionValue(bundle, "bundle");
        ArrayList<Parcelable> audioTracks = bundle.getParcelableArrayList("AUDIO_LANGUAGES");
        ArrayList selectedAudioTracks = new ArrayList();
        // Stays -1 when there are no audio tracks.
        int mainIndex = -1;
        if (audioTracks != null && audioTracks.size() > 0) {
            Log.v("JJ", "Adding the \"main\" audio track. 2");
            ArrayList<String> audioRoles = bundle.getStringArrayList("AUDIO_LANGUAGE_ROLES");
            Intrinsics.checkNotNull(audioRoles);
            int size = audioRoles.size();
            for (int i = 0; i < size; i++) {
                if ("main".equalsIgnoreCase(audioRoles.get(i))) {
                    mainIndex = i;
                    break;
                }
            }
            // If no role equals main (case ignored), the first track is taken as the main one.
            if (mainIndex == -1) {
                mainIndex = 0;
            }
            selectedAudioTracks.add(audioTracks.get(mainIndex));
        }
        // A bundle without an AUDIO_LANGUAGES list throws NullPointerException here.
        Intrinsics.checkNotNull(audioTracks);
        if (audioTracks.size() > 1) {
            Log.v("JJ", "Alternate audio track download allowed for this video. Adding an \"alternate\" audio track");
            // Takes index 1 when the main track is at index 0, otherwise index 0, so the alternate
            // is never the main track. For example, roles [alt, main, x] give main index 1 and
            // alternate index 0.
            selectedAudioTracks.add(mainIndex == 0 ? audioTracks.get(1) : audioTracks.get(0));
        } else {
            Log.v("JJ", "Alternate audio track download allowed, but there were no \"alternate\" audio tracks to select.");
        }
        // The trimmed list replaces the original list in the same bundle.
        bundle.putParcelableArrayList("AUDIO_LANGUAGES", selectedAudioTracks);
        ArrayList<Parcelable> captions = bundle.getParcelableArrayList("CAPTIONS");
        Intrinsics.checkNotNull(captions);
        Log.v("JJ", Intrinsics.stringPlus("Captions array size: ", Integer.valueOf(captions.size())));
        // An empty caption list leaves CAPTIONS unchanged.
        if (captions.size() > 0) {
            ArrayList selectedCaptions = new ArrayList();
            Log.v("JJ", "Adding the first caption track as the \"default\" caption track.");
            selectedCaptions.add(captions.get(0));
            if (captions.size() > 1) {
                Log.v("JJ", "Adding the first of the remaining caption tracks as the \"alternate\" caption track.");
                selectedCaptions.add(captions.get(1));
            } else {
                Log.v("JJ", "Captions size is not GT 1, no alternate captions will be downloaded, even though allowed.");
            }
            bundle.putParcelableArrayList("CAPTIONS", selectedCaptions);
        }
        // The trimmed bundle is set on the downloadable before the offline catalog starts the
        // download.
        mediaDownloadable.setConfigurationBundle(bundle);
        AbstractOfflineCatalog abstractOfflineCatalog = mainActivity.offlineCatalog;
        Intrinsics.checkNotNull(abstractOfflineCatalog);
        // Throws NullPointerException if MainActivity's offlineCatalog is null.
        abstractOfflineCatalog.downloadVideo(video, new DownloadVideoCallback());
    }

    /**
     * Type 16 calls j6.c_2.d with the String held in first. Any other type calls j6.c_2.c with the
     * int array held in second. Both pass on index, trackGroup and formatSupport unchanged.
     */
    @Override
    public final List b(int index, TrackGroup trackGroup, int[] formatSupport) {
        switch (this.type) {
            case 16:
                return j6.c_2.d((j6.c_2.c_3) this.second, (String) this.first, index, trackGroup, formatSupport);
            default:
                return j6.c_2.c((j6.c_2.c_3) this.first, (int[]) this.second, index, trackGroup, formatSupport);
        }
    }
}
