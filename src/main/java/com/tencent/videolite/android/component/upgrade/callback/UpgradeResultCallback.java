/*
 * Receives an upgrade attempt's result: a success payload or a failure.
 */
package com.tencent.videolite.android.component.upgrade.callback;

public interface UpgradeResultCallback {

    void onSuccess(Object object);

    void onError(Throwable throwable);

}
