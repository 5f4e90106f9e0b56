/*
 * Static UI helpers cover several areas: dp, sp and px conversion, screen, window and activity
 * size queries, layout and visibility changes that skip work when nothing differs, orientation and
 * fullscreen window flags, and toasts. Toast calls from any thread end in displayToastInternal,
 * which hops to the main looper and then offers the message to the process-wide sToastHook before
 * falling back to a system Toast. The DPI value and the screen resolution string are cached in
 * static fields on the first call that can compute them, and later calls reuse the cache. A hook
 * should be set with setToastHook before toasts are shown for it to intercept them.
 */
package com.tencent.submarine.basic.basicapi.helper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Pair;
import android.util.TypedValue;
import android.view.Display;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.basic.basicapi.BasicConfig;
import com.tencent.submarine.basic.basicapi.logger.Logger;

public class UIUtils {
    /**
     * Sentinel meaning "leave this dimension or margin as it is". updateLayout and updateMargin
     * compare against the literal -100, so it must keep that value.
     */
    public static final int NOT_CHANGE = -100;
    private static final String TAG = "UIUtils";
    /**
     * Cached densityDpi, where -1 means not read yet. It is filled once by getDpi and never
     * refreshed.
     */
    private static int DPI = -1;
    /**
     * Cached "width*height" string. It is written only when both sides are positive.
     */
    private static String sScreenResolution = "";
    /**
     * Optional interceptor. When it is set and its showToast returns true, no system Toast is
     * created.
     */
    private static ToastHook sToastHook;

    // Notifies the stability guard before removing the child view.
    public static void removeViewWithHook(ViewGroup group, View view) {
        ViewHooker.onRemoveView(group, view);
        group.removeView(view);
    }

    /**
     * Only reports through Logger.alertErrorInfo and does not throw, so execution continues off
     * the main thread.
     */
    public static void assertInUIThread() {
        if (isInUIThread()) {
            return;
        }
        Logger.alertErrorInfo("not in UI thread");
    }

    public static boolean clearAnimation(View view) {
        if (view != null && view.getAnimation() != null) {
            view.clearAnimation();
            return true;
        }
        return false;
    }

    /**
     * Views that have no parent, or whose parent is not a ViewGroup, are left untouched. Removal
     * errors are passed to Logger instead of propagating.
     */
    public static void detachFromParent(View view) {
        if (view != null && view.getParent() != null) {
            ViewParent localViewParent = view.getParent();
            if (!(localViewParent instanceof ViewGroup)) {
                return;
            }
            try {
                removeViewWithHook((ViewGroup) localViewParent, view);
            } catch (Exception localException) {
                Logger.throwException(localException);
            }
        }
    }

    /**
     * The 0.5 is added but not truncated, so callers that cast to int get rounding. Example: 10dp
     * at density 3 gives 30.5, and casting that gives 30.
     */
    public static float dip2px(Context context, float paramFloat) {
        return paramFloat * context.getResources().getDisplayMetrics().density + 0.5F;
    }

    /**
     * Resolves the string resource and passes duration 1 and gravity 17 directly to
     * displayToastInternal. An empty resolved string shows nothing.
     */
    public static void displayLongTimeToast(Context paramContext, int paramInt1, int paramInt2) {
        if (paramContext != null) {
            String str = paramContext.getString(paramInt2);
            if (!StringHelper.isEmpty(str)) {
                displayToastInternal(paramContext, paramInt1, str, 1, 17);
            }
        }
    }

    public static void displayToast(Context paramContext, int paramInt) {
        if (paramContext != null) {
            displayToast(paramContext, paramContext.getString(paramInt));
        }
    }

    /**
     * A call off the main thread reposts itself with the same arguments through a main-looper
     * Handler. The re-entry then passes the isInUIThread check and goes on to show the toast. Null
     * context or empty text is dropped silently on either thread.
     */
    private static void displayToastInternal(final Context context, final int type, final String text,
                                             final int duration, final int gravity) {
        if (context != null && !StringHelper.isEmpty(text)) {
            if (!isInUIThread()) {
                new Handler(Looper.getMainLooper()).post(() -> displayToastInternal(context, type, text, duration, gravity));
            } else {
                ToastHook localToastHook = sToastHook;
                // The hook gets first refusal. The system Toast is used when no hook is set or the
                // hook returns false.
                if (localToastHook == null || !localToastHook.showToast(context, type, text, duration, gravity)) {
                    try {
                        Toast localToast = Toast.makeText(context, text, duration);
                        if (localToast != null) {
                            localToast.setGravity(gravity, 0, 0);
                            localToast.show();
                        }
                    } catch (Exception localException) {
                        Logger.throwException(localException);
                    }

                }
            }
        }
    }

    /**
     * The work is posted so that it runs after layout, when getHitRect returns real bounds. Each
     * argument is added to its edge, so enlarging needs negative left and top values. Example: hit
     * rect (10,10,50,50) with left -10 and right 10 becomes (0,10,60,50). The delegate is
     * installed on the parent and replaces any delegate the parent already had.
     */
    public static void expandClickRegion(final View view, final int left, final int top, final int right, final int bottom) {
        view.post(new Runnable() {
            @Override
            public void run() {
                Rect localRect = new Rect();
                view.getHitRect(localRect);
                localRect.top += top;
                localRect.bottom += bottom;
                localRect.left += left;
                localRect.right += right;
                TouchDelegate localTouchDelegate =
                        new TouchDelegate(localRect, view);
                if (View.class.isInstance(view.getParent())) {
                    ((View) view.getParent()).setTouchDelegate(localTouchDelegate);
                }
            }
        });
    }

    /**
     * The orientation is changed only when the current configuration is portrait. A landscape or
     * undefined orientation is left as it is.
     */
    public static void forceOrientationLandscape(@NonNull Activity activity) {
        if (activity.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    public static void fullScreenImmersive(View view) {
        view.setSystemUiVisibility(5894);
    }

    /**
     * Returns the decor view height, which is 0 before the first layout pass and also when there
     * is no window.
     */
    public static int getActivityHeight(@NonNull Activity paramActivity) {
        if (paramActivity.getWindow() == null) {
            Log.w("UIUtils", "activity not attach to a window.");
            return 0;
        } else {
            return paramActivity.getWindow().getDecorView().getHeight();
        }
    }

    public static int getActivityWidth(@NonNull Activity paramActivity) {
        if (paramActivity.getWindow() == null) {
            Log.w("UIUtils", "activity not attach to a window.");
            return 0;
        } else {
            return paramActivity.getWindow().getDecorView().getWidth();
        }
    }

    public static int getDiggBuryWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        // Takes 13.75% of the screen width with integer arithmetic and adds 20dp. Example: width
        // 1080 at density 3 gives 1485000/10000 = 148, plus (int)60.5 = 60, for a total of 208.
        return displayMetrics.widthPixels * 1375 / 10000 + (int) UIUtils.dip2px(context, 20.0f);
    }

    /**
     * Uses the global BasicConfig context, so it can be used without a Context. Ids that are not
     * positive return 0.
     */
    public static int getDimen(int paramInt) {
        return getDimen(BasicConfig.getContext().getResources(), paramInt);
    }

    /**
     * The first non-null context fixes the value for the life of the process. A call with a null
     * context before that returns -1.
     */
    public static int getDpi(Context context) {
        if (DPI == -1 && context != null) {
            DPI = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
        }
        return DPI;
    }

    /**
     * Returns -1 when the view has no parent, when the parent is not a ViewGroup, or when the view
     * is null.
     */
    public static int getIndexInParent(View view) {
        if (view != null && view.getParent() != null) {
            ViewParent localViewParent = view.getParent();
            if (localViewParent instanceof ViewGroup) {
                return ((ViewGroup) localViewParent).indexOfChild(view);
            }
        }
        return -1;
    }

    /**
     * resultLocation is reused as scratch space for both window lookups before the final offsets
     * are written back. Example: child at (300,500) and ancestor at (100,200) give (200,300). With
     * isCenter and a 400x600 ancestor, half of the ancestor's size is added, giving (400,600).
     */
    public static void getLocationInUpView(View child, View ancestor, int[] resultLocation, boolean isCenter) {
        if (child != null && ancestor != null && resultLocation != null && resultLocation.length >= 2) {
            child.getLocationInWindow(resultLocation);
            int i = resultLocation[0];
            int j = resultLocation[1];
            ancestor.getLocationInWindow(resultLocation);
            i = i - resultLocation[0];
            j = j - resultLocation[1];
            if (isCenter) {
                i += ancestor.getWidth() / 2;
                j += ancestor.getHeight() / 2;
            }
            resultLocation[0] = i;
            resultLocation[1] = j;
        }
    }

    public static int getMarginBottom(@Nullable View view) {
        if (view == null) {
            return 0;
        }
        if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            return ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).bottomMargin;
        }
        return 0;
    }

    /**
     * A missing framework dimension or a lookup failure yields 0.
     */
    public static int getNavigationBarHeight(Context context) {
        int num = 0;
        if (context == null) {
            return 0;
        }
        try {
            int i = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
            if (i > 0) {
                num = context.getResources().getDimensionPixelSize(i);
            }
        } catch (Exception localException) {
            // fall back to 0
        }
        return num;
    }

    /**
     * Takes the larger side regardless of the current orientation, so the result is the portrait
     * height in both orientations.
     */
    public static int getPortraitScreenHeight() {
        return Math.max(Utils.getResources().getDisplayMetrics().widthPixels, Utils.getResources().getDisplayMetrics().heightPixels);
    }

    public static int getPortraitScreenWidth() {
        return Math.min(Utils.getResources().getDisplayMetrics().widthPixels, Utils.getResources().getDisplayMetrics().heightPixels);
    }

    /**
     * Scales the current width only, truncating. Example: width 1080 with ratio 0.5 gives 540.
     */
    public static int getRatioOfScreen(Context context, final float ratio) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
        if (localDisplayMetrics == null) {
            return 0;
        }
        return (int) (localDisplayMetrics.widthPixels * ratio);
    }

    /**
     * Uses getRealMetrics, which includes system decoration areas, unlike getScreenHeight, which
     * reads the Resources display metrics.
     */
    public static int getRealScreenHeight(Activity activity) {
        if (activity != null && activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(localDisplayMetrics);
            return localDisplayMetrics.heightPixels;
        }
        return 0;
    }

    public static int getRealScreenWidth(Activity activity) {
        if (activity != null && activity.getWindowManager() != null && activity.getWindowManager().getDefaultDisplay() != null) {
            DisplayMetrics localDisplayMetrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getRealMetrics(localDisplayMetrics);
            return localDisplayMetrics.widthPixels;
        }
        return 0;
    }

    public static int getRealWindowHeight() {
        return getRealWindowSize(BasicConfig.getContext()).y;
    }

    /**
     * A null context falls back to the global BasicConfig context. The display's real size is
     * always read, so the result follows the current orientation.
     */
    public static Point getRealWindowSize(Context context) {
        WindowManager localWindowManager;
        if (context == null) {
            localWindowManager = (WindowManager) BasicConfig.getContext().getSystemService("window");
        } else {
            localWindowManager = (WindowManager) context.getSystemService("window");
        }
        Point localPoint = new Point();
        localWindowManager.getDefaultDisplay().getRealSize(localPoint);
        return localPoint;
    }

    public static int getRealWindowWidth() {
        return getRealWindowSize(BasicConfig.getContext()).x;
    }

    public static int getScreenHeight(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
        if (localDisplayMetrics != null) {
            return localDisplayMetrics.heightPixels;
        }
        return 0;
    }

    /**
     * The point stays (0,0) if no WindowManager or Display is available. In that case the larger
     * side from Resources metrics is returned instead.
     */
    public static int getScreenRealHeight() {
        WindowManager windowManager = (WindowManager) BasicConfig.getContext().getSystemService("window");
        Point localPoint = new Point();
        if (windowManager != null) {
            Display display = windowManager.getDefaultDisplay();
            if (display != null) {
                display.getRealSize(localPoint);
            }
        }
        int i = Math.max(localPoint.x, localPoint.y);
        if (i <= 0) {
            return getPortraitScreenHeight();
        }
        return i;
    }

    /**
     * Smaller side of the real size, with the same fallback to Resources metrics as
     * getScreenRealHeight.
     */
    public static int getScreenRealWidth() {
        WindowManager localWindowManager = (WindowManager) BasicConfig.getContext().getSystemService("window");
        Point localPoint = new Point();
        if (localWindowManager != null) {
            Display localDisplay = localWindowManager.getDefaultDisplay();
            if (localDisplay != null) {
                localDisplay.getRealSize(localPoint);
            }
        }
        int i = Math.min(localPoint.x, localPoint.y);
        if (i <= 0) {
            return getPortraitScreenWidth();
        }
        return i;
    }

    /**
     * Once a positive width and height have been cached, the context is no longer consulted, so
     * later rotations do not change the returned string. Example: a width of 1080 and a height of
     * 2340 give "1080*2340".
     */
    public static String getScreenResolution(Context context) {
        if (StringHelper.isEmpty(sScreenResolution) && context != null) {
            int i = getScreenWidth(context);
            int j = getScreenHeight(context);
            if (i > 0 && j > 0) {
                sScreenResolution = i + "*" + j;
            }
        }
        return sScreenResolution;
    }

    public static int getScreenWidth(Context context) {
        if (context == null) {
            return 0;
        }
        DisplayMetrics localDisplayMetrics = context.getResources().getDisplayMetrics();
        if (localDisplayMetrics != null) {
            return localDisplayMetrics.widthPixels;
        }
        return 0;
    }

    public static int getStatusBarHeight(Context context) {
        if (context == null) {
            return 0;
        }
        int i = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (i > 0) {
            return context.getResources().getDimensionPixelSize(i);
        }
        return 0;
    }

    /**
     * Fits the largest 16:9 box inside the activity's decor size, using integer division.
     * Landscape example: 2340x1080, where 2340 is not less than 1080*16/9 = 1920, gives
     * (1920,1080). Portrait example: 1080x2340, where 2340 is not less than 1080*9/16 = 607, gives
     * (1080,607).
     */
    public static Pair<Integer, Integer> getVideoAreaSize16x9(@NonNull Activity activity) {
        int activityWidth = getActivityWidth(activity);
        int activityHeight = getActivityHeight(activity);
        if (AppUIUtils.isLandScreen(activity)) {
            if (activityWidth < activityHeight * 16 / 9) {
                return Pair.create(activityWidth, activityWidth * 9 / 16);
            }
            return Pair.create(activityHeight * 16 / 9, activityHeight);
        }

        if (activityHeight < activityWidth * 9 / 16) {
            return Pair.create(activityHeight * 16 / 9, activityHeight);
        }
        return Pair.create(activityWidth, activityWidth * 9 / 16);
    }

    public static boolean isInUIThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Compares the usable display height with the real display height. Only the y values are
     * compared, so a difference in width alone returns false.
     */
    public static boolean isNavigationBarShow(Activity activity) {
        Display localDisplay = activity.getWindowManager().getDefaultDisplay();
        Point localPoint1 = new Point();
        Point localPoint2 = new Point();
        localDisplay.getSize(localPoint1);
        localDisplay.getRealSize(localPoint2);
        return localPoint2.y != localPoint1.y;
    }

    public static boolean isViewVisible(View view) {
        if (view == null) {
            return false;
        }
        return view.getVisibility() == View.VISIBLE;
    }

    /**
     * Rounds to the nearest value for positive inputs. Example: 45px at density 3 gives 15 + 0.5,
     * which truncates to 15.
     */
    public static int px2dip(Context context, float paramFloat) {
        float f = context.getResources().getDisplayMetrics().density;
        return (int) (paramFloat / f + 0.5F);
    }

    /**
     * Finishing activities are skipped. Landscape also sets the fullscreen window flag, and
     * portrait clears it, so the two always change together.
     */
    public static void requestOrientation(Activity activity, boolean fullscreen) {
        if (activity == null) {
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        activity.setRequestedOrientation(fullscreen ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        if (fullscreen) {
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
    }

    public static void setClickListener(boolean clickable, View view, View.OnClickListener listener) {
        if (view == null) {
            return;
        }
        if (clickable) {
            view.setOnClickListener(listener);
            view.setClickable(true);
        } else {
            view.setOnClickListener(null);
            view.setClickable(false);
        }
    }

    public static void setCutoutModeShortEdge(@Nullable Activity activity) {
        if (activity == null) {
            return;
        }
        activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The cutout mode field is written only on API 28 and above, after the fullscreen flag has
        // been set unconditionally.
        if (Build.VERSION.SDK_INT >= 28) {
            activity.getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
    }

    /**
     * When the font scale is not 1, the whole configuration is replaced with Configuration
     * defaults, not just fontScale. The same Resources instance is returned in either case.
     */
    public static Resources setDefaultFont(Resources resources) {
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration localConfiguration = new Configuration();
            localConfiguration.setToDefaults();
            resources.updateConfiguration(localConfiguration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * strfade is used as a drawable resource id. It is decoded to a bitmap on every call, and the
     * rounded drawable replaces the image view's content.
     */
    public static void setImageViewCornerRadius(Context context, ImageView imageView, int strfade, float radius) {
        Resources localResources = context.getResources();
        RoundedBitmapDrawable localRoundedBitmapDrawable =
                RoundedBitmapDrawableFactory.create(localResources, BitmapFactory.decodeResource(localResources, strfade));
        localRoundedBitmapDrawable.setCornerRadius(radius);
        imageView.setImageDrawable(localRoundedBitmapDrawable);
    }

    public static void setMarginBottom(@Nullable View paramView, int paramInt) {
        if (paramView == null) {
            return;
        }
        // Layout params without margins are left unchanged. setLayoutParams is called again so the
        // new margin triggers a layout.
        if ((paramView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams)) {
            ViewGroup.MarginLayoutParams localMarginLayoutParams =
                    (ViewGroup.MarginLayoutParams) paramView.getLayoutParams();
            localMarginLayoutParams.bottomMargin = paramInt;
            paramView.setLayoutParams(localMarginLayoutParams);
        }
    }

    public static void setToastHook(ToastHook toastHook) {
        sToastHook = toastHook;
    }

    @SuppressLint({"NewApi"})
    public static void setViewMinHeight(View view, final int height) {
        if (view == null) {
            return;
        }
        if (view.getMinimumHeight() != height) {
            view.setMinimumHeight(height);
        }
    }

    /**
     * Values other than VISIBLE, INVISIBLE and GONE are ignored. A view that already has the value
     * is not touched, which avoids a redundant layout request.
     */
    public static void setViewVisibility(View view, int value) {
        if ((view != null) && (view.getVisibility() != value) &&
                visibilityValid(value)) {
            view.setVisibility(value);
        }
    }

    public static void showNavigation(View paramView) {
        paramView.setSystemUiVisibility(5892);
    }

    public static void showPermanentNavigation(View paramView) {
        paramView.setSystemUiVisibility(5380);
    }

    public static float sp2px(Context context, float paramFloat) {
        return TypedValue.applyDimension(2, paramFloat, context.getResources().getDisplayMetrics());
    }

    /**
     * Pass NOT_CHANGE for a dimension that should stay as it is. setLayoutParams is called only
     * when at least one dimension actually changed, and views without layout params are ignored.
     */
    public static void updateLayout(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            return;
        }
        int flag = 0;
        if ((width != -100) && (layoutParams.width != width)) {
            layoutParams.width = width;
            flag = 1;
        }
        if ((height != -100) && (layoutParams.height != height)) {
            layoutParams.height = height;
            flag = 1;
        }
        if (flag != 0) {
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * All four branches cast to a MarginLayoutParams subtype and call the same updateMargin, so
     * the result does not depend on which branch matches. Layout params without margins are left
     * alone.
     */
    public static void updateLayoutMargin(View view, int left, int top, int right, final int bottom) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams localLayoutParams = view.getLayoutParams();
        if (localLayoutParams == null) {
            return;
        }
        if ((localLayoutParams instanceof RelativeLayout.LayoutParams)) {
            updateMargin(view, (RelativeLayout.LayoutParams) localLayoutParams, left, top, right, bottom);
            return;
        }
        if ((localLayoutParams instanceof LinearLayout.LayoutParams)) {
            updateMargin(view, (LinearLayout.LayoutParams) localLayoutParams, left, top, right, bottom);
            return;
        }
        if ((localLayoutParams instanceof FrameLayout.LayoutParams)) {
            updateMargin(view, (FrameLayout.LayoutParams) localLayoutParams, left, top, right, bottom);
            return;
        }
        if ((localLayoutParams instanceof ViewGroup.MarginLayoutParams)) {
            updateMargin(view, (ViewGroup.MarginLayoutParams) localLayoutParams, left, top, right, bottom);
            return;
        }
    }

    private static boolean visibilityValid(int paramInt) {
        return (paramInt == View.VISIBLE) || (paramInt == View.GONE) || (paramInt == View.INVISIBLE);
    }

    /**
     * Each margin is written only when it is not -100 and differs from its current value. The view
     * is re-laid out only if at least one margin changed.
     */
    private static void updateMargin(View view, ViewGroup.MarginLayoutParams localMarginLayoutParams, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        boolean flag = false;
        if ((leftMargin != -100) && (localMarginLayoutParams.leftMargin != leftMargin)) {
            localMarginLayoutParams.leftMargin = leftMargin;
            flag = true;
        }
        if ((topMargin != -100) && (localMarginLayoutParams.topMargin != topMargin)) {
            localMarginLayoutParams.topMargin = topMargin;
            flag = true;
        }
        if ((rightMargin != -100) && (localMarginLayoutParams.rightMargin != rightMargin)) {
            localMarginLayoutParams.rightMargin = rightMargin;
            flag = true;
        }
        if ((bottomMargin != -100) && (localMarginLayoutParams.bottomMargin != bottomMargin)) {
            localMarginLayoutParams.bottomMargin = bottomMargin;
            flag = true;
        }
        if (flag) {
            view.setLayoutParams(localMarginLayoutParams);
        }
    }

    /**
     * Message type 0 with duration 0 and gravity 17.
     */
    public static void displayToast(Context context, String text) {
        displayToast(context, 0, text);
    }

    /**
     * Resource ids that are not positive return 0 without a lookup.
     */
    public static int getDimen(Resources resources, int paramInt) {
        if (paramInt > 0) {
            return resources.getDimensionPixelSize(paramInt);
        }
        return 0;
    }

    public static void displayToast(Context paramContext, int paramInt1, int paramInt2) {
        if (paramContext != null) {
            displayToast(paramContext, paramContext.getString(paramInt1), paramInt2);
        }
    }

    public static void setViewVisibility(int value, View... view) {
        for (int i = 0; i < view.length; i++) {
            setViewVisibility(view[i], value);
        }
    }

    /**
     * The int argument is the gravity. The message type and duration are both 0.
     */
    public static void displayToast(Context paramContext, String paramString, int paramInt) {
        displayToastInternal(paramContext, 0, paramString, 0, paramInt);
    }

    /**
     * When isPixs is false, getDimension is divided by density to get dp. If the lookup fails or
     * yields 0, the result falls back to 25dp, or to its pixel equivalent when isPixs is true (for
     * example, 75 at density 3).
     */
    public static int getStatusBarHeight(Context context, boolean isPixs) {
        int i = 0;
        if (context == null) {
            return 0;
        }
        try {
            int j = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (j > 0) {
                if (isPixs) {
                    i = context.getResources().getDimensionPixelSize(j);
                } else {
                    i = (int) (context.getResources().getDimension(j) / context.getResources().getDisplayMetrics().density);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        int defaultHeight;
        if (isPixs) {
            defaultHeight = (int) UIUtils.dip2px(context, 25.0f);
        } else {
            defaultHeight = 25;
        }
        if (i == 0) {
            return defaultHeight;
        }
        return i;
    }

    public static void displayToast(Context paramContext, int paramInt, String text) {
        displayToastInternal(paramContext, paramInt, text, 0, 17);
    }

    /**
     * A null or finishing activity gets the DimenHelper screen height right away. Otherwise the
     * listener is registered on the decor view's first child and is never removed, so it reports
     * the child's height on every later global layout. If the decor view has no children, the
     * callback is never invoked.
     */
    public static void getRealScreenHeight(Activity activity, final DimenHelper.OnRealHeightListener listener) {
        if ((activity == null) || (activity.isFinishing())) {
            if (listener != null) {
                listener.onRealHeightGet(DimenHelper.screenHeight());
            }
            return;
        }
        View localView = activity.getWindow().getDecorView();
        if ((localView instanceof ViewGroup)) {
            final ViewGroup localViewGroup = (ViewGroup) localView;
            if (localViewGroup.getChildCount() > 0) {
                localViewGroup.getChildAt(0).getViewTreeObserver().addOnGlobalLayoutListener(
                        () -> {
                            int height = localViewGroup.getChildAt(0).getHeight();
                            if (listener != null) {
                                listener.onRealHeightGet(height);
                            }
                        }
                );
            }
        }
    }

    /**
     * Rounds positive values up unless the fraction is below 0.001. Example: 2.5 gives 3.499,
     * which truncates to 3, and 2.0 gives 2.999, which truncates to 2.
     */
    public static int floatToIntBig(float paramFloat) {
        return (int) (paramFloat + 0.999F);
    }

    /**
     * Multiplying by 16777216 shifts alpha into the top byte, and the mask keeps the RGB bits of
     * color. Example: alpha 128 with color 0xFF336699 gives 0x80336699. Out-of-range alpha is
     * clamped first, so 300 becomes 255.
     */
    public static int setColorAlpha(int color, int alpha) {
        if (alpha > 255) {
            alpha = 255;
        } else if (alpha < 0) {
            alpha = 0;
        }
        return alpha * 16777216 | 0xFFFFFF & color;
    }

    /**
     * Return true to take ownership of the toast, or false to let UIUtils show a system Toast.
     */
    public interface ToastHook {
        boolean showToast(Context paramContext, int msgType, CharSequence msg, long duration, int gravity);
    }
}
