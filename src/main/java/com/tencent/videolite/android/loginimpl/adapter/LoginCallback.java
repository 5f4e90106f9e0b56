/*
 * Callback for one login attempt: a start signal, then success with the account, failure, or
 * cancel.
 */
package com.tencent.videolite.android.loginimpl.adapter;

import com.tencent.videolite.android.loginimpl.adapter.account.BaseUserAccount;

public interface LoginCallback {

    void onStart();

    void onSuccess(int loginType, BaseUserAccount account);

    void onFailure(int errorCode, String errorMessage);

    void onCancel();
}
