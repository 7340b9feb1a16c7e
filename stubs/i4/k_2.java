/*
 * Holds just two stores; datatransport's Uploader also schedules and sends uploads.
 */
package i4;

/**
 * Stand-in for datatransport's Uploader under its shrunk name (its stores are private fields there):
 * the event store (c) and the client health metrics store (i) an upload reports to.
 */
public final class k_2 {
    public final EventStore c;
    public final ClientHealthMetricsStore i;

    public k_2(EventStore c, ClientHealthMetricsStore i) {
        this.c = c;
        this.i = i;
    }

    /** Its EventStore: p records the events as sent. */
    public interface EventStore {
        void p(Iterable<?> events);
    }

    /** Its ClientHealthMetricsStore: c records count events of a log source dropped for a reason. */
    public interface ClientHealthMetricsStore {
        void c(long count, f4.c_2.a_2 reason, String logSource);
    }
}
