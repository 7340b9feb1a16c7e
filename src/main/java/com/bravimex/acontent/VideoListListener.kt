/*
 * Runs offline downloads for MainActivity. The listener takes the catalog's download events and
 * turns them into table rows, page messages and the open offline list. The MainActivity extensions
 * start, cancel, query and play downloads. Event work goes onto an unlimited channel drained by
 * the single loop started in init, so rows change in event order; cancelDownloadOf joins that same
 * queue through enqueue. Database work runs through TaskDispatcher or that queue, and catalog,
 * player and view calls go back through runOnUiThread.
 */
package com.bravimex.acontent

import android.util.Log
import app.offline.db.OfflineData
import app.player.PlayerEventDispatcher
import app.ui.PreparedDelayListener
import app.ui.VideoEventListener
import com.bravimex.acontent.conn.dm_offline
import com.brightcove.player.edge.VideoListener
import com.brightcove.player.model.Video
import com.brightcove.player.network.DownloadStatus
import com.brightcove.player.offline.MediaDownloadable
import com.google.gson.Gson
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.runBlocking
import offline.OfflineView
import tasks.TaskDispatcher
import kotlin.jvm.internal.Ref

/**
 * The download tracker (MainActivity.downloadTracker): downloads, deletes and plays the catalog's
 * videos, and turns the catalog's download events into the table's and the page's states.
 */
class VideoListListener(val activity: MainActivity) : MediaDownloadable.DownloadEventListener {
    /** The download events' work, run one after another in the order the events came. */
    private val events = Channel<suspend () -> Unit>(Channel.UNLIMITED)

    init {
        // One consumer for the whole channel. runCatching keeps a failing event from ending the
        // loop, so later events still run and the failure is only logged as a warning.
        TaskDispatcher.dispatch { for (event in events) runCatching { event() }.onFailure { Log.w("JJ", "download event failed", it) } }
    }

    /** Runs work in order with the download events (a cancel after the progress already reported). */
    fun enqueue(work: suspend () -> Unit) {
        // On an UNLIMITED channel trySend does not suspend and succeeds while the channel is open,
        // so callers on any thread return at once.
        events.trySend(work)
    }

    /** The catalog hands the video's tracks to the picker (onResult), which keeps some and downloads the video. */
    fun downloadVideo(video: Video) {
        // Needs offlineCatalog to be set already; the !! throws NullPointerException otherwise.
        activity.offlineCatalog!!.getMediaFormatTracksAvailable(video, PlayerEventDispatcher(activity, video, 0))
    }

    fun deleteVideo(video: Video) {
        activity.offlineCatalog!!.deleteVideo(video, VideoDeleteCallback(activity, video))
    }

    /** Plays the video on the player page. */
    fun startPlayback(video: Video) {
        val player = activity.brightcoveVideoView
        // Cleared before adding, so the player's list holds only this video when start runs.
        player.clear()
        player.add(video)
        player.setOnPreparedListener(PreparedDelayListener(activity))
        player.start()
        activity.moveTo(MainActivity.PLAYER_PAGE)
    }

    override fun onDownloadProgress(video: Video, status: DownloadStatus) {
        // Recorded at once on the calling thread, ahead of the queued row work, so the status
        // changes even while earlier events are still waiting in the channel.
        activity.setDownloadStatus(video.id, "downloading")
        events.trySend {
            // If uid.element stays null after downloadProgress, the page hears nothing, but the
            // open list's rows are still updated below.
            val uid = Ref.ObjectRef<String>()
            downloadProgress(activity, video, uid)
            uid.element?.let { activity.sendProgressToWeb(it, status.progress.toInt()) }
            // Every row of the same video gets the value, and toInt truncates: a progress of 42.7
            // is shown as 42.
            inOpenList { view -> view.myDataset.filter { it.bcId == video.id }.forEach { it.progress = status.progress.toInt() } }
        }
    }

    override fun onDownloadCompleted(video: Video, status: DownloadStatus) {
        events.trySend {
            downloadCompleted(activity, video, video.duration.toLong(), status.bytesDownloaded)
            inOpenList { it.reloadList() }
        }
    }

    /** Changes the open offline list's rows on the main thread, then redraws them through its adapter. */
    private fun inOpenList(change: (OfflineView) -> Unit) = activity.runOnUiThread {
        // With no open offline list the change is skipped.
        activity.openOfflineView()?.let { change(it); it.refresh() }
    }

    override fun onDownloadFailed(video: Video, status: DownloadStatus) {
        // Marked idle right away; the row's own failure handling waits its turn in the queue.
        activity.setDownloadStatus(video.id, "idle")
        events.trySend {
            downloadFailed(activity, video)
            downloadFailedCleanup(activity, video)
        }
    }
}

/** Stores the row and downloads its video (the user agreed before; see VideoDeleteCallback). */
fun MainActivity.checkAndAddData(offlineData: OfflineData) {
    TaskDispatcher.dispatch {
        // findVideoByID is called only after invoke returns, so the row is stored before the
        // catalog answers with the video.
        BcDownloadCoroutine(this@checkAndAddData, offlineData).invoke()
        runOnUiThread { offlineCatalog!!.findVideoByID(offlineData.bcId, VideoEventListener(this@checkAndAddData)) }
    }
}

/**
 * The page asks to download a content (a dm_offline JSON): the user agrees in the save dialog, then
 * its row is stored and its video downloaded. A content stored before has its row and video deleted
 * first, and waits in the download queue until the video is gone.
 */
fun MainActivity.requestDownload(txt: String) {
    // Malformed txt throws from fromJson on the caller's thread, before any database work starts.
    val item = Gson().fromJson(txt, dm_offline::class.java).data
    // The arguments follow OfflineTable's column order: num 0, an empty downloadID, deleteYn "N",
    // useYn "Y", size and playtime 0, downloadState "idle", status "ACTIVATED" and no thumbnail.
    val data = OfflineData(0, item.uid, item.bcId, "", item.title, item.thumbnailUrl, "N", "Y", item.contDvsCd,
        item.startDate, item.endDate, item.contTtl, item.seasonNo, 0, 0, "idle", "ACTIVATED", null)
    TaskDispatcher.dispatch {
        // Read before the delete because it picks the branch below; after the delete the uid has
        // no row either way.
        val stored = db.offlineDao().findByUid(data.uid).isNotEmpty()
        db.offlineDao().deleteByUid(data.uid)
        runOnUiThread {
            if (stored) {
                // A content stored before skips the save dialog; its new row waits in
                // downloadQueue while the catalog's video goes to the tracker.
                downloadQueue.add(data)
                offlineCatalog!!.findVideoByID(data.bcId, ForwardVideoListener(downloadTracker))
            } else {
                offlineCatalog!!.findVideoByID(data.bcId, object : VideoListener() {
                    override fun onVideo(video: Video) = OfflinePlaybackDialogTask(this@requestDownload, data, video).run()
                })
            }
        }
    }
}

/** The content's download state: this run's state of its video, else the stored one; "idle" without a row. */
fun MainActivity.downloadState(uid: String): String = runBlocking {
    val row = db.offlineDao().findByUid(uid).firstOrNull()
    // For example, a row stored as "idle" whose video reported progress in this run reads
    // "downloading". With several rows for one uid, only the first found counts.
    if (row == null) "idle" else downloadStatus[row.bcId] ?: row.downloadState
}

/** Cancels the content's download: its row goes, the page hears "idle", and the transfer stops unless another row wants it. */
fun MainActivity.cancelDownloadOf(uid: String) {
    downloadTracker.enqueue {
        // A uid with no row does nothing, so a repeated cancel is harmless.
        val row = db.offlineDao().findByUid(uid).firstOrNull() ?: return@enqueue
        db.offlineDao().deleteByUid(uid)
        sendStateToWeb(uid, "idle")
        // Checked after the delete, so the cancelled row is not counted. Dropping the
        // downloadStatus entry makes downloadState fall back to the stored rows.
        if (db.offlineDao().findByBcId(row.bcId).isEmpty()) {
            downloadStatus.remove(row.bcId)
            runOnUiThread { offlineCatalog!!.findVideoByID(row.bcId, PauseDownloadListener(downloadTracker)) }
        }
    }
}

/** Plays a video: its downloaded copy when a row of it is playable (an audio's with the row's thumbnail), else from the catalog. */
fun MainActivity.playVideo(bcId: String) {
    TaskDispatcher.dispatch {
        // Rows of the same video in any state other than "playable" are skipped; with none, the
        // catalog's copy is played instead.
        val row = db.offlineDao().findByBcId(bcId).firstOrNull { it.downloadState == "playable" }
        if (row == null) {
            runOnUiThread {
                offlineCatalog!!.findVideoByID(bcId, object : VideoListener() {
                    override fun onVideo(video: Video) = downloadTracker.startPlayback(video)
                })
            }
            return@dispatch
        }
        val contentDivisionCode = Ref.ObjectRef<String>()
        val thumbnailUrl = Ref.ObjectRef<String>()
        playVideoAt(this@playVideo, row.uid, contentDivisionCode, thumbnailUrl)
        // The thumbnail is passed only for content division code "02"; any other code, or a ref
        // left null, passes null.
        runOnUiThread { playOffline(bcId, row.uid, thumbnailUrl.element.takeIf { contentDivisionCode.element == "02" }) }
    }
}
