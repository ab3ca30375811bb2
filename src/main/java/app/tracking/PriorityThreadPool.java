/*
 * A fixed-size thread pool whose work queue orders waiting tasks by an integer priority.
 * executeWithPriority wraps each Runnable in a comparable PriorityTask so that the
 * PriorityBlockingQueue can sort it. Smaller numbers leave the queue first.
 */
package app.tracking;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.FutureTask;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class PriorityThreadPool extends ThreadPoolExecutor {
    public BlockingQueue<Runnable> queue;

    static class PriorityTask<T> extends FutureTask<T> implements Comparable<PriorityTask<T>> {
        public volatile int priority = 0;

        public PriorityTask(Runnable runnable, T result, int priority) {
            super(runnable, result);
            this.priority = priority;
        }

        @Override
        public int compareTo(PriorityTask<T> priorityTask) {
            // Ascending order puts the smallest value at the head of the queue, so with tasks at 1
            // and 10 waiting, the one at 1 runs first.
            return Integer.valueOf(this.priority).compareTo(Integer.valueOf(priorityTask.priority));
        }
    }

    public PriorityThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
        this.queue = workQueue;
    }

    public static ExecutorService newPriorityExecutor(int poolSize) {
        // Core and maximum sizes are equal, so the first poolSize tasks start threads directly;
        // only later tasks wait in the queue and get sorted.
        return new PriorityThreadPool(poolSize, poolSize, 0, TimeUnit.MILLISECONDS, new PriorityBlockingQueue());
    }

    public int getQueueSize() {
        BlockingQueue<Runnable> blockingQueue = this.queue;
        if (blockingQueue != null) {
            return blockingQueue.size();
        }
        return 0;
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(Runnable runnable, T t) {
        // Returns the argument itself, so submit works only with objects that already are a
        // RunnableFuture, such as PriorityTask; any other object fails the cast.
        return (RunnableFuture) runnable;
    }

    @Override
    public <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return (RunnableFuture) callable;
    }

    public void executeWithPriority(Runnable runnable, int priority) {
        super.execute(new PriorityTask(runnable, null, priority));
    }
}
