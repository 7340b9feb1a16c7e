package deviceinfo;

import java.util.concurrent.Executors;

import oe.i_2;

public final class ExecutorFactory extends i_2 implements ne.a_2 {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    public ExecutorFactory() {
        super(0);
    }

    @Override
    public final Object a() {
        // Each call creates a new executor, so callers must keep the one they get.
        return Executors.newSingleThreadExecutor();
    }
}
