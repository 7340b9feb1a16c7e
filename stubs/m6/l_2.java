package m6;

/**
 * Stand-in for ExoPlayer 2.17's ListenerSet (not served): a_2 its Event (e tells one listener), b_2
 * its IterationFinishedEvent (d tells one listener the flags of the events sent together).
 */
public final class l_2 {
    private l_2() {
    }

    public interface a_2 {
        void e(Object listener);
    }

    public interface b_2 {
        void d(Object listener, h flags);
    }
}
