package collage;

/**
 * Shared instances created once at class load.
 */
public final class Constants {
    public static final CollageHelper HELPER;
    public static final TitleComparator TITLE_COMPARATOR;
    static {
        HELPER = new CollageHelper();
        TITLE_COMPARATOR = new TitleComparator();
    }
}
