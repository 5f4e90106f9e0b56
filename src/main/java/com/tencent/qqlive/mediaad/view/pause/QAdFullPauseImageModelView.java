/*
 * An image-mode full-screen pause ad that inflates its own layout instead of the parent's and
 * turns off the parent's layout params and shake style. It wires two click targets to the poster
 * listener: the action-button container calls onActionButtonClick and the ad tag calls
 * onPostRltClick, both with mClickExtraInfo. The action-button icon is chosen from the UI info's
 * action type and install state, and is refreshed whenever the button text or install state
 * changes. For split-image ads the ad tag is moved to the bottom-left corner after data is filled.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.pause.fullpause.MarginParams;
import com.tencent.qqlive.mediaad.pause.shake.IQAdPauseAdShakeController;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdUIUtils;

class QAdFullPauseImageModelView extends QAdGpFullScreenPauseImgView {

    /**
     * The action button corner radius in dp, returned as a fixed value instead of coming from
     * data.
     */
    private static final int ACTION_BTN_RADIUS = 18;   // action按钮圆角，直接使用固定值
    /**
     * Bottom and left margins in dp for the tag on split images. They are converted to pixels in
     * resetFullPauseAdTagUI.
     */
    private static final int MARGIN_BOTTOM = 30;            // 广告标签（全屏）距离底部预留间距
    private static final int MARGIN_LEFT = 16;           // 广告标签（全屏）距离左边预留间距

    private ImageView mActionButtonIcon;
    private LinearLayout mActionButtonContainer;
    public TextView mFullPauseAdTag;

    public QAdFullPauseImageModelView(Context context) {
        super(context);
    }

    @Override
    public int getActionButtonRadiusDp() {
        return ACTION_BTN_RADIUS;
    }

    @Override
    public View getHighLightView() {
        // Highlighting targets the whole button container, which holds both the icon and the text.
        return mActionButtonContainer;
    }

    @Override
    public void setLayoutParams() {
        // do nothing
    }

    @Override
    public void loadShakeStyle(IQAdPauseAdShakeController pauseAdShakeController) {
        // do nothing
    }

    @Override
    public void initLayout(Context context) {
        // Inflates into this view itself, so the later findViewById calls search this layout.
        // initGpView needs these ids to be present.
        LayoutInflater.from(context).inflate(R.layout.pause_ad_fullscreen_img_mode_view, this);
        mAdPoster = findViewById(R.id.pause_poster_container);
        mPosterImage = findViewById(R.id.pause_ad_poster);
        setAdPosterClickListener();
    }

    @Override
    public void initPoster() {
        mPosterCloseButton = findViewById(R.id.pause_ad_close);
    }

    @Override
    public void initGpView() {
        mActionButtonIcon = findViewById(R.id.pause_ad_banner_icon);
        mGpActionButton = findViewById(R.id.pause_ad_banner_tag);
        mFullPauseAdTag = findViewById(R.id.pause_ad_tag_tips_img);
        mActionButtonContainer = findViewById(R.id.pause_ad_action_button);
        // The listener is checked when the click happens, so it may be set after this wiring.
        mActionButtonContainer.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            if (qAdPausePosterClickListener != null) {
                qAdPausePosterClickListener.onActionButtonClick(mClickExtraInfo);
            }
            EventCollector.getInstance().onViewClicked(view);
        });
        // A click on the ad tag counts as a poster-area click, not an action-button click.
        mFullPauseAdTag.setOnClickListener(view -> {
            EventCollector.getInstance().onViewClickedBefore(view);
            if (qAdPausePosterClickListener != null) {
                qAdPausePosterClickListener.onPostRltClick(mClickExtraInfo);
            }
            EventCollector.getInstance().onViewClicked(view);
        });
    }

    @Override
    public void refreshInstallState(boolean isActionReported) {
        super.refreshInstallState(isActionReported);
        // The icon depends on isInstall, so it is reloaded after the parent updates the install
        // state.
        setGpActionButtonIcon();
    }

    public void resetMargin(MarginParams marginParams) {
        QAdUIUtils.resetMargin(mAdPoster, marginParams);
    }

    @Override
    public void setGpActionButtonBackground() {
        if (mActionButtonContainer == null) {
            return;
        }
        // The colour is prepared before the parent applies the background that uses it. Without
        // the container, neither step runs.
        initActionBgColor();
        super.setGpActionButtonBackground();
    }

    @Override
    public void setGpActionButtonText() {
        super.setGpActionButtonText();
        setGpActionButtonIcon();
    }

    /**
     * 根据广告行为类型和安装状态设置按钮图标
     */
    private void setGpActionButtonIcon() {
        if (mActionButtonIcon == null) {
            return;
        }
        QAdPauseUIInfo pauseUIInfo = mPauseAdUIInfo;
        // The icon resource is chosen from both the action type and whether the app is installed.
        int resId = QAdPauseDataHelper.getActionBannerIcon(pauseUIInfo.adActionType, pauseUIInfo.isInstall);
        mActionButtonIcon.setImageResource(resId);
    }

    @Override
    public void fillDataToView() {
        super.fillDataToView();
        resetFullPauseAdTagUI();
    }

    private void resetFullPauseAdTagUI() {
        // Runs only when the UI info and the tag view exist, and changes the layout only when
        // getAdSplitType() returns 1.
        if (mPauseAdUIInfo == null || mFullPauseAdTag == null) {
            return;
        }
        if (mPauseAdUIInfo.getAdSplitType() == 1) {
            QAdLog.i("QAdAbstractPauseImgView", "[QAd]Split image, resetFullPauseAdTagUI");
            // Assumes the tag's parent is a FrameLayout. Any other layout params type would fail
            // this cast.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mFullPauseAdTag.getLayoutParams();
            if (params == null) {
                return;
            }
            // Pins the tag to the bottom-left, offset by the fixed dp margins above.
            params.gravity = Gravity.BOTTOM| Gravity.LEFT;
            params.bottomMargin = AdCoreUtils.dip2px(MARGIN_BOTTOM);
            params.leftMargin = AdCoreUtils.dip2px(MARGIN_LEFT);
            mFullPauseAdTag.setLayoutParams(params);
        }
    }
}
