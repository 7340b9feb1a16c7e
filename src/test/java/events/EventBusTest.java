/*
 * Registers two listeners directly in listenersByEvent under a ConnectionStateEvent's name,
 * publishes an event, and expects both listeners to receive it on a thread whose name contains
 * EventPool. The test expects the first listener's entry before the second's. After the map is
 * cleared, a second publish must reach nobody. Shutting the executor down and awaiting its
 * termination lets any queued delivery run before the queue is checked for emptiness.
 */
package events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

public class EventBusTest {
  @Test
  public void listenersOfTheEventsNameGetItOnThePool() throws Exception {
    // Each entry is the listener's tag, the delivered state and whether the callback ran on an
    // EventPool thread.
    BlockingQueue<String> delivered = new ArrayBlockingQueue<>(4);
    EventBus bus = new EventBus();
    LinkedList<EventListener> listeners = new LinkedList<>();
    for (String tag : new String[] {"first", "second"}) {
      listeners.add(new EventListener() {
        @Override
        public void onEvent(ServiceEvent event) {
          delivered.add(tag + ":" + ((ConnectionStateEvent) event).connectionState + ":" + Thread.currentThread().getName().contains("EventPool"));
        }
      });
    }
    // The key comes from an event with state 0, yet the state-2 event reaches these listeners, so
    // the lookup depends only on the event name.
    bus.listenersByEvent.put(new ConnectionStateEvent(0).name, listeners);
    bus.publish(new ConnectionStateEvent(2));
    assertEquals("first:2:true", delivered.poll(5, TimeUnit.SECONDS));
    assertEquals("second:2:true", delivered.poll(5, TimeUnit.SECONDS));
    bus.listenersByEvent.clear();
    bus.publish(new ConnectionStateEvent(1));
    bus.executor.shutdown();
    // Termination guarantees a stray delivery from the second publish would already be in the
    // queue.
    assertTrue(bus.executor.awaitTermination(5, TimeUnit.SECONDS));
    assertTrue(delivered.isEmpty());
  }
}
