/*
 * Service event that carries an integer connection state to EventBus listeners.
 */
package events;

public final class ConnectionStateEvent extends ServiceEvent {
    public final int connectionState;

    public ConnectionStateEvent(int connectionState) {
        this.connectionState = connectionState;
    }
}
