package com.brightcove.player.store;

import com.brightcove.player.network.DownloadManager;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the Brightcove SDK's stored DownloadRequestSet (not served): the requests of one download. */
public class DownloadRequestSet {
    public final List<DownloadManager.Request> requests = new ArrayList<>();
}
