/*
 * Passes each tag and message straight to the matching android.util.Log level, and PayLog prints
 * through an instance of it.
 */
package com.tencent.qqlive.pay.log;

import android.util.Log;

public class LogPrinter {

	public void debug(String tag, String message) {
		Log.d(tag, message);
	}

	public void error(String tag, String message) {
		Log.e(tag, message);
	}

	public void info(String tag, String message) {
		Log.i(tag, message);
	}
}
