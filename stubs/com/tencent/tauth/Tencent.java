// plain stand-in for QQ Connect (sign-in/share): QQ is not here, so sign-in does not start and shares report an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.connect.common.c;

public class Tencent {
    /** Returned by the login calls: QQ is not installed, so no login starts. */
    private static final int ERROR_NOT_INSTALLED = -1;

    private static volatile boolean sPermissionGranted;

    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        sPermissionGranted = granted;
    }

    public boolean isSessionValid() {
        return false;
    }

    public void logout(Context context) {
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        return ERROR_NOT_INSTALLED;
    }

    public int login(Activity activity, String scope, IUiListener listener, boolean qrcode) {
        return ERROR_NOT_INSTALLED;
    }

    public int loginServerSide(Activity activity, String scope, IUiListener listener) {
        return ERROR_NOT_INSTALLED;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        notInstalled(listener);
    }

    /** No request reached QQ, so no result belongs to it; listeners registered for the code are dropped. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        c.a().a(requestCode, null);
        return false;
    }

    private static void notInstalled(IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_NOT_INSTALLED, "QQ is not installed", null));
        }
    }
}
