/*
 * Callbacks a caller passes to LoginAdapter's login methods; NXLoginListenerAdapter drives them,
 * ending an attempt with onCancel, onFail or onSuc.
 */
package com.tencent.submarine.business.loginimpl.adapter;

import android.graphics.Bitmap;

import com.tencent.submarine.business.loginimpl.adapter.userinfo.UserAccount;

public interface OnLoginListener {

    void onCancel();

    void onCodeScanned();

    void onFail(int errCode, String errorMsg);

    void onGetCode(Bitmap qrCode, long timeout);

    void onStart();

    void onSuc(@LoginConstants.AccountType int loginType, UserAccount account);
}
