package s8;

import com.google.common.collect.ForwardingList;
import com.google.common.collect.ImmutableList;

import java.util.Collection;
import java.util.List;

/** Stand-in for Guava's ImmutableList under the name the shrunk code uses: a list handed on to Guava's ImmutableList. */
public final class t_2<E> extends ForwardingList<E> {
    private final ImmutableList<E> list;

    private t_2(ImmutableList<E> list) {
        this.list = list;
    }

    @Override
    protected List<E> delegate() {
        return list;
    }

    /** ImmutableList.copyOf. */
    public static <E> t_2<E> p(Collection<? extends E> elements) {
        return new t_2<>(ImmutableList.copyOf(elements));
    }
}
