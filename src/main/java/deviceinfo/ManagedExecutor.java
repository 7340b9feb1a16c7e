package deviceinfo;

import guard.CrashGuard;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.concurrent.ExecutorService;


public final class ManagedExecutor implements CrashGuard.ShutdownListener {
    public final int mode;
    public final Lazy<ExecutorService> executorLazy;

    public ManagedExecutor() {
        this.mode = 1;
        // Registers for shutdown through onShutdown() only when CrashGuard.INSTANCE.isDisabled() is false.
        if(!CrashGuard.INSTANCE.isDisabled()) {
            CrashGuard.shutdownListeners.add(this);
        }

        this.executorLazy = LazyKt.lazy(ExecutorFactory.INSTANCE);
    }

    @Override
    public void onShutdown() {
        if (this.mode == 1) {
             // Synchronized like dispatch, so shutdown cannot slip between its isShutdown check
             // and the submit.
             synchronized (this.getExecutor()) {
                 this.getExecutor().shutdown();
             }
        }
    }

    // Runs the callback on the background executor or directly, depending on the mode
    public final void dispatch(Function0<Unit> callback) {
        switch (this.mode - 1) {
            case 0:
                synchronized (this.getExecutor()) {
                    // Callbacks arriving after shutdown are dropped instead of raising
                    // RejectedExecutionException.
                    if (!this.getExecutor().isShutdown()) {
                        this.getExecutor().execute(callback::invoke);
                    }
                }
                return;
            case 1:
                if (CrashGuard.INSTANCE.isDisabled()) {
                    return;
                }

                callback.invoke();
                return;
            default:
        }
    }

    public final ExecutorService getExecutor() {
        return this.executorLazy.getValue();
    }

}
