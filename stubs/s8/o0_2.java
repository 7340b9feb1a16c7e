package s8;

import com.google.common.collect.ImmutableSet;

/** Stand-in for Guava's RegularImmutableSet (package-private in Guava): here its EMPTY set, s. */
public final class o0_2<E> extends y_2<E> {
    public static final o0_2<Object> s = new o0_2<>(ImmutableSet.of());

    private o0_2(ImmutableSet<E> set) {
        super(set);
    }
}
