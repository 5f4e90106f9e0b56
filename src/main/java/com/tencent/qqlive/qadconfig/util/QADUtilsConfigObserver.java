/*
 * Queues callbacks until QADUtilsConfig has a service handler; QADUtilsConfig.setData runs the
 * queue once and then clears it.
 */
package com.tencent.qqlive.qadconfig.util;

import java.util.concurrent.CopyOnWriteArrayList;

public class QADUtilsConfigObserver {

    private final CopyOnWriteArrayList<QADServiceHandlerObserver> mQADServiceHandlerObserverList = new CopyOnWriteArrayList<>();

    public static QADUtilsConfigObserver getInstance() {
        return Holder.holder;
    }

    public synchronized void addQADServiceHandlerObserver(QADServiceHandlerObserver observer) {
        if (observer == null) {
            return;
        }
        // If the handler is already set, the observer is dropped without being called, so the
        // caller gets no callback.
        if (QADUtilsConfig.getServiceHandler() != null) {
            return;
        }
        mQADServiceHandlerObserverList.add(observer);
    }

    /**
     * Synchronized with add, so no observer can be queued between the loop and clear and then
     * lost.
     */
    public synchronized void onQADServiceHandlerObserver() {
        for (QADServiceHandlerObserver observer : mQADServiceHandlerObserverList) {
            observer.onObserve();
        }
        mQADServiceHandlerObserverList.clear();
    }

    public interface QADServiceHandlerObserver {
        void onObserve();
    }

    public static class Holder {
        private static final QADUtilsConfigObserver holder = new QADUtilsConfigObserver();

        private Holder() {
        }
    }

}
