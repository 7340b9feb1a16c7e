package f4;

/** Stand-in for datatransport's LogEventDropped (not in the served 3.0.0): a_2 is its Reason. */
public final class c_2 {
    private c_2() {
    }

    /**
     * This Reason has only one value, where datatransport's Reason has several.
     */
    public enum a_2 {
        INVALID_PAYLOD
    }
}
