/*
 * Answers notch queries from a system property read through the SystemProperties class by
 * reflection. Whether the notch is shown comes from the global setting SETTING_NOTCH. The size
 * comes from framework dimension resources, and a missing height falls back to the status bar
 * height. No rectangle is offered, so getNotchRect gives null.
 */
package com.tencent.qqlive.qadcommon.util.notch.item;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.provider.Settings;

import androidx.annotation.RequiresApi;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.reflect.Method;

public class QAdXmNotch extends BaseQAdNotch<Context> {

    // 手动反射小米手机是否有刘海屏
    private static final String CLASS_SYSTEM_PROPERTIES = "android.os.SystemProperties";
    /**
     * Read through getInt with a default of 0; only a value of 1 means a notch exists.
     */
    private static final String PROPERTY_NOTCH = "ro.miui.notch";
    private static final String METHOD_GET_INT = "getInt";

    private static final String SETTING_NOTCH = "force_black";
    private static final String NOTCH_DEF_TYPE = "dimen";
    private static final String NOTCH_DEF_PACKAGE = "android";
    private static final String NAME_NOTCH_WIDTH = "notch_width";
    private static final String NAME_NOTCH_HEIGHT = "notch_height";

    public QAdXmNotch(Context context) {
        super(context);
    }

    @Override
    public int[] getNotchSizeImpl() {
        if(context == null) return null;
        int[] ret = new int[]{INVALID_TOP, INVALID_TOP};
        // getIdentifier returns 0 when the resource is absent, so that entry keeps INVALID_TOP.
        int resourceId = context.getResources().getIdentifier(NAME_NOTCH_WIDTH, NOTCH_DEF_TYPE, NOTCH_DEF_PACKAGE);
        if(resourceId > 0) {
            ret[NOTCH_WIDTH_INDEX] = context.getResources().getDimensionPixelSize(resourceId);
        }
        resourceId = context.getResources().getIdentifier(NAME_NOTCH_HEIGHT, NOTCH_DEF_TYPE, NOTCH_DEF_PACKAGE);
        if(resourceId > 0) {
            ret[NOTCH_HEIGHT_INDEX] = context.getResources().getDimensionPixelSize(resourceId);
        }
        // Example: if notch_height is missing or resolves to 0, the height entry, and so the
        // inherited safe top, becomes the status bar height.
        if(ret[NOTCH_HEIGHT_INDEX] <= 0) {
            ret[NOTCH_HEIGHT_INDEX] = QADUtil.getStatusBarHeight();
        }
        return ret;
    }

    @Override
    public boolean hasNotch() {
        if(context == null) return false;
        try {
            ClassLoader cl = context.getClassLoader();
            Class SystemProperties = cl.loadClass(CLASS_SYSTEM_PROPERTIES);
            //参数类型
            Class[] typeArgs = new Class[2];
            typeArgs[0] = String.class;
            typeArgs[1] = int.class;
            // Looks up getInt(String, int) by its exact parameter types.
            Method get = SystemProperties.getMethod(METHOD_GET_INT, typeArgs);
            //参数
            Object[] valueArgs = new Object[2];
            valueArgs[0] = PROPERTY_NOTCH;
            valueArgs[1] = 0;
            // The method is static, so the class object passed as receiver is ignored; the boxed
            // Integer is unboxed before it is compared with 1.
            return (Integer) get.invoke(SystemProperties, valueArgs) == 1;
        } catch (Exception e) {
            QAdLog.e(TAG, e);
        } catch (Throwable t) {
        }
        // Reached after any caught failure, including Throwables that are not Exceptions, which
        // are swallowed without logging.
        return false;
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public boolean hasNotchOpenImpl() {
        if(context == null) return false;
        // A missing setting yields NOTCH_EXIST (1), so only a stored 0 counts as open.
        return Settings.Global.getInt(context.getContentResolver(), SETTING_NOTCH, NOTCH_EXIST) == NOTCH_OPEN;
    }

    @Override
    public Rect getNotchRectImpl() {
        return null;
    }
}
