/*
 * Forwards the bundles of failed requests to EventReporter. It also runs a main-looper Handler
 * that, for messages with what 1, retries a synchronous IpcClient2 call, carrying the bundle in
 * obj and the attempt count in arg2, and re-posts after 300 ms while the call returns nonzero.
 */
package talvarix.internal;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Reports failed requests and retries IPC calls on the main looper.
 */
public class RetryDispatcher extends RequestCallback {
	public static volatile RetryDispatcher instance = null;
	public Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public final void handleMessage(Message msg) {
			if (msg.what == 1) {

				// arg2 counts earlier attempts: a first message with arg2 0 gives retryCount 1,
				// and the one with arg2 7 gives 8, which stops re-posting, so at most eight calls
				// run.
				int retryCount = msg.arg2 + 1;
				Bundle bundle = (Bundle) msg.obj;

				int result = ServiceLocator.get(IpcClient2.class).callSync(1, 1, bundle, new Bundle());
				if (result != 0) {

					// failed, retry a limited number of times
					if (retryCount <= 7) {
						Message m = RetryDispatcher.getHandler(RetryDispatcher.this).obtainMessage(1, 0, retryCount, bundle);
						RetryDispatcher.getHandler(RetryDispatcher.this).sendMessageDelayed(m, 300);
					}
				}
			}
		}
	};

	public static Handler getHandler(RetryDispatcher dispatcher) {
		return dispatcher.handler;
	}

	public static RetryDispatcher getInstance() {
		if (instance == null) {
			synchronized (RetryDispatcher.class) {
				if (instance == null)
					instance = new RetryDispatcher();
			}
		}
		return instance;
	}

	@Override
	public final void onSuccess(Bundle bundle) {

	}

	@Override
	public final void onFailure(Bundle bundle) {
		ServiceLocator.get(EventReporter.class).ipcCall(1, 1, bundle, new Bundle());
	}
}
