package com.google.android.exoplayer2;

/** Stand-in for ExoPlayer 2.17's DeviceInfo (not served). */
public final class DeviceInfo {
}
