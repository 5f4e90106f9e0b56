/*
 * Answers notch queries on devices that ship the utility class named by CLASS_HW_NOTCH_UTIL,
 * calling its static methods by reflection through the context's class loader. Whether the notch
 * is shown comes from the secure setting DISPLAY_NOTCH_STATUS. Each reflection failure is logged
 * and yields the default result. No rectangle is offered, so getNotchRect gives null, while the
 * safe top comes from the inherited height of getNotchSize.
 */
package com.tencent.qqlive.qadcommon.util.notch.item;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.reflect.Method;

public class QAdHwNotch extends BaseQAdNotch<Context> {

    // 手动反射华为手机是否有刘海屏
    private static final String CLASS_HW_NOTCH_UTIL = "com.huawei.android.util.HwNotchSizeUtil";
    // 手动反射华为手机是否有刘海屏方法
    private static final String METHOD_HAS_NOTCH_SCREEN = "hasNotchInScreen";
    // 反射华为手机刘海屏区域尺寸方法
    private static final String METHOD_GET_NOTCH_SIZE = "getNotchSize";
    // 是否显示刘海属性
    private static final String DISPLAY_NOTCH_STATUS = "display_notch_status";

    public QAdHwNotch(Context context) {
        super(context);
    }

    @Override
    public int[] getNotchSizeImpl() {
        if(context == null) return null;
        // Returned unchanged as {0, 0} when the class or method is missing or the call throws.
        int[] ret = new int[]{INVALID_TOP, INVALID_TOP};
        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass(CLASS_HW_NOTCH_UTIL);
            Method get = hwNotchSizeUtil.getMethod(METHOD_GET_NOTCH_SIZE);
            // The target method is static, so the receiver passed to invoke is ignored; the result
            // is cast to int[].
            ret = (int[]) get.invoke(hwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            QAdLog.e(TAG, "getNotchSize ClassNotFoundException: " + e.getLocalizedMessage());
        } catch (NoSuchMethodException e) {
            QAdLog.e(TAG, "getNotchSize NoSuchMethodException: " + e.getLocalizedMessage());
        } catch (Exception e) {
            QAdLog.e(TAG, "getNotchSize Exception: " + e.getLocalizedMessage());
        }
        return ret;
    }

    @Override
    public boolean hasNotch() {
        if(context == null) return false;
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass(CLASS_HW_NOTCH_UTIL);
            Method get = hwNotchSizeUtil.getMethod(METHOD_HAS_NOTCH_SCREEN);
            // Unboxing a null Boolean throws a NullPointerException, which the last catch turns
            // into false.
            ret = (Boolean) get.invoke(hwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            QAdLog.e(TAG, "hasNotchInScreen ClassNotFoundException: " + e.getLocalizedMessage());
        } catch (NoSuchMethodException e) {
            QAdLog.e(TAG, "hasNotchInScreen NoSuchMethodException: " + e.getLocalizedMessage());
        } catch (Exception e) {
            QAdLog.e(TAG, "hasNotchInScreen Exception: " + e.getLocalizedMessage());
        }
        return ret;
    }

    @RequiresApi(api = Build.VERSION_CODES.CUPCAKE)
    @Override
    public boolean hasNotchOpenImpl() {
        if (context == null) return false;
        // Starting at NOTCH_CLOSE keeps the answer false when reading the setting throws.
        int result = NOTCH_CLOSE;
        try {
            // A missing setting yields NOTCH_EXIST (1), so only a stored 0 counts as open.
            result = Settings.Secure.getInt(context.getContentResolver(),DISPLAY_NOTCH_STATUS, NOTCH_EXIST);
        } catch (Exception e) {
            QAdLog.e(TAG, "shouldHandleHuaweiNotch Exception: " + e.getLocalizedMessage());
        }

        return result == NOTCH_OPEN;
    }

    @Override
    public Rect getNotchRectImpl() {
        return null;
    }
}
