package com.google.android.exoplayer2.metadata;

import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for ExoPlayer 2.17's Metadata (not served): the entries a metadata decoder gives, in order. */
public final class Metadata {
    private final List<Entry> entries;

    public Metadata(List<? extends Entry> entries) {
        this.entries = new ArrayList<>(entries);
    }

    public int length() {
        return entries.size();
    }

    public Entry get(int index) {
        return entries.get(index);
    }

    /** Stand-in for Metadata.Entry: one parcelable entry. */
    public interface Entry extends Parcelable {
    }
}
