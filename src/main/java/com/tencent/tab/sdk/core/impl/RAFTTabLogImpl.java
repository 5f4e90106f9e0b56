/*
 * Forwards the five ITabLog levels to the RAFT IVBLogService. The service is looked up once in the
 * constructor and kept in a final field, so a service registered later is never picked up. When it
 * was missing, every call writes one error line under TAG to the Android log.
 */
package com.tencent.tab.sdk.core.impl;

import android.util.Log;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.tab.sdk.core.export.injector.log.ITabLog;

final class RAFTTabLogImpl implements ITabLog {
    private static final String TAG = "RAFTTabLogImpl";
    private final IVBLogService mVBLogService;

    public RAFTTabLogImpl() {
        mVBLogService = RAFTTabUtils.getRAFTService(IVBLogService.class);
    }

    @Override
    public void d(String s, String s1) {
        // Only the method name is logged on this path; the tag and text that were passed in are
        // discarded.
        if (mVBLogService == null) {
            Log.e(TAG, "d mVBLogService null");
            return;
        }
        mVBLogService.d(s, s1);
    }

    @Override
    public void e(String s, String s1) {
        if (mVBLogService == null) {
            Log.e(TAG, "e mVBLogService null");
            return;
        }
        mVBLogService.e(s, s1);
    }

    @Override
    public void i(String s, String s1) {
        if (mVBLogService == null) {
            Log.e(TAG, "i mVBLogService null");
            return;
        }
        mVBLogService.i(s, s1);
    }

    @Override
    public void v(String s, String s1) {
        if (mVBLogService == null) {
            Log.e(TAG, "v mVBLogService null");
            return;
        }
        mVBLogService.v(s, s1);
    }

    @Override
    public void w(String s, String s1) {
        if (mVBLogService == null) {
            Log.e(TAG, "w mVBLogService null");
            return;
        }
        mVBLogService.w(s, s1);
    }

}
