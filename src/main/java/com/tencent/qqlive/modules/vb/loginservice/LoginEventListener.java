/*
 * Callbacks for one login attempt: QR code ready, scanned or cancelled, account data, success or
 * error. LoginListenerManager passes the stored seq and the groupId as source.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.graphics.Bitmap;
import android.os.Bundle;

public interface LoginEventListener {

    void onLoginSuccess(long seq, int source);

    void onQrCodeReady(long seq, int source, Bitmap bitmap, long expire);

    void onLoginData(long seq, int source, IVBAccountInfo accountInfo);

    void onLoginError(long seq, int source, int errorCode, String msg, Bundle data);

    void onQrCodeScanned(long seq, int source);

    void onQrCodeCancelled(long seq, int source);
}
