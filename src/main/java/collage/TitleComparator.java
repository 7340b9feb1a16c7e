package collage;

import java.util.Comparator;

import kotlin.text.StringsKt;

public final class TitleComparator implements Comparator {

    /**
     * Titles that are null or satisfy StringsKt.isBlank sort after all others, and two such titles compare
     * equal. Otherwise the comparison uses CharOrder rank of the first character, then the
     * character difference, then String.compareTo.
     */
    public final int compareTitles(String str, String str2) {
        boolean secondBlank = true;
        if (!(str == null || StringsKt.isBlank(str)) || !(str2 == null || StringsKt.isBlank(str2))) {
            if (str == null || StringsKt.isBlank(str)) {
                return 1;
            }
            if (str2 != null && !StringsKt.isBlank(str2)) {
                secondBlank = false;
            }
            if (secondBlank) {
                return -1;
            }
            char first = CharOrder.firstChar(str);
            char second = CharOrder.firstChar(str2);
            int rankDiff = CharOrder.INSTANCE.rank(first) - CharOrder.INSTANCE.rank(second);
            if (rankDiff != 0) {
                return rankDiff;
            }
            int charDiff = first - second;
            // The char subtraction gives an int, so 'b' against 'a' yields 1.
            return charDiff == 0 ? str.compareTo(str2) : charDiff;
        }
        return 0;
    }

    @Override // java.util.Comparator
    public int compare(Object o, Object o2) {
        Titled titled = (Titled) o;
        Titled titled2 = (Titled) o2;
        // A null Titled is treated the same as a null title.
        return compareTitles(titled == null ? null : titled.getTitle(), titled2 == null ? null : titled2.getTitle());
    }
}
