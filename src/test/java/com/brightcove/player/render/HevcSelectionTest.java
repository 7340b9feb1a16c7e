/*
 * Registers HEVC and AVC decoders in Robolectric's codec list, then asks
 * InclusiveHEVCVideoTrackSelectionOverride for an override on one mixed video group under a size,
 * frame-rate and bitrate cap. The expected indices [1, 2] are the 1080p HEVC format and the 720p
 * AVC one. Creating the override on an empty group, or with a second argument of 1, returns the
 * shared EMPTY_TRACK_SELECTION_OVERRIDES constant.
 */
package com.brightcove.player.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;

import j6.c_2;
import j6.i_2;
import j6.j_2;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.MediaCodecInfoBuilder.CodecCapabilitiesBuilder;
import org.robolectric.shadows.ShadowMediaCodecList;

/** The video track selection that puts decodable HEVC formats first. */
@RunWith(RobolectricTestRunner.class)
public class HevcSelectionTest {

  @Test
  public void selectsHevcFirstAndOtherCodecsOnlyAtANewResolutionAndBitrate() {
    // Only HEVC and AVC get decoders, so the VP9 format at index 4 has nothing that can play it.
    decoder("video/hevc");
    decoder("video/avc");
    TrackGroup group = new TrackGroup(
        new Format("video/avc", "avc1.640028", 5_000_000, 1920, 1080, 30),
        new Format("video/hevc", "hvc1.1.6.L120.90", 3_000_000, 1920, 1080, 30),
        new Format("video/avc", "avc1.64001f", 2_500_000, 1280, 720, 30),
        new Format("video/avc", "avc1.64001e", 2_500_000, 960, 540, 30),
        new Format("video/x-vnd.on2.vp9", "vp09.00.10.08", 1_000_000, 640, 360, 30),
        new Format("video/hevc", "hvc1.2.4.L153.B0", 9_000_000, 3840, 2160, 30));
    // The cap is 1920x1080, 30 fps and 5,000,000 bps, so the 3840x2160 HEVC format at 9,000,000
    // bps (index 5) exceeds it.
    c_2.c_3 limits = new c_2.c_3(new j_2.a_2().setMaxVideo(1920, 1080, 30, 5_000_000));
    InclusiveHEVCVideoTrackSelectionOverride creator =
        InclusiveHEVCVideoTrackSelectionOverride.create(RuntimeEnvironment.getApplication());

    i_2.a_2 override = creator.create(new TrackGroupArray(group), 0, limits);

    assertSame(group, override.trackGroup);
    // Index 0 repeats the chosen HEVC format's 1920x1080, and index 3 repeats index 2's 2,500,000
    // bps, so only index 2 adds both a new resolution and a new bitrate.
    assertEquals(List.of(1, 2), override.trackIndices);
    assertSame(TrackSelectionOverrideCreator.EMPTY_TRACK_SELECTION_OVERRIDES, creator.create(new TrackGroupArray(new TrackGroup()), 0, limits));
    assertSame(TrackSelectionOverrideCreator.EMPTY_TRACK_SELECTION_OVERRIDES, creator.create(new TrackGroupArray(group), 1, limits));
  }

  /**
   * Each decoder advertises sizes up to 3840x2160 with flexible YUV420 output, so the selection
   * cap, not the decoder, rules out the 4K format.
   */
  private static void decoder(String mimeType) {
    ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("decoder " + mimeType)
        .setCapabilities(CodecCapabilitiesBuilder.newBuilder()
            .setMediaFormat(MediaFormat.createVideoFormat(mimeType, 3840, 2160))
            .setProfileLevels(new CodecProfileLevel[0])
            .setColorFormats(new int[] {CodecCapabilities.COLOR_FormatYUV420Flexible}).build())
        .build());
  }
}
