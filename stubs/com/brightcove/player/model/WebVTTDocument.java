package com.brightcove.player.model;

import com.brightcove.player.captioning.BrightcoveClosedCaption;

import java.util.List;

/** Stand-in for the Brightcove SDK's WebVTTDocument (not served): a parsed WebVTT track, its cues in document order. */
public class WebVTTDocument {
    private final List<BrightcoveClosedCaption> captions;

    public WebVTTDocument(List<BrightcoveClosedCaption> captions) {
        this.captions = captions;
    }

    public List<BrightcoveClosedCaption> getCaptions() {
        return captions;
    }
}
