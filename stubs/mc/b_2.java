package mc;

/**
 * Stand-in for a Brightcove SDK offline-store callback under its shrunk name (the SDK is not
 * served): a is told the value the store produced.
 */
public interface b_2 {
    void a(Object value);
}
