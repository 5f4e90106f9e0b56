/*
 * A full-screen paused-video image ad view that finds its child views, binds them to the
 * QAdFullScreenPauseImgVM fields and forwards clicks to the view model. Control runs through init,
 * which looks up the views, then bindViewModel, which binds fields, installs click listeners and
 * observes mCanCreateShakeController. When the view model raises that flag, the observer hands the
 * poster container to createShakeControllerInner, so the shake controller works inside it. Window
 * focus changes go on to the shake controller, and releaseAd detaches the observer before
 * releasing the shake. The layout helpers set the action button, tips and poster margin from the
 * player width and large mode.
 */
package com.tencent.qqlive.mediaad.view.pause.fullimg;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.pause.StrokeTextView;
import com.tencent.qqlive.mediaad.view.pause.baseimg.QAdBasePauseImgView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.mvvm_architecture.databinding.DataBinding;
import com.tencent.qqlive.qadcommon.util.QAdDeviceUtils;
import com.tencent.qqlive.qaduikit.common.ui.QAdUISizeHelper;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class QAdFullScreenPauseImgView<VM extends QAdFullScreenPauseImgVM> extends QAdBasePauseImgView<VM> {

    private static final String TAG = "QAdFullScreenPauseImgView";
    /**
     * Poster bottom margin in dp; setLayoutParams applies it only in large mode.
     */
    private static final int POSTER_VIEW_MARGIN_BOTTOM = 32;

    public LinearLayout mAdTips;
    public LinearLayout mSpaActionButton;
    public TextView mGpActionButton;
    public ViewGroup mSpaAdBanner;
    public TextView mSpaBannerSlogan;
    public ImageView mSpaBannerIcon;
    public TextView mSpaBannerTag;

    public StrokeTextView mGpPosterDspName;

    /**
     * Container handed to the shake controller; while it is null the observer creates nothing.
     */
    public ViewGroup mPosterContainer;

    /**
     * A single observer instance is kept, so releaseAd can remove the same object that
     * bindViewModel registered.
     */
    public final Observer<Boolean> mCanCreateShakeObserve;

    public QAdFullScreenPauseImgView(@NonNull Context context) {
        super(context);
        mCanCreateShakeObserve = aBoolean -> canCreateShake(aBoolean);
    }

    public QAdFullScreenPauseImgView(@NonNull Context context, @Nullable AttributeSet attr) {
        super(context, attr);
        mCanCreateShakeObserve = aBoolean -> canCreateShake(aBoolean);
    }

    public QAdFullScreenPauseImgView(@NonNull Context context, @Nullable AttributeSet attr, int defStyle) {
        super(context, attr, defStyle);
        mCanCreateShakeObserve = aBoolean -> canCreateShake(aBoolean);
    }

    /**
     * The Boolean value is not read: any update of the flag leads to creation, as long as mContext
     * and the poster container exist.
     */
    private void canCreateShake(Boolean aBoolean) {
        if (mContext != null && mPosterContainer != null) {
            mVM.createShakeControllerInner(mContext, mPosterContainer);
        }
    }

    /**
     * Gaining or losing focus is passed on as shake visibility; the view model ignores it unless a
     * shake controller is running.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        ((QAdFullScreenPauseImgVM) mVM).setShakeVisibility(hasFocus);
    }

    @Override
    public int getLayoutId() {
        return R.layout.pause_fullscreen_img_view_new;
    }

    @Override
    public void init() {
        // The base init runs first, then the lookups. All of them must finish before
        // bindViewModel, which binds and sets listeners on these views.
        super.init();
        initPoster();
        initGpView();
        initSpaView();
        initTips();
    }

    public void initPoster() {
        mPosterContainer = findViewById(R.id.pause_ad_poster_container);
        // mAdPoster sits inside the poster container and is the view whose bottom margin
        // setLayoutParams changes.
        mAdPoster = findViewById(R.id.pause_poster_container);
    }

    public void initGpView() {
        mGpPosterDspName = findViewById(R.id.pause_ad_dsp_name);
        mGpActionButton = findViewById(R.id.gp_img_ad_action_button);
    }

    public void initSpaView() {
        mSpaAdBanner = findViewById(R.id.pause_ad_banner);
        mSpaBannerSlogan = findViewById(R.id.pause_ad_banner_slogan);
        mSpaBannerIcon = findViewById(R.id.pause_ad_banner_icon);
        mSpaBannerTag = findViewById(R.id.pause_ad_banner_tag);
        mSpaActionButton = findViewById(R.id.spa_pause_ad_action_button);
    }

    public void initTips() {
        mAdTips = findViewById(R.id.pause_ad_tips);
    }

    @Override
    public void bindViewModel(VM viewModel) {
        // Relies on init having found every view used here; a missing view would be null when its
        // click listener is set.
        super.bindViewModel(viewModel);

        DataBinding.bind(this, mVM.mSetTipViewField);
        DataBinding.bind(this, mVM.mMoveUpPosterField);
        mAdTips.setOnClickListener(v -> {
            // Each click handler wraps the view-model call between the EventCollector before and
            // after hooks, so the click is reported around the action.
            EventCollector.getInstance().onViewClickedBefore(v);
            mVM.onTipsClick();
            EventCollector.getInstance().onViewClicked(v);
        });

        DataBinding.bind(mSpaAdBanner, mVM.mSpaAdBannerVisibilityField);
        DataBinding.bind(mSpaBannerTag, mVM.mSpaBannerTagTextField);
        DataBinding.bind(mSpaBannerTag, mVM.mSpaBannerTagTextColorField);
        DataBinding.bind(mSpaBannerSlogan, mVM.mSpaBannerSloganTextField);
        DataBinding.bind(mSpaBannerSlogan, mVM.mSpaBannerSloganVisibilityField);
        DataBinding.bind(mSpaBannerIcon, mVM.mSpaBannerIconStaticImageField);
        DataBinding.bind(mSpaActionButton, mVM.mSpaActionButtonVisibilityField);

        DataBinding.bind(mGpPosterDspName, mVM.mGpPosterDspNameVisibilityField);
        DataBinding.bind(mGpPosterDspName, mVM.mGpPosterDspNameTextField);
        DataBinding.bind(mGpActionButton, mVM.mGpActionButtonVisibilityField);
        DataBinding.bind(mGpActionButton, mVM.mGpActionButtonTextField);
        DataBinding.bind(mGpActionButton, mVM.mGpActionButtonBgColorField);

        mSpaBannerSlogan.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mVM.onTitleClick();
            EventCollector.getInstance().onViewClicked(v);
        });
        mSpaAdBanner.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mVM.onPostRltClick();
            EventCollector.getInstance().onViewClicked(v);
        });
        mSpaActionButton.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mVM.onActionButtonClick();
            EventCollector.getInstance().onViewClicked(v);
        });
        // Both action buttons lead to the same onActionButtonClick.
        mGpActionButton.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            mVM.onActionButtonClick();
            EventCollector.getInstance().onViewClicked(v);
        });
        // Registered last, after every view is bound. observeForever is not tied to a lifecycle,
        // so it stays active until releaseAd removes it.
        mVM.mCanCreateShakeController.observeForever(mCanCreateShakeObserve);
    }

    @Override
    public void releaseAd() {
        super.releaseAd();
        // The observer is removed before the shake is released, so a later flag change cannot
        // build a new controller after release.
        mVM.mCanCreateShakeController.removeObserver(mCanCreateShakeObserve);
        mVM.releaseShake();
    }

    @Override
    public void setActionButtonVisible() {
        QAdLog.i(TAG, "setActionButtonVisible");
        if (mMediaPlayerView == null) {
            QAdLog.i(TAG, "setActionButtonVisible: MediaPlayerView is null");
            return;
        }
        // Compares the device width with the player width. A player narrower than the screen, say
        // 540px on a 1080px screen, hides the Spa action button; one as wide as the screen, 1080
        // against 1080, shows it.
        int widthScreen = QAdDeviceUtils.sWidth;
        int widthPlayer = mMediaPlayerView.getWidth();
        if (widthScreen > widthPlayer) {
            QAdLog.i(TAG, "setActionButtonVisible: show spa actionButton");
            mSpaActionButton.setVisibility(GONE);
        } else {
            QAdLog.i(TAG, "setActionButtonVisible: hide spa actionButton");
            mSpaActionButton.setVisibility(VISIBLE);
        }
    }

    public void setAdTips() {
        QAdLog.i(TAG, "setAdTips");
        if (mAdTips == null) {
            QAdLog.i(TAG, "setAdTips: is null");
            return;
        }
        // Tips are hidden in large mode and shown otherwise.
        if (useLargeMode()) {
            QAdLog.i(TAG, "setAdTips: is large mode");
            mAdTips.setVisibility(GONE);
        } else {
            mAdTips.setVisibility(VISIBLE);
        }
    }

    public void setLayoutParams() {
        QAdLog.i(TAG, "setLayoutParams");
        // Acts only in large mode, and only when the poster's parent uses LinearLayout params; any
        // other params are logged and left unchanged.
        if (mAdPoster != null && useLargeMode()) {
            ViewGroup.LayoutParams layoutParams = mAdPoster.getLayoutParams();
            if (!(layoutParams instanceof LinearLayout.LayoutParams)) {
                QAdLog.i(TAG, "setLayoutParams: layoutParams is not instanceof LinearLayout.LayoutParams");
                return;
            }
            QAdLog.i(TAG, "setLayoutParams: change bottomMargin");
            // Converts 32dp to pixels, about 96px at density 3, and writes the result into the
            // existing params object in place.
            int bottomMargin = QAdUIUtils.dip2px(POSTER_VIEW_MARGIN_BOTTOM);
            ((LinearLayout.LayoutParams) layoutParams).bottomMargin = bottomMargin;
        } else {
            QAdLog.i(TAG, "setLayoutParams: mAdPoster==null=" + (mAdPoster == null));
        }
    }

    public boolean useLargeMode() {
        // Large mode needs both the ad data flag from the view model and a regular phone screen
        // for this view's current UI size type; if either is false, the normal layout is used.
        return mVM.useLargeMode() && QAdUISizeHelper.isPhoneRegularScreen(getContext(), QAdUISizeHelper.getCurrentUISizeType(this));
    }
}
