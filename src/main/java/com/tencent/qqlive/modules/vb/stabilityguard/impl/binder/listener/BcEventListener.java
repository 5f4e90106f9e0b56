package com.tencent.qqlive.modules.vb.stabilityguard.impl.binder.listener;

import android.os.Parcel;

/**
 * Told of the hooked binder calls: before and after each call (with and without its parcels), and
 * when a call threw or its reply carried an exception that the app does not know. Every method
 * does nothing by default.
 */
public interface BcEventListener {
    default void beforeCall(String pKey, String methodName) {
    }

    default void afterCall(String pKey, String methodName) {
    }

    default void beforeCallForParcel(String pKey, String methodName, Parcel requestData) {
    }

    default void afterCallForParcel(String pKey, String methodName, Parcel requestData, Parcel resultData) {
    }

    default void exceptionCall(String pKey, String methodName, Parcel requestData, Parcel reply, Throwable throwable) {
    }

    default void unknownExceptionCall(String pKey, String methodName, Parcel requestData, Parcel reply,
                                      int exception, String message) {
    }
}
