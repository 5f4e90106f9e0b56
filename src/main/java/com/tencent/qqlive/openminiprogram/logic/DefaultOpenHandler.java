/*
 * Fallback handler that OpenHandlerFactory returns for an unrecognised platform; every operation
 * reports that nothing is available rather than throwing.
 */
package com.tencent.qqlive.openminiprogram.logic;

import android.util.Log;

import com.tencent.qqlive.openminiprogram.data.MiniProgramParams;

/**
 * 默认的小程序 handler
 */
class DefaultOpenHandler implements IOpenHandler {

    private static final String TAG = "DefaultOpenHandler";

    @Override
    public boolean openMiniProgram(final MiniProgramParams miniProgramParams) {
        // Only this method logs; the callback-based methods report failure without logging.
        Log.e(TAG, "openMiniProgram, action not supported.");
        return false;
    }

    @Override
    public void openMiniProgramInline(MiniProgramParams miniProgramParams, OpenCallback callback) {
        // The callback runs synchronously on the caller's thread with isSuccess false and
        // ERROR_NOT_SUPPORT; with a null callback the call has no effect.
        if (callback != null) {
            callback.onOpenResult(miniProgramParams, false, OpenCallback.ERROR_NOT_SUPPORT);
        }
    }

    @Override
    public void openMiniProgramOutline(final MiniProgramParams miniProgramParams, OpenCallback callback) {
        if (callback != null) {
            callback.onOpenResult(miniProgramParams, false, OpenCallback.ERROR_NOT_SUPPORT);
        }
    }

    @Override
    public boolean enableOpenMiniProgramInline() {
        return false;
    }

    @Override
    public boolean isPreloadMiniProgramSuccess() {
        return false;
    }

    @Override
    public int loadMiniProgramDynamicPackage() {
        // Never moves past the first state, so a caller that waits for the package to load sees no
        // progress.
        return LoadState.STATE_DYNAMIC_PKG_NOT_DOWNLOAD;
    }

    @Override
    public void preloadMiniProgram() {

    }

    @Override
    public void setEnableOpenMiniProgramInline(final boolean isEnable) {

    }
}
