/*
 * Forwards each log call unchanged to the IVBLogService that RAFT returns, looked up once when the
 * instance is created. When that lookup yields null, every method returns without logging. A
 * service that becomes available later is not picked up, because the field is final.
 */
package com.tencent.qqlive.modules.vb.netstate.impl;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAFT;

@RestrictTo(RestrictTo.Scope.LIBRARY)
public class VBDefaultNetLog implements IVBNetLog {

    @Nullable
    private final IVBLogService mVBLogService;

    public VBDefaultNetLog() {
        // Resolved only here, so whether this instance forwards or drops messages is fixed for its
        // whole lifetime.
        mVBLogService = RAFT.get(IVBLogService.class);
    }

    @Override
    public void d(@NonNull String s, @NonNull String s1) {
        if (null == mVBLogService) {
            return;
        }
        mVBLogService.d(s, s1);
    }

    @Override
    public void e(@NonNull String s, @NonNull String s1) {
        if (null == mVBLogService) {
            return;
        }
        mVBLogService.e(s, s1);
    }

    @Override
    public void i(@NonNull String s, @NonNull String s1) {
        if (null == mVBLogService) {
            return;
        }
        mVBLogService.i(s, s1);
    }

    @Override
    public void w(@NonNull String s, @NonNull String s1) {
        if (null == mVBLogService) {
            return;
        }
        mVBLogService.w(s, s1);
    }

    @Override
    public void e(@NonNull String s, @NonNull String s1, @Nullable Throwable throwable) {
        if (null == mVBLogService) {
            return;
        }
        mVBLogService.e(s, s1, throwable);
    }
}
