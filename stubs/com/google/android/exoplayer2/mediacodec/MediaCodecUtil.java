package com.google.android.exoplayer2.mediacodec;

import android.media.MediaCodecInfo.CodecCapabilities;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for ExoPlayer 2.17's MediaCodecUtil (not served): just the decoder query, answered from
 * the platform's codec list.
 */
public final class MediaCodecUtil {
    private MediaCodecUtil() {}

    /** The platform's codec list could not be read. */
    public static final class DecoderQueryException extends Exception {
        DecoderQueryException(Throwable cause) {
            super("Failed to query underlying media codecs", cause);
        }
    }

    /**
     * The platform's decoders for the MIME type, in the platform's order; a secure or tunneling
     * decoder is required only when asked for.
     */
    public static List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean secure,
            boolean tunneling) throws DecoderQueryException {
        // Queries the platform on every call and returns a mutable list; ExoPlayer's
        // MediaCodecUtil caches each query's list and returns it unmodifiable.
        List<MediaCodecInfo> decoders = new ArrayList<>();
        try {
            for (android.media.MediaCodecInfo codec : new MediaCodecList(MediaCodecList.ALL_CODECS).getCodecInfos()) {
                if (codec.isEncoder()) {
                    continue;
                }
                for (String type : codec.getSupportedTypes()) {
                    if (!type.equalsIgnoreCase(mimeType)) {
                        continue;
                    }
                    CodecCapabilities capabilities = codec.getCapabilitiesForType(type);
                    if ((!secure || capabilities.isFeatureSupported(CodecCapabilities.FEATURE_SecurePlayback))
                            && (!tunneling || capabilities.isFeatureSupported(CodecCapabilities.FEATURE_TunneledPlayback))) {
                        decoders.add(new MediaCodecInfo(codec.getName(), mimeType));
                    }
                }
            }
        } catch (RuntimeException e) {
            throw new DecoderQueryException(e);
        }
        return decoders;
    }
}
