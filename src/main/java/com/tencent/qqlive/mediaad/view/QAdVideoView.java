/*
 * Provides the pre-roll ad overlay. It inflates its layout into itself, binds child containers to
 * fields shared with the base class, and adds countdown, picture-in-picture, "max view" and
 * download-info behaviour. initView binds the views first. initAdCountDownView then picks a
 * countdown widget and builds a separate PiP countdown that lives in this view's parent, and
 * setCountDownUIVisibility shows either that countdown or this whole view. During max view,
 * isMaxViewShowing is set by handlerMaxViewShow and cleared only when the scale animation's final
 * fade-in ends; until then it blocks showFullScreen and reroutes return and skip clicks. Several
 * optional children are inflated from ViewStubs on first request and cached.
 */
package com.tencent.qqlive.mediaad.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.controller.pip.QAdPictureInPictureModeActivityHolder;
import com.tencent.qqlive.mediaad.view.preroll.LCDDigits;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseCountDownView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVideoAdDetailView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVolumeDragView;
import com.tencent.qqlive.mediaad.view.preroll.QAdCountDownView;
import com.tencent.qqlive.mediaad.view.preroll.QAdMultiTrueViewAdCountDownView;
import com.tencent.qqlive.mediaad.view.preroll.QAdTrueViewAdCountDownView;
import com.tencent.qqlive.mediaad.view.preroll.downloadguide.BannerAdUIParam;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AppDownloadChannelInfo;
import com.tencent.qqlive.ona.protocol.jce.InsideVideoSkipAdInfo;
import com.tencent.qqlive.qadcommon.fiveelement.QQLiveFiveElementController;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Utils;
import com.tencent.qqlive.qadcore.outlaunch.asynclayout.QAdAsyncLayoutInflateManager;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

public class QAdVideoView extends QAdBaseVideoView {

    /**
     * Left margin of the main countdown widget in dp, converted to pixels in
     * initAdCountDownViewInner.
     */
    private static final float COUNTDOWN_VIEW_LEFT_MARGIN = 8.5f;
    private static final String TAG = QAdVideoView.class.getSimpleName();
    private TextView mDspTxView;
    /**
     * Filled lazily by getMaxViewCountDownUI. handlerMaxViewCountDownUpdate reads this field
     * directly, so updates before the first inflation are dropped.
     */
    public QAdBaseCountDownView mMaxViewCountDownUI;
    /**
     * Root of the picture-in-picture countdown, inflated once without a parent and later inserted
     * at index 0 of this view's parent by addToRoot.
     */
    private View mPipCountDownUi;
    private LCDDigits mLCDDigits;

    /**
     * Set in handlerMaxViewShow and cleared only in the fade-in end callback of
     * playMaxViewRightBottonLayoutAnim.
     */
    private boolean isMaxViewShowing;
    /**
     * Stored by handlerMaxViewShow and used by onMaxViewSkipTipClick and onReturnClick while max
     * view is showing.
     */
    private IQAdVideoView.QAdVideoViewForMaxViewListener videoViewForMaxViewListener;

    public QAdVideoView(@NonNull Context context) {
        super(context);
    }

    public QAdVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public int getLayoutId() {
        return R.layout.preroll_ad_view;
    }

    @Override
    public void initView(Context mContext) {
        // The id is set on this view itself before its children are inflated.
        setId(R.id.qad_video_view);
        this.mContext = mContext;
        // The layout must be inflated into this view before the lookups below, which find its
        // children by id.
        QAdAsyncLayoutInflateManager.getInstance().inflatedViewIfNeed(mContext, getLayoutId(),this);
        initReturnView();
        initRightBottomView();
        initDownloadGuideView();
        initFloatFormView();
        initAdvertiserView();
        // The base initialisation runs only after all the fields above have been bound.
        super.initView(mContext);
    }

    private void initReturnView() {
        mReturnLayout = findViewById(R.id.ad_return_layout);
    }

    private void initRightBottomView() {
        mDetailLayout = (FrameLayout) findViewById(R.id.detail_layout);
        mDetailView = (QAdBaseVideoAdDetailView) findViewById(R.id.ad_detailview);

        mRightBottomLayout = findViewById(R.id.bottom_right_layout);
        mFullScreenLayout = findViewById(R.id.full_screen_layout);
        mFullScreenView = (ImageView) findViewById(R.id.ad_full_screeen_img);

        mVolumeLayout = findViewById(R.id.volume_layout);
        mImgVolume = (ImageView) findViewById(R.id.ad_volume_img);
    }

    /**
     * Sends every removal through ViewHooker.onRemoveView before the real ViewGroup.removeView.
     * The annotations register it as the hook for removeView calls.
     */
    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void removeViewHooked(final LinearLayout parent, final View view) {
        ViewHooker.onRemoveView(parent, view);
        parent.removeView(view);
    }

    /**
     * Needs both a parent and an inflated PiP view. It is called from initPipCountDownUI and from
     * attachTo, so whichever of the two happens last performs the insertion.
     */
    private void addToRoot() {
        if (getParent() == null || mPipCountDownUi == null) {
            return;
        }

        // Detaching first is required because ViewGroup.addView throws if the child already has a
        // parent. The view is then added at index 0, behind its siblings, full width and 52dp
        // tall, in the parent's coordinate space.
        QAdUIUtils.safeRemoveChildView(mPipCountDownUi);

        //注意要在PIP视窗的坐标系下布局
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                QAdUIUtils.dip2px(52.0f)
        );
        ((ViewGroup) getParent()).addView(mPipCountDownUi, 0, layoutParams);
    }

    @Override
    public void initAdCountDownView(InsideVideoSkipAdInfo mInsideVideoSkipAdInfo, AdInsideVideoItem mAdItem) {
        // The inner call receives the field this.mInsideVideoSkipAdInfo rather than the parameter,
        // so whatever the base call leaves in the field decides the countdown variant.
        super.initAdCountDownView(mInsideVideoSkipAdInfo, mAdItem);

        initAdCountDownViewInner(this.mInsideVideoSkipAdInfo, mAdItem);

        // mCountDownUI can still be null here if right_top_layout is not a LinearLayout, because
        // the inner method returns before creating one.
        if (mCountDownUI != null) {
            mCountDownUI.updateMultiTrueViewSkipAdInfo(this.mInsideVideoSkipAdInfo);
        }

        //初始化画中画UI
        initPipCountDownUI();
        //如果当前处于画中画，则更新画中画显示，反之非画中画
        setCountDownUIVisibility();
    }

    /**
     * Chooses the countdown widget. enableMultiTrueViewAd gives QAdMultiTrueViewAdCountDownView;
     * otherwise isQQLiveMultiTrueView gives QAdTrueViewAdCountDownView; any other case gives
     * QAdCountDownView. The new widget is always inserted at index 0 of the right-top row.
     */
    private void initAdCountDownViewInner(InsideVideoSkipAdInfo mInsideVideoSkipAdInfo, AdInsideVideoItem mAdItem) {
        // The field is assigned and type-checked in one step. Any other container type leaves the
        // old countdown in place.
        if (!((mRightToplayout = findViewById(R.id.right_top_layout)) instanceof LinearLayout)) {
            // mRightToplayout must a LinearLayout
            return;
        }
        // Removing the previous widget first keeps a single countdown in the row when this runs
        // again for a new ad.
        if (mCountDownUI != null && mCountDownUI.getParent() != null) {
            removeViewHooked((LinearLayout) mRightToplayout, mCountDownUI);
        }
        if (mInsideVideoSkipAdInfo != null &&
                mInsideVideoSkipAdInfo.enableMultiTrueViewAd) {
            QAdLog.i(TAG, "initAdCountDownViewInner: QAdMultiTrueViewAdCountDownView");
            mCountDownUI = new QAdMultiTrueViewAdCountDownView(mContext);
        } else {
            if (QADInsideDataHelper.isQQLiveMultiTrueView(mAdItem)) {
                QAdLog.i(TAG, "initAdCountDownViewInner: QAdTrueViewAdCountDownView");
                mCountDownUI = new QAdTrueViewAdCountDownView(mContext);
            } else {
                QAdLog.i(TAG, "initAdCountDownViewInner: QAdCountDownView");
                mCountDownUI = new QAdCountDownView(mContext);
            }
        }

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // The dp value is converted per density, e.g. 8.5dp on a density-2 screen gives 17px.
        layoutParams.leftMargin = (int) Utils.dpToPx(COUNTDOWN_VIEW_LEFT_MARGIN);
        mCountDownUI.setId(R.id.ad_countdown);
        ((LinearLayout)mRightToplayout).addView(mCountDownUI, 0, layoutParams);
    }

    @Override
    public int getVolumeDrawable(float volume) {
        // Zero or negative volume shows the sound-off icon, e.g. 0.0 gives off and 0.3 gives on.
        return volume <= 0 ? R.drawable.ad_img_preroll_sound_off : R.drawable.ad_img_preroll_sound_on;
    }

    @Override
    public boolean isMuteControl() {
        return false;
    }

    @Override
    public boolean shouldConsiderPipMode() {
        return true;
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-checks PiP mode on every size change so the two countdowns swap when the window is
        // resized.
        setCountDownUIVisibility();
    }

    private void initPipCountDownUI() {
        // Runs at most once; later ad initialisations reuse the same PiP view.
        if (mPipCountDownUi != null) {
            return;
        }

        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        // Inflated with a null root, so its layout params come only from addToRoot.
        mPipCountDownUi = layoutInflater.inflate(R.layout.qad_pip_count_down_layout, null);
        mLCDDigits = mPipCountDownUi.findViewById(R.id.pip_lcd_time);
        // The PiP countdown is configured to show two digits.
        mLCDDigits.setDigitNum(2);
        addToRoot();
    }

    /**
     * The two states are exclusive: in PiP the PiP countdown is visible and this whole view is
     * gone, otherwise the reverse. mPipCountDownUi is read without a null check, so
     * initPipCountDownUI must have run first.
     */
    private void setCountDownUIVisibility() {
        if (QAdPictureInPictureModeActivityHolder.isInPictureInPictureMode()) {
            mPipCountDownUi.setVisibility(VISIBLE);
            setVisibility(GONE);
        } else {
            mPipCountDownUi.setVisibility(GONE);
            setVisibility(VISIBLE);
        }
    }

    @Override
    public void attachTo(ViewGroup parent) {
        super.attachTo(parent);
        // Retries the PiP insertion now that a parent may exist; if the PiP view is not yet
        // inflated, nothing is added.
        addToRoot();
    }

    @Override
    public QAdBaseVolumeDragView getQAdVolumeDragView() {
        // A ViewStub replaces itself in the hierarchy when inflated, so a second lookup by the
        // stub id finds nothing. Caching the inflated child is what makes repeat calls work. The
        // method returns null only if the stub is missing before the first inflation.
        if (mQAdBaseVolumeDragView == null) {
            ViewStub viewStub = findViewById(R.id.ad_volume_drag_layout_wrap);
            if (viewStub == null) {
                return null;
            }
            View dragLayout = viewStub.inflate();
            mQAdBaseVolumeDragView = dragLayout.findViewById(R.id.ad_volume_drag_layout);
        }
        return mQAdBaseVolumeDragView;
    }

    @Override
    public void checkShowDownloadFiveElement() {
        // Without download channel info, this leaves the panel unchanged.
        if (mAdItem == null || mAdItem.videoPoster == null || mAdItem.videoPoster.downloadChannelInfo == null) {
            return;
        }
        AppDownloadChannelInfo appDownloadChannelInfo = mAdItem.videoPoster.downloadChannelInfo;
        // An empty privacy URL hides any existing panel instead of showing it.
        if (TextUtils.isEmpty(appDownloadChannelInfo.privacyAgreementUrl)) {
            if (mFiveElementController != null) {
                mFiveElementController.hide();
            }
            return;
        }
        // The controller is created once and afterwards only receives new channel info. Both paths
        // end in show().
        if (mFiveElementController == null) {
            QQLiveFiveElementController tmpFiveElementController =
                     new QQLiveFiveElementController(this, appDownloadChannelInfo);
            // The callback maps opening the half landing page to START_SPLIT_SCREEN and closing it
            // to END_SPLIT_SCREEN, and keeps isHalfLandingPageShow in step. With no listener,
            // neither the commands nor the flag change.
            tmpFiveElementController.setCallback(new QQLiveFiveElementController.Callback() {
                @Override
                public void openHalfLandPage(boolean isOpen) {
                    if (mListener == null) {
                        return;
                    }
                    if (isOpen == true) {
                        mListener.onCustomCommand("START_SPLIT_SCREEN", 0);
                        isHalfLandingPageShow = true;
                        // 关闭bannerAd
                        if (mBannerAdController != null) {
                            QAdLog.i(TAG, "five Element close bannerAd");
                            mBannerAdController.hideBannerAdView();
                        }
                    } else {
                        isHalfLandingPageShow = false;
                        mListener.onCustomCommand("END_SPLIT_SCREEN", 0);
                    }
                }
            });
            mFiveElementController = tmpFiveElementController;
        } else {
            mFiveElementController.setChannelInfo(appDownloadChannelInfo);
        }
        mFiveElementController.show();
    }

    public void initDownloadGuideView() {
        mAdGuideLayout = findViewById(R.id.ad_download_guide_layout);
    }

    public void initFloatFormView() {
        mFloatFormLayout = findViewById(R.id.ad_float_form_layout);
    }

    @MainThread
    public void initAdvertiserView() {
        mAdvertiserLayout = findViewById(R.id.ad_advertiser_layout);
    }

    @Override
    public TextView getDspTxView() {
        if (mDspTxView == null) {
            ViewStub viewStub = findViewById(R.id.ad_tx_dsp_wrap);
            if (viewStub == null) {
                return null;
            }
            View containerView = viewStub.inflate();
            mDspTxView = containerView.findViewById(R.id.ad_tx_dsp);
        }
        return mDspTxView;
    }

    @Override
    public void showFullScreen(boolean isFullScreen) {
        // While max view is showing, fullscreen requests are ignored entirely.
        if (isMaxViewShowing) {
            return;
        }
        super.showFullScreen(isFullScreen);
    }

    @Override
    public void updateCountDownValue(int countDownValue) {
        // The PiP countdown is raised above its siblings before its digits change, since addToRoot
        // placed it at index 0.
        super.updateCountDownValue(countDownValue);
        // 更新画中画倒计时
        if (mLCDDigits != null) {
            // 避免被广告播放器挡住
            mPipCountDownUi.bringToFront();
            mLCDDigits.setDigitValue(countDownValue);
        }
    }

    @Override
    public ImageView getFreeFlowIV() {
        if (mFreeFlowIV == null) {
            ViewStub viewStub = findViewById(R.id.ad_free_flow_wrap);
            if (viewStub == null) {
                return null;
            }
            View containerView = viewStub.inflate();
            mFreeFlowIV = containerView.findViewById(R.id.ad_free_flow);
        }
        return mFreeFlowIV;
    }

    @Override
    public void refreshPlayerMarginIfNeed(boolean isFullScreen, int screenOrientation) {
        // The top margin is adjusted before the right margin, and both read the same ad item and
        // listener state.
        super.refreshPlayerMarginIfNeed(isFullScreen, screenOrientation);
        // 调整播放器的顶部和右侧边距
        refreshPlayerMarginTopIfNeed(isFullScreen);
        refreshPlayerMarginRightIfNeed(isFullScreen, screenOrientation);
    }

    private void refreshPlayerMarginRightIfNeed(final boolean isFullScreen, final int screenOrientation) {
        // The right margin is applied only when all four hold: the player can break its frame, the
        // ad is portrait, the orientation is landscape, and the view is fullscreen. Every other
        // case centres the player horizontally.
        invokeAdListenerSafety(adUIListener -> {
            final boolean isCanBroken = adUIListener.isCanBroken();
            boolean isPortraitVideoItem = QADInsideDataHelper.isPortraitVideoItem(mAdItem);
            final boolean isLandscape = screenOrientation == Configuration.ORIENTATION_LANDSCAPE;
            if (isCanBroken && isPortraitVideoItem && isLandscape && isFullScreen) {
                com.tencent.qqlive.util.QAdUIUtils.refreshViewRightMargin(getPlayerView(adUIListener.getPlayerLayout()),
                        BannerAdUIParam.PORTRAIT_BANNER_MARGIN_RIGHT);
            } else {
                QAdLog.i(TAG, "refreshPlayerMarginRightIfNeed: disallow. isCanBroken="
                        + isCanBroken + ", mIsPortraitEpisode=" + mIsPortraitEpisode + ", isLandscape="
                        + isLandscape + ", isFullScreen=" + isFullScreen + ", isPortraitVideoItem=" + isPortraitVideoItem);
                com.tencent.qqlive.util.QAdUIUtils.refreshViewToCenterHorizontal(getPlayerView(adUIListener.getPlayerLayout()));
            }
        });
    }

    private void refreshPlayerMarginTopIfNeed(final boolean isFullScreen) {
        // The top offset applies when not fullscreen, when the episode is portrait or the player
        // can break its frame, and when the ad is not portrait. Otherwise the top margin returns
        // to 0.
        invokeAdListenerSafety(adUIListener -> {
            boolean isPortraitVideoItem = QADInsideDataHelper.isPortraitVideoItem(mAdItem);
            final boolean isCanBroken = adUIListener.isCanBroken();
            if (!isFullScreen && (mIsPortraitEpisode || isCanBroken) && !isPortraitVideoItem) {
                // 非全屏, 且为竖屏剧集或可破框, 且不是竖屏广告时, 调整播放器的顶部边距
                refreshPlayerMarginTop();
            } else {
                QAdLog.i(TAG, "refreshPlayerMarginTopIfNeed: isDataValid=" + isPortraitVideoItem + ", isFullScreen=" + isFullScreen + ", mIsPortraitEpisode="
                        + mIsPortraitEpisode + ", isCanBroken=" + isCanBroken);
                resetPlayerMarginTop();
            }
        });
    }

    /**
     * The offset is a third of how much taller than wide this view is, e.g. 1080x1920 gives
     * (1920-1080)/3 = 280px. A square or landscape view, or a missing advertiser controller,
     * resets the margin instead.
     */
    private void refreshPlayerMarginTop() {
        final int height = getHeight();
        final int width = getWidth();
        if (height > width && mAdvertiserController != null) {
            final int diff = (height - width) / 3;
            QAdLog.i(TAG, "refreshPlayerMarginTop diff: " + diff);
            invokeAdListenerSafety(adUIListener -> {
                com.tencent.qqlive.util.QAdUIUtils.refreshViewTopMargin(getPlayerView(adUIListener.getPlayerLayout()), diff);
            });
        } else {
            QAdLog.i(TAG, "refreshPlayerMarginTop reset playerView marginTop");
            resetPlayerMarginTop();
        }
    }

    /**
     * A top margin of 0 undoes any offset set by refreshPlayerMarginTop.
     */
    private void resetPlayerMarginTop() {
        QAdLog.i(TAG, "resetPlayerMarginTop");
        invokeAdListenerSafety(adUIListener -> {
            com.tencent.qqlive.util.QAdUIUtils.refreshViewTopMargin(getPlayerView(adUIListener.getPlayerLayout()), 0);
        });
    }

    @Override
    public void updateUI() {
        super.updateUI();
        // The max view countdown is refreshed after the base class has updated the rest of the UI.
        updateMaxViewCountDownUI();
    }

    /**
     * Calling the getter inflates the max view countdown stub even if the ad has no maxViewItem.
     * The tip uses adTips rendered as HTML, or a built-in default label when adTips is empty, and
     * the countdown starts at showTime.
     */
    private void updateMaxViewCountDownUI() {
        QAdBaseCountDownView maxViewCountDownUI = getMaxViewCountDownUI();
        if (maxViewCountDownUI == null || mAdItem == null || mAdItem.maxViewItem == null) {
            return;
        }
        maxViewCountDownUI.setSkipTextViewTipText(TextUtils.isEmpty(mAdItem.maxViewItem.adTips) ? "跳过全屏观看" : Html.fromHtml(mAdItem.maxViewItem.adTips));
        maxViewCountDownUI.updateCountDownValue(mAdItem.maxViewItem.showTime);

        // Each click is wrapped in EventCollector before and after callbacks. The skip action runs
        // only while mIsEnableClick is true; otherwise it only logs a warning.
        maxViewCountDownUI.setSkipTipOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (!mIsEnableClick) {
                QAdLog.w(TAG, "doClick failed because mIsEnableClick is false !");
            } else {
                onMaxViewSkipTipClick();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }


    //-----Max View---------------------

    @Override
    public void handlerMaxViewShow(IQAdVideoView.QAdVideoViewForMaxViewListener listener) {
        // Records the listener and flag first, so clicks arriving during the hide steps below are
        // already routed to max-view handling.
        QAdLog.d(TAG, "handlerMaxViewShow");
        this.videoViewForMaxViewListener = listener;
        isMaxViewShowing = true;

        // 详情页和全屏按钮需要隐藏
        if (mDetailLayout != null) {
            mDetailLayout.setVisibility(View.GONE);
            QAdLog.d(TAG, "handlerMaxViewShow hide detail");
        }
        if (mFullScreenLayout != null) {
            mFullScreenLayout.setVisibility(View.GONE);
            QAdLog.d(TAG, "handlerMaxViewShow hide fullscreen");
        }

        // The regular countdown is hidden while the max view countdown is shown;
        // playMaxViewCountdownAnim later reverses this swap.
        if (mCountDownUI != null) {
            mCountDownUI.setVisibility(View.GONE);
        }
        LinearLayout maxViewCountDownUI =  (LinearLayout)getMaxViewCountDownUI();
        if (maxViewCountDownUI != null) {
            maxViewCountDownUI.setVisibility(View.VISIBLE);
        }

        if (mVrReportMap != null) {
            // Registers the max view countdown under the "ad_skip" report key. The field is the
            // one the getter call above has just filled.
            mVrReportMap.put("ad_skip", mMaxViewCountDownUI);
        }
        if (mListener != null) {
            mListener.onMaxViewStart();
        }
    }

    @Override
    public void handlerMaxViewScaleAnim(long duration) {
        QAdLog.d(TAG, "handlerMaxViewScaleAnim duration:" + duration);
        // Without a right-bottom layout, neither animation runs, so isMaxViewShowing is never
        // cleared by this path.
        if (mRightBottomLayout == null) {
            return;
        }

        playMaxViewCountdownAnim(duration);
        playMaxViewRightBottonLayoutAnim(duration);
    }

    /**
     * Fades the right-bottom layout out and then back in. AnimatorSet.setDuration applies to each
     * child animation, so a duration of 300ms gives 600ms in total.
     */
    private void playMaxViewRightBottonLayoutAnim(final long duration) {
        if (mRightBottomLayout == null) {
            return;
        }

        ObjectAnimator dismissAnim = ObjectAnimator.ofFloat(mRightBottomLayout, "alpha", 1.0f, 0.0f);
        dismissAnim.addListener(new Animator.AnimatorListener() {

            @Override
            public void onAnimationStart(Animator animation) {
                QAdLog.d(TAG, "playMaxViewRightBottonLayoutAnim - dismissAnim start");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                QAdLog.d(TAG, "playMaxViewRightBottonLayoutAnim - dismissAnim end");
                // The detail and fullscreen buttons hidden by handlerMaxViewShow become visible at
                // alpha 0, so they appear as the layout fades back in.
                if (mDetailLayout != null) {
                    mDetailLayout.setVisibility(View.VISIBLE);
                }
                if (mFullScreenLayout != null) {
                    mFullScreenLayout.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        ObjectAnimator showAnim = ObjectAnimator.ofFloat(mRightBottomLayout, "alpha", 0.0f, 1.0f);
        showAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                QAdLog.d(TAG, "playMaxViewRightBottonLayoutAnim - showAnim start");
                // onMaxViewFinish fires as the fade-in starts, while isMaxViewShowing is still
                // true.
                if (mListener != null) {
                    mListener.onMaxViewFinish();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                QAdLog.d(TAG, "playMaxViewRightBottonLayoutAnim - showAnim end, set isMaxViewShowing false");
                // This is the only place the max view flag is cleared; from here on, fullscreen
                // and return clicks behave normally.
                isMaxViewShowing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        AnimatorSet animSet = new AnimatorSet();
        animSet.playSequentially(dismissAnim, showAnim);
        animSet.setDuration(duration);
        animSet.start();
    }


    /**
     * Runs only when both countdowns exist. It fades the max view countdown out, swaps visibility
     * at the midpoint, then fades the regular countdown from alpha 0 to 1, each step lasting the
     * given duration.
     */
    private void playMaxViewCountdownAnim(final long duration) {
        QAdBaseCountDownView maxViewCountDownUI = getMaxViewCountDownUI();
        if (mCountDownUI != null && maxViewCountDownUI != null) {
            ObjectAnimator dismissAnim = ObjectAnimator.ofFloat(maxViewCountDownUI, "alpha", 1.0f, 0.0f);
            dismissAnim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                    QAdLog.d(TAG, "playMaxViewCountdownAnim - dismissAnim start");
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    QAdLog.d(TAG, "playMaxViewCountdownAnim - dismissAnim end");
                    // The regular countdown becomes visible only after the max view countdown has
                    // fully faded, and the max view countdown is then removed from layout with
                    // GONE.
                    if (mCountDownUI != null) {
                        mCountDownUI.setVisibility(View.VISIBLE);
                    }
                    maxViewCountDownUI.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });


            ObjectAnimator showAnim = ObjectAnimator.ofFloat(mCountDownUI, "alpha", 0.0f, 1.0f);

            AnimatorSet animSet = new AnimatorSet();
            animSet.playSequentially(dismissAnim, showAnim);
            animSet.setDuration(duration);
            animSet.start();
        }
    }

    @Override
    public void onMaxViewSkipTipClick() {
        // The max view listener is told about the skip only while max view is showing; the base
        // handling runs in every case.
        if (isMaxViewShowing && videoViewForMaxViewListener != null) {
            videoViewForMaxViewListener.onCountdownSkipClick();
        }
        super.onMaxViewSkipTipClick();
    }

    @Override
    public void onReturnClick() {
        // During max view, the return click goes to the max view listener and the base max-view
        // return path instead of the normal return handling.
        if (isMaxViewShowing) {
            if (videoViewForMaxViewListener != null) {
                videoViewForMaxViewListener.onReturnClick();
            }
            super.onMaxViewReturnClick();
        } else {
            super.onReturnClick();
        }
    }

    @Override
    public void refreshRightTopLayoutParams(int orientation, ViewGroup.MarginLayoutParams margin) {
        com.tencent.qqlive.util.QAdUIUtils.refreshRightTopLayoutParams(orientation, margin);
    }

    @Override
    public void refreshRightBottomLayoutParams(int orientation, ViewGroup.MarginLayoutParams margin) {
        // A null margin is ignored, so neither adjustment below is applied.
        if (margin == null) {
            return;
        }
        // In portrait, when the download panel's conditions hold (controller present and a
        // non-empty privacy URL), the bottom margin grows by the d17 dimension on top of the
        // shared adjustment.
        com.tencent.qqlive.util.QAdUIUtils.refreshRightBottomLayoutParams(orientation, margin);
        // 如果下载五要素展示
        if (orientation == Configuration.ORIENTATION_PORTRAIT && mFiveElementController != null
                && mAdItem != null && mAdItem.videoPoster != null && mAdItem.videoPoster.downloadChannelInfo != null
                && !TextUtils.isEmpty(mAdItem.videoPoster.downloadChannelInfo.privacyAgreementUrl)) {
            margin.bottomMargin += getResources().getDimensionPixelSize(R.dimen.d17);
        }
    }

    /**
     * Clicks routed here are ignored by this view.
     */
    @Override
    public void onClickListener(View view) {

    }

    private QAdBaseCountDownView getMaxViewCountDownUI() {
        // Same lazy ViewStub pattern as the other getters: inflate once, cache the child, and
        // return null only if the stub is missing.
        if (mMaxViewCountDownUI == null) {
            ViewStub viewStub = findViewById(R.id.ad_maxview_countdown_wrap);
            if (viewStub == null) {
                return null;
            }
            View maxViewCountDownLayout = viewStub.inflate();
            mMaxViewCountDownUI = maxViewCountDownLayout.findViewById(R.id.ad_maxview_countdown);
        }
        return mMaxViewCountDownUI;
    }

    @Override
    public void handlerMaxViewCountDownUpdate(int showTime) {
        if (mMaxViewCountDownUI != null) {
            mMaxViewCountDownUI.updateCountDownValue(showTime);
        }
    }

    @Override
    public void updateMultiTrueViewCountDownTime(long curPosition, long duration) {
        if (mInsideVideoSkipAdInfo == null || mCountDownUI == null) {
            return;
        }
        // Milliseconds are truncated to whole seconds, e.g. 15500ms gives 15.
        int curTime = (int) (curPosition / 1000);
        int totalTime = (int) (duration / 1000);
        // The countdown widget is updated even when skipping is disabled; only the skip flag
        // depends on enableSkip.
        mCountDownUI.updateMultiTrueViewCountDownTime(curTime, totalTime);
        if (!mInsideVideoSkipAdInfo.enableSkip) {
            return;
        }
        // skipAdDuration is compared in whole seconds. With skipAdDuration 5, position 4999ms
        // gives 4 (not reached) and 5000ms gives 5 (reached). Seeking backwards clears the flag
        // again.
        if (curTime >= mInsideVideoSkipAdInfo.skipAdDuration) {
            mIsTrueViewSkipPosReached = true;
        } else {
            mIsTrueViewSkipPosReached = false;
        }
    }
}
