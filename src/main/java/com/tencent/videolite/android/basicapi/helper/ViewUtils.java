/*
 * Null-tolerant view and window helpers covering unit conversion, screen sizes, visibility,
 * brightness, orientation with fullscreen, and dimension lookups. The size, margin and padding
 * setters touch the view only when a value differs. They share -100 as a keep-current marker, so
 * -100 itself cannot be set through them. Screen sizes come from display metrics, except in
 * getMaxScreenSize, which first asks the default display for its real size.
 */
package com.tencent.videolite.android.basicapi.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.basicapi.BasicConfig;

import java.lang.reflect.Method;

/**
 * View工具类
 */
public class ViewUtils {

    /**
     * SDK_INT above KITKAT (19) means API 20 or later.
     */
    public static final boolean isApi20OrAbove = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;

    public static float dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adds 0.5 so that truncating to int rounds to nearest. The float itself is not rounded: 3
        // dp at density 2.75 returns 8.75, which casts to 9.
        return dipValue * scale + 0.5f;
    }

    public static final int getScreenWidth(final Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Returns 0 for a null context or missing metrics instead of throwing.
        return dm != null ? dm.widthPixels : 0;
    }

    public static final int getScreenHeight(final Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm != null ? dm.heightPixels : 0;

    }

    public static final void setVisibility(View view, int visibility) {
        if (view == null) {
            return;
        }

        // Values other than VISIBLE, INVISIBLE and GONE are ignored, and an unchanged visibility
        // skips the setter call.
        if (view.getVisibility() != visibility && isValidVisibility(visibility)) {
            view.setVisibility(visibility);
        }
    }

    public static final void setVisibilityAll(int visibility, View... views) {
        // Null entries are skipped, but the views array itself must not be null.
        for (View view : views) {
            if (view != null && view.getVisibility() != visibility && isValidVisibility(visibility)) {
                view.setVisibility(visibility);
            }
        }
    }

    public static final boolean isVisible(View view) {
        if (view == null) {
            return false;
        }
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * 设置view的宽、高，传 -100 表示不修改
     */
    public static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();

        // Without layout params there is nothing to edit, so the call does nothing.
        if (lp == null) {
            return;
        }

        boolean isChanged = false;

        // -100 keeps the current value. Any other value, including MATCH_PARENT (-1) or
        // WRAP_CONTENT (-2), is written when it differs.
        if (width != -100) {
            if (lp.width != width) {
                lp.width = width;
                isChanged = true;
            }
        }

        if (height != -100) {
            if (lp.height != height) {
                lp.height = height;
                isChanged = true;
            }
        }

        // setLayoutParams requests a new layout, so it runs only when a field changed.
        if (isChanged) {
            view.setLayoutParams(lp);

            // Before API 14, the minimum width and height are also set to the new size.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                view.setMinimumWidth(lp.width);
                view.setMinimumHeight(lp.height);
            }
        }
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        if (view == null) {
            return;
        }

        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            return;
        }

        // The three layout-specific types all extend MarginLayoutParams and reach the same
        // applyMargins. Params of any other kind leave the view unchanged.
        if (lp instanceof RelativeLayout.LayoutParams) {
            applyMargins(view, (RelativeLayout.LayoutParams) lp, left, top, right, bottom);
        } else if (lp instanceof LinearLayout.LayoutParams) {
            applyMargins(view, (LinearLayout.LayoutParams) lp, left, top, right, bottom);
        } else if (lp instanceof FrameLayout.LayoutParams) {
            applyMargins(view, (FrameLayout.LayoutParams) lp, left, top, right, bottom);
        } else if (lp instanceof ViewGroup.MarginLayoutParams) {
            applyMargins(view, (ViewGroup.MarginLayoutParams) lp, left, top, right, bottom);
        }
    }

    private static void applyMargins(View view, ViewGroup.MarginLayoutParams lp, int left, int top, int right, int bottom) {
        final int INVALID = -100;
        boolean isChanged = false;

        // Applies the same -100 keep-current rule as setSize, side by side.
        if (left != INVALID) {
            if (lp.leftMargin != left) {
                lp.leftMargin = left;
                isChanged = true;
            }
        }

        if (top != INVALID) {
            if (lp.topMargin != top) {
                lp.topMargin = top;
                isChanged = true;
            }
        }

        if (right != INVALID) {
            if (lp.rightMargin != right) {
                lp.rightMargin = right;
                isChanged = true;
            }
        }

        if (bottom != INVALID) {
            if (lp.bottomMargin != bottom) {
                lp.bottomMargin = bottom;
                isChanged = true;
            }
        }

        // Writing the fields alone does not trigger a new layout; setLayoutParams applies them.
        if (isChanged) {
            view.setLayoutParams(lp);
        }
    }

    public static void setPadding(View view, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        if (view == null) {
            return;
        }

        int currentPaddingLeft = view.getPaddingLeft();
        int currentPaddingTop = view.getPaddingTop();
        int currentPaddingRight = view.getPaddingRight();
        int currentPaddingBottom = view.getPaddingBottom();

        boolean isSizeChanged = false;

        // Each side resolves to the current padding when it is -100 or already equal, so a single
        // setPadding call carries all four sides. For example, current (4,4,4,4) with input
        // (-100,8,4,-100) gives (4,8,4,4).
        if (paddingLeft != -100) {
            if (currentPaddingLeft != paddingLeft) {
                isSizeChanged = true;
            } else {
                paddingLeft = currentPaddingLeft;
            }
        } else {
            paddingLeft = currentPaddingLeft;
        }

        if (paddingTop != -100) {
            if (currentPaddingTop != paddingTop) {
                isSizeChanged = true;
            } else {
                paddingTop = currentPaddingTop;
            }
        } else {
            paddingTop = currentPaddingTop;
        }

        if (paddingRight != -100) {
            if (currentPaddingRight != paddingRight) {
                isSizeChanged = true;
            } else {
                paddingRight = currentPaddingRight;
            }
        } else {
            paddingRight = currentPaddingRight;
        }

        if (paddingBottom != -100) {
            if (currentPaddingBottom != paddingBottom) {
                isSizeChanged = true;
            } else {
                paddingBottom = currentPaddingBottom;
            }
        } else {
            paddingBottom = currentPaddingBottom;
        }

        if (isSizeChanged) {
            view.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        }
    }

    /**
     * 设置屏幕亮度
     */
    public static void setScreenBrightness(Activity activity, float brightness) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        Window window = activity.getWindow();
        // The attributes are edited in place and must be passed back through setAttributes to take
        // effect. On the platform, values run from 0 to 1, and a negative value follows the user's
        // setting.
        if (window.getAttributes().screenBrightness != brightness) {
            window.getAttributes().screenBrightness = brightness;
            window.setAttributes(window.getAttributes());
        }
    }


    public static void setLandscapeFullscreen(final Activity activity, final boolean isFullscreen) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // Fullscreen pairs with landscape, and leaving fullscreen pairs with portrait.
        activity.setRequestedOrientation(isFullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        if (isFullscreen) {
            activity.getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            // clearFlags removes only the fullscreen bit, leaving other window flags as they were.
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static int getMaxScreenSize() {
        // BasicConfig's context supplies the window service. A null service or display leaves the
        // size to the fallback below.
        WindowManager windowManager = (WindowManager) BasicConfig.getContext().getSystemService(Context.WINDOW_SERVICE);
        Point outPoint = new Point();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                // From API 17, getRealSize includes the system bars. API 14 to 16 use the
                // reflective getRawWidth and getRawHeight, and any failure there is swallowed.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    // Android 4.2 起可直接获取屏幕的真实尺寸
                    display.getRealSize(outPoint);
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                    // reflect方法，用于获取系统的原始 px（包括状态栏、虚拟按键栏的原始尺寸）
                    try {
                        Method mGetRawW = Display.class.getMethod("getRawWidth");
                        outPoint.x = (Integer) mGetRawW.invoke(display);
                        Method mGetRawH = Display.class.getMethod("getRawHeight");
                        outPoint.y = (Integer) mGetRawH.invoke(display);
                    } catch (Exception e) {

                    }
                }
            }
        }

        // If no size was read, outPoint stays (0, 0) and the display-metrics long side is used
        // instead. On a 1080x2340 real screen this returns 2340.
        int screenSize = Math.max(outPoint.x, outPoint.y);
        screenSize = screenSize > 0 ? screenSize : getScreenLongSide();

        return screenSize;
    }

    /**
     * 屏幕最长边
     */
    public static int getScreenLongSide() {
        // Gives the long side of the display metrics regardless of orientation, so 1080x1920 and
        // 1920x1080 both give 1920.
        return Math.max(AndroidUtils.getResources().getDisplayMetrics().widthPixels, AndroidUtils.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * 屏幕最短边
     */
    public static int getScreenShortSide() {
        return Math.min(AndroidUtils.getResources().getDisplayMetrics().widthPixels, AndroidUtils.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * 根据Dimension解析像素，id无效时返回0
     *
     * @param id 资源id
     * @return 像素值
     */
    public static int getDimenPixelSize(int id) {
        Resources r = BasicConfig.getContext().getResources();
        // Uses BasicConfig's context, so that context must be set before the call.
        return getDimenPixelSizeOf(r, id);
    }

    /**
     * 根据Dimension解析像素，id无效时返回0
     *
     * @param id        资源id
     * @return 像素值
     */
    public static int getDimenPixelSizeOf(Resources resources, int id) {
        // Ids of 0 or below return 0 without a lookup. Other ids must exist, or
        // getDimensionPixelSize throws.
        if (id > 0) {
            return resources.getDimensionPixelSize(id);
        }

        return 0;
    }

    private static boolean isValidVisibility(int visibility) {
        return visibility == View.VISIBLE || visibility == View.GONE || visibility == View.INVISIBLE;
    }

    private static String cachedName = "";
    private static int cachedValue = -1;
    public static Lock2 lock = new Lock2();

    public static class Lock2 {
    }
}
