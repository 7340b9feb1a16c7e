/*
 * Builds a track selection override for one renderer's track group that keeps only formats the
 * renderer reports as supported and that fit the given limits, preferring HEVC formats. The static
 * create wires a renderer used only to query format support. The instance create splits the
 * group's supported formats into HEVC and non-HEVC lists, then merges non-HEVC ones into the HEVC
 * list only when no entry already matches them. The surviving positions are sorted ascending and
 * wrapped in an override, or the shared empty override is returned when nothing survives.
 */
package com.brightcove.player.render;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import app.backend.EnumHelper;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.DefaultMediaCodecAdapterFactory;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.video.MediaCodecVideoRenderer;
import com.google.common.collect.ImmutableList;

import j6.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class InclusiveHEVCVideoTrackSelectionOverride implements TrackSelectionOverrideCreator {

    private static final String TAG = InclusiveHEVCVideoTrackSelectionOverride.class.getSimpleName();

    private static final String HEVC_CODEC_NAME = "hvc";

    private final MediaCodecVideoRenderer mediaCodecVideoRenderer;


    public static InclusiveHEVCVideoTrackSelectionOverride create(Context context) {
        Objects.requireNonNull(context);

        EnumHelper mediaCodecSelector = EnumHelper.DEFAULT;

        DefaultMediaCodecAdapterFactory codecAdapterFactory = MediaCodecAdapter.Factory.DEFAULT;

        MediaCodecVideoRenderer mediaCodecVideoRenderer = new MediaCodecVideoRenderer(context,
            codecAdapterFactory, mediaCodecSelector, 0L, null, null, 0);
        return new InclusiveHEVCVideoTrackSelectionOverride(mediaCodecVideoRenderer);
    }


    public InclusiveHEVCVideoTrackSelectionOverride(MediaCodecVideoRenderer mediaCodecVideoRenderer) {
        this.mediaCodecVideoRenderer = Objects.requireNonNull(mediaCodecVideoRenderer);
    }

    @Override
    public j6.i_2.a_2 create(TrackGroupArray trackGroups, int rendererIndex,
            c_2.c_3 trackLimits) {

        TrackGroup trackGroup = trackGroups.b(rendererIndex);

        j6.i_2.a_2 output = TrackSelectionOverrideCreator.EMPTY_TRACK_SELECTION_OVERRIDES;

        // A null or empty group skips all work and returns the empty override.
        if (trackGroup != null && trackGroup.j > 0) {
            Pair<FormatHolderList, FormatHolderList> splittedTracks =
                    splitTrackGroupByHevcCodecs(trackGroup, trackLimits);
            FormatHolderList formatHolderList = splittedTracks.first;
            // The HEVC list is the base, so non-HEVC formats are added only after it and are
            // dropped when they duplicate an HEVC entry by isSameResolution or an earlier non-HEVC
            // entry by isSameBitrate. For example, an HEVC format and a non-HEVC format with equal
            // z and A values keep only the HEVC one.
            formatHolderList.addAllNonHEVCFormatHolder(splittedTracks.second);

            // If every format was filtered out, the empty override assigned above is returned
            // unchanged.
            if (formatHolderList.size() > 0) {
                ImmutableList<Integer> formatIndices =
                        formatHolderList.getFormatIndices();
                output = new j6.i_2.a_2(trackGroup, formatIndices);
            }
        }

        return output;
    }

    private boolean isSupported(Format format, c_2.c_3 trackLimits) {

        if (format == null) return false;

        boolean isFormatSupported;
        try {
            // The lowest three bits of the capabilities flags hold the format support level
            int formatSupport = mediaCodecVideoRenderer.b(format) & 7;
            // Only support levels 4 through 7 pass; levels 0 to 3 are rejected, so low bits of 3
            // fail and 4 pass.
            isFormatSupported = formatSupport != 3
                    && formatSupport != 0
                    && formatSupport != 1
                    && formatSupport != 2;

        } catch (ExoPlaybackException exception) {
            Log.w(TAG, "Unexpected error occurred when checking Format support", exception);
            // A failed capability query counts as unsupported, and the &= below keeps it false
            // whatever the limits say.
            isFormatSupported = false;
        }

        // With no limits, only the renderer's own support decides.
        if (trackLimits != null) {
            isFormatSupported &= isSupportedByParametersConstraints(format, trackLimits);
        }

        return isFormatSupported;
    }

    // A value of -1 means the format does not set that property
    private boolean isSupportedByParametersConstraints(Format format, c_2.c_3 trackLimits) {
        int requiredWidth = trackLimits.j;
        int requiredHeight = trackLimits.k;
        int requiredFrameRate = trackLimits.l;
        int requiredBitrate = trackLimits.m;

        // Each comparison is inclusive, so a value equal to its limit passes: with requiredWidth
        // 1280, a z of 1280 passes and 1920 fails.
        return (format.z == -1 || format.z <= requiredWidth)
                && (format.A == -1 || format.A <= requiredHeight)
                && (format.B == -1.0F || format.B <= requiredFrameRate)
                && (format.q == -1 || format.q <= requiredBitrate);
    }

    private Pair<FormatHolderList, FormatHolderList> splitTrackGroupByHevcCodecs(TrackGroup trackGroup,
            c_2.c_3 trackLimits) {
        FormatHolderList nonHEVCFormatHolders = new FormatHolderList();
        FormatHolderList hevcFormatHolders = new FormatHolderList();

        // Unsupported formats are dropped entirely; survivors keep their position in the group so
        // the override can refer to them later.
        for (int position = 0; position < trackGroup.j; position++) {
            Format format = trackGroup.l[position];
            if (isSupported(format, trackLimits)) {
                FormatHolder formatHolder = new FormatHolder(position, format);
                if (formatHolder.isHEVC()) {
                    hevcFormatHolders.add(formatHolder);
                } else {
                    nonHEVCFormatHolders.add(formatHolder);
                }
            }
        }
        // HEVC formats go first in the pair, and create relies on that order to use them as the
        // base list.
        return new Pair<>(hevcFormatHolders, nonHEVCFormatHolders);
    }

    public static final class FormatHolderList extends ArrayList<FormatHolder> {

        private FormatHolderList() {}

        private ImmutableList<Integer> getFormatIndices() {
            // Sorting in place orders entries by group position, so indices come out ascending
            // whatever the insertion order: an HEVC entry at 3 and a non-HEVC entry at 0 give [0,
            // 3].
            Collections.sort(this);
            List<Integer> formatIndices = new ArrayList<>(this.size());

            for (int position = 0; position < this.size(); position++) {
                formatIndices.add(get(position).index);
            }

            return ImmutableList.copyOf(formatIndices);
        }

        private void addAllNonHEVCFormatHolder(FormatHolderList formatHolders) {
            for (FormatHolder formatHolder : formatHolders) {
                addNonHEVCFormatHolder(formatHolder);
            }
        }

        private void addNonHEVCFormatHolder(FormatHolder important) {
            // HEVC holders are ignored here; only non-HEVC ones are merged.
            if (important.isHEVC()) return;

            boolean shouldBeInserted = true;

            // The check covers every entry already present, including non-HEVC ones added earlier
            // in the same merge, so the first of several equal-bitrate non-HEVC formats wins.
            for (FormatHolder current : this) {
                if ((current.isHEVC()
                        && current.isSameResolution(important))
                        || (!current.isHEVC()
                        && current.isSameBitrate(important))) {
                    shouldBeInserted = false;
                    break;
                }
            }

            if (shouldBeInserted) {
                add(important);
            }
        }
    }

    public static final class FormatHolder implements Comparable<FormatHolder> {

        private final int index;

        private final Format format;

        private final boolean isHEVC;

        private FormatHolder(int index, Format format) {
            this.index = index;
            this.format = format;

            boolean isHEVC;
            // A substring match on hvc marks the format as HEVC; a null r means non-HEVC. The flag
            // is computed once and stored.
            if (format.r != null && format.r.contains(HEVC_CODEC_NAME)) {
                isHEVC = true;
            } else {
                isHEVC = false;
            }
            this.isHEVC = isHEVC;
        }


        private boolean isHEVC() {
            return isHEVC;
        }

        private boolean isSameResolution(FormatHolder formatHolder) {
            return formatHolder.format.z == this.format.z
                    && formatHolder.format.A == this.format.A;
        }

        private boolean isSameBitrate(FormatHolder formatHolder) {
            return formatHolder.format.q == this.format.q;
        }

        @Override
        public int compareTo(FormatHolder another) {
            // Subtraction cannot overflow because indices are loop positions starting at zero.
            return this.index - another.index;
        }
    }
}
