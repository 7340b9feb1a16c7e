/*
 * Asynchronous publish side of an event bus. publish() queues the work on a thread pool with 10
 * threads. That work looks up the listener list stored under the event's name and passes the event
 * to each non-null listener. Listeners are kept in listenersByEvent, keyed by event name.
 */
package events;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.concurrent.ThreadPoolExecutor;

import com.liulishuo.filedownloader.util.FileDownloadExecutors;

public class EventBus {
    public final HashMap<String, LinkedList<EventListener>> listenersByEvent = new HashMap<>();
    public final ThreadPoolExecutor executor = FileDownloadExecutors.newDefaultThreadPool(10, "EventPool");

    public final void publish(final ServiceEvent serviceEvent) {
        this.executor.execute(new Runnable() {
            @Override
            public final void run() {
                if (serviceEvent == null) {
                    // This exception is thrown on the pool thread, not to the caller of publish().
                    throw new IllegalArgumentException("event must not be null!");
                }
                String str = serviceEvent.name;
                LinkedList<EventListener> linkedList = listenersByEvent.get(str);
                if (linkedList == null) {
                    // Look again while holding the lock on the interned event name
                    synchronized (str.intern()) {
                        linkedList = listenersByEvent.get(str);
                        if (linkedList == null) {
                            // With no listeners registered for the name, the event is dropped.
                            return;
                        }
                    }
                }
                // Iterates over an array snapshot, so the loop never walks the live list itself.
                Object[] array = linkedList.toArray();
                for (Object listener : array) {
                    if (listener != null) {
                        ((EventListener) listener).onEvent(serviceEvent);
                    }
                }
            }
        });
    }

}
