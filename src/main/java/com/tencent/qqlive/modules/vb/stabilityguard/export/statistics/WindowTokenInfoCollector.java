package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.WindowTokenInfoHandle;

/**
 * For a crash on a dialog or popup window that was no longer attached: who showed it, and on
 * which page.
 */
class WindowTokenInfoCollector extends AbsCrashInfoCollector {
    private final Throwable throwable;

    WindowTokenInfoCollector(Throwable throwable) {
        this.throwable = throwable;
    }

    @Override
    public CrashCollectInfo collect(CrashMetaInfo metaInfo, CrashInfoCollectRequest request) {
        if (throwable == null || !WindowTokenInfoHandle.shouldHandleWindowToken(throwable)) {
            return null;
        }
        CrashCollectInfo collectInfo = new CrashCollectInfo();
        WindowTokenInfoHandle.lookUpAndReport(throwable, collectInfo);
        return collectInfo;
    }
}
