package n4;

/** Stand-in for ExoPlayer 2.17's DeviceInfo (not served). */
public final class m_2 {
}
