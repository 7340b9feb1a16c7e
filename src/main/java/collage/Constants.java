package collage;

/**
 * Shared instances created once at class load. EMPTY is always null.
 */
public final class Constants {
    public static final Constants EMPTY;
    public static final CollageHelper HELPER;
    public static final TitleComparator TITLE_COMPARATOR;
    static {
        EMPTY = null;
        HELPER = new CollageHelper();
        TITLE_COMPARATOR = new TitleComparator();
    }
}
