package com.tencent.qqlive.modules.vb.loginservice;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Small helpers shared by the login handlers and the daemon.
 */
final class LoginUtils {
    private LoginUtils() {
    }

    /**
     * Login mode reported with login events: 1 for a QR-code login, 0 for a direct one (the same
     * values QQOpenLogin keeps in mLoginMode).
     */
    public static int getLoginMode(boolean qrCode) {
        return qrCode ? 1 : 0;
    }

    public static boolean isLogin(IVBAccountInfo account) {
        return account != null && account.isLogin();
    }

    /**
     * Serialises a Parcelable into bytes; CommandHandler.getAccountParcel reads them back.
     */
    public static byte[] parcelable2Bytes(Parcelable parcelable) {
        if (parcelable == null) {
            return null;
        }
        Parcel parcel = Parcel.obtain();
        parcelable.writeToParcel(parcel, 0);
        byte[] data = parcel.marshall();
        parcel.recycle();
        return data;
    }
}
