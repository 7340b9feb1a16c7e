/*
 * Single-method function that maps a T value to an R result.
 */
package util.function;

@FunctionalInterface
public interface Mapper<T, R> {
    R apply(T t);
}
