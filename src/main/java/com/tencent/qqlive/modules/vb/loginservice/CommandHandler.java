/*
 * Abstract base for handlers that turn a request Bundle into a reply Bundle through handle, plus
 * helpers that read fixed keys from those bundles. Every helper first checks for a null bundle and
 * returns a sentinel (-1, -1L, null or false). Otherwise it returns whatever Bundle yields, so an
 * int key that is absent reads as 0, not -1. getAccountParcel rebuilds a Parcel from the raw bytes
 * stored under the account key.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

abstract class CommandHandler {

    /**
     * Implemented by each concrete handler, which receives the whole request and returns the reply
     * bundle.
     */
    public abstract Bundle handle(Bundle request);

    protected int getLoginType(Bundle bundle) {
        if (bundle == null) {
            return -1;
        }

        return bundle.getInt("login_type");
    }

    public int getRenewType(Bundle bundle) {
        if (bundle == null) {
            return -1;
        }

        return bundle.getInt("renew_type");
    }

    public Intent getIntent(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        return bundle.getParcelable("intent");
    }

    public static int getErrorCode(Bundle bundle) {
        if (bundle == null) {
            return -1;
        }

        return bundle.getInt("error_code");
    }

    public static String getErrorMessage(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        return bundle.getString("error_message");
    }

    public int getInvokeId(Bundle bundle) {
        if (bundle == null) {
            return -1;
        }

        return bundle.getInt("invoke_id");
    }

    public Bundle getExData(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        return bundle.getBundle("ex_data");
    }

    public boolean isUseQrCode(Bundle params) {
        if (params == null) {
            return false;
        }

        return params.getBoolean("use_qr_code");
    }

    public boolean isRequestWay(Bundle params) {
        if (params == null) {
            return false;
        }

        return params.getBoolean("request_way");
    }

    public String getQrCodePath(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        return bundle.getString("qr_code_path");
    }

    public byte[] getQrCodeBytes(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        return bundle.getByteArray("qr_code_bytes");
    }

    public long getQrCodeExpireTime(Bundle bundle) {
        if (bundle == null) {
            return -1L;
        }

        return bundle.getLong("qr_code_expire_time");
    }

    /**
     * Returns a fresh Parcel from Parcel.obtain holding the unmarshalled account bytes, or null
     * when the bundle or the bytes are missing. The caller owns this Parcel and should recycle it
     * after reading.
     */
    public static Parcel getAccountParcel(Bundle bundle) {
        if (bundle == null) {
            return null;
        }

        byte[] bytes = bundle.getByteArray("account");
        if (bytes == null) {
            return null;
        }

        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0); // rewind so the caller reads from the start
        return parcel;
    }
}
