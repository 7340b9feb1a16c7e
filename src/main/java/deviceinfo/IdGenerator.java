package deviceinfo;

import java.util.Random;

public final class IdGenerator {
    public static final IdGenerator INSTANCE;
    public static final Random RANDOM;

    static {
        INSTANCE = null;
        RANDOM = new Random();
    }

    // Keeps only the low 53 bits of a random long
    public static final String generateId() {
        // The result is never negative and at most 2^53 - 1 = 9007199254740991.
        return String.valueOf(RANDOM.nextLong() & 0x1fffffffffffffL);
    }
}
