package com.brightcove.player.network;

/** Stand-in for the Brightcove SDK's DownloadManager (not served): Request, one file of a download. */
public class DownloadManager {
    public static class Request {
    }
}
