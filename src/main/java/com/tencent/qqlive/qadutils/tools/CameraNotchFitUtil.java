/*
 * Detects whether the display has a notch or cutout by probing vendor-specific APIs, and reads the
 * system status bar height. hasNotchInScreen combines three probes: an OPPO system feature flag, a
 * reflective FtFeature.isFeatureSupport call and a reflective HwNotchSizeUtil.hasNotchInScreen
 * call. Each probe catches its own failures and returns false. On a device that lacks all three
 * APIs the combined answer is therefore false, not an error.
 */
package com.tencent.qqlive.qadutils.tools;

import android.content.Context;
import android.os.Build;

import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.reflect.Method;

public class CameraNotchFitUtil {

    public final static int NOTCH_IN_SCREEN_VOIO = 0x00000020;//是否有凹槽
    public final static int ROUNDED_IN_SCREEN_VOIO = 0x00000008;//是否有圆角

    /**
     * Only the SDK level is checked, so every device on API 28 or later gets true whether or not
     * it has a notch; the context is unused.
     */
    public static boolean isAndroidPNotch(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    public static int getStatusBarHeight(Context context) {
        // -1 is returned when the platform resource is not found.
        int statusBarHeight = -1;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            // The pixel offset is the dimension converted to whole pixels with the fraction
            // dropped.
            statusBarHeight = context.getResources().getDimensionPixelOffset(resourceId);
        }
        return statusBarHeight;
    }

    public static boolean hasNotchInHuaWei(Context context) {
        boolean ret = false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // hasNotchInScreen is called as a static method, with the Class object passed as the
            // receiver, and its boxed result is unboxed to boolean.
            ret = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            QAdLog.e("test", "hasNotchInScreen ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            QAdLog.e("test", "hasNotchInScreen NoSuchMethodException");
        } catch (Exception e) {
            QAdLog.e("test", "hasNotchInScreen Exception");
        }

        return ret;
    }
    //检测oppo是否有刘海屏
    public static boolean hasNotchInOppo(Context context) {
        boolean ret = false;
        try {
            // A failure in the lookup is logged and leaves the result false.
            ret = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        } catch (Exception e) {
            QAdLog.e("test", "hasNotchInScreen Exception");

        }
        return ret;
    }

    public static boolean hasNotchInScreenAtVoio(Context cxt) {
        boolean ret = false;
        try {
            ClassLoader cl = cxt.getClassLoader();
            Class FtFeature = cl.loadClass("android.util.FtFeature");
            //获取FtFeature的所有成员方法
            Method[] methods = FtFeature.getDeclaredMethods();
            if (methods != null) {
                // The method is found by a case-insensitive name match, and the first match is
                // used.
                for (int i = 0; i < methods.length; i++) {
                    //寻找isFeatureSupport的成员方法
                    if(methods[i].getName().equalsIgnoreCase("isFeatureSupport")){
                        Method get = methods[i];
                        // NOTCH_IN_SCREEN_VOIO is passed as the feature flag, and the boxed result
                        // is unboxed.
                        ret = (boolean) get.invoke(FtFeature, NOTCH_IN_SCREEN_VOIO);
                        break;
                    }
                }

            }
        } catch (Exception e) {
            // Any failure, including a missing class or a non-boolean result, only prints a stack
            // trace and leaves ret false.
            e.printStackTrace();
        }
        return ret;
    }

    public static boolean hasNotchInScreen(Context context) {
        // The probes short-circuit in this order, so the first one that returns true stops the
        // reflective lookups that follow it.
        return hasNotchInOppo(context) || hasNotchInScreenAtVoio(context) || hasNotchInHuaWei(context);
    }

}
