/*
 * Implements QAdLog's callback by echoing only debug, info and error messages to logcat. Verbose,
 * warn, s, ef and the error form that takes only a throwable write nothing. In the throwable
 * overloads the throwable is dropped and only the message is logged. Every logging method returns
 * -1, and the stack-printing methods are empty.
 */
package com.tencent.qqlive.log;

import com.tencent.qqlive.qadutils.QAdLog;

/**
 * @brief qad默认的logger handler
 */
public class QAdDefaultLoggerHandler implements QAdLog.LogCallback {


	@Override
	public int v(String tag, String msg) {
		return -1;
	}

	@Override
	public int d(String tag, String msg) {
	    android.util.Log.d(tag, msg);
        return -1;
	}

	@Override
	public int i(String tag, String msg) {
	    android.util.Log.i(tag, msg);
		return -1;
	}

	@Override
	public int w(String tag, String msg) {
        return -1;
	}

	@Override
	public int e(String tag, String msg) {
	    android.util.Log.e(tag, msg);
        return -1;
	}

	@Override
	public int v(String tag, Throwable tr, String msg) {
        return -1;
	}

	@Override
	public int d(String tag, Throwable tr, String msg) {
	    // The throwable is not passed to logcat, so no stack trace appears; this also holds for
	    // the i and e overloads.
	    android.util.Log.d(tag, msg);
        return -1;
	}

	@Override
	public int i(String tag, Throwable tr, String msg) {
	    android.util.Log.i(tag, msg);
        return -1;
	}

	@Override
	public int w(String tag, Throwable tr, String msg) {
        return -1;
	}

	@Override
	public int e(String tag, Throwable tr, String msg) {
	    android.util.Log.e(tag, msg);
        return -1;
	}
	
	@Override
	public int e(String tag, Throwable tr) {
		return -1;
	}

	@Override
	public int s(String tag, String msg) {
        return -1;
	}
	
    @Override
    public void printStackInfo(String tag) {
        
    }
    
    @Override
    public void printStackInfo(String tag, int count) {
        
    }
    
    @Override
    public void printDebugStack(String tag) {
        
    }

	@Override
    public int ef(String log, String format, Object... args) {
	    return -1;
    }
	
}
