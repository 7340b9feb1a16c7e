package androidx.lifecycle;

/** Stand-in for AndroidX's Observer under its shrunk name: g is its onChanged, handed the value. */
public interface s_2<T> extends Observer<T> {
    void g(T value);

    @Override
    default void onChanged(T value) {
        g(value);
    }
}
