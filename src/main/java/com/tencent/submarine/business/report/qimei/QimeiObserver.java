/*
 * Shared observable that sends each Qimei produced by QimeiHelper's asynchronous fetch to every
 * registered QimeiCallback.
 */
package com.tencent.submarine.business.report.qimei;

import com.tencent.qimei.sdk.Qimei;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.injector.struct.Observable;
import com.tencent.submarine.basic.injector.struct.Singleton;

import java.util.List;

public class QimeiObserver extends Observable<QimeiCallback> {

    private final static Singleton<QimeiObserver> sInstance = new Singleton<QimeiObserver>() {
        @Override
        public QimeiObserver create(Object... argv) {
            return new QimeiObserver();
        }
    };

    private QimeiObserver() {

    }

    public static QimeiObserver getInstance() {
        return sInstance.get();
    }

    /**
     * Calls observers on the caller's thread in list order; an empty observer list ends the call
     * early.
     */
    public void notifyQimeiDispatch(Qimei qimei) {
        List<QimeiCallback> observers = getObservers();
        if (Utils.isEmpty(observers)) {
            return;
        }
        for (QimeiCallback callback : observers) {
            callback.onQimeiDispatch(qimei);
        }
    }
}
