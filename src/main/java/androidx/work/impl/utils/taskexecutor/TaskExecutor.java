/*
 * Defines how work is run: on a background executor that is exposed for direct use, or on the main
 * thread.
 */
package androidx.work.impl.utils.taskexecutor;

import androidx.work.impl.utils.SerialExecutor;

import java.util.concurrent.Executor;

public interface TaskExecutor {
    void executeOnBackgroundThread(Runnable runnable);

    SerialExecutor getBackgroundExecutor();

    Executor getMainThreadExecutor();
}
