package deviceinfo;

import app.backend.g_2;

import de.f_2;
import de.h;

import java.util.concurrent.ExecutorService;

import mf.u_2;

public final class ManagedExecutor implements ub.a_2.a_3 {
    public final int mode;
    public final f_2 executorLazy;

    public ManagedExecutor() {
        g_2.t(1, "mode");
        this.mode = 1;
        // Registers for shutdown through a() only when ub.a_2.a.b() is false.
        if(!ub.a_2.a.b()) {
            ub.a_2.c.add(this);
        }

        ExecutorFactory asyncExecutor = ExecutorFactory.INSTANCE;
        f_2 lazy = new f_2<ExecutorService>(asyncExecutor);
        this.executorLazy = lazy;
    }

    @Override
    public void a() {
        if (this.mode == 1) {
             // Synchronized like execute2, so shutdown cannot slip between its isShutdown check
             // and the submit.
             synchronized (this.getExecutor()) {
                 this.getExecutor().shutdown();
             }
        }
    }

    // Runs the callback on the background executor or directly, depending on the mode
    public final void execute2(ne.a_2<h> callback) {
        switch (t.f_2.d(this.mode)) {
            case 0:
                synchronized (this.getExecutor()) {
                    // Callbacks arriving after shutdown are dropped instead of raising
                    // RejectedExecutionException.
                    if (!this.getExecutor().isShutdown()) {
                        this.getExecutor().execute(new androidx.activity.d_2(callback, 28));
                    }
                }
                return;
            case 1:
                if (ub.a_2.a.b()) {
                    return;
                }

                callback.a();
                return;
            default:
        }
    }

    public final ExecutorService getExecutor() {
        Object executor = this.executorLazy.a();
        u_2.s(executor, "<get-asyncExecutor>(...)");
        return (ExecutorService)executor;
    }

}
