/*
 * Background-task helper. run calls onPre on the calling thread and runs doInbackground on a new
 * thread or an executor. It then posts onPost back through a Handler, unless cancel was called
 * before the check. publish stores a value and signals the Handler, which calls onUpdate. The
 * Handler takes the looper of the thread that constructs the object.
 */
package com.newland.lqq.sep.base;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.ExecutorService;

@SuppressLint("HandlerLeak")
public class BaseAsynctask<T, V> {

	private BackgroundTask task;
	/**
	 * Holds only the latest published value, so two quick publish calls can both deliver the
	 * second value to onUpdate.
	 */
	private V up;
	private boolean iscanceled;

	public void onPre() {

	}

	public void publish(V obj) {
		this.up = obj;
		handler.sendEmptyMessage(0);
	}

	public void onUpdate(V obj) {

	}

	public T doInbackground() {
		return null;
	}

	public void onCancel() {

	}

	public void onPost(T obj) {

	}

	public void run(ExecutorService threadPool) {
		onPre();
		if (threadPool != null) {
			task = new BackgroundTask();
			threadPool.execute(task);
		}
	}

	/**
	 * No task reference is kept here, so cancel sets the flag but cannot interrupt this thread.
	 */
	public void run() {
		onPre();
		Thread t = new Thread(new BackgroundTask());
		t.start();
	}

	public void cancel() {
		if (task != null) {
			task.interrupt();
		}
		iscanceled = true;
		onCancel();
	}

	private Handler handler = new Handler(Looper.myLooper()) {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				onUpdate(up);
				break;

			}
		}
	};

	private class BackgroundTask implements Runnable {

		T obj;
		private Thread thread;

		@Override
		public void run() {
			thread = Thread.currentThread();
			obj = doInbackground();
			// Checked only after doInbackground returns; a cancel that arrives after this check
			// still lets onPost run.
			if (!iscanceled) {
				handler.post(new Runnable() {

					@Override
					public void run() {
						onPost(obj);
					}
				});
			}
		}

		public void interrupt() {
			// 任务可能还未在线程池中开始执行
			if (thread != null) {
				thread.interrupt();
			}
		}

	}

}
