/*
 * Measures the default display for ad reporting and UI layout. initScreenInfo reads the real
 * screen size and DisplayMetrics into volatile static fields, once when the class loads and again
 * from any getter that still finds its field at zero, so zero means not yet measured. Width and
 * height are stored as the short and long side and only ever grow. Resolution and diagonal-size
 * strings are derived from those fields and cached once complete. The WithPrivateProtocol variants
 * hand each getter and a zero or empty default to PrivateProtocolValueUtil, while the OnlyForUI
 * methods remeasure on every call without touching the cache.
 */
package com.tencent.qqlive.qadcore.utility.privacyfield;

import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadutils.QAdLog;

import java.text.DecimalFormat;

public class QAdScreenInfoUtil {
    private static final String TAG = "QAdScreenInfoUtil";
    /**
     * Short and long side of the real screen in pixels, independent of rotation.
     */
    private static volatile int sWidth;
    private static volatile int sHeight;
    private static volatile float sDensity;
    private static volatile float sDpi;
    private static volatile float sxDpi;
    private static volatile float syDpi;
    /**
     * DisplayMetrics sizes in the current orientation, overwritten on each refresh rather than
     * sorted.
     */
    private static volatile int sWidthPixels;
    private static volatile int sHeightPixels;
    private static volatile String sResolution;
    private static volatile String sScreenSize;
    /**
     * Shared formatter with one decimal place, used for the diagonal in inches.
     */
    private static final DecimalFormat DECIMAL_FORMAT = new DecimalFormat("0.0");

    static {
        // Runs at class load; if the app context is not set yet, the failure is caught and the
        // fields stay zero, so the getters measure again later.
        initScreenInfo();
    }

    public static float getDensity() {
        // While measuring keeps failing, each call retries initScreenInfo.
        if (sDensity != 0.0f) {
            return sDensity;
        }
        initScreenInfo();
        return sDensity;
    }

    public static float getDensityWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdScreenInfoUtil::getDensity, 0.0f);
    }

    private static Point getDeviceSize() {
        Point point = new Point();
        // Starts from the system resources' metrics and takes each axis from the real display size
        // only when that is at least as large. Example: metrics of 1080x2160 and a real size of
        // 1080x2340 give 1080x2340; a failed real-size read gives 0x0 and loses on both axes. The
        // result follows the current rotation.
        point.x = Resources.getSystem().getDisplayMetrics().widthPixels;
        point.y = Resources.getSystem().getDisplayMetrics().heightPixels;
        Point screenSizeByWindowManager = getScreenSizeByWindowManager(null);
        int x = screenSizeByWindowManager.x;
        if (x >= point.x) {
            point.x = x;
        }
        int y = screenSizeByWindowManager.y;
        if (y >= point.y) {
            point.y = y;
        }
        return point;
    }

    public static float getDpi() {
        if (sDpi != 0.0f) {
            return sDpi;
        }
        initScreenInfo();
        return sDpi;
    }

    public static float getDpiWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdScreenInfoUtil::getDpi, 0.0f);
    }

    public static int getHeight() {
        if (sHeight != 0) {
            return sHeight;
        }
        initScreenInfo();
        return sHeight;
    }

    public static int getHeightPixels() {
        if (sHeightPixels != 0) {
            return sHeightPixels;
        }
        initScreenInfo();
        return sHeightPixels;
    }

    public static int getHeightPixelsWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdScreenInfoUtil::getHeightPixels, 0);
    }

    public static int getHeightWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdScreenInfoUtil::getHeight, 0);
    }

    public static int getRealtimeDeviceHeightOnlyForUI() {
        return getDeviceSize().y;
    }

    public static int getRealtimeDeviceWidthOnlyForUI() {
        return getDeviceSize().x;
    }

    @NonNull
    public static String getResolution() {
        if (!TextUtils.isEmpty(sResolution)) {
            return sResolution;
        }
        // If a side is still zero after a retry, the string, such as 0x0, is returned uncached so
        // a later call can measure again; otherwise the short side comes first, as in 1080x2340.
        if (sWidth == 0 || sHeight == 0) {
            initScreenInfo();
            if (sWidth == 0 || sHeight == 0) {
                return sWidth + "x" + sHeight;
            }
        }
        sResolution = sWidth + "x" + sHeight;
        return sResolution;
    }

    public static String getResolutionWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdScreenInfoUtil::getResolution, "");
    }

    @NonNull
    public static String getScreenSize() {
        if (!TextUtils.isEmpty(sScreenSize)) {
            return sScreenSize;
        }
        if (sWidth == 0 || sHeight == 0 || sxDpi == 0.0f || syDpi == 0.0f) {
            initScreenInfo();
            // Returns an uncached empty string until all four inputs are non-zero, which also
            // keeps the divisions below away from zero.
            if (sWidth == 0 || sHeight == 0 || sxDpi == 0.0f || syDpi == 0.0f) {
                return "";
            }
        }
        // physical diagonal in inches
        float widthInches = sWidth / sxDpi;
        float heightInches = sHeight / syDpi;
        // Example: 1080 px at 400 xdpi is 2.7 in and 2340 px at 400 ydpi is 5.85 in; the square
        // root of 7.29 + 34.2225 is about 6.44, formatted as 6.4.
        double sqrt = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));
        sScreenSize = DECIMAL_FORMAT.format(sqrt);
        return sScreenSize;
    }

    @NonNull
    private static Point getScreenSizeByWindowManager(@Nullable Display display) {
        Point point = new Point();
        try {
            // With no display given, the default display is looked up from the app context; a
            // missing WindowManager yields 0x0.
            if (display == null) {
                WindowManager windowManager = (WindowManager) QADUtilsConfig.getAppContext().getSystemService("window");
                if (windowManager == null) {
                    return point;
                }
                display = windowManager.getDefaultDisplay();
            }
            // API 17 and above use getRealSize; 14 to 16 call getRawWidth and getRawHeight by
            // reflection; older versions leave 0x0. Errors are logged and the point is returned as
            // filled so far.
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealSize(point);
            } else if (Build.VERSION.SDK_INT >= 14) {
                point.x = ((Integer) Display.class.getMethod("getRawWidth").invoke(display)).intValue();
                point.y = ((Integer) Display.class.getMethod("getRawHeight").invoke(display)).intValue();
            }
        } catch (Exception e) {
            Log.e(TAG, "getScreenSizeByDisplayMethod", e);
        }
        return point;
    }

    public static String getScreenSizeWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdScreenInfoUtil::getScreenSize, "");
    }

    public static int getWidth() {
        if (sWidth != 0) {
            return sWidth;
        }
        initScreenInfo();
        return sWidth;
    }

    public static int getWidthPixels() {
        if (sWidthPixels != 0) {
            return sWidthPixels;
        }
        initScreenInfo();
        return sWidthPixels;
    }

    public static int getWidthPixelsWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdScreenInfoUtil::getWidthPixels, 0);
    }

    public static int getWidthWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdScreenInfoUtil::getWidth, 0);
    }

    public static float getXDpi() {
        if (sxDpi != 0.0f) {
            return sxDpi;
        }
        initScreenInfo();
        return sxDpi;
    }

    public static float getXDpiWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdScreenInfoUtil::getXDpi, 0.0f);
    }

    public static float getYDpi() {
        if (syDpi != 0.0f) {
            return syDpi;
        }
        initScreenInfo();
        return syDpi;
    }

    public static float getYDpiWithPrivateProtocol() {
        return PrivateProtocolValueUtil.getValueWithPrivateProtocol(QAdScreenInfoUtil::getYDpi, 0.0f);
    }

    private static void initScreenInfo() {
        try {
            WindowManager windowManager = (WindowManager) QADUtilsConfig.getAppContext().getSystemService("window");
            if (windowManager != null) {
                Display defaultDisplay = windowManager.getDefaultDisplay();
                if (defaultDisplay != null) {
                    Point screenSizeByWindowManager = getScreenSizeByWindowManager(defaultDisplay);
                    // Sorting into min and max makes the stored sides independent of rotation: a
                    // landscape reading of 2340x1080 still gives width 1080 and height 2340.
                    int min = Math.min(screenSizeByWindowManager.x, screenSizeByWindowManager.y);
                    int max = Math.max(screenSizeByWindowManager.x, screenSizeByWindowManager.y);
                    // The >= checks only let the sides grow, so a later smaller or zero reading
                    // never replaces a larger one.
                    if (min >= sWidth) {
                        sWidth = min;
                    }
                    if (max >= sHeight) {
                        sHeight = max;
                    }
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    defaultDisplay.getMetrics(displayMetrics);
                    // Rounded to two decimals: a density of 2.625 becomes 263 / 100 = 2.63.
                    sDensity = Math.round(displayMetrics.density * 100.0f) / 100.0f;
                    sDpi = displayMetrics.densityDpi;
                    sxDpi = displayMetrics.xdpi;
                    syDpi = displayMetrics.ydpi;
                    sWidthPixels = displayMetrics.widthPixels;
                    sHeightPixels = displayMetrics.heightPixels;
                }
            }
        } catch (Throwable th) {
            QAdLog.e(TAG, th, "initParams");
        }
        // Logged even after a failure, showing whatever values are cached at that point.
        QAdLog.i(TAG, "initParams, sWidth: " + sWidth + ", sHeight: " + sHeight + ", sDensity: " + sDensity + ", sDpi: " + sDpi + ", sXDpi: " + sxDpi + ", syDpi: " + syDpi + ", sWidthPixels: " + sWidthPixels + ", sHeightPixels: " + sHeightPixels);
    }
}
