/*
 * Runs background work through a SerialExecutor that wraps the executor passed in, and main-thread
 * work through a Handler on the main Looper. The constructor builds the Handler before the
 * Executor that forwards to it, and getMainThreadExecutor returns that Executor.
 */
package androidx.work.impl.utils.taskexecutor;

import android.os.Handler;
import android.os.Looper;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

public class WorkManagerTaskExecutor implements TaskExecutor {
    private final Executor mainThreadExecutor;
    private final Handler mainThreadHandler;
    private final SerialExecutor serialExecutor;

    public WorkManagerTaskExecutor(Executor executor) {
        this.mainThreadHandler = new Handler(Looper.getMainLooper());
        // Every call to this executor posts to the main-thread Handler, so callers can pass it
        // where a plain Executor is expected.
        this.mainThreadExecutor = new Executor() {
            public void execute(Runnable runnable) {
                postToMainThread(runnable);
            }
        };
        // The same SerialExecutor is used by executeOnBackgroundThread and returned by
        // getBackgroundExecutor.
        this.serialExecutor = new SerialExecutor(executor);
    }

    public void executeOnBackgroundThread(Runnable runnable) {
        this.serialExecutor.execute(runnable);
    }

    public SerialExecutor getBackgroundExecutor() {
        return this.serialExecutor;
    }

    public Executor getMainThreadExecutor() {
        return this.mainThreadExecutor;
    }

    public void postToMainThread(Runnable runnable) {
        this.mainThreadHandler.post(runnable);
    }
}
