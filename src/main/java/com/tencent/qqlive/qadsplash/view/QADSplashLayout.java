/*
 * Builds the view tree for a splash ad and gives the rest of the splash code access to its parts.
 * getImageLayout or getVideoLayout creates the root mFrameLayout and stacks the media views in it,
 * then the optional gesture layer, the light interactive layer, the banner, the corner-style views
 * and the hot area. If setUseWindowLayout(true) runs before the layout is built, the banner, style
 * and hot-area views go into a separate mWindowLayout instead, which showSplashWindow then shows
 * in a full-screen popup. releaseWindowLayout (also reached through onAdPlayEnd) removes that
 * popup again. Most public methods forward to bannerProxy or mSplashStyleManager and do nothing
 * while these are still null.
 */
package com.tencent.qqlive.qadsplash.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.ona.protocol.jce.AdHotAreaAction;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.qadconfig.adinfo.QAdSplashConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadsplash.R;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdBrokenVideoStatusManager;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;
import com.tencent.qqlive.qadsplash.view.factory.QAdSplashFullScreenPopupWindow;
import com.tencent.qqlive.qadsplash.view.splashbanner.BannerProxyUtil;
import com.tencent.qqlive.qadsplash.view.splashbanner.BaseBannerProxy;
import com.tencent.qqlive.qadsplash.view.splashbanner.NormalBannerProxy;
import com.tencent.qqlive.qadsplash.view.splashstyle.QAdSplashStyleManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import java.util.ArrayList;
import java.util.List;

/**
 * 开屏视图层
 */

public class QADSplashLayout {

    private static final String TAG = "[Splash]SplashLayout";
    // 容器视图
    private FrameLayout mFrameLayout;
    // 手势滑动视图
    private FrameLayout mGestureLayout;
    // 欢迎视图
    private ImageView mWelcomeImgView;
    // 视频封面视图
    private ImageView mWelcomeVideoCoverView;
    // banner相关
    private BaseBannerProxy bannerProxy;
    // 角标样式管理器
    private QAdSplashStyleManager mSplashStyleManager;
    // 独立窗口相关信息
    private FrameLayout mWindowLayout;
    /**
     * Created only by showSplashWindow and dismissed and cleared by releaseWindowLayout.
     */
    private QAdSplashFullScreenPopupWindow mPopupWindow;
    // 开屏样式
    private int mSplashStyle;
    private Context mContext;
    /**
     * When true, each layout build adds a full-screen gesture layer above the welcome image,
     * reachable through getGestureLayout.
     */
    private boolean mIsValidGestureOrder;
    private SplashAdOrderInfo orderInfo;
    private int mBannerStyle;
    private FrameLayout mLightInteractiveLayout;
    /**
     * Stays null when the order has no usable hot-area action, and
     * setInteractiveHotAreaTouchClickListener then does nothing.
     */
    private View mInteractiveHotAreaView;

    /**
     * Only stores the arguments: no view exists until getImageLayout or getVideoLayout runs, so
     * every getter before that returns null.
     */
    public QADSplashLayout(Context context, int splashStyle, boolean isValidGestureOrder,
            SplashAdOrderInfo orderInfo, int bannerStyle) {
        mContext = context;
        mSplashStyle = splashStyle;
        mIsValidGestureOrder = isValidGestureOrder;
        this.orderInfo = orderInfo;
        this.mBannerStyle = bannerStyle;
        QAdLog.i(TAG, "mSplashStyle = " + mSplashStyle);
    }

    /**
     * Builds the overlays in the window layout if one was requested, otherwise in the root frame.
     */
    private void createAdInforUI() {

        // The banner must exist before the style manager is built, because
        // getSkipLayoutBottomMargin reads bannerProxy to place the skip button.
        bannerProxy = BannerProxyUtil.
                createBannerProxy(mContext, mWindowLayout == null ? mFrameLayout : mWindowLayout,
                        orderInfo, mBannerStyle);
        if (bannerProxy != null) {
            bannerProxy.initBannerView();
        }
        mSplashStyleManager = new QAdSplashStyleManager(mContext, mSplashStyle,
                mBannerStyle, getSkipLayoutBottomMargin(), orderInfo);
        if (mWindowLayout != null) {
            mSplashStyleManager.addToParent(mWindowLayout);
        } else {
            mSplashStyleManager.addToParent(mFrameLayout);
        }
        // The hot area is added last, so it is the topmost child and gets touches before the
        // banner and style views.
        createInteractiveHotAreaUI();
    }

    /**
     * 创建手势滑动视图
     */
    private void createGestureLayout() {
        // Called right after the welcome image is added, so this layer sits above the media but
        // below the light interactive layer and the overlays.
        mGestureLayout = new FrameLayout(mContext);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.mFrameLayout.addView(mGestureLayout, params);
    }

    private void createInteractiveHotAreaUI() {
        // Only the first hot-area action is used, and it needs both hotArea and actionItem, or no
        // view is created.
        if (orderInfo == null || AdCoreUtils.isEmpty(orderInfo.hotAreaActionList)) {
            return;
        }
        AdHotAreaAction adHotAreaAction = orderInfo.hotAreaActionList.get(0);
        if (adHotAreaAction == null || adHotAreaAction.hotArea == null || adHotAreaAction.actionItem == null) {
            return;
        }
        mInteractiveHotAreaView = new View(mContext);
        // 设置背景色
        if (!TextUtils.isEmpty(QAdSplashConfig.sSplashInteractiveHotAreaBackgroundColor.get())) {
            mInteractiveHotAreaView.setBackgroundColor(Color.parseColor(QAdSplashConfig.sSplashInteractiveHotAreaBackgroundColor.get()));
        }
        // 设置布局
        int[] hotAreaMargin = SplashUtils.calcInteractiveHotArea(adHotAreaAction.hotArea);
        // From how the array is used here, [0] is the height, [1] the bottom margin, [2] the left
        // margin and [3] the right margin. For example, with a screen width of 1080 and side
        // margins of 60 and 60, the view is 960 wide.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                QADUtil.sWidth - hotAreaMargin[2] - hotAreaMargin[3], hotAreaMargin[0]);
        params.leftMargin = hotAreaMargin[2];
        params.bottomMargin = hotAreaMargin[1];
        // Bottom gravity makes bottomMargin count up from the bottom edge of the parent.
        params.gravity = Gravity.BOTTOM;
        if (mWindowLayout != null) {
            mWindowLayout.addView(mInteractiveHotAreaView, params);
        } else {
            mFrameLayout.addView(mInteractiveHotAreaView, params);
        }
    }

    private void createLightInteractiveLayout() {
        if (mLightInteractiveLayout == null) {
            mLightInteractiveLayout = new FrameLayout(mContext);
        } else {
            // A reused layer is first detached from its old parent, because addView throws
            // IllegalStateException for a child that already has a parent.
            QADUtil.safeRemoveChildView(mLightInteractiveLayout);
        }
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        if (mWindowLayout != null) {
            mWindowLayout.addView(mLightInteractiveLayout, params);
        } else {
            mFrameLayout.addView(mLightInteractiveLayout, params);
        }
    }

    private ImageView genWelcomeImageView() {
        return new QADSplashImageView(mContext);
    }

    /**
     * With no banner proxy, the skip button is placed as if a normal action banner of
     * HEIGHT_ACTION_BANNER were present.
     */
    private int getSkipLayoutBottomMargin() {
        if (bannerProxy != null) {
            return bannerProxy.getSkipLayoutBottomMargin();
        }
        return NormalBannerProxy.HEIGHT_ACTION_BANNER;
    }

    /**
     * 获取banner栏是否可用
     */
    public boolean checkBannerEnable() {
        if (bannerProxy == null) {
            QAdLog.i(TAG, "checkBannerEnable, bannerProxy == null");
            return false;
        }
        // This returns false after showBrokenStyle, because that method destroys the banner proxy.
        return bannerProxy.checkBannerEnable();

    }

    public void checkDelayShowSkipView() {
        if (mSplashStyleManager != null) {
            mSplashStyleManager.checkDelayShowSkipView();
        }
    }

    /**
     * 设置封面
     */
    public void checkSetCoverForVideoView() {
        if (mWelcomeVideoCoverView == null) {
            return;
        }
        // The cover is only made visible when broken-video linkage is not in use, but the white
        // drawable is set in either case.
        if (!QAdBrokenVideoStatusManager.INSTANCE.isNeedShowSplashBrokenVideo()) {
            mWelcomeVideoCoverView.setVisibility(View.VISIBLE);
        }
        mWelcomeVideoCoverView.setScaleType(ImageView.ScaleType.FIT_XY);
        mWelcomeVideoCoverView.setImageDrawable(mWelcomeVideoCoverView.getResources().
                getDrawable(R.drawable.videoview_cover_white));
    }

    public QADStrokeTextView getAdvTag() {
        if (mSplashStyleManager != null) {
            return mSplashStyleManager.getAdTag();
        }
        return null;
    }

    public QADStrokeTextView getDspTag() {
        if (mSplashStyleManager != null) {
            return mSplashStyleManager.getDspTag();
        }
        return null;
    }

    public FrameLayout getGestureLayout() {
        return mGestureLayout;
    }

    /**
     * 创建图片物料视图
     */
    public FrameLayout getImageLayout() {
        // Each call replaces mFrameLayout with a new root, so any earlier tree stops being
        // referenced here.
        mFrameLayout = new FrameLayout(mContext);
        FrameLayout.LayoutParams welParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        welParams.gravity = Gravity.CENTER_HORIZONTAL;
        // 开屏图片视图
        mWelcomeImgView = genWelcomeImageView();
        mWelcomeImgView.setVisibility(View.VISIBLE);
        mFrameLayout.addView(mWelcomeImgView, welParams);
        if (mIsValidGestureOrder) {
            // 如果当前用了手势广告，需要添加一层滑动容器
            createGestureLayout();
        }
        createLightInteractiveLayout();
        // 创建角标
        createAdInforUI();
        return mFrameLayout;
    }

    public FrameLayout getLightInteractiveLayout() {
        return mLightInteractiveLayout;
    }

    public View getLogoView() {
        if (mSplashStyleManager != null) {
            return mSplashStyleManager.getLogoView();
        }
        return null;
    }

    public QAdImageSurfaceView getMuteView() {
        if (mSplashStyleManager != null) {
            return mSplashStyleManager.getMuteView();
        }
        return null;
    }

    /**
     * The list always has three entries in the order skip, ad tag, DSP tag, and each entry may be
     * null when the style manager is not built.
     */
    public List<View> getNoRenderViewList() {
        List<View> noRenderViewList = new ArrayList<>();
        noRenderViewList.add(getSkipView());
        noRenderViewList.add(getAdvTag());
        noRenderViewList.add(getDspTag());
        return noRenderViewList;
    }

    public View getSkipView() {
        if (mSplashStyleManager != null) {
            return mSplashStyleManager.getSkipView();
        }
        return null;
    }

    /**
     * 加载视频广告视图
     */
    public FrameLayout getVideoLayout(View videoView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        mFrameLayout = new FrameLayout(mContext);
        // The cover view exists only when the build channel id is "0". Otherwise
        // mWelcomeVideoCoverView stays null and checkSetCoverForVideoView does nothing.
        if ("0".equals(QADUtilsConfig.getBuildConfigInfo().getChid())) {
            mWelcomeVideoCoverView = new ImageView(mContext);
            // The cover stays hidden until checkSetCoverForVideoView decides to show it.
            mWelcomeVideoCoverView.setVisibility(View.GONE);
            mFrameLayout.addView(mWelcomeVideoCoverView, params);
        }
        LinearLayout.LayoutParams videoParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        videoParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
        // The video is added after the cover, so it draws above it.
        mFrameLayout.addView(videoView, videoParams);


        FrameLayout.LayoutParams welParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // The welcome image sits above the video, so it can cover the video until the code outside
        // this class changes it.
        mWelcomeImgView = genWelcomeImageView();
        mFrameLayout.addView(mWelcomeImgView, welParams);
        if (mIsValidGestureOrder) {
            // 如果当前用了手势广告，需要添加一层滑动容器
            createGestureLayout();
        }
        createLightInteractiveLayout();
        // 创建角标
        createAdInforUI();
        return mFrameLayout;
    }

    public ImageView getWelcomeImgView() {
        return mWelcomeImgView;
    }

    /**
     * 开屏播放完成使用
     */
    public void onAdPlayEnd() {
        // Removes the window overlay and resets the shared broken-video state, so the next splash
        // starts without linkage.
        releaseWindowLayout();
        QAdBrokenVideoStatusManager.INSTANCE.release();
    }

    /**
     * 暂停banner视图
     */
    public void pauseBannerView() {
        if (bannerProxy != null) {
            bannerProxy.pauseBannerView();
        }
    }

    /**
     * 注册跳过按钮触摸监听
     */
    public void registerSkipViewListener(QAdSplashStyleManager.IOnSkipViewTouchListener skipViewOnTouch) {
        if (mSplashStyleManager != null) {
            mSplashStyleManager.registerSkipViewListener(skipViewOnTouch);
        }
    }

    /**
     * 释放独立窗口广告相关UI资源
     */
    public void releaseWindowLayout() {
        // Passing false creates nothing, so the teardown below is what actually clears the window
        // layout.
        setUseWindowLayout(false);
        if (mWindowLayout != null) {
            mWindowLayout.setVisibility(View.GONE);
            // The children are removed through the hook so ViewHooker is told first. Nulling the
            // field then sends later overlay creation back to mFrameLayout.
            removeAllViewsWithHook(mWindowLayout);
            mWindowLayout = null;
        }
        if (mPopupWindow != null) {
            mPopupWindow.realDisMiss();
            mPopupWindow = null;
        }
    }

    /**
     * 恢复banner视图
     */
    public void resumeBannerView() {
        if (bannerProxy != null) {
            bannerProxy.resumeBannerView();
        }
    }

    public void setInteractiveHotAreaTouchClickListener(View.OnTouchListener touchListener,
            View.OnClickListener clickListener) {
        if (mInteractiveHotAreaView != null) {
            mInteractiveHotAreaView.setOnTouchListener(touchListener);
            mInteractiveHotAreaView.setOnClickListener(clickListener);
        }
    }

    /**
     * 设置banner栏触摸和点击监听
     */
    public void setOnTouchOnClickListener(View.OnTouchListener onTouchListener, View.OnClickListener onClickListener) {
        if (bannerProxy != null) {
            bannerProxy.setOnTouchOnClickListener(onTouchListener, onClickListener);
        }
    }

    /**
     * 独立的窗口的开启
     */
    public void setUseWindowLayout(boolean useWindowLayout) {
        QAdLog.i(TAG, "setUseWindowLayout() " + useWindowLayout);
        if (QAdSplashConfig.sSplashShowOnNewWindow.get()) {
            // 配置开启时不创建独立窗口布局
            return;
        }

        // Each call with true replaces mWindowLayout with a new empty FrameLayout. The call must
        // come before getImageLayout or getVideoLayout for the overlays to be routed into it.
        if (useWindowLayout) {
            mWindowLayout = new FrameLayout(mContext);
        }
    }

    public void showBannerView() {
        if (bannerProxy != null) {
            bannerProxy.showBannerView();
        }
    }

    /**
     * 切换为联动破损视频样式
     */
    public void showBrokenStyle() {
        // The linkage state is switched on before the style manager changes, so the style code
        // sees the broken-video mode.
        QAdBrokenVideoStatusManager.INSTANCE.onStartLinkageBrokenVideo();
        if (mSplashStyleManager != null) {
            mSplashStyleManager.showBrokenStyle();
        }
        if (bannerProxy != null) {
            // Destroying and nulling the banner turns every later banner call into a no-op.
            bannerProxy.destroy();
            bannerProxy = null;
        }

        if (mWelcomeVideoCoverView != null) {
            // The cover is hidden here even if it was shown earlier.
            mWelcomeVideoCoverView.setVisibility(View.GONE);
        }

    }

    public void showSplashWindow() {
        // Does nothing unless setUseWindowLayout(true) created a window layout. The popup receives
        // both the root frame and the overlay layout.
        if (mWindowLayout != null) {
            QAdLog.i(TAG, "showQAdSplashPopupWindow()");
            mPopupWindow = new QAdSplashFullScreenPopupWindow(
                    mFrameLayout,
                    mWindowLayout,
                    WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            mPopupWindow.show();
        }
    }

    public void showStyle() {
        QAdLog.i(TAG, "showStyle");
        if (mSplashStyleManager != null) {
            mSplashStyleManager.showStyle();
        }
    }

    public void showTagLayout() {
        if (mSplashStyleManager != null) {
            mSplashStyleManager.showTagView();
        }
    }

    public void updateBannerText() {
        if (bannerProxy != null) {
            bannerProxy.updateBannerText();
        }
    }

    /**
     * 更新banner背景
     */
    public void updateLayoutBackground() {
        if (bannerProxy != null) {
            bannerProxy.updateLayoutBackground();
        }
    }

    /**
     * 更新banner布局位置
     */
    public void updateLayoutPosition(int margin) {
        if (bannerProxy != null) {
            bannerProxy.updateLayoutPosition(margin);
        }
    }


    /**
     * 移除所有子视图前先通知ViewHooker
     */
    @HookCaller("removeAllViews")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeAllViewsWithHook(FrameLayout viewGroup) {
        // ViewHooker is notified before the children are actually removed.
        ViewHooker.onRemoveAllViews(viewGroup);
        viewGroup.removeAllViews();
    }
}
