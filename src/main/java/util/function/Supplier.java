/*
 * Single-method source that produces a T value with no argument.
 */
package util.function;

@FunctionalInterface
public interface Supplier<T> {
    T get();
}
