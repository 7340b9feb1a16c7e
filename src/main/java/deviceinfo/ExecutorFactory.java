/*
 * Kotlin function object that creates a new single-thread executor each time it is invoked.
 * ManagedExecutor hands INSTANCE to a lazy, so each ManagedExecutor gets one such executor.
 */
package deviceinfo;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ExecutorFactory extends Lambda<ExecutorService> implements Function0<ExecutorService> {
    public static final ExecutorFactory INSTANCE = new ExecutorFactory();

    public ExecutorFactory() {
        super(0);
    }

    @Override
    public final ExecutorService invoke() {
        return Executors.newSingleThreadExecutor(task -> {
            Thread thread = new Thread(task, "heap-dispatch");
            // A daemon thread does not keep the process's JVM alive when other threads finish.
            thread.setDaemon(true);
            return thread;
        });
    }
}
