/*
 * Shows a paused video ad in full-screen video mode on top of a base full-screen pause view, which
 * supplies the shared fields this class reads. After the base initialization it looks up a tag
 * tips view, an action icon and an action button container. The container is hidden through
 * hideActionButton and shown again when startPlay runs. setVideoData posts UI work to the UI
 * thread that moves the tag for split type 1 and picks the action icon from the install state.
 * refreshInstallState also updates that icon.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseDataHelper;
import com.tencent.qqlive.mediaad.data.pausead.QAdPauseUIInfo;
import com.tencent.qqlive.mediaad.pause.fullpause.MarginParams;
import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoPauseItem;
import com.tencent.qqlive.ona.protocol.jce.AdPauseOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdSplitControlInfo;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.util.QAdUIUtils;

public class QAdPauseFullVideoModeView extends QAdPauseVideoFullScreenView {
    private static final String TAG = "[QAd]SplitPauseFullPlayerModeView";

    public QAdPauseFullVideoModeView(Context context) {
        super(context);
    }

    private static final int BACKGROUND_COLOR = 0;
    /**
     * Corner radius in dp that the base class reads through getActionButtonRadiusDp.
     */
    private static final int ACTION_BTN_RADIUS = 18;

    private LinearLayout mActionButtonContainer;
    public TextView mPauseAdTips;
    public ImageView mActionIcon;


    @Override
    public int getActionButtonRadiusDp() {
        return ACTION_BTN_RADIUS;
    }

    /**
     * Walks item, then order item, then split-control info. It returns true only when every link
     * is non-null and adSplitType equals 1, so any null gives false.
     */
    private boolean isSplitLeftTopStyle(AdInsideVideoPauseItem adInsideVideoPauseItem) {
        if (adInsideVideoPauseItem != null) {
            AdPauseOrderItem pauseOrderItem = adInsideVideoPauseItem.pauseOrderItem;
            if (pauseOrderItem != null) {
                AdSplitControlInfo splitControlInfo = pauseOrderItem.splitControlInfo;
                if (splitControlInfo != null) {
                    return splitControlInfo.adSplitType == 1;
                }
            }
        }
        return false;
    }

    /**
     * For split type 1 only, this pins the tag tips to the bottom-left with a 30dp bottom margin
     * and a 16dp left margin. The cast expects the tips to sit in a FrameLayout. The method
     * returns without changes when the view has no layout params yet.
     */
    private void resetFullPauseAdTagUI() {
        if (isSplitLeftTopStyle(mAdInsideVideoPauseItem)) {
            if (null != mPauseAdTips) {
                QAdLog.i(TAG, "[QAd]Split video, resetFullPauseAdTagUI");
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPauseAdTips.getLayoutParams();
                if (null == layoutParams) {
                    return;
                }
                layoutParams.gravity = Gravity.LEFT | Gravity.BOTTOM;
                layoutParams.bottomMargin = AdCoreUtils.dip2px(30);
                layoutParams.leftMargin = AdCoreUtils.dip2px(16);
                mPauseAdTips.setLayoutParams(layoutParams);

            }
        }
    }


    @Override
    public void initView() {
        // The base initialization runs before this subclass looks up its own views.
        super.initView();
        mPauseAdTips = findViewById(R.id.pause_ad_tag_tips_img);
        mActionIcon = findViewById(R.id.pause_ad_banner_icon);
        mActionButtonContainer = findViewById(R.id.pause_ad_action_button_container);
    }

    @Override
    public int getLayout() {
        return R.layout.pause_ad_fullscreen_video_mode_view;
    }

    @Override
    public boolean isShakeStyle() {
        return false;
    }

    @Override
    public View getActionButtonView() {
        return mActionButtonContainer;
    }


    @Override
    public void refreshInstallState(boolean isInstall) {
        // The base install-state handling runs first, then the icon is swapped to match the new
        // state.
        super.refreshInstallState(isInstall);
        setActionIcon(isInstall);
    }

    @Override
    public void hideActionButton() {
        if (mActionButtonContainer != null) {
            mActionButtonContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void showErrorView() {
        // Colour 0 is fully transparent ARGB, so the poster made visible below shows through the
        // error view.
        super.showErrorView();
        if (mErrorView != null) {
            mErrorView.setBackgroundColor(BACKGROUND_COLOR);
        }
        if (mPosterView != null) {
            mPosterView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void startPlay() {
        // This undoes hideActionButton once playback starts.
        super.startPlay();
        if (mActionButtonContainer != null) {
            mActionButtonContainer.setVisibility(View.VISIBLE);
        }
    }


    /**
     * The icon resource comes from the item's action type combined with the install flag. Nothing
     * happens if the icon view was not found.
     */
    private void setActionIcon(boolean isInstall) {
        if (mActionIcon == null) {
            return;
        }
        int actionType = QAdPauseDataHelper.getActionType(mAdInsideVideoPauseItem);
        int iconId = QAdPauseDataHelper.getActionBannerIcon(actionType, isInstall);
        mActionIcon.setImageResource(iconId);
    }

    public void resetMargin(MarginParams marginParams) {
        // Applies the given margins to the video root layout.
        QAdUIUtils.resetMargin(mVideoRootLayout, marginParams);
    }

    @Override
    public void setVideoData(AdInsideVideoPauseItem pauseItem) {
        super.setVideoData(pauseItem);
        // Posted to the UI thread because it changes layout params and images. The task reads
        // mAdInsideVideoPauseItem when it runs, and it works out the install state from the
        // context and the item's order item.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            resetFullPauseAdTagUI();
            setActionIcon(QAdPauseUIInfo.getIsInstallByOrderItem(mContext, QAdPauseDataHelper.getOrderItem(mAdInsideVideoPauseItem)));
        });
    }
}
