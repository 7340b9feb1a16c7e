package s8;

import com.google.common.collect.ForwardingSet;
import com.google.common.collect.ImmutableSet;

import java.util.Arrays;
import java.util.Set;

/**
 * Stand-in for Guava's ImmutableSet under the name the shrunk code uses (its inlined builder reads
 * internals no served Guava opens): a set handed on to Guava's ImmutableSet.
 */
public class y_2<E> extends ForwardingSet<E> {
    private final ImmutableSet<E> set;

    y_2(ImmutableSet<E> set) {
        this.set = set;
    }

    @Override
    protected Set<E> delegate() {
        return set;
    }

    /** ImmutableSet.construct: the set of the first n elements, duplicates dropped. */
    public static y_2<Object> n(int n, Object[] elements) {
        return new y_2<>(ImmutableSet.copyOf(Arrays.asList(elements).subList(0, n)));
    }

    /**
     * ImmutableSet.Builder: the elements added so far (a) and their count (b). c tells that a set
     * was built from them (that set holds its own copy here, so nothing reads it).
     */
    public static class a_2<E> {
        public Object[] a = new Object[4];
        public int b;
        public boolean c;

        public a_2<E> f(E element) {
            if (b == a.length) {
                a = Arrays.copyOf(a, b * 2);
            }
            a[b++] = element;
            return this;
        }

        public a_2<E> d(Iterable<? extends E> elements) {
            for (E element : elements) {
                f(element);
            }
            return this;
        }
    }
}
