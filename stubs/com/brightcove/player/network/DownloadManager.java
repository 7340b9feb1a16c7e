package com.brightcove.player.network;

import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in for the Brightcove SDK's DownloadManager (not served): where each download it was asked
 * for stands, by id (nothing is transferred here; Request is one file of a download). Its three
 * tasks on a download id run on its worker through DownloadTask: the status (kind 0), pause (1) and cancel
 * (any other kind).
 */
public class DownloadManager {
    private final ExecutorService worker = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "DownloadManager");
        thread.setDaemon(true);
        return thread;
    });
    private final AtomicLong lastId = new AtomicLong();
    private final Map<Long, Integer> states = new ConcurrentHashMap<>();

    /** Queues a download; its id. */
    public long enqueueDownload() {
        long id = lastId.incrementAndGet();
        states.put(id, DownloadStatus.STATUS_PENDING);
        return id;
    }

    /** The download's status, or null for an id it doesn't hold. */
    @SuppressWarnings("unchecked")
    public Future<DownloadStatus> getDownloadStatus(long id) {
        return worker.submit((Callable<DownloadStatus>) new DownloadTask(this, id, 0));
    }

    /** Pauses a queued download; whether it did. */
    @SuppressWarnings("unchecked")
    public Future<Boolean> pauseDownload(long id) {
        return worker.submit((Callable<Boolean>) new DownloadTask(this, id, 1));
    }

    /** Drops the download; whether it held one. */
    @SuppressWarnings("unchecked")
    public Future<Boolean> cancelDownload(long id) {
        return worker.submit((Callable<Boolean>) new DownloadTask(this, id, 2));
    }

    static DownloadStatus b(DownloadManager manager, Long id) {
        Integer state = manager.states.get(id);
        return state == null ? null : new DownloadStatus(state, 0, -1, null);
    }

    static Boolean g(DownloadManager manager, Long id) {
        return manager.states.replace(id, DownloadStatus.STATUS_PENDING, DownloadStatus.STATUS_PAUSED);
    }

    static Boolean c(DownloadManager manager, Long id) {
        return manager.states.remove(id) != null;
    }

    public static class Request {
    }
}
