package com.google.android.exoplayer2.util;

/** Stand-in for ExoPlayer 2.17's FlagSet (not served): the events that happened together. */
public final class FlagSet {
}
