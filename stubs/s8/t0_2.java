package s8;

import com.google.common.collect.ImmutableSet;

/** Stand-in for Guava's SingletonImmutableSet (package-private in Guava): a set of one element. */
public final class t0_2<E> extends y_2<E> {
    public t0_2(E element) {
        super(ImmutableSet.of(element));
    }
}
