/*
 * Minimal queue contract for adding, inspecting the head and clearing.
 */
package util.queue;

public interface Queue<T> {
    void clear();

    boolean isEmpty();

    boolean offer(T value);

    T peek();
}
