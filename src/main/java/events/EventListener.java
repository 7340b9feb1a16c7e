/*
 * Base for subscribers that receive each ServiceEvent through onEvent; it holds no state.
 */
package events;

public abstract class EventListener {

    public EventListener() {
    }

    /**
     * Called from the EventBus executor with the published event.
     */
    public abstract void onEvent(ServiceEvent serviceEvent);
}
