/*
 * Provides static helpers for a splash ad layout: a skip button view and its layout params, banner
 * sizes and margins scaled from a 750-unit design width, and a notch height taken from the
 * platform cutout API or from vendor-specific reflection. The banner, text and touch helpers take
 * effect only when isHostAppQQSports() and QAdSplashConfig.sSplashSpecialSports both hold;
 * otherwise they return 0 or false, or leave the view unchanged. Notch results are kept in static
 * fields (sNotchHeight, deviceHasNotch, huaWeiNotchSize), so a lookup that produced a value is not
 * repeated for the process. reportEmpty classifies why no usable splash order was found and emits
 * a chain of cost-time events.
 */
package com.tencent.qqlive.ovbsplash.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.TypedValue;
import android.view.DisplayCutout;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.data.QADOrderHolder;
import com.tencent.qqlive.qadsplash.view.splashbanner.surface.TextSurfaceView;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.reflect.Method;

/**
 * ===================================
 * Description: QQ体育
 * ===================================
 */
public class OVBQQSportsUtil {

    private static final String TAG = "OVBQQSportsUtil";

    private static final int DEFAULT_LOGO_HEIGHT = 200;
    private static final int DEFAULT_BANNER_MARGIN_BOTTOM = 220;
    private static final int DEFAULT_BANNER_NEW_HEIGHT = 120;
    /**
     * Converted to pixels once at class load; the same value serves as the skip button's top and
     * right margin and as the tag view top margin.
     */
    private static final int SKIP_MARGIN = (int) Utils.dpToPx(14);


    public static int getTagViewTopMargin() {
        return SKIP_MARGIN;
    }

    private static final int SKIP_HEIGHT_DP = 27;
    private static final int SKIP_WIDTH_DP = 50;

    public static View getSkipView(Context context) {
        LinearLayout skipLayout = new LinearLayout(context);
        skipLayout.setOrientation(LinearLayout.HORIZONTAL);
        skipLayout.setGravity(Gravity.CENTER);
        // The background is a translucent black rectangle with a 35 dp corner radius, larger than
        // the 24 dp view height, so the ends render fully rounded.
        GradientDrawable bgDrawable = new GradientDrawable();
        bgDrawable.setColor(Color.parseColor("#33000000"));
        bgDrawable.setCornerRadius(AdCoreUtils.dip2px(35));
        ViewCompat.setBackground(skipLayout, bgDrawable);
        TextView textView = new TextView(context);
        textView.setText("跳过");
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        textView.setTextColor(Color.parseColor("#e6ffffff"));
        skipLayout.addView(textView);

        return skipLayout;
    }

    public static FrameLayout.LayoutParams getSkipViewParams() {
        // Width is SKIP_WIDTH_DP plus 6, so 56 dp, and height is a fixed 24 dp.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(AdCoreUtils.dip2px(SKIP_WIDTH_DP+6), AdCoreUtils.dip2px(24));
        params.gravity = Gravity.TOP | Gravity.RIGHT;
        params.topMargin = params.rightMargin = SKIP_MARGIN;
        return params;
    }

    private static boolean isHuaWeiHideNotch() {
        return MobileUtil.isHuaWeiDevice()
                && Settings.Secure.getInt(QADUtilsConfig.getAppContext().getContentResolver(), DISPLAY_NOTCH_STATUS, 0) != 0;
    }
    private static final String DISPLAY_NOTCH_STATUS = "display_notch_status";


    public static void setTextView(TextSurfaceView view){
        if (isHostAppQQSports() && QAdSplashConfig.sSplashSpecialSports.get()){
            // Passes DEFAULT_BANNER_TEXT_SIZE already converted from dp to pixels.
            view.setTextSize(AdCoreUtils.dip2px(DEFAULT_BANNER_TEXT_SIZE));
        }
    }

    public static boolean checkSplashViewOnTouch(MotionEvent event){
        // Only ACTION_DOWN counts, so the caller gets true once per gesture rather than for each
        // move or up event.
        return isHostAppQQSports() && QAdSplashConfig.sSplashSpecialSports.get() && event.getAction() == MotionEvent.ACTION_DOWN;
    }

    /**
     * -1 marks a height that has not been computed yet; a value of 0 or less is recomputed on each
     * getNotchHeight call, and only a positive height stays cached.
     */
    private static int sNotchHeight = -1;

    public static int getNotchHeight(Activity activity){
        // The lookup runs only on API 24 and above and only while no positive height is cached.
        // The cutout result is tried first. On devices matching isHuaWeiDevice it is then replaced
        // by getNotchHeightForHuaWei. The other vendor checks run only below API 28, and only when
        // the cutout gave nothing.
        if (sNotchHeight <= 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            sNotchHeight = getNotchHeightForP(activity);
            if (MobileUtil.isHuaWeiDevice()) {
                sNotchHeight = getNotchHeightForHuaWei(activity);
            } else if (sNotchHeight <= 0 && !hasP()){
                if (MobileUtil.isXiaomiDevice()) {
                    sNotchHeight = getNotchHeightForXiaoMi();
                } else if (MobileUtil.isOPPO()) {
                    sNotchHeight = getNotchHeightForOppo(activity);
                } else if (MobileUtil.isVivo()) {
                    sNotchHeight = getNotchHeightForVivo(activity);
                }
            }
        }
        QAdLog.i(TAG, "getNotchHeight() " + sNotchHeight);
        // A negative cache value is clamped, so callers always receive 0 or more.
        return Math.max(0, sNotchHeight);
    }

    private static int getNotchHeightForOppo(Activity activity) {
        // When the feature flag is present, the status bar height stands in as the notch height,
        // as in the other status-bar fallbacks.
        int height = 0;
        if (hasOppoNotch(activity)) {
            height = QADUtil.getStatusBarHeight();
        }
        return height;
    }

    private static int getNotchHeightForHuaWei(Activity activity) {
        int height = 0;
        // 判断是否开启刘海显示
        if (isHuaWeiHideNotch()) return height;

        // sNotchHeight still holds the cutout result that getNotchHeight has just computed, so a
        // positive cutout value wins over the reflection lookup.
        if (sNotchHeight > 0) {
            height = sNotchHeight;
        } else {
            height = getNotchSizeAtHuawei(activity);
        }

        return height;
    }

    private static int getNotchHeightForXiaoMi() {
        int height = 0;
        if (hasMIUINotch()) {
            height = QADUtil.getStatusBarHeight();
        }
        return height;
    }

    private static int getNotchHeightForP(Activity activity) {
        // Returns 0 below API 28, for a null activity, or when the window or decor view is
        // missing. getRootWindowInsets returns null for a view that is not attached, which also
        // yields 0.
        if (!hasP() || activity == null) return 0;

        final Window window = activity.getWindow();
        final View decor = window != null ? window.getDecorView() : null;
        if (decor == null) return 0;

        final WindowInsets windowInsets = decor.getRootWindowInsets();
        int notchHeight = getNotchSizeFromCutout(windowInsets != null ? windowInsets.getDisplayCutout() : null);
        return notchHeight;
    }

    private static int getNotchHeightForVivo(Activity activity){
        int height = 0;
        if (hasVivoNotch(activity)) {
            height = QADUtil.getStatusBarHeight();
        }
        return height;
    }

    public static boolean isHostAppQQSports() {
        return "8".equals(QADUtilsConfig.getBuildConfigInfo().getChid());
    }

    /**
     * One cache is shared by hasOppoNotch, hasMIUINotch and hasVivoNotch, so whichever of them
     * runs first sets the answer the others return. getNotchHeight picks at most one of them per
     * call.
     */
    private static Boolean deviceHasNotch = null;

    private static boolean hasOppoNotch(Context context) {
        // A null context leaves the cache unset and returns false, so a later call with a context
        // can still fill it.
        if (deviceHasNotch == null && context != null) {
            deviceHasNotch = context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
        }
        return deviceHasNotch != null && deviceHasNotch;
    }

    private static boolean hasMIUINotch() {
        if (deviceHasNotch != null) return deviceHasNotch;
        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method1 = cls.getMethod("getInt", String.class, int.class);
            // Reads the system property by reflection with a default of -1, and only the value 1
            // counts as a notch. On any failure false is cached, so the lookup is not retried.
            deviceHasNotch = (int) method1.invoke(cls, "ro.miui.notch", -1) == 1;
        } catch (Exception e) {
            deviceHasNotch = false;
            e.printStackTrace();
        }
        return deviceHasNotch;
    }

    private static boolean hasP() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P;
    }

    private static boolean hasVivoNotch(Context context) {
        if (deviceHasNotch == null && context != null) {
            try {
                ClassLoader cl = context.getClassLoader();
                Class ftFeature = cl.loadClass("android.util.FtFeature");
                Method get = ftFeature.getMethod("isFeatureSupport", int.class);
                // On any exception the cache stays null, so this call returns false and the
                // reflection is retried on the next call.
                deviceHasNotch = (boolean) get.invoke(ftFeature, VIVO_NOTCH);
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "hasNotchAtVivo ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "hasNotchAtVivo NoSuchMethodException");
            } catch (Exception e) {
                Log.e(TAG, "hasNotchAtVivo Exception");
            }
        }
        return deviceHasNotch != null && deviceHasNotch;
    }
    private static final int VIVO_NOTCH = 0x00000020;

    private static int huaWeiNotchSize = -1;

    private static int getNotchSizeAtHuawei(Context context) {
        // -1 means unknown, and a failed reflection call leaves it at -1 so it is retried. A
        // successful call caches the second array element, or 0 when the array is null or shorter
        // than two.
        if (huaWeiNotchSize < 0) {
            try {
                ClassLoader cl = context.getClassLoader();
                Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
                Method get = HwNotchSizeUtil.getMethod("getNotchSize");
                int[] ret = (int[]) get.invoke(HwNotchSizeUtil);
                if (ret != null && ret.length > 1) {
                    // Element 1 is taken as the height; for example, a returned array {a, 80}
                    // caches 80.
                    huaWeiNotchSize = ret[1];
                } else {
                    huaWeiNotchSize = 0;
                }
            } catch (ClassNotFoundException e) {
                Log.e(TAG, "getNotchSizeAtHuawei ClassNotFoundException");
            } catch (NoSuchMethodException e) {
                Log.e(TAG, "getNotchSizeAtHuawei NoSuchMethodException");
            } catch (Exception e) {
                Log.e(TAG, "getNotchSizeAtHuawei Exception");
            }
        }
        return Math.max(0, huaWeiNotchSize);
    }

    @TargetApi(Build.VERSION_CODES.P)
    private static int getNotchSizeFromCutout(DisplayCutout cutout) {
        int size = 0;
        if (cutout != null) {
            // Takes the largest of the four safe insets, so a cutout on any edge counts; insets of
            // 0, 0, 96, 0 give 96.
            size = Math.max(Math.max(cutout.getSafeInsetLeft(), cutout.getSafeInsetRight()),
                    Math.max(cutout.getSafeInsetTop(), cutout.getSafeInsetBottom()));
        }
        return size;
    }

    private static final String BANNER_DEFAULT_TEXT = "点击这里，跳转详情页面";
    public static final int DEFAULT_BANNER_TEXT_SIZE = 18;
    /**
     * Computed in pixels once at class load; getMarginLeftRight returns it only when the special
     * sports layout applies.
     */
    private static int bannerMarginLeftRight = AdCoreUtils.dip2px(35);

    public static int getMarginLeftRight(){
        return isHostAppQQSports() && QAdSplashConfig.sSplashSpecialSports.get() ? bannerMarginLeftRight : 0;
    }

    public static int getBannerHeight(){
        return isHostAppQQSports() && QAdSplashConfig.sSplashSpecialSports.get() ? getRelativeSize(DEFAULT_BANNER_NEW_HEIGHT) : 0;
    }

    public static int getBannerMarginBottom(){
        if (isHostAppQQSports() && QAdSplashConfig.sSplashSpecialSports.get()){
            int minMargin = getRelativeSize(DEFAULT_LOGO_HEIGHT);
            // The upper bound keeps the status bar, a 40-unit gap and the banner itself within the
            // screen height. For example, with sWidth 1080, sHeight 2340 and an 80 px status bar,
            // min is 288 and margin is 316, while max is 2340 - 80 - 57 - 172 = 2031, so 316 is
            // returned.
            int maxMargin = QADUtil.sHeight - QADUtil.getStatusBarHeight() - getRelativeSize(40) - getBannerHeight();
            int margin = getRelativeSize(DEFAULT_BANNER_MARGIN_BOTTOM);
            // Clamps margin into minMargin..maxMargin, testing the lower bound first. Since 220
            // scales to no less than 200, margin is never below minMargin, so a short screen whose
            // maxMargin falls under margin gets maxMargin, even when that is below minMargin.
            return (margin < minMargin) ? minMargin: (margin > maxMargin) ? maxMargin : margin;
        }else {
            return 0;
        }
    }

    public static int getRelativeSize(int size){
        // Scales a size given on a 750-wide design to the current screen width with truncating
        // integer division; with sWidth 1080, 120 becomes 172.
        return (QADUtil.sWidth * size / 750);
    }

    public static void reportEmpty(int costTime, QADOrderHolder orderHolder, String stEvent) {
        // Every call first reports the base 218 event, then checks the holder's state and stops at
        // the first matching reason. Each reason except a null holder is reported twice: once
        // plain, and once with an order-type suffix. Any Throwable is swallowed, so reporting
        // cannot fail the caller.
        try {
            String baseEvent = stEvent + "_";
            OVBSplashDevReport.reportOnlineCostTime(costTime, baseEvent + "218", "");

            if (orderHolder == null) {
                OVBSplashDevReport.reportOnlineCostTime(costTime, baseEvent + "218_1", "");
                return;
            }
            OVBSplashDevReport.reportOnlineCostTime(costTime, baseEvent + "218_2", "");
            // Example: with stEvent "X" and orderType 3, a holder whose order exists and is not
            // empty but is not resource-ready yields X_218, X_218_2, X_218_2_online_cpm, X_218_5
            // and X_218_5_online_cpm.
            OVBSplashDevReport.reportOnlineCostTime(costTime, getNewStringEvent(orderHolder.orderType, baseEvent + "218_2"), "");

            if (orderHolder.originOrder == null) {
                OVBSplashDevReport.reportOnlineCostTime(costTime, baseEvent + "218_3", "");
                OVBSplashDevReport.reportOnlineCostTime(costTime, getNewStringEvent(orderHolder.orderType, baseEvent + "218_3"), "");
                return;
            }
            if (OrderUtils.isEmptyOrder(orderHolder.originOrder)) {
                OVBSplashDevReport.reportOnlineCostTime(costTime, baseEvent + "218_4", "");
                OVBSplashDevReport.reportOnlineCostTime(costTime, getNewStringEvent(orderHolder.orderType, baseEvent + "218_4"), "");
                return;
            }
            if (!OrderUtils.orderResourceReady(orderHolder.originOrder)) {
                OVBSplashDevReport.reportOnlineCostTime(costTime, baseEvent + "218_5", "");
                OVBSplashDevReport.reportOnlineCostTime(costTime, getNewStringEvent(orderHolder.orderType, baseEvent + "218_5"), "");
                return;
            }

            // Reached only when the order exists, is not empty and has its resources ready.
            OVBSplashDevReport.reportOnlineCostTime(costTime, baseEvent + "218_6", "");
            OVBSplashDevReport.reportOnlineCostTime(costTime, getNewStringEvent(orderHolder.orderType, baseEvent + "218_6"), "");
        } catch (Throwable t) {
        }
    }

    private static String getNewStringEvent(int type, String event) {
        // Maps order type codes 0 to 7 to fixed suffixes; any other code, including a negative
        // one, gets "_other".
        if (type == 1) {
            return event + "_first";
        } else if (type == 7) {
            return event + "_online_cpd";
        } else if (type == 3) {
            return event + "_online_cpm";
        } else if (type == 2) {
            return event + "_local_cpd";
        } else if (type == 4) {
            return event + "_local_cpm";
        } else if (type == 5) {
            return event + "_local_long";
        } else if (type == 6) {
            return event + "_intra";
        } else if (type == 0){
            return event + "_empty";
        }
        return event + "_other";
    }
}
