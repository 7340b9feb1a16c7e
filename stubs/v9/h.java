package v9;

import java.util.concurrent.Executor;

/** Stand-in for Firebase Messaging's executors under their shrunk name: m runs a task on the calling thread. */
public final class h {
    public static final Executor m = Runnable::run;

    private h() {
    }
}
