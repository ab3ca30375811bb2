/*
 * Lazily created singleton that runs TaskListner jobs. doBackGroundTask runs on an
 * ExclusiveThreadPoolExecutor, and its result is then posted to a main-looper Handler for
 * onBackGroundTaskCompleted.
 */
package com.library.asynctask;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs each queued job's background part on a worker pool and hands its result to
 * onBackGroundTaskCompleted on the main thread.
 */
public class TaskManager {

	private static TaskManager mInstanse;

	private final ExclusiveThreadPoolExecutor mThreadPoolExecuter;
	private final Handler mMainHandler;

	private TaskManager() {
		mThreadPoolExecuter = new ExclusiveThreadPoolExecutor();
		mMainHandler = new Handler(Looper.getMainLooper());
	}

	/**
	 * Synchronized so that concurrent first calls create only one instance.
	 */
	public static synchronized TaskManager getInstanse() {
		if (mInstanse == null) {
			mInstanse = new TaskManager();
		}
		return mInstanse;
	}

	/**
	 * The result of doBackGroundTask, or null when it threw, is delivered on the main thread.
	 */
	public <T> void queueJob(final TaskListner<T> taskListner) {
		mThreadPoolExecuter.execute(new Runnable() {
			@Override
			public void run() {
				T result = null;
				// Only Exception is caught. An Error thrown here leaves the worker, and the
				// completion callback is never posted.
				try {
					result = taskListner.doBackGroundTask();
				} catch (Exception e) {
					e.printStackTrace();
				}
				// result is reassigned above, so a final copy is needed for the inner Runnable to
				// capture it.
				final T data = result;
				mMainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Runs on the main thread, so it may touch views. A null here can mean
						// either a failed task or a task that returned null.
						taskListner.onBackGroundTaskCompleted(data);
					}
				});
			}
		});
	}

	public interface TaskListner<T> {
		public T doBackGroundTask();

		public void onBackGroundTaskCompleted(T data);
	}
}
