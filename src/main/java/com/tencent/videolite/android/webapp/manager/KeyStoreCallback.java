/*
 * Reports a result for one app with an error code, or a bare error message.
 */
package com.tencent.videolite.android.webapp.manager;

public interface KeyStoreCallback {
    void onResult(String appName, boolean isSucceed, int errorCode);

    void onError(String errorMessage);
}
