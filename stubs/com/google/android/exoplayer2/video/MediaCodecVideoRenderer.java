package com.google.android.exoplayer2.video;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.mediacodec.MediaCodecAdapter;
import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

/**
 * Stand-in for ExoPlayer 2.17's MediaCodecVideoRenderer (not served): b answers whether it can
 * play a format (RendererCapabilities' format support in the low three bits), from the decoders
 * its MediaCodecSelector finds for the format's MIME type; nothing is rendered.
 */
public final class MediaCodecVideoRenderer {
    private static final int FORMAT_HANDLED = 4;
    private static final int FORMAT_UNSUPPORTED_SUBTYPE = 1;
    private static final int FORMAT_UNSUPPORTED_TYPE = 0;

    private final MediaCodecSelector mediaCodecSelector;

    public MediaCodecVideoRenderer(Context context, MediaCodecAdapter.Factory codecAdapterFactory, MediaCodecSelector mediaCodecSelector,
            long allowedJoiningTimeMs, Handler eventHandler, Object eventListener, int maxDroppedFramesToNotify) {
        // Every argument except the selector is ignored here.
        this.mediaCodecSelector = mediaCodecSelector;
    }

    public int b(Format format) throws ExoPlaybackException {
        if (format.sampleMimeType == null || !format.sampleMimeType.startsWith("video/")) {
            return FORMAT_UNSUPPORTED_TYPE;
        }
        try {
            // Any decoder for the MIME type counts as handled here; ExoPlayer's renderer also
            // checks the decoder against the format and adds adaptive and tunneling bits.
            return mediaCodecSelector.getDecoderInfos(format.sampleMimeType, false, false).isEmpty()
                    ? FORMAT_UNSUPPORTED_SUBTYPE : FORMAT_HANDLED;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            throw new ExoPlaybackException(e);
        }
    }
}
