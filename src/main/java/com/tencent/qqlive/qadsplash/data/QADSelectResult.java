package com.tencent.qqlive.qadsplash.data;

import com.tencent.qqlive.qadsplash.splash.QADSplashAdViewCreater;

/**
 * Outcome of the splash order selection: the select state (1 selected, 2 failed), the loader of
 * the selected order and the creator of its splash view.
 */
public class QADSelectResult {

    private volatile int mSelectOrderState;

    private QADSplashAdLoader mAdLoader;

    private QADSplashAdViewCreater mSplashViewCreater;

    public int getSelectOrderState() {
        return mSelectOrderState;
    }

    public void setSelectOrderState(int selectOrderState) {
        mSelectOrderState = selectOrderState;
    }

    public QADSplashAdLoader getAdLoader() {
        return mAdLoader;
    }

    public void setAdLoader(QADSplashAdLoader adLoader) {
        mAdLoader = adLoader;
    }

    public QADSplashAdViewCreater getSplashViewCreater() {
        return mSplashViewCreater;
    }

    public void setSplashViewCreater(QADSplashAdViewCreater splashViewCreater) {
        mSplashViewCreater = splashViewCreater;
    }
}
