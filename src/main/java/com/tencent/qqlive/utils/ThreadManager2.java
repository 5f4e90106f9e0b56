/*
 * Runs work on two executors and falls back to one lazily started handler thread when submission
 * throws OutOfMemoryError or a pool thread reports one through its listener. The singleton is
 * built on the first getInstance through the holder class, and its constructor fills the static
 * pools and the shared counter that numbers threads across both pools. The task pool is bounded
 * and drops overflow after logging it, while the IO pool grows without limit and keeps no idle
 * thread beyond 10 seconds. The handler and its thread are created on first use with
 * double-checked locking.
 */
package com.tencent.qqlive.utils;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadManager2 {
	/**
	 * 线程池
	 */
	private static ExecutorService taskExecutor;
	/**
	 * IO线程池
	 */
	private static ThreadPoolExecutor ioExecutor;

	private static AtomicInteger threadCounter;

	/**
	 * Passed to every task-pool thread; on out-of-memory it hands the runnable to the handler
	 * thread so the work is not lost.
	 */
	private CustomThread.OnOomListener taskThreadCallback = new CustomThread.OnOomListener() {
		@Override
		public void onOutOfMemory(Runnable runnable) {
			postToHandler(runnable); // 如果OOM了，就交给Handler线程执行
		}
	};
	
	private CustomThread.OnOomListener ioThreadCallback = new CustomThread.OnOomListener() {
		@Override
		public void onOutOfMemory(Runnable runnable) {
			try {
				// Enables core-thread timeout on the task pool, not the IO pool, so that pool's
				// idle core threads also exit after the 10-second keep-alive.
				ThreadPoolExecutor threadPool = (ThreadPoolExecutor) taskExecutor;
				threadPool.allowCoreThreadTimeOut(true);
			} catch (Throwable e) {
				Log.e("ThreadManager", Log.getStackTraceString(e));
			}
			postToHandler(runnable); // 如果OOM了，就交给Handler线程执行
		}
	};

	private static class SingletonHolder {
		private static ThreadManager2 instance = new ThreadManager2();
	}

	public static ThreadManager2 getInstance() {
		return SingletonHolder.instance;
	}

	private ThreadManager2() {
		int processNum = Runtime.getRuntime().availableProcessors();
		int poolSize = 50;

		threadCounter = new AtomicInteger(1);

		// The core size is the CPU count capped at 8: 4 CPUs give 4, and 12 CPUs give 8.
		int coreSize = processNum > 8 ? 8 : processNum;
		
		// Threads beyond the core are created only once the 50-slot queue is full, up to 50
		// threads. Past that the task is logged and dropped, so callers of execute get no
		// exception.
		taskExecutor = new ThreadPoolExecutor(coreSize, poolSize, 10, TimeUnit.SECONDS,
				new ArrayBlockingQueue<Runnable>(50),
				new ThreadFactory() {
					
					@Override
					public Thread newThread(Runnable r) {
						return new CustomThread(null, r, "Task-Thread-"+threadCounter.getAndIncrement(), 65536, taskThreadCallback); //线程堆栈设为64k
					}
				},
				new RejectedExecutionHandler() {
					@Override
					public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
						Log.i("ThreadManager", "rejectedExecution:"+r);
					}
				} );

		// With no core threads and a SynchronousQueue, each submit that finds no idle thread
		// spawns a new one.
		ioExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 10, TimeUnit.SECONDS,
				new SynchronousQueue<Runnable>(),
				new ThreadFactory() {
					
					@Override
					public Thread newThread(Runnable r) {
						return new CustomThread(null, r, "IO-Thread-"+threadCounter.getAndIncrement(), 65536, ioThreadCallback); //线程堆栈设为64k
					}
				} );
	}

	/**
	 * If submitting throws OutOfMemoryError, a collection is requested and the command goes to
	 * the handler thread.
	 */
	public void execute(Runnable command) {
		try {
			taskExecutor.execute(command);
		}catch (OutOfMemoryError e) {
			System.gc(); // 请求回收一次内存
			postToHandler(command);
		}
	}
	
	public void executeIO(Runnable command) {
		try {
			ioExecutor.execute(command);
		}catch (OutOfMemoryError e) {
			System.gc(); // 请求回收一次内存
			postToHandler(command);
		}
	}
	
	
	public ExecutorService getTaskExecutor(){
		return taskExecutor;
	}
	
	public ExecutorService getIOExecutor(){
		return ioExecutor;
	}
	
	/**
	 * 下面是Handler部分, 使用辅助线程作为Handler
	 */
	private static volatile HandlerThread handlerThread;
	/**
	 * Both handler fields are volatile so the double-checked locking publishes fully constructed
	 * objects to other threads.
	 */
	private static volatile Handler handler;
	
	/**
	 * Initialize Handler Thread
	 */
	private void initHandlerThread() {
		// DCL
		if (handlerThread == null) {
			synchronized (ThreadManager2.class) {
				if (handlerThread == null) {
					handlerThread = new HandlerThread("ThreadManager-Handler-Thread");
					handlerThread.start(); // Start the HandlerThread.
				}
			}
		}
	}
	
	/**
	 * Initialize Handler
	 */
	private void initHandler() {
		// The thread must exist first because the Handler is bound to its Looper; getLooper blocks
		// until that Looper is prepared.
		initHandlerThread();
		if (handler == null) {
			synchronized (ThreadManager2.class) {
				if (handler == null) {
					handler = new Handler(handlerThread.getLooper());
				}
			}
		}
	}
	
	/**
	 * 添加任务到Handler Thread
	 */
	public void postToHandler(Runnable task) {
		try {
			initHandler();
			handler.post(task);
		} catch (Throwable e) {
			Log.e("ThreadManager", Log.getStackTraceString(e));
		}

	}
	
	/**
	 * 添加带有延时效果的任务
	 * @param delay ms
	 */
	public void postDelayed(Runnable run, long delay) {
		// Unlike postToHandler, failures here propagate to the caller.
		initHandler();
		handler.postDelayed(run, delay);
	}

	/**
	 * 获取Handler Thread的Looper
	 */
	public Looper getLooper() {
		initHandlerThread();
		return handlerThread.getLooper();
	}
	
}
