package p5;

/** Stand-in for ExoPlayer 2.17's TrackGroupArray (not served): b gives a group, null past the last. */
public final class l0_2 {
    private final k0_2[] groups;

    public l0_2(k0_2... groups) {
        this.groups = groups;
    }

    public k0_2 b(int index) {
        return index < groups.length ? groups[index] : null;
    }
}
