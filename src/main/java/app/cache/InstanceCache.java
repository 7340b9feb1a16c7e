/*
 * Stores, fetches and removes objects under a class and key pair; clear empties it.
 */
package app.cache;

/** Objects kept by their class and a key. */
public interface InstanceCache {
    <T> void put(Class<T> klass, Object key, T obj);

    <T> T get(Class<T> klass, Object key);

    void remove(Class<?> klass, Object key);

    void clear();
}
