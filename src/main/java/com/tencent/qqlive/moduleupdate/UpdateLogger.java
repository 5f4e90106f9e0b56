/*
 * Sends module-update log lines to a printer installed through setPrinter or, when none is set, to
 * Android's info log; empty messages are dropped and empty file or tag values get default names.
 */
package com.tencent.qqlive.moduleupdate;

import android.text.TextUtils;
import android.util.Log;

public class UpdateLogger {

private static LogPrinter printer;

	public static void setPrinter(LogPrinter p) {
		printer = p;
	}

	public static void log(String file, int line, int level, String tag, String msg) {
		if (TextUtils.isEmpty(msg)) {
			return;
		}

		if (TextUtils.isEmpty(file)) {
			file = "moduleupdate_default_name";
		}
		if (TextUtils.isEmpty(tag)) {
			tag = "moduleupdate_default_tag";
		}
		// Copying the static into a local makes the null check and the call use the same printer
		// even if setPrinter runs meanwhile.
		LogPrinter current = printer;
		if (current == null) {
			try {
				// The fallback ignores level and always logs at info.
				Log.i(tag, String.format("[%s:%s] %s", file, Integer.toString(line), msg));
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else {
			current.printLog(file, line, level, tag, msg);
		}
	}
}
