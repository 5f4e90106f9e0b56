/*
 * Decides which UISizeType a screen or view should use, and classifies the device as phone, tablet
 * or fold phone. A remote config in AdaptiveConfigHolder wins when it gives a type. Otherwise a
 * null context, phones, and fold phones on a display under six inches get REGULAR, and the rest
 * are matched from the width in inches of the view or activity. The device checks combine the
 * screenLayout size class, the diagonal of the default display and the remote fold flag. Helpers
 * walk up the view tree to the content frame to find the hosting Activity or UISizeHost.
 */
package com.tencent.qqlive.modules.adaptive;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;

public class AdaptiveUIUtils {
    private static String deviceModel;
    /**
     * Boxed so that null means not yet computed; once set, an answer is kept for the life of the
     * process and later contexts are not consulted.
     */
    private static Boolean cachedPhone, cachedFold, cachedTablet;

    /**
     * get current UIType of the host.
     */
    public static UISizeType getUISizeType(View view) {
        // A null view gets REGULAR without any remote config lookup.
        if (view == null) {
            return UISizeType.REGULAR;
        }
        Context context = view.getContext();
        UISizeType compatType = getUISizeType(context);
        if (compatType != null) {
            return compatType;
        }
        // Reached only for tablets and large fold screens: measured pixels over horizontal ppi
        // gives inches, e.g. 1600 px at 320 ppi is 5.0; an unmeasured view has width 0.
        float ppi = DisplayCompatUtil.getWidthPpi(context);
        return UISizeType.getMatchType(view.getMeasuredWidth() / ppi);
    }

    public static UISizeType getUISizeType(Activity activity) {
        // A null activity never reaches the width lookup, because the context check returns remote
        // config or REGULAR first.
        UISizeType compatType = getUISizeType((Context) activity);
        if (compatType != null) {
            return compatType;
        }
        float ppi = DisplayCompatUtil.getWidthPpi(activity);
        return UISizeType.getMatchType(DisplayCompatUtil.getActivityWidth(activity) / ppi);
    }

    /**
     * The tolerance is absolute, so it only helps to spot a zero dpi before dividing by it.
     */
    static boolean approximatelyEqual(float a, float b) {
        return Math.abs(a - b) < (1e-7f);
    }

    // 获取 View 所在的 ContentView 的 Activity
    public static Activity getActivity(View view) {
        // Uses the context of the enclosing content frame rather than the view's own; a view
        // outside any content frame gives null.
        View contentView = getContentRootView(view);
        if (contentView == null) {
            return null;
        }
        Context context = contentView.getContext();
        if (context instanceof Activity) {
            return (Activity) context;
        }
        return null;
    }

    public static UISizeHost getAdaptiveHost(View view) {
        if (view == null) {
            return null;
        }
        // The starting view itself counts as a host; at the content frame, that frame's context is
        // the last candidate checked.
        while (!(view instanceof UISizeHost)) {
            if (view instanceof FrameLayout && view.getId() == android.R.id.content) {
                Context context = view.getContext();
                if (context instanceof UISizeHost) {
                    return (UISizeHost) context;
                } else {
                    return null;
                }
            }
            ViewParent parent = view.getParent();
            if (parent == null) {
                return null;
            }
            // The top of a view tree has a non-View parent, so reaching it without a host ends the
            // search with null.
            if (!(parent instanceof View)) {
                return null;
            }
            view = (View) parent;
        }
        return (UISizeHost) view;
    }

    // 查找 View 的 父 ContentView
    public static View getContentRootView(View view) {
        if (view == null) {
            return null;
        }
        // Only ancestors are tested, so passing the content frame itself does not return it.
        while (true) {
            ViewParent parent = view.getParent();
            if (parent == null) {
                return null;
            }
            if (!(parent instanceof View)) {
                return null;
            }
            if (parent instanceof FrameLayout) {
                FrameLayout frame = (FrameLayout) parent;
                if (frame.getId() == android.R.id.content) {
                    return (View) parent;
                }
            }
            view = (View) parent;
        }
    }

    static String getDeviceModel() {
        // Build.MODEL is read again whenever the cached value is empty.
        if (TextUtils.isEmpty(deviceModel)) {
            deviceModel = Build.MODEL;
        }
        return deviceModel;
    }

    /**
     * 获取窗口类型
     *
     * @return the remote config type if set, REGULAR for a null context, phones and small-screen fold phones,
     * otherwise null
     */
    public static UISizeType getUISizeType(Context context) {
        // Remote config is read on every call, so it overrides the device checks as soon as it is
        // set.
        UISizeType uiSizeType = getRemoteUISizeType();
        if (uiSizeType != null) {
            return uiSizeType;
        }
        // The null check comes first so a null context never reaches isPhone and its cache; a null
        // result tells callers to measure width instead.
        if (context == null || isPhone(context) || isFoldNonTablet(context)) {
            return UISizeType.REGULAR;
        }
        return null;
    }

    static UISizeType getRemoteUISizeType() {
        if (AdaptiveConfigHolder.remoteConfig != null) {
            UISizeType uiSizeType = AdaptiveConfigHolder.remoteConfig.getUISizeType();
            if (uiSizeType != null) {
                Log.i("AdaptiveUIUtils", "getRemoteConfigUISizeType: hasRemoteConfig = " + uiSizeType.name());
                return uiSizeType;
            }
        }
        return null;
    }

    public static boolean isPhone(Context context) {
        if (cachedPhone != null) {
            return cachedPhone;
        }
        // isTablet runs first and fills its own cache; a fold phone is never a phone here, even on
        // a small display.
        cachedPhone = !isTablet(context) && !isFoldPhone();
        return cachedPhone;
    }

    public static boolean isTablet(Context context) {
        if (cachedTablet != null) {
            return cachedTablet;
        }
        // All three must hold, e.g. a large-layout device with a 5.5-inch diagonal is not a
        // tablet.
        cachedTablet = hasLargeScreenLayout(context) && isBigScreen(context) && !isFoldPhone(); // 首先通过layout判断是否是大屏
        return cachedTablet;
    }

    public static boolean isFoldNonTablet(Context context) {
        // Not cached: the display is measured again on each call, so a fold phone's answer can
        // change between folded and unfolded.
        if (!isFoldPhone()) {
            return false;
        }
        return !isBigScreen(context);
    }

    public static boolean isFoldPhone() {
        if (cachedFold != null) {
            return cachedFold;
        }
        // Without remote config the answer is cached as false, so the config must be set before
        // the first call to count.
        if (AdaptiveConfigHolder.remoteConfig != null) {
            cachedFold = AdaptiveConfigHolder.remoteConfig.isFoldPhone();
        } else {
            cachedFold = false;
        }
        return cachedFold;
    }

    private static boolean hasLargeScreenLayout(Context context) {
        if (context == null) {
            return false;
        }
        // Any missing part of the configuration counts as not large.
        Resources resources = context.getResources();
        if (resources == null) {
            return false;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return false;
        }
        // 跟 SCREENLAYOUT_SIZE_LARGE 相与不够准确，还要判断一下是否超过 SCREENLAYOUT_SIZE_LARGE
        return (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    public static boolean isBigScreen(Context context) {
        if (context == null) {
            return false;
        }
        Context appContext = context.getApplicationContext();
        if (appContext == null) {
            return false;
        }
        WindowManager windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return false;
        }
        Display display = windowManager.getDefaultDisplay();
        if (display == null) {
            return false;
        }
        DisplayMetrics dm = new DisplayMetrics();
        display.getMetrics(dm);

        // A zero dpi would break the division below, so such a display is not treated as big.
        if (approximatelyEqual(dm.xdpi, 0F) || approximatelyEqual(dm.ydpi, 0F)) {
            return false;
        }

        // Pixels over dpi per axis give inches, e.g. 1080x2340 at 400 dpi gives 2.7 and 5.85, a
        // diagonal of about 6.44, so big; 1080x1920 at 440 dpi gives about 5.0.
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        double screenInches = Math.sqrt(x + y);

        // The six-inch threshold is inclusive.
        if (screenInches >= 6f) {
            return true;
        } else {
            return false;
        }
    }
}
