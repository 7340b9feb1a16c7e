package util.random;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;

public final class RandomProvider extends AbstractRandomProvider {
    public final RandomStorage storage = new RandomStorage();

    @Override
    public final Random getRandom() {
        // The stored object must be a Random, or the cast throws ClassCastException.
        Object obj = this.storage.get();
        Intrinsics.checkNotNullExpressionValue(obj, "implStorage.get()");
        return (Random) obj;
    }
}
