/*
 * Static relay to the LogSink installed by init; messages logged before setLogSink runs are
 * dropped.
 */
package com.tencent.qqlive.modules.vb.platforminfo.core;

/**
 * PlatformLogger is used to free core from dependency.
 */
class PlatformLogger {
	private static LogSink logSink;

	static void setLogSink(LogSink logSink){
		PlatformLogger.logSink = logSink;
	}

	public static void info(String tag ,String message){
		if(logSink == null) return;
		logSink.info(tag, message);
	}

	public static void error(String tag ,String message){
		if(logSink == null) return;
		logSink.error(tag, message);
	}
}
