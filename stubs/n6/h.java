package n6;

import android.content.Context;
import android.os.Handler;

import com.google.android.exoplayer2.mediacodec.MediaCodecSelector;
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil;

import e5.k_2;

import n4.e0_2;
import n4.n_2;

/**
 * Stand-in for ExoPlayer 2.17's MediaCodecVideoRenderer (not served): b answers whether it can
 * play a format (RendererCapabilities' format support in the low three bits), from the decoders
 * its MediaCodecSelector finds for the format's MIME type; nothing is rendered.
 */
public final class h {
    private static final int FORMAT_HANDLED = 4;
    private static final int FORMAT_UNSUPPORTED_SUBTYPE = 1;
    private static final int FORMAT_UNSUPPORTED_TYPE = 0;

    private final MediaCodecSelector mediaCodecSelector;

    public h(Context context, k_2.b_2 codecAdapterFactory, MediaCodecSelector mediaCodecSelector,
            long allowedJoiningTimeMs, Handler eventHandler, Object eventListener, int maxDroppedFramesToNotify) {
        this.mediaCodecSelector = mediaCodecSelector;
    }

    public int b(e0_2 format) throws n_2 {
        if (format.sampleMimeType == null || !format.sampleMimeType.startsWith("video/")) {
            return FORMAT_UNSUPPORTED_TYPE;
        }
        try {
            return mediaCodecSelector.getDecoderInfos(format.sampleMimeType, false, false).isEmpty()
                    ? FORMAT_UNSUPPORTED_SUBTYPE : FORMAT_HANDLED;
        } catch (MediaCodecUtil.DecoderQueryException e) {
            throw new n_2(e);
        }
    }
}
