package com.brightcove.player.captioning;

/** Stand-in for the Brightcove SDK's BrightcoveClosedCaption (not served): one WebVTT cue, its text and times (ms). */
public class BrightcoveClosedCaption {
    private final long beginTime;
    private final long endTime;
    private final String caption;

    public BrightcoveClosedCaption(long beginTime, long endTime, String caption) {
        this.beginTime = beginTime;
        this.endTime = endTime;
        this.caption = caption;
    }

    public String getCaption() {
        return caption;
    }

    public long getBeginTimeLong() {
        return beginTime;
    }

    public long getEndTimeLong() {
        return endTime;
    }
}
