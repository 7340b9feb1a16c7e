package l7;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Tasks API's Task under its shrunk name, handed on to the served Task: g is
 * getResult, d continueWith.
 */
public final class i_2 {
    public final Task<?> task;

    public i_2(Task<?> task) {
        this.task = task;
    }

    public Object g() {
        return task.getResult();
    }

    public i_2 d(Executor executor, a_2 continuation) {
        return new i_2(task.continueWith(executor, done -> continuation.f(new i_2(done))));
    }
}
