/*
 * Reads and writes typed login fields kept in Bundles, one fixed key per field. Each getter
 * returns its default or null when the Bundle is null, and each setter does nothing for a null
 * Bundle. Setters for object values also skip a null value, except setErrorMessage, which stores
 * it. Accounts are stored as marshalled Parcel bytes rather than as Parcelables, and a QR code
 * bitmap as PNG bytes. The create methods assemble the common invoke and result Bundles from these
 * setters.
 */
package com.tencent.qqlive.modules.vb.wrapperloginservice;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.qqlive.modules.vb.loginservice.IVBAccountInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

class LoginBundles {

    /**
     * The key strings are the wire format: both processes must use the same spelling, or a value
     * reads back as the default.
     */
    private static final String KEY_LOGIN_TYPE = "login_type";
    private static final String KEY_RENEW_TYPE = "renew_type";
    private static final String KEY_INTENT = "intent";
    private static final String KEY_ERROR_CODE = "error_code";
    private static final String KEY_ERROR_MSG = "error_message";
    private static final String KEY_INVOKE_ID = "invoke_id";
    private static final String KEY_EX_DATA = "ex_data";
    private static final String KEY_LOGIN_MODE = "login_mode";
    private static final String KEY_REQUEST_WAY = "request_way";
    private static final String KEY_ACCOUNT_TYPE = "account_type";
    private static final String KEY_QR_CODE_BYTES = "qr_code_bytes";
    private static final String KEY_QR_CODE_EXPIRE_TIME = "qr_code_expire_time";
    private static final String KEY_WRAPPER_ACCOUNT = "account";
    private static final String KEY_ACCOUNT_LIST = "acccount_list";
    private static final String KEY_WRAPPER_ACCOUNT_PATTERN = "wrapper_account_pattern";
    private static final String KEY_TIME_STAMP = "time_stamp";

    /**
     * Pattern for every int getter: a null Bundle or a missing key returns defValue, so callers
     * need a sentinel that cannot be a real value.
     */
    public static int getLoginType(Bundle args, int defValue) {
        if (args == null) {
            return defValue;
        }
        return args.getInt(KEY_LOGIN_TYPE, defValue);
    }

    public static void setLoginType(Bundle args, int loginType) {
        if (args == null) {
            return;
        }
        args.putInt(KEY_LOGIN_TYPE, loginType);
    }

    public static int getRenewType(Bundle args, int defValue) {
        if (args == null) {
            return defValue;
        }
        return args.getInt(KEY_RENEW_TYPE, defValue);
    }

    public static void setRenewType(Bundle args, int renewType) {
        if (args == null) {
            return;
        }
        args.putInt(KEY_RENEW_TYPE, renewType);
    }

    public static Intent getIntent(Bundle args) {
        if (args == null) {
            return null;
        }
        // Returns null when the key is absent or holds another type.
        return args.getParcelable(KEY_INTENT);
    }

    /**
     * A null intent is not stored, so any earlier value under the key stays in place.
     */
    public static void setIntent(Bundle args, Intent intent) {
        if (args == null || intent == null) {
            return;
        }
        args.putParcelable(KEY_INTENT, intent);
    }

    public static int getErrorCode(Bundle args, int defValue) {
        if (args == null) {
            return defValue;
        }
        return args.getInt(KEY_ERROR_CODE, defValue);
    }

    public static void setErrorCode(Bundle args, int errorCode) {
        if (args == null) {
            return;
        }
        args.putInt(KEY_ERROR_CODE, errorCode);
    }

    public static String getErrorMessage(Bundle args, String defValue) {
        if (args == null) {
            return defValue;
        }
        // getString with a default returns the default when the key is missing or explicitly maps
        // to null.
        return args.getString(KEY_ERROR_MSG, defValue);
    }

    public static void setErrorMessage(Bundle args, String msg) {
        if (args == null) {
            return;
        }
        // A null message is stored as such, and getErrorMessage then yields its default.
        args.putString(KEY_ERROR_MSG, msg);
    }

    public static long getInvokeId(Bundle args, long defValue) {
        if (args == null) {
            return defValue;
        }
        return args.getLong(KEY_INVOKE_ID, defValue);
    }

    public static void setInvokeId(Bundle args, long invokeId) {
        if (args == null) {
            return;
        }
        args.putLong(KEY_INVOKE_ID, invokeId);
    }

    /**
     * Returns the nested Bundle itself, so changes to it show up in args.
     */
    public static Bundle getExData(Bundle args) {
        if (args == null) {
            return null;
        }
        return args.getBundle(KEY_EX_DATA);
    }

    public static void setExData(Bundle args, Bundle extra) {
        if (args == null || extra == null) {
            return;
        }
        args.putBundle(KEY_EX_DATA, extra);
    }

    public static int getLoginMode(Bundle args, int defValue) {
        if (args == null) {
            return defValue;
        }
        return args.getInt(KEY_LOGIN_MODE, defValue);
    }

    public static void setLoginMode(Bundle args, int loginMode) {
        if (args == null) {
            return;
        }
        args.putInt(KEY_LOGIN_MODE, loginMode);
    }

    public static boolean getRequestWay(Bundle args, boolean defValue) {
        if (args == null) {
            return defValue;
        }
        return args.getBoolean(KEY_REQUEST_WAY, defValue);
    }

    public static void setRequestWay(Bundle args, boolean way) {
        if (args == null) {
            return;
        }
        args.putBoolean(KEY_REQUEST_WAY, way);
    }

    public static int getAccountType(Bundle args, int defValue) {
        if (args == null) {
            return defValue;
        }
        return args.getInt(KEY_ACCOUNT_TYPE, defValue);
    }

    public static void setAccountType(Bundle args, int accountType) {
        if (args == null) {
            return;
        }
        args.putInt(KEY_ACCOUNT_TYPE, accountType);
    }

    public static byte[] getQrCodeBytes(Bundle args) {
        if (args == null) {
            return null;
        }
        return args.getByteArray(KEY_QR_CODE_BYTES);
    }

    /**
     * Stores the bitmap as PNG bytes; readers get a byte array from getQrCodeBytes and decode it
     * themselves. A failed compression leaves the key unset.
     */
    public static void setQrCodeBitmap(Bundle args, Bitmap bitmap) {
        if (args == null || bitmap == null) {
            return;
        }
        byte[] data = bitmapToBytes(bitmap);
        if (data == null) {
            return;
        }

        args.putByteArray(KEY_QR_CODE_BYTES, data);
    }


    public static long getQrCodeExpireTime(Bundle args, long defValue) {
        if (args == null) {
            return defValue;
        }
        return args.getLong(KEY_QR_CODE_EXPIRE_TIME, defValue);
    }

    public static void setQrCodeExpireTime(Bundle args, long expireTime) {
        if (args == null) {
            return;
        }
        args.putLong(KEY_QR_CODE_EXPIRE_TIME, expireTime);
    }

    public static Parcel getAccountParcel(Bundle args) {
        if (args == null) {
            return null;
        }
        // The bytes come from setAccount, which marshals only the object's fields, so the caller
        // must read them back with the matching CREATOR.
        byte[] data = args.getByteArray(KEY_WRAPPER_ACCOUNT);
        if (data == null) {
            return null;
        }
        // The returned Parcel is rewound to the start and left for the caller to read and recycle.
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0);
        return parcel;
    }

    public static void setAccount(Bundle args, IVBAccountInfo info) {
        if (args == null || info == null) {
            return;
        }
        // Storing bytes means unparcelling the Bundle needs no class loader for the account type;
        // the type is chosen only when the bytes are read.
        byte[] data = parcelableToBytes(info);
        args.putByteArray(KEY_WRAPPER_ACCOUNT, data);
    }

    public static List<Bundle> getAccountList(Bundle in) {
        if (in == null) {
            return null;
        }

        // Each Bundle in the list holds login type, account type and account bytes; read the
        // account with getAccountParcel.
        return in.getParcelableArrayList(KEY_ACCOUNT_LIST);
    }

    /**
     * A null or empty list writes nothing, so getAccountList then returns null, not an empty list.
     * Each account becomes its own Bundle holding the login type, account type and account bytes.
     */
    public static void setAccountList(Bundle in, List<AccountHolder> accountList) {
        if (in == null || accountList == null || accountList.isEmpty()) {
            return;
        }

        ArrayList<Bundle> bundleList = new ArrayList<>();
        // One Bundle per holder, in list order; a holder with a null account gets a Bundle without
        // the account key.
        for (AccountHolder info2 : accountList) {
            Bundle info = newBundle();
            setLoginType(info, info2.getLoginType());
            setAccountType(info, info2.getAccountType());
            setAccount(info, info2.getAccount());
            bundleList.add(info);
        }

        in.putParcelableArrayList(KEY_ACCOUNT_LIST, bundleList);
    }

    public static AccountData getWrapperAccountPattern(Bundle in) {
        if (in == null) {
            return null;
        }
        byte[] data = in.getByteArray(KEY_WRAPPER_ACCOUNT_PATTERN);
        if (data == null) {
            return null;
        }
        // Unmarshals into a fresh Parcel and rewinds it to 0 so createFromParcel reads from the
        // first byte, then recycles it once createFromParcel has returned.
        Parcel parcel = Parcel.obtain();
        parcel.unmarshall(data, 0, data.length);
        parcel.setDataPosition(0);
        AccountData pattern = AccountData.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        return pattern;
    }

    public static void setWrapperAccountPattern(Bundle in, AccountData accountPattern) {
        if (in == null || accountPattern == null) {
            return;
        }
        // Like setAccount, only the fields are stored; getWrapperAccountPattern rebuilds the
        // object with AccountData.CREATOR.
        byte[] data = parcelableToBytes(accountPattern);
        in.putByteArray(KEY_WRAPPER_ACCOUNT_PATTERN, data);
    }


    public static long getTimeStamp(Bundle args, long defValue) {
        if (args == null) {
            return defValue;
        }
        return args.getLong(KEY_TIME_STAMP, defValue);
    }

    public static void setTimeStamp(Bundle args, long timeStamp) {
        if (args == null) {
            return;
        }
        args.putLong(KEY_TIME_STAMP, timeStamp);
    }

    public static Bundle createLoginBundle(int loginType, int accountType, long invokeId, int errorCode
            , String msg, IVBAccountInfo accountInfo) {
        // Every field is set; a null message is stored as null and a null account leaves the
        // account key out.
        Bundle ret = newBundle();
        setErrorCode(ret, errorCode);
        setInvokeId(ret, invokeId);
        setLoginType(ret, loginType);
        setAccountType(ret, accountType);
        setErrorMessage(ret, msg);
        setAccount(ret, accountInfo);
        return ret;
    }

    /**
     * Carries only the identifiers, with no error or account fields.
     */
    public static Bundle createInvokeBundle(int loginType, int accountType, long invokeId) {
        Bundle result = LoginBundles.newBundle();
        LoginBundles.setInvokeId(result, invokeId);
        LoginBundles.setLoginType(result, loginType);
        LoginBundles.setAccountType(result, accountType);
        return result;
    }

    public static Bundle createLoginTypeBundle(int loginType) {
        Bundle bundle = new Bundle();
        LoginBundles.setLoginType(bundle, loginType);
        return bundle;
    }

    public static Bundle newBundle() {
        return new Bundle();
    }

    public static byte[] bitmapToBytes(Bitmap source) {
        byte[] data = null;
        ByteArrayOutputStream outputStream = null;
        if (source == null) {
            return null;
        }
        try {
            outputStream = new ByteArrayOutputStream();
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            source.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            data = outputStream.toByteArray();
        } catch (Exception ignored) {
            LoginLogger.logWarning("CommandHelper", "bitmap2Bytes exception:" + ignored);
        } finally {
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    LoginLogger.logWarning("CommandHelper", "bitmap2Bytes close exception:" + e);
                }
            }
        }
        return data;
    }

    /**
     * 序列化parcelable对象，生成二进制数据
     */
    public static byte[] parcelableToBytes(Parcelable parcelable) {
        if (parcelable == null) {
            return null;
        }

        Parcel parcel = Parcel.obtain();
        // Writes only the object's fields, with no class name, so the bytes can be read back only
        // through a CREATOR for the same type.
        parcelable.writeToParcel(parcel, 0);

        // marshall returns a new array, so the data survives recycle returning the Parcel to the
        // pool.
        byte[] data = parcel.marshall();
        parcel.recycle();
        return data;
    }

    public static int booleanToInt(boolean val) {
        // true maps to 1 and false to 2; intToBoolean treats only 1 as true, so
        // booleanToInt(false) gives 2, which reads back as false, as do 0 and any other value.
        return val ? 1 : 2;
    }

    public static boolean intToBoolean(int val) {
        return val == 1;
    }
}
