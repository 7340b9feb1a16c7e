package l7;

/** Stand-in for the Tasks API's Continuation under its shrunk name: f is then. */
public interface a_2 {
    Object f(i_2 task);
}
