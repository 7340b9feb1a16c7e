/*
 * Hands out the Random held in its RandomStorage; getRandom throws NullPointerException if the
 * storage yields null.
 */
package util.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class RandomProvider extends AbstractRandomProvider {
    public final RandomStorage storage = new RandomStorage();

    @Override
    public final Random getRandom() {
        Random random = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(random, "implStorage.get()");
        return random;
    }
}
