/*
 * Adds to the crash report who recycled the bitmap and on which page, but only for a throwable
 * that BitmapRecycleHooker recognizes.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;

/**
 * For a crash on a recycled bitmap: who recycled it, and on which page.
 */
class BitmapRecyclerInfoCollector extends AbsCrashInfoCollector {
    private final Throwable throwable;

    BitmapRecyclerInfoCollector(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public CrashCollectInfo collect(CrashMetaInfo metaInfo, CrashInfoCollectRequest request) {
        // A null throwable or one that does not match yields null, so other crashes get nothing
        // from here.
        if (throwable == null || !BitmapRecycleHooker.matchException(throwable)) {
            return null;
        }
        CrashCollectInfo collectInfo = new CrashCollectInfo();
        // The hooker fills the collect info itself.
        BitmapRecycleHooker.lookupAndReport(throwable, collectInfo);
        return collectInfo;
    }
}
