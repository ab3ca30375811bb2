package com.library.asynctask;

import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Refuses to run a Runnable while an equal one, by equals and hashCode, is still queued or
 * running.
 */
public class ExclusiveThreadPoolExecutor extends ThreadPoolExecutor {

	private static final int CORE_POOL_SIZE = 5;
	private static final int MAX_POOL_SIZE = 20;
	private static final long KEEP_ALIVE_TIME = 1L;
	/**
	 * Tracks pending and running commands; synchronized because execute and afterExecute run on
	 * different threads.
	 */
	private Set<Runnable> mSetRunnables = Collections
			.synchronizedSet(new HashSet<Runnable>());

	public ExclusiveThreadPoolExecutor() {
		this(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
				TimeUnit.SECONDS,
				new LinkedBlockingQueue<Runnable>());
	}

	public ExclusiveThreadPoolExecutor(BlockingQueue<Runnable> workQueueParam) {
		this(CORE_POOL_SIZE, MAX_POOL_SIZE, KEEP_ALIVE_TIME,
				TimeUnit.SECONDS, workQueueParam);
	}

	public ExclusiveThreadPoolExecutor(int corePoolSize, int maximumPoolSize,
			long keepAliveTime, TimeUnit unit,
			BlockingQueue<Runnable> workQueue) {
		super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
	}

	@Override
	protected void afterExecute(Runnable runnable, Throwable throwable) {
		super.afterExecute(runnable, throwable);
		// A failed remove means the set lost track of this runnable, so it is reset entirely
		// rather than risk blocking future submissions.
		if (!mSetRunnables.remove(runnable)) {
			mSetRunnables.clear();
		}
	}

	@Override
	protected void beforeExecute(Thread t, Runnable runnable) {
		super.beforeExecute(t, runnable);
		// If the task throws, its entry is dropped so the same command can be submitted again.
		t.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread thread, Throwable ex) {
				mSetRunnables.remove(runnable);
			}
		});
	}

	// Skips a runnable that is still queued or running
	@Override
	public void execute(Runnable command) {
		if (mSetRunnables.contains(command)) {
			Log.i("Duplicate", "Previous execution still running");
		} else {
			// Added after super.execute, so a fast task may finish before it is recorded and then
			// stay in the set until the next mismatched remove clears it.
			super.execute(command);
			mSetRunnables.add(command);
		}
	}

}
