package util.queue;

import kc.b_2;

/**
 * A Queue that can also report how many elements it holds.
 */
public interface CountingQueue<T> extends b_2, Queue<Object> {
    int size();
}
