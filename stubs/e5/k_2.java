package e5;

/**
 * Stand-in for ExoPlayer 2.17's MediaCodecAdapter (not served): b_2 is its Factory, whose default,
 * a, is the DefaultMediaCodecAdapterFactory (i_2).
 */
public interface k_2 {
    interface b_2 {
        i_2 a = new i_2();
    }
}
