/*
 * Delegates nextInt to whatever Random getRandom returns. getRandom is asked again on every call,
 * so a subclass can supply a per-thread instance.
 */
package util.random;

import java.util.Random;

/** A RandomSource that draws from the java.util.Random its subclass provides. */
public abstract class AbstractRandomProvider extends RandomSource {
    public abstract Random getRandom();

    @Override
    public int nextInt() {
        return getRandom().nextInt();
    }
}
