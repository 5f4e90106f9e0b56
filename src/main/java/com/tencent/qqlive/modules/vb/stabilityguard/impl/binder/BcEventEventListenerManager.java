/*
 * Fans each binder-call event out to every registered listener in registration order, acting
 * itself as a single listener for BcManager.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder;

import android.os.Parcel;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.binder.listener.BcEventListener;

import java.util.concurrent.CopyOnWriteArrayList;

class BcEventEventListenerManager implements BcEventListener {

    /**
     * Copy-on-write list, so listeners can be added or removed while an event is being delivered.
     * Duplicates are kept: a listener added twice is notified twice, and one remove drops only one
     * copy.
     */
    private final CopyOnWriteArrayList<BcEventListener> mBcEventListeners = new CopyOnWriteArrayList<>();

    public BcEventEventListenerManager() {
    }

    public void addEventListener(BcEventListener bcEventListener){
        if (bcEventListener == null){
            return;
        }
        mBcEventListeners.add(bcEventListener);
    }

    @Override
    public void afterCallForParcel(String pKey, String methodName, Parcel requestData, Parcel resultData) {
        // Each listener first gets the name-only afterCall and then the parcel variant, before the
        // next listener is notified.
        for (BcEventListener bcEventListener: mBcEventListeners){
            bcEventListener.afterCall(pKey,methodName);
            bcEventListener.afterCallForParcel(pKey,methodName,requestData,resultData);
        }
    }

    @Override
    public void beforeCallForParcel(String pKey, String methodName, Parcel requestData) {
        // Same ordering as after a call: beforeCall, then beforeCallForParcel, for each listener
        // in turn.
        for (BcEventListener bcEventListener: mBcEventListeners){
            bcEventListener.beforeCall(pKey,methodName);
            bcEventListener.beforeCallForParcel(pKey,methodName,requestData);
        }
    }

    @Override
    public void exceptionCall(String pKey, String methodName, Parcel requestData, Parcel reply, Throwable throwable) {
        for (BcEventListener bcEventListener: mBcEventListeners){
            bcEventListener.exceptionCall(pKey, methodName, requestData, reply,throwable);
        }
    }

    public void removeEventListener(BcEventListener bcEventListener){
        if (bcEventListener == null){
            return;
        }
        mBcEventListeners.remove(bcEventListener);
    }

    @Override
    public void unknownExceptionCall(String pKey, String methodName, Parcel requestData, Parcel reply, int exception, String message) {
        for (BcEventListener bcEventListener: mBcEventListeners){
            bcEventListener.unknownExceptionCall(pKey, methodName, requestData, reply,exception,message);
        }
    }
}
