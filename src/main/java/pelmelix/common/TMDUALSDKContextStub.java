/*
 * Sets up a dual-SIM SDK context. It stores the caller's two interfaces, starts shark
 * initialization, registers an adapter load callback and starts cloud sync off the main thread.
 * Two static readiness flags gate the solution fetch, which runs from whichever callback finds
 * both flags set. hasCallbackDone latches once the shark init callback has run, so
 * makeSureInitDone can block other threads until then. After shark init, lazyWork schedules
 * delayed background work.
 */
package pelmelix.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import dualsim.api.DualSimInterface;
import dualsim.api.SharkInitCallback;

import java.util.concurrent.atomic.AtomicBoolean;

import kcsdkint.AdapterManager;
import kcsdkint.StatReporter;
import kcsdkint.TaskScheduler;
import kcsdkint.Logger;
import kcsdkint.CloudSyncManager;
import kcsdkint.ConchHandler;
import kcsdkint.BackgroundLooper;
import kcsdkint.LazyTaskManager;

public final class TMDUALSDKContextStub {
	private static final String TAG = "TMSDUAL-INIT-TMDUALSDKContextStub";
	
	/**
	 * Set by the adapter load callback and, with sIsSharkReady, checked by checkNeedFetchSolution.
	 */
	static boolean sIsAdapterReady = false;
	static boolean sIsSharkReady = false;

	/**
	 * Stays null until init runs, so the getters return null before then.
	 */
	private static ISharkInterface mISharkInterface;
	private static DualSimInterface mISimInterface;

	// Fetches the dual-sim solution once both shark and the adapter are ready.
	static void checkNeedFetchSolution(
			final SharkInitCallback callback) {
		
		if (sIsSharkReady && sIsAdapterReady) {
			// The fetch runs on TaskScheduler, not on the thread that called back. The outer
			// callback gets true if the fetch succeeded or the core already reports a dual-sim
			// adapter, so a false fetch with isDualSimAdapter true still gives true.
			TaskScheduler.getInstance().execute(new Runnable() {
						@Override
						public void run() {
							boolean fetchAndSave = DualSimManagerCore
									.getSinglgInstance().fetchSoluAndSave();

							Logger.info(TAG, "checkNeedFetchSolution:" + fetchAndSave);
							if (callback != null) {
								callback.onAdapterFetchFinished(
										fetchAndSave
												|| DualSimManagerCore
														.getSinglgInstance()
														.isDualSimAdapter());
							}
							
				    StatReporter.getInstance().report(399343, 0);
						};
					}, "lazyWork");
		}
	}


	static void doAsyn() {
		try {

			// Any error from cloud sync init or pull is swallowed here, so init's return value
			// never reflects it.
			CloudSyncManager.getInstance().init();
			CloudSyncManager.getInstance().pull(false);

		} catch (Throwable e) {}
	}
	
	public static ISharkInterface getExternalISharkInterface() {
		return mISharkInterface;
	}
	
	public static DualSimInterface getExternalISimInterface() {
		return mISimInterface;
	}

	public static boolean init(Context context,
			DualSimInterface iSimInterface, ISharkInterface iSharkInterface, final SharkInitCallback callback) {

		try {
			mISimInterface = iSimInterface;
			mISharkInterface = iSharkInterface;
			SharkContext.initShark(new SharkInitCallback() {
				@Override
				public void onAdapterFetchFinished(boolean success) {
				}

				@Override
				public void onInitFinished() {
					try {
						Logger.info(TAG, "initShark onInitFinished called");
						boolean notifyOuter = false;
						// The monitor is held while the outer callback and lazyWork run, so
						// makeSureInitDone waiters wake only after both. If onInitFinished fires
						// again, the early return skips the readiness flag and the fetch check.
						synchronized (hasCallbackDone) {
							if (hasCallbackDone.get())
								return;
							if (callback != null) {
								notifyOuter = true;
								Logger.debug(TAG, "outer callback notify");
							}
							
							try {
								if (notifyOuter) {
									callback.onInitFinished();
								}
								
								lazyWork();
							} finally {
								hasCallbackDone.set(true);
								hasCallbackDone.notifyAll();
							}
						}
						
						sIsSharkReady = true;
						
						checkNeedFetchSolution(callback);
						Logger.info(TAG, "initShark onInitFinished done, guid:"
								+ SharkContext.getGuid());
					} catch (Throwable e) {
						Logger.error(TAG, "initShark onInitFinished error: " + e);
					}
				}
			});

			AdapterManager.registerLoadCallback(new AdapterManager.LoadCallback() {

				@Override
				public void onLoadFinish() {
					Logger.info(TAG, " registLoadCallback");
					sIsAdapterReady = true;

					checkNeedFetchSolution(callback);

					AdapterManager.afterLoad();

				}
			});
			startAsyn();
			Logger.info(TAG, " initInner done");
			// True only means the callbacks were registered without throwing. Shark and adapter
			// completion arrive later through those callbacks.
			return true;
		} catch (Throwable e) {
			Logger.error(TAG, "initInner UKNOWN Error!!");
			return false;
		}

	}

	static void lazyWork() {
		// Both tasks go to the background looper, at 2000 ms and 4000 ms. This puts the cloud pull
		// and conch start ahead of the lazy tasks.
		Handler h = new Handler(BackgroundLooper.getLooper());
		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				Logger.info("ConchService", "== lazyWork cloud Pull ==");
				CloudSyncManager.getInstance().pull(false);
				ConchHandler.start();
			}
		}, 2000);

		h.postDelayed(new Runnable() {
			@Override
			public void run() {
				TaskScheduler.getInstance().execute(new Runnable() {
					@Override
					public void run() {
						LazyTaskManager.getInstance().run();
					}
				}, null);
			}
		}, 4000);
	}

	// Blocks until the shark init callback has fired.
	public static void makeSureInitDone() {
		synchronized (hasCallbackDone) {
			// The latch is rechecked after every wakeup, and interrupts are ignored, so the method
			// returns only once the latch is set.
			while (!hasCallbackDone.get()) {
				try {
					hasCallbackDone.wait();
				} catch (InterruptedException e) {
				}
			}
		}
	}

	private static void startAsyn() {
		try {
			// On the main thread, doAsyn is posted to the background looper. On any other thread
			// it runs directly on the caller's thread.
			if (Thread.currentThread().getId() == Looper.getMainLooper()
					.getThread().getId()) {
				Handler h = new Handler(BackgroundLooper.getLooper());
				h.post(new Runnable() {
					@Override
					public void run() {
						doAsyn();
					}
				});
				return;
			} else {
				doAsyn();
			}
		} catch (Throwable e) {
		}
	}

	/**
	 * Also serves as the monitor for the wait and notifyAll calls.
	 */
	public static final AtomicBoolean hasCallbackDone = new AtomicBoolean(false);

}
