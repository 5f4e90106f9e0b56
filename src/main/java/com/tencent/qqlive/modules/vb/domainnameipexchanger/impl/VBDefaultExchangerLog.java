/*
 * Logger that forwards each level to the IVBLogService looked up from RAFT. When that service is
 * missing, every call drops its message and writes a fixed warning to Android's Log at error level
 * instead.
 */
package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

import android.util.Log;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAFT;

public class VBDefaultExchangerLog implements IVBExchangerLog {
    private static final String TAG = "VBIPExchanger_" + VBDefaultExchangerLog.class.getSimpleName();
    private static final String TIPS = "RAFT.get(IVBLogService.class) has no reference,should check RAFT";
    public final IVBLogService mLog;

    public VBDefaultExchangerLog() {
        // Looked up once, so a service registered after this object is built is never picked up.
        mLog = RAFT.get(IVBLogService.class);
    }

    @Override
    public void d(String tag, String content) {
        if (null != mLog) {
            mLog.d(tag, content);
        } else {
            // The tag and content are discarded; only the fixed TIPS text reaches Logcat.
            Log.e(TAG, TIPS);
        }
    }

    @Override
    public void e(String tag, String content) {
        if (null != mLog) {
            mLog.e(tag, content);
        } else {
            Log.e(TAG, TIPS);
        }
    }

    @Override
    public void i(String tag, String content) {
        if (null != mLog) {
            mLog.i(tag, content);
        } else {
            Log.e(TAG, TIPS);
        }
    }

    @Override
    public void w(String tag, String content) {
        if (null != mLog) {
            mLog.w(tag, content);
        } else {
            Log.e(TAG, TIPS);
        }
    }

    @Override
    public void e(String tag, String content, Throwable throwable) {
        if (null != mLog) {
            mLog.e(tag, content, throwable);
        } else {
            Log.e(TAG, TIPS);
        }
    }
}
