/*
 * Base event type. Every instance, whatever its subclass, gets the same fixed name key.
 */
package events;

public abstract class ServiceEvent {
    public final String name;

    public ServiceEvent() {
        this.name = "event.service.connect.changed";
    }
}
