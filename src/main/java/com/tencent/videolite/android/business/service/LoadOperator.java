/*
 * Loads data for a uniqId from an offset, reporting success or failure.
 */
package com.tencent.videolite.android.business.service;

public interface LoadOperator {
    void load(String uniqId, LoadCallback callback, int offset);

    interface LoadCallback {
        void onSuccess();

        void onFailed();
    }
}
