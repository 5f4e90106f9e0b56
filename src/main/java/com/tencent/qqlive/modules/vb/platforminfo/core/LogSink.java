/*
 * Receives tagged info and error messages forwarded by PlatformLogger.
 */
package com.tencent.qqlive.modules.vb.platforminfo.core;

public interface LogSink {
	void info(String tag, String message);
	void error(String tag, String message);
}
