package com.google.android.exoplayer2.mediacodec;

import java.util.List;

/**
 * Stand-in for ExoPlayer 2.17's MediaCodecSelector (not served): chooses the decoders a player may
 * use for a MIME type.
 */
public interface MediaCodecSelector {
    List<MediaCodecInfo> getDecoderInfos(String mimeType, boolean requiresSecureDecoder,
            boolean requiresTunnelingDecoder) throws MediaCodecUtil.DecoderQueryException;
}
