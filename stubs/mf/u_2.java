package mf;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stand-in for Kotlin's Intrinsics under the shrunk name the first commit calls it by: each check
 * handed on to kotlin.jvm.internal.Intrinsics.
 */
public final class u_2 {
    private u_2() {
    }

    /** checkNotNullParameter */
    public static void t(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** checkNotNullExpressionValue */
    public static void s(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    /** checkNotNull */
    public static void q(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /** stringPlus */
    public static String U(String text, Object value) {
        return Intrinsics.stringPlus(text, value);
    }
}
