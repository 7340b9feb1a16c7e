package e5;

/**
 * Stand-in for ExoPlayer 2.17's DefaultMediaCodecAdapterFactory (not served): the factory a video
 * renderer would make its decoders with (nothing is decoded here).
 */
public final class i_2 implements k_2.b_2 {
}
