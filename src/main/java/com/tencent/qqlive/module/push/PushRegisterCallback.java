/*
 * Listener for push service start and registration start, success and failure.
 */
package com.tencent.qqlive.module.push;

public interface PushRegisterCallback {
    void onServiceStart();
    void onRegisterStart();
    void onRegisterSuccess();
    void onRegisterFail(int code);
}
