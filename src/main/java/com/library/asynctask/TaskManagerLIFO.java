package com.library.asynctask;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Message;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.TimeUnit;

/**
 * Runs tasks newest first: the executor's queue inserts at the head, so the latest submission is
 * taken next.
 */
public class TaskManagerLIFO {
	private ExclusiveThreadPoolExecutor mThreadPoolExecuter;
	/**
	 * Shared by all later calls; the three-argument queueJob overwrites it for every task,
	 * including ones already queued.
	 */
	private Boolean isMultipleCallAllowed = false;
	/**
	 * 10 seconds; a same-key task created longer ago than this no longer counts as a duplicate.
	 */
	private final int REQUEUE_TIME_DIF_MILIS = 1000 * 10;

	private static TaskManagerLIFO mInstanse;

	@SuppressLint("NewApi")
	public TaskManagerLIFO() {
		mThreadPoolExecuter = new ExclusiveThreadPoolExecutor(
				new LIFOLinkedBlockingDeque());
		// create your Thread pool executor passing the LIFO implementation of
		// the Queue
	}

	/*
	 * Overloaded method to queue job
	 */
	public void queueJob(TaskListner taskListner, String uniqueKey) {
		mThreadPoolExecuter.execute(new TaskExecutor(taskListner, uniqueKey));
	}

	/*
	 * Overloaded method for multiple invoking of same call
	 */
	public void queueJob(TaskListner taskListner, String uniqueKey,
						 Boolean isMultipleCallAllowed) {
		// Set before queueing because equals reads this field when the executor checks for
		// duplicates.
		this.isMultipleCallAllowed = isMultipleCallAllowed;
		queueJob(taskListner, uniqueKey);
	}

	@TargetApi(9)
	private class LIFOLinkedBlockingDeque extends LinkedBlockingDeque<Runnable> {
		private static final long serialVersionUID = 1L;

		// Inserts at the front of the deque, returning false if there is no space
		@Override
		public boolean add(Runnable runnable) {
			return super.offerFirst(runnable);
		}

		// Inserts at the front of the deque, waiting for space if necessary
		@Override
		public void put(Runnable runnable) throws InterruptedException {
			super.putFirst(runnable);
		}

		// Inserts at the front of the deque, returning false if there is no space
		@Override
		public boolean offer(Runnable runnable) {
			return super.offerFirst(runnable);
		}

		// Inserts at the front of the deque, waiting up to the given time for space
		@Override
		public boolean offer(Runnable runnable, long timeout, TimeUnit unit)
				throws InterruptedException {
			return super.offerFirst(runnable, timeout, unit);
		}
	}

	private class TaskExecutor implements Runnable {
		String uniqueKey;
		TaskListner taskListner;
		long currentTime;
		TaskHandler taskHandler = null;

		private TaskExecutor(TaskListner taskListnerObj, String uniqueKey) {
			this.taskListner = taskListnerObj;
			this.uniqueKey = uniqueKey;
			currentTime = System.currentTimeMillis();
			// Created on the constructing thread, so that thread needs a Looper and
			// onBackGroundTaskCompleted runs there.
			taskHandler = new TaskHandler(taskListnerObj);
		}

		// Equal when the keys match, the other task was created within the
		// requeue interval and multiple calls are not allowed
		@Override
		public boolean equals(Object o) {

			// The cast runs before the instanceof check, so a non-TaskExecutor argument throws
			// ClassCastException instead of returning false.
			Boolean isAnotherCallWithinSeconds = System.currentTimeMillis()
					- ((TaskExecutor) o).currentTime > REQUEUE_TIME_DIF_MILIS;
			if (o instanceof TaskExecutor) {
				TaskExecutor otherTaskExecutor = (TaskExecutor) o;
				if (otherTaskExecutor.uniqueKey.equals(uniqueKey)
						&& !isAnotherCallWithinSeconds && !isMultipleCallAllowed) {
					return true;
				}
			}
			return false;

		}

		@Override
		public int hashCode() {
			// Hashes the key alone so equal tasks share a bucket; the time and flag checks are
			// left to equals.
			return uniqueKey.hashCode();
		}

		@Override
		public void run() {
			taskListner.doBackGroundTask();

			// Delivery of the message is what triggers the completion callback on the handler's
			// thread.
			Message message = Message.obtain();
			message.obj = "Task Performed";
			taskHandler.sendMessage(message);
		}

	}

	static class TaskHandler extends Handler {
		private final TaskListner taskListner;

		TaskHandler(TaskListner taskListner) {
			this.taskListner = taskListner;
		}

		@Override
		public void handleMessage(Message msg) {
			if (taskListner != null)
				taskListner.onBackGroundTaskCompleted();
		}
	}

	public interface TaskListner {
		public void doBackGroundTask();

		public void onBackGroundTaskCompleted();
	}
}
