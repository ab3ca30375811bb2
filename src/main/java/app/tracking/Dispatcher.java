/*
 * A process-wide singleton that encodes tracking payloads and runs them as prioritized tasks on a
 * 15-thread PriorityThreadPool. dispatch wraps a payload in a PendingEvent with one attempt, and
 * enqueue passes that event and its callback to a SendTask.
 */
package app.tracking;

import ads.tracking.PayloadEncoder;
import app.net.callback.TransferCallback;

import java.util.concurrent.ExecutorService;

public class Dispatcher {
    public static volatile Dispatcher instance;
    public ExecutorService executor = PriorityThreadPool.newPriorityExecutor(15);

    /**
     * Double-checked locking: the volatile field makes sure other threads see a fully built
     * instance.
     */
    public static Dispatcher getInstance() {
        if (instance == null) {
            synchronized (Dispatcher.class) {
                if (instance == null) {
                    instance = new Dispatcher();
                }
            }
        }
        return instance;
    }

    public void enqueue(PendingEvent pendingEvent, TransferCallback transferCallback) {
        ((PriorityThreadPool) this.executor).executeWithPriority(new SendTask(pendingEvent, transferCallback), pendingEvent.getPriority());
    }

    public void execute(Runnable runnable, int priority) {
        if (runnable != null) {
            ((PriorityThreadPool) this.executor).executeWithPriority(runnable, priority);
        }
    }

    public static void dispatch(String payload, int priority, TransferCallback transferCallback) {
        try {
            // If encoding throws, the payload is sent unchanged.
            payload = PayloadEncoder.encode(payload);
        } catch (Exception unused) {
        }
        PendingEvent pendingEvent = new PendingEvent(payload, priority, 1);
        getInstance().enqueue(pendingEvent, transferCallback);
    }

    public int getQueueSize() {
        // Counts only the tasks still waiting in the queue, not the ones running.
        return ((PriorityThreadPool) this.executor).getQueueSize();
    }
}
