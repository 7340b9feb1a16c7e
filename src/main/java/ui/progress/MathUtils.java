/*
 * Holds one float interpolation helper; the private constructor keeps the class static-only.
 */
package ui.progress;

/** Float helper of the spinner's restart pass. */
public final class MathUtils {
    private MathUtils() {
    }

    /** Moves from {@code base} by {@code fraction} of the distance from {@code from} to {@code to}. */
    public static float lerp(float to, float from, float fraction, float base) {
        // For example, lerp(10, 2, 0.5f, 2) gives (10 - 2) * 0.5 + 2 = 6.
        return (to - from) * fraction + base;
    }
}
