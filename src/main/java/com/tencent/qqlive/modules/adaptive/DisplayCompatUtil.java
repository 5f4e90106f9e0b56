/*
 * Measures the window width in pixels and the screen's horizontal density for the adaptive layout
 * code. The width is read five ways and the smallest reading is kept; the density is read from the
 * window service and from resources, and the largest is kept. When readings differ by more than a
 * set ratio, an event with the device model and the raw values is sent through the shared
 * reporter. Every reading is logged when debugEnabled is set. Each helper returns a positive
 * default when its source is missing: 1 for widths and 10000 for ppi.
 */
package com.tencent.qqlive.modules.adaptive;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;

/**
 * 用于适配获取分辨率等关键处理
 */
class DisplayCompatUtil {

    /**
     * 获取展示的宽度
     *
     * @param activity activity
     * @return 宽度
     */
    static int getActivityWidth(Activity activity) {
        // A null activity yields 1, the same floor the min and max below keep, so the width is
        // always positive.
        if (activity == null) {
            return 1;
        }
        // Each of the five helpers returns 1 when its window manager, display or resources is
        // unavailable.
        int width1 = getDisplayWidth(activity);

        // getSize
        int width2 = getActivityDisplayWidth(activity);

        // getMetrics
        int width3 = getServiceMetricsWidth(activity);


        int width4 = getWindowMetricsWidth(activity);


        int width5 = getResourcesWidth(activity);

        if (AdaptiveConfigHolder.debugEnabled) {
            Log.i("AdaptiveUICompatUtil", "getActivityWidth: width1 = " + width1 + ", width2 = " + width2 + ", width3 = " + width3 + ", width4 = " + width4 + ", width5 = " + width5);
        }
        // 取最小值
        int min = Math.max(1, Math.min(width1, Math.min(width2, Math.min(width3, Math.min(width4, width5)))));

        // 埋点, 尺寸不一致时
        int max = Math.max(1, Math.max(width1, Math.max(width2, Math.max(width3, Math.max(width4, width5)))));
        // Reports when the widest reading exceeds the narrowest by more than 20% of the widest;
        // for example, 1080 against 1440 gives 360/1440 = 0.25. isPpiDifferent also checks the
        // reporter for null, so nothing is sent when no reporter is set.
        if (isPpiDifferent(min, max)) {
            AdaptiveConfigHolder.reporter.reportEvent("adaptive_ui_compat_info",
                    "type", "adaptive_ui_activity_width_different",
                    "model", AdaptiveUIUtils.getDeviceModel(),
                    "width1", String.valueOf(width1),
                    "width2", String.valueOf(width2),
                    "width3", String.valueOf(width3),
                    "width4", String.valueOf(width4),
                    "width5", String.valueOf(width5)
            );
        }
        // The smallest reading is returned, clamped to at least 1, so a fallback of 1 from any
        // helper makes the result 1.
        return min;
    }

    /**
     * 获取屏幕的宽度分辨率
     *
     * @param context 上下文
     * @return ppi
     */
    static float getWidthPpi(Context context) {
        if (context == null) {
            return 10000;  // 返回 0 会有除 0，默认分辨率足够大在 10000
        }

        float ppi1 = getServicePpi(context);
        float ppi2 = getResourcesPpi(context);

        if (AdaptiveConfigHolder.debugEnabled) {
            Log.i("AdaptiveUICompatUtil", "getWidthPPI: ppi1 = " + ppi1 + ", ppi2 = " + ppi2);
        }

        // Taking the larger ppi gives the smaller physical width when a pixel width is divided by
        // it; for example, 1080 px at 400 and at 480 ppi gives 2.7 and 2.25 inches.
        float ppi = Math.max(ppi1, ppi2);
        float ppiTemp = Math.min(ppi1, ppi2);

        // ppi 不一致时上报
        if (isPpiDifferent(ppiTemp, ppi)) {
            // With 400 against 480 the ratio is 80/480 ≈ 0.17, under 0.2, so this event is not
            // sent.
            AdaptiveConfigHolder.reporter.reportEvent("adaptive_ui_compat_info",
                    "type", "adaptive_ui_width_ppi_different",
                    "model", AdaptiveUIUtils.getDeviceModel(),
                    "ppi1", String.valueOf(ppi1),
                    "ppi2", String.valueOf(ppi2)
            );
        }
        // 取最大值
        return ppi;
    }

    /**
     * True when the reporter exists and (ppi2 - ppi1) / ppi2 exceeds 0.2, where ppi2 is the larger
     * value. Every call site passes a positive ppi2 (widths are clamped to 1 and ppi helpers fall
     * back to 10000), so the division is defined.
     */
    private static boolean isPpiDifferent(float ppi1, float ppi2) {
        return AdaptiveConfigHolder.reporter != null && ((ppi2 - ppi1) / ppi2 > 0.2f);
    }

    /**
     * Reads Display.getSize through the context's window service; unlike the other width helpers
     * it is package-visible and takes any Context.
     */
    static int getDisplayWidth(Context context) {
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                Point size = new Point();
                display.getSize(size);
                return size.x;
            }
        }
        return 1;
    }


    private static int getActivityDisplayWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                Point size = new Point();
                display.getSize(size);
                return size.x;
            }
        }
        return 1;
    }

    private static int getServiceMetricsWidth(Activity activity) {
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                return metrics.widthPixels;
            }
        }
        return 1;
    }


    private static int getWindowMetricsWidth(Activity activity) {
        WindowManager wm = activity.getWindowManager();
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                return metrics.widthPixels;
            }
        }
        return 1;
    }


    private static int getResourcesWidth(Activity activity) {
        Resources resources = activity.getResources();
        if (resources != null) {
            DisplayMetrics displayMetrics = resources.getDisplayMetrics();
            if (displayMetrics != null) {
                return displayMetrics.widthPixels;
            }
        }
        return 1;
    }


    /**
     * Falls back to 10000 when no display is available or its metrics give no positive ppi, the
     * same large default used for a null context.
     */
    private static float getServicePpi(Context context) {
        WindowManager wm = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE));
        if (wm != null) {
            Display display = wm.getDefaultDisplay();
            if (display != null) {
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                float metricsPpi = getMetricsPpi(metrics);
                if (metricsPpi > 0) {
                    return metricsPpi;
                }
            }
        }
        return 10000;
    }

    private static float getResourcesPpi(Context context) {
        Resources resources = context.getResources();
        if (resources != null) {
            float metricsPpi = getMetricsPpi(resources.getDisplayMetrics());
            if (metricsPpi > 0) {
                return metricsPpi;
            }
        }
        return 10000;
    }

    private static float getMetricsPpi(DisplayMetrics metrics) {
        if (metrics == null) {
            // -1 marks missing metrics; both callers treat any non-positive result as missing and
            // use 10000.
            return -1;
        }
        float xdpi = metrics.xdpi;
        float density = metrics.densityDpi;
        if (AdaptiveConfigHolder.debugEnabled) {
            Log.i("AdaptiveUICompatUtil", "getWidthPPIInternal: xdpi = " + xdpi + ", density = " + density);
        }
        // When xdpi and densityDpi are both positive and differ by more than 40% of the larger,
        // the larger is reported and returned. For example, xdpi 160 against densityDpi 440 gives
        // 280/440 ≈ 0.64, so 440 is used.
        if (xdpi > 0 && density > 0) {
            float max = Math.max(xdpi, density);
            float min = Math.abs(xdpi - density);
            if (min / max > 0.4f) {
                reportDensityDifference(xdpi, density);
                return max;
            }
        }
        // Otherwise xdpi is returned as is; a non-positive value here makes the caller fall back
        // to 10000.
        return xdpi;
    }

    private static void reportDensityDifference(float xdpi, float density) {
        // This reporter null check is needed because this report does not pass through
        // isPpiDifferent, where the other reports check it.
        if (AdaptiveConfigHolder.reporter != null) {
            AdaptiveConfigHolder.reporter.reportEvent("adaptive_ui_compat_info",
                    "type", "adaptive_ui_density_xdpi_different",
                    "model", AdaptiveUIUtils.getDeviceModel(),
                    "xdpi", String.valueOf(xdpi),
                    "density", String.valueOf(density)
            );
        }
    }

}
