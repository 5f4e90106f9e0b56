/*
 * Singleton observable for Turing results. TuringDIDManager calls notifyTuringdTaked from its
 * background task after caching tickets. Each registered TuringdCallback is then invoked in list
 * order on that same thread. A null or empty observer list returns immediately.
 */
package com.tencent.submarine.business.turingd;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.injector.struct.Observable;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.turingfd.sdk.base.ITuringDID;

import java.util.List;

/**
 * 图灵相关监听
 */
public class TuringdObserver extends Observable<TuringdCallback> {
    private static final Singleton<TuringdObserver> sInstance = new Singleton<TuringdObserver>() {
        @Override
        public TuringdObserver create(Object... params) {
            return new TuringdObserver();
        }
    };

    private TuringdObserver() {

    }

    public static TuringdObserver getInstance() {
        return sInstance.get();
    }

    public void notifyTuringdTaked(ITuringDID turingDID) {
        List<TuringdCallback> observers = getObservers();
        if (Utils.isEmpty(observers)) {
            return;
        }

        for (TuringdCallback callback : observers) {
            callback.onTuringdTaked(turingDID);
        }
    }
}
