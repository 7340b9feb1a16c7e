/*
 * Queue of Object values that also reports its element count.
 */
package util.queue;

import kotlin.jvm.internal.markers.KMappedMarker;

public interface CountingQueue<T> extends KMappedMarker, Queue<Object> {
    int size();
}
