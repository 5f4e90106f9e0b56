/*
 * Drives a full-screen ad banner that overlays video playback: it shows the app title, subtitle,
 * icon and a download button, reports exposures and clicks, and hides itself when the player
 * leaves full screen. Construction only registers with DownloadTextPublisher. A show is then
 * scheduled through postShowBannerView, whose UI-thread runnable lazily binds the child views,
 * checks landscape or full-screen, user-close and picture-in-picture state, and attaches the root
 * view to the parent. updateAdInfo supplies the ad data, which may arrive on another thread.
 * Subclasses provide the layout params and the zoomIn and zoomOut animations, and detach ends the
 * controller's life.
 */
package com.tencent.qqlive.mediaad.view.preroll.downloadguide;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdCustomActionButtonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdLinkInfo;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadreport.advrreport.QAdVrReportParams;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.qadview.qadimageview.QAdImageView;
import com.tencent.qqlive.util.AdLayerUtils;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 全屏下载条的父类
 */
public abstract class BannerAdBaseController implements IBannerAdInterface, View.OnClickListener,
        DownloadTextPublisher.ITextChangedCallback {

    public static final String TAG = "[QAd]BannerAdBaseController";
    public static final long ANIM_DURATION = 500;
    /**
     * Label for the download button when the ad is a mini game and no other text is available.
     */
    public static final String DEFAULT_MINI_GAME_TEXT = "进入小游戏";
    public ViewGroup mADGuideContentView;
    public ViewGroup mParentView;
    public QAdImageView mIcon;
    public TextView mDownloadBtn;
    public TextView mSubTitleTxt;
    public TextView mTitleTxt;
    public ImageView mCloseBtn;
    public TextView mRewardGuideDesc;
    public QAdImageView mRewardGuideGoldIcon;
    public FrameLayout mRewardGuideTopBanner;
    public LinearLayout mRewardGuideTopBar;
    /**
     * These volatile ad fields are written in the synchronized updateAdInfo and read on the UI
     * thread during show, click and report.
     */
    public volatile AdInsideVideoItem mAdInsideVideoItem;
    public volatile AdLinkInfo mAdLinkInfo;
    public View mADGuideRootView;
    public volatile AdOrderItem mAdOrderItem;
    public Context mContext;
    /**
     * Icon drawn to the left of the download button text; onPublishText can replace it.
     */
    @DrawableRes
    public int mIconResId = R.drawable.ad_img_preroll_detail_icon_go;
    /**
     * Once true, later shows use zero delay and skip the zoomIn entrance animation.
     */
    public boolean mHasShowed;
    /**
     * Stays true until the first exposure report is sent, so the "first exposure" report goes out
     * at most once per controller.
     */
    private boolean mIsEffectiveExposure = true;
    /**
     * Sent as "ad_show_type" with every exposure and click report.
     */
    private int mFrom = 0;
    /**
     * When greater than zero it replaces the link-info delay before the first show; detach resets
     * it to 0.
     */
    public int mSpecialBannerShowTime = 0;
    public View mDownloadLayout;
    public View mDownloadBgLayout;
    public OnBannerAdEventListener mEventListener;
    public boolean mIsCardClicked = false;
    /**
     * When false no click listeners are attached, so onClick is never reached from the banner
     * views.
     */
    private final boolean mNeedHandleClick;
    /**
     * Makes detach run only once.
     */
    public boolean mIsDetachFromView;
    public TextView mRewardCorner;
    /**
     * Set by the close button; showInternal then takes the hide path on every later call, and the
     * shown code never clears it.
     */
    public boolean mIsUserClosed;
    /**
     * Last text received from DownloadTextPublisher; when non-empty it wins over the link info's
     * button title.
     */
    public String mButtonText;
    public boolean mIsInitialized;
    public boolean mIsShowing;
    public AdCustomActionButtonInfo mActionButtonInfo;

    /**
     * The same runnable instance is posted and removed, which is what lets removeCallbacks cancel
     * a pending show; detach sets it to null.
     */
    public Runnable mShowRunnable = this::showInternal;

    /**
     * Values passed to OnBannerAdEventListener.onClick to tell the panel from the button.
     */
    public interface ClickArea {
        int PANEL = 2;
        int BUTTON = 1;
    }

    public BannerAdBaseController(ViewGroup viewGroup, View view) {
        this(viewGroup, view, true);
    }

    /**
     * Registers for button text updates right away; detach unregisters. Child views are not looked
     * up until the first showInternal.
     */
    public BannerAdBaseController(ViewGroup viewGroup, View view, boolean needHandleClick) {
        mParentView = viewGroup;
        mADGuideRootView = view;
        mNeedHandleClick = needHandleClick;
        DownloadTextPublisher.register(this);
    }

    // 在视频播放中进行下载条的显示
    @Override
    public void postShowBannerView() {
        QAdLog.i(TAG, "postShowGuideView");
        // Cancels any pending show first so repeated calls do not stack runnables.
        removeCallbacks();
        if (!checkNeedShow()) {
            QAdLog.i(TAG, "postShowGuideView not need show");
            return;
        }
        // For example, mSpecialBannerShowTime = 3000 and nothing shown yet gives a 3000 ms delay;
        // after the first show the delay is 0 whatever the configured time.
        final int delay;
        if (mSpecialBannerShowTime > 0) {
            delay = mHasShowed ? 0 : mSpecialBannerShowTime;
        } else {
            delay = mHasShowed ? 0 : QADInsideDataHelper.getBannerShowTime(mAdLinkInfo);
        }
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(mShowRunnable, delay);
    }

    @Override
    public void removeCallbacks() {
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(mShowRunnable);
    }

    @Override
    public void setEventListener(OnBannerAdEventListener eventListener) {
        mEventListener = eventListener;
    }

    @Override
    public void detach() {
        if (mIsDetachFromView) {
            return;
        }
        mIsDetachFromView = true;
        mIsShowing = false;
        if (mADGuideRootView != null) {
            mADGuideRootView.clearAnimation();
            // The root view is removed from its parent and dropped, so any later showInternal
            // returns at its null check.
            QADUtil.safeRemoveChildView(mADGuideRootView);
            mADGuideRootView = null;
        }
        if (mParentView != null) {
            mParentView.setVisibility(View.GONE);
        }
        DownloadTextPublisher.unregister(this);
        DownloadTextPublisher.clear();
        removeCallbacks();
        mEventListener = null;
        mShowRunnable = null;
        mSpecialBannerShowTime = 0;
        mIsCardClicked = false;
    }

    @Override
    // 更新banner的广告信息
    public synchronized void updateAdInfo(AdInsideVideoItem itemOfVideo, int from) {
        if (itemOfVideo != null) {
            mAdLinkInfo = itemOfVideo.linkInfo;
            mAdOrderItem = itemOfVideo.orderItem;
            mAdInsideVideoItem = itemOfVideo;
            mActionButtonInfo = itemOfVideo.actionButtonInfo;
        }
        mFrom = from;
    }

    @Override
    public void setSpecialShowTime(int mills) {
    }

    @Override
    public boolean isShowing() {
        return mIsShowing;
    }

    @Override
    public boolean isUserClosed() {
        return mIsUserClosed;
    }

    @Override
    public void hideBannerAdView() {
        QAdLog.i(TAG, "hideGuideView");
        removeCallbacks();
        QAdThreadManager.INSTANCE.execOnUiThread(this::hideInternal);
    }

    /**
     * Runs on the UI thread through mShowRunnable. The banner appears only when the screen is
     * landscape or the parent fills the screen, the user has not closed it, and the activity is
     * not in picture-in-picture; otherwise it is hidden and forced GONE.
     */
    public void showInternal() {
        initViews();
        QAdLog.i(TAG, "showInternal");
        if (mADGuideRootView == null || mParentView == null) {
            return;
        }
        QAdLog.i(TAG, "showInternal, true show.");
        boolean isMiniMode = isMiniMode();
        boolean isFullScreen = isFullScreen();
        QAdLog.i(TAG, "showInternal, check show isFullScreen=" + isFullScreen
                + ", mIsUserClosed=" + mIsUserClosed +",isMiniMode = "+isMiniMode);
        if (isFullScreen && !mIsUserClosed && !isMiniMode) {
            showGuideView();
            // Each successful show sends a regular exposure report, preceded once per controller
            // by a first-exposure report.
            if (mIsEffectiveExposure) {
                doVrExposureReportIfNeed(true);
                mIsEffectiveExposure = false;
            }
            doVrExposureReportIfNeed(false);
            mHasShowed = true;
        } else {
            hideInternal();
            mADGuideRootView.setVisibility(View.GONE);
        }
    }


    /**
     * Acts only when the root is visible, so onHide fires once for each visible period.
     */
    private void hideInternal() {
        QAdLog.i(TAG, "hideInternal");
        if (mADGuideRootView != null && mADGuideRootView.getVisibility() == View.VISIBLE) {
            QAdLog.i(TAG, "hideInternal, true hide.");
            mADGuideRootView.clearAnimation();
            mADGuideRootView.setVisibility(View.GONE);
            mIsShowing = false;
            if (mEventListener != null) {
                mEventListener.onHide();
            }
        }
    }

    /**
     * One-time view binding. If the root is null it stays uninitialized and is retried on the next
     * show; ids absent from the layout yield null views, which initClickListener skips.
     */
    public void initViews() {
        if (mADGuideRootView != null && !mIsInitialized) {
            mContext = mADGuideRootView.getContext();
            mDownloadBtn = mADGuideRootView.findViewById(R.id.ad_guide_download_btn);
            mADGuideContentView = mADGuideRootView.findViewById(R.id.download_guide_content);
            mSubTitleTxt = mADGuideRootView.findViewById(R.id.ad_guide_sub_title);
            mTitleTxt = mADGuideRootView.findViewById(R.id.ad_guide_title);
            mIcon = mADGuideRootView.findViewById(R.id.ad_guide_icon);

            mDownloadLayout = mADGuideRootView.findViewById(R.id.ad_guide_download_btn_layout);
            mDownloadBgLayout = mADGuideRootView.findViewById(R.id.ad_guide_download_btn_bg_layout);
            mCloseBtn = mADGuideRootView.findViewById(R.id.close_button);
            mRewardGuideDesc = mADGuideRootView.findViewById(R.id.reward_guide_desc_text);
            mRewardGuideGoldIcon = mADGuideRootView.findViewById(R.id.reward_guide_golden_icon);
            mRewardGuideTopBar = (LinearLayout) mADGuideRootView.findViewById(R.id.reward_guide_top_bar);
            mRewardGuideTopBanner = mADGuideRootView.findViewById(R.id.reward_top_item);
            mRewardCorner = (TextView) mADGuideRootView.findViewById(R.id.ad_reward_corner);
            // Double-brace initialization: an anonymous ArrayList subclass that fills itself in
            // its instance initializer.
            initClickListener(new ArrayList<View>() {
                {
                    add(mADGuideRootView);
                    add(mCloseBtn);
                    add(mDownloadLayout);
                    add(mSubTitleTxt);
                    add(mTitleTxt);
                    add(mIcon);
                    add(mRewardGuideDesc);
                    add(mRewardGuideGoldIcon);
                    add(mADGuideContentView);
                    add(mRewardGuideTopBar);
                    add(mRewardCorner);
                }
            });
            mIsInitialized = true;
        }
    }

    private void initClickListener(List<View> views) {
        if (!mNeedHandleClick) {
            QAdLog.i(TAG, "initClickListener: no need to handle click");
            return;
        }

        for (View view : views) {
            if (view == null) {
                continue;
            }
            view.setOnClickListener(this);
        }
    }

    /**
     * Guarded by mIsShowing, so a second call while visible does nothing. The first show ever uses
     * the subclass zoomIn animation, and later shows just make the views visible.
     */
    public void showGuideView() {
        QAdLog.i(TAG, "showGuideView,mIsShowing:" + mIsShowing + ",mHasShowed:" + mHasShowed);
        if (!mIsShowing) {
            updateGuideView();
            mIsShowing = true;
            if (mHasShowed) {
                if (mADGuideContentView != null) {
                    mADGuideContentView.setVisibility(View.VISIBLE);
                }
                mADGuideRootView.setVisibility(View.VISIBLE);
            } else {
                zoomIn();
            }
            if (mEventListener != null) {
                mEventListener.onShow();
            }
        }
    }

    /**
     * Returns the button layout, not mDownloadBgLayout. initBannerDetailBgColor paints this view,
     * and subclasses may override it to choose another.
     */
    public View getDownloadBgLayout() {
        return mDownloadLayout;
    }

    public abstract void zoomIn();

    public abstract void zoomOut();

    public void updateGuideView() {
        if (mADGuideRootView == null || mParentView == null) {
            return;
        }
        // The root is detached from any current parent first, because ViewGroup.addView throws for
        // a view that already has a parent.
        QADUtil.safeRemoveChildView(mADGuideRootView);

        FrameLayout.LayoutParams lp = getBannerLayoutParams();
        // With null params the root stays detached and nothing becomes visible.
        if (lp == null) {
            return;
        }
        QAdLog.i(TAG, "updateGuideView, addView");
        mParentView.addView(mADGuideRootView, lp);
        mParentView.setVisibility(View.VISIBLE);

        AdLinkInfo linkInfo = mAdLinkInfo;
        // With no link info the view is attached but its texts and icon keep whatever they held.
        if (linkInfo == null) {
            return;
        }
        if (mSubTitleTxt != null) {
            mSubTitleTxt.setText(linkInfo.fullScreenSubTitle);
        }
        if (mTitleTxt != null) {
            mTitleTxt.setText(linkInfo.title);
        }
        if (mIcon != null) {
            mIcon.setCornersRadius(AppUIUtils.dip2px(12));
            mIcon.updateImageView(linkInfo.imageUrl, ImageView.ScaleType.CENTER_CROP, R.drawable.ad_mid_head_bg, true);
        }

        // A published text takes priority over the ad's own button title.
        final String text = TextUtils.isEmpty(mButtonText) ? linkInfo.buttonTitle : mButtonText;
        updateDownloadButton(text);
    }

    /**
     * For mini-game ads the icon is always the mini-program one, and empty text becomes
     * DEFAULT_MINI_GAME_TEXT; for other ads empty text is set as-is.
     */
    public void updateDownloadButton(String text) {
        if (mDownloadBtn == null) {
            return;
        }
        int iconResId = mIconResId;
        if (QADInsideDataHelper.isMiniGame(mAdOrderItem)) {
            iconResId = R.drawable.ad_detail_tips_miniprograme_bannel;
            text = TextUtils.isEmpty(text) ? DEFAULT_MINI_GAME_TEXT : text;
        }
        mDownloadBtn.setCompoundDrawablePadding(AppUIUtils.dip2px(6));
        mDownloadBtn.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
        mDownloadBtn.setText(text);
    }

    public abstract FrameLayout.LayoutParams getBannerLayoutParams();

    @Override
    public void onDownloadStatusChanged(int status) {
    }

    @Override
    public void onDownloadTaskProgressChanged(String url, String fileName, float progress) {
    }

    /**
     * Compares against the last text and icon so identical updates cause no redraw. The fields
     * change immediately on the calling thread, while the view update is posted to the main
     * handler.
     */
    @Override
    public void onPublishText(DownloadTextPublisher.TextInfo info) {
        if (info == null) {
            return;
        }
        final int iconResId = info.getIconResId();
        final String text = info.getText();
        final boolean needChangeText = !TextUtils.equals(mButtonText, text) || iconResId != mIconResId;
        if (needChangeText) {
            mButtonText = text;
            mIconResId = iconResId;
            HandlerUtils.post(() -> updateDownloadButton(text));
        }
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        final int id = v.getId();
        Map<String, Object> map = new HashMap<>();
        map.put("ad_show_type", mFrom);
        //增加上报item type
        QAdBannerVrReport.onViewClickVrReport(v, mAdInsideVideoItem, mAdOrderItem, id, map);

        if (id == R.id.close_button) {
            mIsUserClosed = true;
            zoomOut();
        }
        // mIsCardClicked is set for any click while a listener exists, but ids outside both area
        // lists, such as the close button, produce no onClick callback.
        if (mEventListener != null) {
            mIsCardClicked = true;
            if (isValidPosterArea(id)) {
                mEventListener.onClick(ClickArea.PANEL);
            } else if (isValidButtonArea(id)) {
                mEventListener.onClick(ClickArea.BUTTON);
            }
        }

        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Ids treated as the poster panel; a click here is reported to the listener as
     * ClickArea.PANEL.
     */
    private boolean isValidPosterArea(int id) {
        return id == R.id.download_guide_content
                || id == R.id.ad_guide_icon
                || id == R.id.ad_guide_sub_title
                || id == R.id.ad_guide_title
                || id == R.id.time_line_banner_layout
                || id == R.id.reward_guide_golden_icon
                || id == R.id.reward_guide_top_bar
                || id == R.id.reward_top_item;
    }

    /**
     * Ids treated as the action button; these are checked only after the panel ids.
     */
    private boolean isValidButtonArea(int id) {
        return id == R.id.ad_guide_download_btn_layout
                || id == R.id.reward_guide_desc_text
                || id == R.id.ad_reward_corner;
    }

    /**
     * Landscape alone counts as full screen; in portrait the decision falls to the size of the
     * parent's own parent.
     */
    private boolean isFullScreen() {
        if (mADGuideRootView == null || mParentView == null) {
            return false;
        }
        int mode = Utils.getScreenOrientation(mADGuideRootView.getContext());
        if (mode == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        }
        return isGrandParentViewFullScreen();
    }

    /**
     * Returns false when mParentView's parent is not a View, for example when it is the view root.
     */
    private boolean isGrandParentViewFullScreen() {
        if (mParentView == null) {
            return false;
        }
        ViewParent grandParentViewParent = mParentView.getParent();
        if (!(grandParentViewParent instanceof View)) {
            return false;
        }
        View grandParentView = (View) grandParentViewParent;
        return Utils.isFullScreen(grandParentView.getWidth(), grandParentView.getHeight());
    }

    @Override
    @Nullable
    public View getBannerRootView() {
        return mADGuideRootView;
    }

    /**
     * Hook for subclasses; returning false makes postShowBannerView schedule nothing.
     */
    public boolean checkNeedShow() {
        return true;
    }

    /**
     * True when any of the content, root or parent views is null.
     */
    public boolean isViewInValid() {
        return mADGuideContentView == null || mADGuideRootView == null || mParentView == null;
    }

    private void doVrExposureReportIfNeed(boolean isFirstExposure) {
        // Both the order item and the content view are needed, because the content view is the
        // element the exposure report is bound to.
        if (mAdOrderItem == null || mADGuideContentView == null) {
            QAdLog.i(TAG, "doVrExposureReport failed ,mAdItem is null or orderItem is null");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("ad_show_type", mFrom);
        QAdBannerVrReport.doVrExposureReport(mAdInsideVideoItem, mAdOrderItem, mADGuideContentView, isFirstExposure, map);
    }

    /*vr打点参数：广告动作层级*/
    public Map<String, Object> getBannerStatusReportVrParams() {
        // Builds report params carrying the ad action layer; mContext is null until initViews has
        // run.
        return new QAdVrReportParams().newBuilder().addAdActionLayer(AdLayerUtils.getAdLayer(mContext, mAdInsideVideoItem, false)).build().getReportParams();
    }


    /**
     * Returns false without a context, without a resolvable Activity, or when ContextUtils reports
     * a version below Oreo; otherwise it reflects picture-in-picture mode.
     */
    private boolean isMiniMode() {
        if (mContext == null) {
            return false;
        }

        Activity activity = QADUtil.getActivityThoughContext(mContext);
        if (activity == null) {
            return false;
        }

        return ContextUtils.isOreoOrAbove() && activity.isInPictureInPictureMode();
    }

    /**
     * 初始化下载条背景色
     */
    public void initBannerDetailBgColor() {
        // Needs action button info from updateAdInfo and mContext from initViews. It paints the
        // button background with a normal and a pressed state.
        if (mActionButtonInfo == null) {
            return;
        }

        View downloadBgLayout = getDownloadBgLayout();
        if (downloadBgLayout == null) {
            return;
        }

        StateListDrawable stateListDrawable = new StateListDrawable();
        // The two entries are mutually exclusive, so their order in the StateListDrawable does not
        // change which one matches.
        stateListDrawable.addState(new int[]{-android.R.attr.state_pressed}, getBgColorNormal());
        stateListDrawable.addState(new int[]{android.R.attr.state_pressed}, getBgColorPress());

        downloadBgLayout.setBackground(stateListDrawable);
    }

    /**
     * 获取正常状态背景
     */
    private Drawable getBgColorNormal() {
        // The cast requires the resource to inflate to a GradientDrawable. The highlight color
        // string is mapped through the adapter, and an empty string or an unmapped value keeps the
        // resource's own color.
        GradientDrawable drawable = (GradientDrawable) mContext.getDrawable(R.drawable.qad_mask_end_action_btn_normal_bg);
        if (!TextUtils.isEmpty(mActionButtonInfo.hightlightBgColor)) {
            Integer color = QADExtraServiceAdapter.getMappingColorValueInt(mActionButtonInfo.hightlightBgColor);
            if (color != null) {
                drawable.setColor(color);
            }
        }
        return drawable;
    }

    /**
     * 控制按下颜色
     */
    private Drawable getBgColorPress() {
        // Same as the normal state, but uses the pressed-state resource and bgColorPress.
        GradientDrawable drawable = (GradientDrawable) mContext.getDrawable(R.drawable.qad_mask_end_action_btn_pressed_bg);
        if (!TextUtils.isEmpty(mActionButtonInfo.bgColorPress)) {
            Integer color = QADExtraServiceAdapter.getMappingColorValueInt(mActionButtonInfo.bgColorPress);
            if (color != null) {
                drawable.setColor(color);
            }
        }
        return drawable;
    }
}
