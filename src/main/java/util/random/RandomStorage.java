/*
 * Each thread's get() builds its Random lazily through initialValue, so no instance is shared
 * between threads.
 */
package util.random;

import java.util.Random;

/** One java.util.Random per thread, made on the thread's first use. */
public final class RandomStorage extends ThreadLocal<Random> {
    @Override
    protected Random initialValue() {
        return new Random();
    }
}
