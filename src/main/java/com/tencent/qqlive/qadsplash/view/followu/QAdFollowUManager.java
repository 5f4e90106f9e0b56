/*
 * Manages one process-wide follow-up ad view that is shown after a splash ad. It checks whether
 * the current splash order qualifies, builds the view from copies of the loader's bitmaps, works
 * out where the icon lands near the bottom-right of a root view, and adds the view to an activity.
 * All state is static: the live view, an optional animation-type override, a hot-start flag, a
 * removal gate, video-report page data and a start counter. Call initFollowUView first to create,
 * position and bind the view, then startFollowU to attach and start it, and finally
 * removeFollowUView or removeFollowUViewWithCheck to detach it and stop theme listening.
 */
package com.tencent.qqlive.qadsplash.view.followu;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;

import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadcore.utility.privacyfield.QAdScreenInfoUtil;
import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.data.QADOrder;
import com.tencent.qqlive.qadsplash.data.QADSplashAdLoader;
import com.tencent.qqlive.qadsplash.splash.QADSplashHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.AppUIUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class QAdFollowUManager {
    private static final String TAG = "QAdFollowUManager";

    /**
     * When true, doGetAdFollowUView returns null, so no view is built.
     */
    private static boolean mIsHotStart = false;
    private static String sPageId;
    /**
     * setBindPageInfo applies these only when the map is not empty; setVrReportParams replaces
     * this map with whatever map it is given.
     */
    private static Map<String, ?> sVrReportParams = new HashMap<>();
    /**
     * The single live view. While it is non-null, initFollowUView returns early; removeFollowUView
     * clears it.
     */
    private static QAdFollowUView adFollowUView = null;
    /**
     * The icon's target box in dp, converted to pixels in checkPlaySplashAdFollowU.
     */
    private static final int ICON_ROOT_HEIGHT_DP = 95;
    private static final int ICON_ROOT_WIDTH_DP = 85;
    /**
     * A negative value means no override. Any value of 0 or more passed to setAdFollowUAnimType
     * replaces the type that initFollowUView would compute.
     */
    private static int adFollowUAnimType = -1;
    /**
     * Read only by removeFollowUViewWithCheck; removeFollowUView ignores it.
     */
    private static boolean adFollowUViewCanBeRemoved = true;
    /**
     * Only the first compareAndSet from 0 to 1 in startFollowU succeeds, so at most one attach
     * happens while this holds 1.
     */
    private static AtomicInteger hasFollowUStarted = new AtomicInteger(0);

    /**
     * Reports a bar when either screen size from getWidth or getHeight exceeds the matching pixel
     * size. For example, a height of 2400 against heightPixels of 2270 returns true. The activity
     * argument is not read.
     */
    public static boolean checkHasNavigationBar(Activity activity) {
        boolean hasNavigationBar;
        int screenHeight = QAdScreenInfoUtil.getHeight();
        int screenWidth = QAdScreenInfoUtil.getWidth();
        int heightPixels = QAdScreenInfoUtil.getHeightPixels();
        int widthPixels = QAdScreenInfoUtil.getWidthPixels();
        if(screenWidth - widthPixels > 0 || screenHeight - heightPixels > 0) {
            hasNavigationBar = true;
        } else {
            hasNavigationBar = false;
        }
        return hasNavigationBar;
    }

    /**
     * Computes the rectangle the icon animates into. The right edge sits 30px inside the root's
     * width, and the bottom is raised by the home tab, banner, status bar and any navigation bar
     * heights. Example: width 1080 with an icon width of 255px gives left 795 and right 1050. A
     * root height of 2000 minus 150+210+80 gives a bottom of 1560 and a top of 1560 minus the icon
     * height. The root must already be laid out, or its sizes read as 0.
     */
    private static void checkPlaySplashAdFollowU(QAdFollowUView adFollowUView, Activity activity, ViewGroup rootView) {
        if (adFollowUView == null) {
            return;
        }
        if (rootView == null) {
            QAdLog.w(TAG, "AdFollowUView, rootView is null");
            return;
        }
        int viewWidth = rootView.getWidth();
        int followUIconRootWidth = AppUIUtils.dip2px(ICON_ROOT_WIDTH_DP);
        int followUIconRootHeight = AppUIUtils.dip2px(ICON_ROOT_HEIGHT_DP);
        int rightGap = 30;
        int rightPos = viewWidth - rightGap;
        int leftPos = rightPos - followUIconRootWidth;
        int bottomGap = 0;
        int homeTabHeight = getHomeTabHeight(activity);
        int appBannerHeight = getAppBannerHeight();
        int statusBarHeight = QADUtil.getStatusBarHeight();

        bottomGap += homeTabHeight + appBannerHeight + statusBarHeight;
        int bottom = rootView.getHeight() - bottomGap;

        QAdLog.d(TAG, "AdFollowUView, with rootView height" +", bottom: " + bottom + ", homeTabHeight: " + homeTabHeight+ ", appBannerHeight: " + appBannerHeight
                + ", statusBarHeight: " + statusBarHeight);

        if (checkHasNavigationBar(activity)) {
            int navigationBarHeight = getNavigationBarHeight(activity);
            bottom -= navigationBarHeight;
            QAdLog.d(TAG, "AdFollowUView, has navigation bar, bottom: " + bottom + ", navigationBarHeight: " + navigationBarHeight);
        }

        // Fallback for when the gaps exceed the root height, including an unmeasured root of
        // height 0. For example, an sHeight of 2400 gives a bottom of 1920.
        if (bottom < 0) {
            bottom = (int) (AdCoreUtils.sHeight * 4 / 5.0f);
            QAdLog.d(TAG, "AdFollowUView, Height*4/5, bottom: " + bottom);
        }
        adFollowUView.setAnimParams(new Rect(leftPos, bottom - followUIconRootHeight, rightPos, bottom),
                200.0f, 500, Gravity.BOTTOM);
        // Times the animation for logging and sends the icon exposure report when it completes.
        // The report reads the static field, which initFollowUView assigns right after this method
        // returns and before startFollowU can run the animation.
        adFollowUView.setAnimListener(new QAdFollowUView.AnimListener() {
            private long startTime = 0;

            @Override
            public void onSplashAnimStart() {
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onSplashAnimComplete() {
                long cost = System.currentTimeMillis() - startTime;
                QAdLog.d(TAG, "AdFollowUView, animation complete, cost: " + cost);
                QADSplashAdLoader loader = QADSplashHelper.getQAdSplashAdLoader();
                QAdLog.d(TAG,"onSplashAnimComplete  params = "+sVrReportParams);

                QADFollowUReport.doVRIconExposedReport(loader,QAdFollowUManager.adFollowUView);
            }
        });
    }

    /**
     * Returns null when the context is null, on hot start, when the order is missing or not a
     * follow-up order, when the image is missing (type 0 only), or when the icon or its config is
     * missing. Type 0 needs a full image: uiType 1 takes the follow-up picture, and any other
     * uiType takes the splash image.
     */
    private static QAdFollowUView doGetAdFollowUView(Context context, int animType, @NonNull QADSplashAdLoader loader) {
        QAdLog.d(TAG, "getAdFollowUView, animType: " + animType + ", context: " + context);
        if (context == null) {
            QAdLog.d(TAG, "getAdFollowUView, context == null");
            return null;
        }

        if (mIsHotStart) {
            QAdLog.d(TAG, "getAdFollowUView, hot start no follow u");
            return null;
        }

        QADOrder order = loader.getOrder();
        if (order == null || !OrderUtils.isValidFollowUOrder(order.splashAdOrderInfo)) {
            QAdLog.w(TAG, "getAdFollowUView, not follow u order. " + (order != null ? ("orderId:" + order.adid) : ""));
            return null;
        }
        QAdFollowUView adFollowUView = null;

        int splashType = order.uiType;
        QAdLog.d(TAG, "getAdFollowUView, splashType: " + splashType);
        Bitmap imgBitmapTmp = null;
        if (animType == 0) {
            Bitmap imgBitmap;
            if (splashType == 1) {
                imgBitmap = loader.getFollowUPicBitmap();
            } else {
                imgBitmap = loader.getSplashImageBitmap();
            }
            if (imgBitmap == null) {
                QAdLog.d(TAG, "getAdFollowUView, imgBitmapTmp == null.");
                return null;
            }
            // Bitmap.copy makes a separate mutable bitmap, so the view does not share the loader's
            // bitmaps, which getAdFollowUView recycles right after this returns.
            imgBitmapTmp = imgBitmap.copy(imgBitmap.getConfig(), true);
        }
        Bitmap iconBitmap = loader.getFollowUIconBitmap();
        // Copying needs a config, so a bitmap whose getConfig is null is rejected here.
        if (iconBitmap == null || iconBitmap.getConfig() == null) {
            QAdLog.d(TAG, "getAdFollowUView, iconBitmapTmp == null.");
            return null;
        }
        iconBitmap = iconBitmap.copy(iconBitmap.getConfig(), true);

        // Picks the close drawable for the theme that is current at build time; later theme
        // changes go through FollowUThemeChangeListener.
        int closeRes = switchCloseResId(QADFollowUThemeManager.defaultInstance().getThemeType());
        adFollowUView = new QAdFollowUView(context, imgBitmapTmp, iconBitmap,closeRes,
                QADSplashHelper.getQadSplashViewEventHandler());
        adFollowUView.setOrder(loader);
        adFollowUView.setAnimType(animType);
        return adFollowUView;
    }

    public static QAdFollowUView getAdFollowUView(Context context, int animType) {
        QADSplashAdLoader loader = QADSplashHelper.getQAdSplashAdLoader();
        if (loader == null) {
            QAdLog.d(TAG, "getAdFollowUView, splashAd == null");
            return null;
        }
        QAdFollowUView view = doGetAdFollowUView(context, animType, loader);
        // Runs whether or not a view was built, so a failed build still releases the follow-up
        // bitmaps.
        loader.recycleFollowUBitmaps();
        return view;
    }

    /**
     * A fixed banner height of 70dp in pixels.
     */
    private static int getAppBannerHeight() {
        return AdCoreUtils.dip2px(70);
    }

    private static int getHomeTabHeight(Activity activity) {
        Resources resources = activity.getResources();
        int d50 = resources.getDimensionPixelSize(R.dimen.d50);
        return d50;
    }

    /**
     * Returns 0 when the platform dimen is absent or when checkHasNavigationBar is false.
     */
    public static int getNavigationBarHeight(@NonNull Activity activity) {
        Resources resources = activity.getResources();
        int id = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        if (id > 0 && checkHasNavigationBar(activity)) {
            return resources.getDimensionPixelSize(id);
        }
        return 0;
    }

    /**
     * Resolves the type first: the override wins, otherwise splash types map to 0 and all others
     * to 1. For example, animType 5 with no override becomes 0, and 2 becomes 1. This runs and
     * logs even when the early return follows.
     */
    public static void initFollowUView(int animType, Activity activity, ViewGroup rootView) {
        int type = animType;
        if (adFollowUAnimType >= 0) {
            type = adFollowUAnimType;
        } else {
            //其他参数都走到non splash的流程
            if (isAnimTypeSplash(animType)) {
                type = 0;
            } else {
                type = 1;
            }
        }
        QAdLog.i(TAG, "initFollowUView, animType = " + type);
        if (adFollowUView != null) {
            return;
        }
        // Theme listening starts before the build so the view can react to skin changes; the else
        // branch undoes it when no view is built.
        QADFollowUThemeManager.defaultInstance().listenToSkinEngine();
        QADFollowUThemeManager.defaultInstance().setThemeChangeListener(new FollowUThemeChangeListener());
        QAdFollowUView followUView = getAdFollowUView(activity, type);
        if (followUView != null) {
            // Positioning runs before the view is stored, and page binding runs after, because
            // setBindPageInfo reads the static field.
            checkPlaySplashAdFollowU(followUView, activity, rootView);
            adFollowUView = followUView;
            setBindPageInfo();
        } else {
            QADFollowUThemeManager.defaultInstance().departFromSkinEngine();
            QADFollowUThemeManager.defaultInstance().setThemeChangeListener(null);
        }
    }

    public static boolean isFollowUAd() {
        QADSplashAdLoader loader = QADSplashHelper.getQAdSplashAdLoader();
        if (loader != null && loader.getOrder() != null) {
            return OrderUtils.isValidFollowUOrder(loader.getOrder().splashAdOrderInfo);
        } else {
            return false;
        }
    }

    /**
     * Clearing the field lets a later initFollowUView build a new view; hasFollowUStarted is left
     * as it is.
     */
    public static void removeFollowUView() {
        QAdLog.i(TAG, "removeFollowUView");
        if(adFollowUView != null) {
            adFollowUView.removeSelf();
            adFollowUView = null;
            QADFollowUThemeManager.defaultInstance().departFromSkinEngine();
            QADFollowUThemeManager.defaultInstance().setThemeChangeListener(null);
        }
    }

    public static void removeFollowUViewWithCheck() {
        QAdLog.i(TAG, "removeFollowUViewIfIconShow");
        if (!adFollowUViewCanBeRemoved) {
            QAdLog.w(TAG, "removeFollowUViewIfIconShow can not be removed now");
            return;
        }
        removeFollowUView();
    }

    public static void setAdFollowUAnimType(int type) {
        adFollowUAnimType = type;
    }

    public static void setAdFollowUViewCanBeRemoved(boolean canBeRemoved) {
        adFollowUViewCanBeRemoved = canBeRemoved;
    }

    /**
     * Needs adFollowUView to be set already; only initFollowUView calls this, right after
     * assigning it.
     */
    private static void setBindPageInfo() {
        QAdVideoReportUtils.setVrPageId(adFollowUView,sPageId);
        if (!AdCoreUtils.isEmpty(sVrReportParams)) {
            QAdVideoReportUtils.setVrPageParams(adFollowUView, sVrReportParams);
        }
    }

    public static void setIsHotStart(boolean isHotStart) {
        mIsHotStart = isHotStart;
    }

    /**
     * The values are applied only when initFollowUView next binds a view.
     */
    public static void setVrReportParams(String pageId,Map<String, ?> vrReportParams){
        sPageId = pageId;
        sVrReportParams = vrReportParams;
    }

    /**
     * Does nothing for a missing, destroyed or finishing activity, or when the view is absent or
     * already has a parent. Otherwise the view is added full-size on top of the activity content
     * and started.
     */
    public static void startFollowU(Activity activity){
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        if (adFollowUView != null && adFollowUView.getParent() == null) {
            if(hasFollowUStarted.compareAndSet(0,1)) {
                FrameLayout.LayoutParams mRootLayoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT);
                activity.addContentView(adFollowUView, mRootLayoutParams);
                adFollowUView.start();
            }
        }
    }

    private static int switchCloseResId(int theme){
        // theme 1 is the dark theme
        if(1 == theme){
            return R.drawable.qad_splash_followu_close_dark;
        }else{
            return R.drawable.qad_splash_followu_close;
        }
    }

    /**
     * Swaps the close icon only while the view exists, is attached to a window and has a parent.
     * Changes at other times are dropped, and the view keeps the drawable chosen at creation.
     */
    public static class FollowUThemeChangeListener implements QADFollowUThemeManager.IOnFollowUThemeChangeListener{
        @Override
        public void onFollowUThemeChanged(int theme) {
            int closeRes = switchCloseResId(theme);
            final QAdFollowUView view = adFollowUView;
            if (view != null && ViewCompat.isAttachedToWindow(view)) {
                if (view.getParent() != null) {
                    view.changeCloseButtonResource(closeRes);
                    return;
                }
            }
        }
    }

    /**
     * Types 0 and 3 through 9 count as splash; 1, 2 and any other value do not.
     */
    private static boolean isAnimTypeSplash(int type) {
        boolean isSplash = false;
        switch (type) {
            case 0:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
                isSplash = true;
                break;
            default:
                isSplash = false;
                break;
        }
        return isSplash;
    }
}
