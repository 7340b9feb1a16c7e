package events;

public abstract class EventListener2 {

    public EventListener2() {
    }

    /**
     * Called from the EventBus executor with the published event.
     */
    public abstract void onEvent(ServiceEvent serviceEvent);
}
