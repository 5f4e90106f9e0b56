/*
 * Routes network initialisation, identity queries and sends to up to two implementations held in
 * static fields. One is external, obtained from TMDUALSDKContextStub; the other is an internal
 * SharkInternalManager loaded by reflection. initShark must run first: until it sets the fields,
 * every other method does nothing or returns null or false. Queries take their answer from the
 * internal implementation, while sends go to the external one first and then to the internal one,
 * so one call may reach both.
 */
package pelmelix.common;

import jalmerex.api.SharkInitCallback;

import com.qq.taf.jce.JceStruct;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;

import kcsdkint.StatReporter;
import kcsdkint.Logger;

import pelmelix.common.sharknetwork.ISharkCallBack;
import pelmelix.common.sharknetwork.ISharkCallBackPro;

public class SharkContext {

    private static final String TAG = "SharkContext";
    private static ISharkInterface mIExtSharkInterface;
    private static ISharkInterface mIIntSharkInterface;
    /**
     * Kept so sendShark can look up the internal method by reflection; set in initShark.
     */
    private static Class mSharkInternalManagerClazz;

    public static String getGuid() {
        if (mIExtSharkInterface != null) {
            mIExtSharkInterface.getGuid();
        }
        if (mIIntSharkInterface != null) {
            return mIIntSharkInterface.getGuid();
        }
        return null;
    }

    public static boolean hasSharkQueuq() {
        if (mIExtSharkInterface != null) {
            mIExtSharkInterface.hasSharkQueuq();
        }
        if (mIIntSharkInterface != null) {
            return mIIntSharkInterface.hasSharkQueuq();
        }
        return false;
    }

    public static int initShark(SharkInitCallback callback) {
        int result = 0;
        try {
            // The external implementation is initialised first, but its result is never returned;
            // only the internal result is.
            mIExtSharkInterface = TMDUALSDKContextStub.getExternalISharkInterface();
            if (mIExtSharkInterface != null) {

                mIExtSharkInterface.initShark(callback);
            }

            // The internal manager is loaded through TMDUALSDKContext's class loader, and its
            // static getInstance is invoked with a null receiver.
            mSharkInternalManagerClazz = TMDUALSDKContext.getClassLoader().loadClass("pelmelix.common.SharkInternalManager");
            Method method_mSharkInternalManager = mSharkInternalManagerClazz.getDeclaredMethod("getInstance");
            mIIntSharkInterface = (ISharkInterface) method_mSharkInternalManager.invoke(null);

            Logger.info(TAG, "mIIntSharkInterface: " + mIIntSharkInterface);
            if (mIIntSharkInterface != null) {
                StatReporter.getInstance().report(399339, 0);

                try {
                    result = mIIntSharkInterface.initShark(callback);

                } catch (Throwable ex) {
                    // 失败后等待2秒重试一次
                    Thread.sleep(2000);
                    try {
                        // If this retry also throws, 399340 is reported with "-1" and 0 is
                        // returned, the same value SharkInternalManager.initShark returns on
                        // success.
                        result = mIIntSharkInterface.initShark(callback);

                    } catch (Throwable ex1) {
                        StatReporter.getInstance().report(399340, "-1");
                        return 0;
                    }
                }
                // Reported on every path that reaches here, including after a successful retry.
                StatReporter.getInstance().report(399340, "0");
                return result;
            }
        } catch (Throwable ex) {
            Logger.info(TAG, "e: " + ex);
        }
        // Reached when the internal instance is null or setup throws; the external initialisation
        // does not affect this value.
        return 0;
    }

    public static WeakReference sendShark(int cmdid, JceStruct request, JceStruct response, int intUin, ISharkCallBack callBack) {
        // Delegates with a delay of 0.
        return sendShark(cmdid, request, response, intUin, callBack, 0);
    }

    public static WeakReference sendShark(int cmdid, JceStruct request, JceStruct response, int intUin, ISharkCallBack callBack, long delay) {
        // Delegates with a category of 0.
        return sendShark(cmdid, request, response, intUin, callBack, delay, 0L);
    }

    public static WeakReference sendShark(int cmdid, JceStruct request, JceStruct response, int intUin, ISharkCallBack callBack, long delay, long category) {
        WeakReference result = null;
        Logger.debug(TAG, "sendShark 3...");

        // The external send needs the internal getIdent value, so it runs only when both
        // implementations exist; its return value is discarded.
        if (mIExtSharkInterface != null && mIIntSharkInterface != null) {
            mIExtSharkInterface.sendShark(android.os.Process.myPid(), 0, 0, 0, mIIntSharkInterface.getIdent(), cmdid, request, null, response, intUin, callBack, null, delay, category);
        }

        if (mIIntSharkInterface != null) {
            Logger.debug(TAG, "sendShark mIIntSharkInterface:" + mIIntSharkInterface);
            Method sendSharkMethod = null;
            try {
                // Looked up by its exact 14-parameter signature on every call. If that signature
                // changes, the lookup fails, the error is logged and null is returned.
                sendSharkMethod = mSharkInternalManagerClazz.getDeclaredMethod("sendShark", int.class, int.class, int.class,
                        long.class, long.class, int.class, JceStruct.class, byte[].class, JceStruct.class, int.class,
                        ISharkCallBack.class, ISharkCallBackPro.class, long.class, long.class);

                Logger.debug(TAG, "sendShark sendSharkMethod:" + sendSharkMethod);
                // The leading arguments are fixed: the current process id, three zeros and the
                // internal ident. The caller's values follow, with null for the byte data and for
                // the pro callback.
                result = (WeakReference) sendSharkMethod.invoke(mIIntSharkInterface,
                        android.os.Process.myPid(), 0, 0, 0, mIIntSharkInterface.getIdent(), cmdid, request, null, response, intUin, callBack,
                        null, delay, category);
            } catch (Throwable e) {
                Logger.info(TAG, "e: " + e);
            }
        }

        // Null when there is no internal implementation or the reflective call fails; otherwise it
        // is whatever the internal send returned.
        return result;
    }

    public static void sendShark(int nice_value,
                                 int flags,
                                 int cmd,
                                 long jalmerex_status,
                                 long mLongUin,
                                 int cgiType,
                                 JceStruct req,
                                 byte[] sso_data,
                                 JceStruct ret,
                                 int wid,
                                 ISharkCallBack callback,
                                 ISharkCallBackPro callBackPro,
                                 long validTs,
                                 long category
    ) {
        // Unlike the WeakReference overloads, this one forwards every argument as given, sends
        // externally even when no internal implementation exists, and returns nothing.
        if (mIExtSharkInterface != null) {
            mIExtSharkInterface.sendShark(nice_value, flags, cmd, jalmerex_status, mLongUin, cgiType,
                    req, sso_data, ret, wid, callback, callBackPro, validTs, category);
        }

        if (mIIntSharkInterface != null) {
            mIIntSharkInterface.sendShark(nice_value,
                    flags,
                    cmd,
                    jalmerex_status,
                    mLongUin,
                    cgiType,
                    req,
                    sso_data,
                    ret,
                    wid,
                    callback,
                    callBackPro,
                    validTs,
                    category);
        }

    }
}
