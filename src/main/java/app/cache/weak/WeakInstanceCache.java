/*
 * Caches objects per class and key while holding them only through weak references, so an entry
 * vanishes once its object is otherwise unreachable and collected. The outer map gets one
 * ReferenceMap per class the first time that class is put. Each entry wraps the object in a
 * KeyedWeakRef registered with that map's own ReferenceQueue. put and get first drain the queue
 * through expungeStale, dropping entries whose objects were collected, before they touch the map.
 * Every access to the outer map and to the per-class maps happens while holding the lock on the
 * outer map.
 */
package app.cache.weak;

import app.cache.InstanceCache;

import java.lang.ref.Reference;
import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;

/**
 * A thread-safe cache of weak references to objects, indexed by {@link Class} and a user-defined key.
 */
public final class WeakInstanceCache implements InstanceCache {

    /**
     * Guarded by synchronizing on this map itself; the ReferenceMaps it holds do no locking of
     * their own and are only used under this lock.
     */
    public final HashMap<Class<?>, ReferenceMap<?>> cache = new HashMap();

    @Override
    public <T> void put(Class<T> klass, Object key, T obj) {
        Objects.requireNonNull(klass);

        synchronized (this.cache) {
            ReferenceMap<T> referenceMap = (ReferenceMap<T>) this.cache.get(klass);

            if (referenceMap == null) {
                referenceMap = new ReferenceMap<>();
                this.cache.put(klass, referenceMap);
            }

            // Draining on put as well as get keeps a map that only ever receives puts from holding
            // on to entries for collected objects.
            referenceMap.expungeStale();
            referenceMap.put(key, new KeyedWeakRef<>(key, obj, referenceMap.queue));
        }
    }

    @Override
    public <T> T get(Class<T> klass, Object key) {
        synchronized (this.cache) {
            ReferenceMap referenceMap = this.cache.get(klass);

            if (referenceMap == null) {
                return null;
            } else {
                referenceMap.expungeStale();
                Reference ref = (Reference) referenceMap.get(key);
                // A missing key or a cleared reference gives null, which klass.cast passes through
                // unchanged.
                return klass.cast(ref != null ? ref.get() : null);
            }
        }
    }

    @Override
    public void remove(Class<?> klass, Object key) {
        synchronized (this.cache) {
            ReferenceMap referenceMap = this.cache.get(klass);
            if (referenceMap != null) {
                referenceMap.remove(key);
            }
        }
    }

    @Override
    public void clear() {
        synchronized (this.cache) {
            this.cache.clear();
        }
    }

    public static final class KeyedWeakRef<S> extends WeakReference<S> {
        public final Object key;

        public KeyedWeakRef(Object key, S referent, ReferenceQueue<S> queue) {
            super(referent, queue);
            Objects.requireNonNull(key);
            Objects.requireNonNull(referent);

            this.key = key;
        }
    }

    public static final class ReferenceMap<T> extends HashMap<Object, Reference<T>> {
        public final ReferenceQueue<T> queue = new ReferenceQueue();

        /**
         * Removes the entries whose referents have been collected.
         */
        public final void expungeStale() {
            // Runs until the queue is empty, removing each polled reference by its key while the key
            // still maps to that reference; a later put for the key keeps its own entry.
            while (true) {
                Reference<? extends T> ref = this.queue.poll();
                if (ref == null) {
                    return;
                }

                if (ref.get() == null) {
                    // put registers only KeyedWeakRef instances with this queue, and this cast
                    // relies on that.
                    this.remove(((WeakInstanceCache.KeyedWeakRef) ref).key, ref);
                }
            }
        }
    }
}
