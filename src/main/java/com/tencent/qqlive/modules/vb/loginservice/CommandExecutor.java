/*
 * Base for commands that take a Bundle and return a Bundle. Subclasses implement execute and use
 * the getters here to read request and result fields by fixed keys. Each getter returns a fallback
 * (-1, false or null) when the bundle is null, and the int and long getters also return -1 when
 * the key is absent.
 */
package com.tencent.qqlive.modules.vb.loginservice;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

abstract class CommandExecutor {
    private static final int INVALID = -1;
    /**
     * Receives the caller's argument bundle and returns the result bundle.
     */
    public abstract Bundle execute(Bundle inBundle);

    public int getLoginType(Bundle bundle) {
        if (bundle == null) {
            return INVALID;
        }
        return bundle.getInt("login_type", INVALID);
    }

    public boolean isManual(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        // The manual flag is stored under the key request_way; an absent key reads as false.
        return bundle.getBoolean("request_way");
    }

    public int getLoginMode(Bundle bundle) {
        if (bundle == null) {
            return INVALID;
        }
        return bundle.getInt("login_mode", INVALID);
    }

    public int getInvokeId(Bundle bundle) {
        if (bundle == null) {
            return INVALID;
        }
        return bundle.getInt("invoke_id", INVALID);
    }
    public boolean useQrCode(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        return bundle.getBoolean("use_qr_code");
    }

    public byte[] getQrCodeBytes(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return bundle.getByteArray("qr_code_bytes");
    }

    public String getQrCodePath(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return bundle.getString("qr_code_path");
    }

    public long getQrCodeExpireTime(Bundle bundle) {
        if (bundle == null) {
            return INVALID;
        }
        // The int -1 is widened to a long for both the null-bundle and missing-key cases.
        return bundle.getLong("qr_code_expire_time", INVALID);
    }

    public int getRefreshPriority(Bundle bundle) {
        if (bundle == null) {
            return INVALID;
        }
        return bundle.getInt("renew_type", INVALID);
    }

    /**
     * Static, like getErrorCode and getAccountParcel, so a result bundle can be read without an
     * executor instance.
     */
    public static String getErrorMessage(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return bundle.getString("error_message");
    }

    public Intent getIntent(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return bundle.getParcelable("intent");
    }

    public boolean isLoginByLocal(Bundle bundle) {
        if (bundle == null) {
            return false;
        }
        return bundle.getBoolean("login_by_local");
    }

    public Bundle getExData(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        return bundle.getBundle("ex_data");
    }

    public static int getErrorCode(Bundle bundle) {
        if (bundle == null) {
            return INVALID;
        }
        return bundle.getInt("error_code", INVALID);
    }

    /**
     * Rebuilds a Parcel from the marshalled bytes stored under account. The returned Parcel comes
     * from Parcel.obtain, so the caller owns it and is responsible for recycling it.
     */
    public static Parcel getAccountParcel(Bundle bundle) {
        if (bundle == null) {
            return null;
        }
        byte[] data = bundle.getByteArray("account");
        if (data == null) {
            return null;
        }
        Parcel in = Parcel.obtain();
        in.unmarshall(data, 0, data.length);
        // unmarshall leaves the position at the end of the data, so it is rewound; otherwise reads
        // would start past the account fields.
        in.setDataPosition(0);
        return in;
    }
}
