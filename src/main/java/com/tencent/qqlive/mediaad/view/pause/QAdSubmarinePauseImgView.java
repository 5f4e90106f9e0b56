/*
 * Shows a submarine-style pause ad with a poster, a close button and an action button, tied to a
 * QAdPauseRewardHelper. fillDataToView passes the reward info to the helper, sets the helper title
 * to the action text, then 可, then the reward text, and shows the poster. Tapping the action
 * button, or the poster when clickableArea is 0, asks the helper to grant the reward. Tapping
 * close first lets the helper show a retain dialog and closes at once only when no dialog was
 * shown. When the view is attached and the helper enables the reward, a delayed runnable puts the
 * reward text on the button and sets the helper's state to 1; a successful gold gain restores the
 * plain text.
 */
package com.tencent.qqlive.mediaad.view.pause;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdInsideTitleInfo;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.Map;

public class QAdSubmarinePauseImgView extends QAdAbstractPauseImgView implements QAdPauseRewardHelper.GainGoldListener {

    private ImageView mCloseBtn;
    private ImageView mPoster;
    private TextView mActionBtn;
    /**
     * Runs once after the delay from the UI info: it switches the button to the action text
     * followed by the reward text, then updates the helper's state.
     */
    public Runnable mChangeRunnable = new Runnable() {
        @Override
        public void run() {
            setRewardText();
            mRewardHelper.updateRewardAdState(1);
        }
    };

    private final QAdPauseRewardHelper mRewardHelper;

    public QAdSubmarinePauseImgView(final Context context) {
        super(context);
        mRewardHelper = new QAdPauseRewardHelper(context, 1);
        // These callbacks call qAdPausePosterClickListener without a null check, so a listener
        // must be set before the helper fires them.
        mRewardHelper.setRetainDialogListener(new QAdPauseRewardHelper.RetainDialogListener() {
            @Override
            public void onDialogClose(boolean isClickTask) {
                // Closes the ad only when isClickTask is true; any other close of the dialog keeps
                // the ad.
                if (isClickTask) {
                    qAdPausePosterClickListener.onCloseClick();
                }
            }

            @Override
            public void onAction() {
                qAdPausePosterClickListener.onActionButtonClick(mClickExtraInfo);
            }

            @Override
            public void showRetainDialog(final QAdPauseRetainInfo QAdPauseRetainInfo) {
                qAdPausePosterClickListener.showRetainDialog(QAdPauseRetainInfo);
            }

            @Override
            public void onExtraReport(final String key, final Map<String, Object> params) {
                qAdPausePosterClickListener.onExtraReport(key, params);
            }
        });

        mRewardHelper.setGainGoldListener(this);
    }


    private void setOnClickListener() {
        mCloseBtn.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            // showRetainDialog reports whether a dialog was shown; if it was, closing is left to
            // the dialog callbacks above.
            boolean hasShowDialog = mRewardHelper.showRetainDialog();
            if (!hasShowDialog) {
                if (qAdPausePosterClickListener != null) {
                    qAdPausePosterClickListener.onCloseClick();
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        mActionBtn.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (qAdPausePosterClickListener != null) {
                qAdPausePosterClickListener.onActionButtonClick(mClickExtraInfo);
                // The reward is requested only when a listener exists, because this call sits
                // inside the null check.
                mRewardHelper.gainReward();
            }
            EventCollector.getInstance().onViewClicked(v);
        });
        mPoster.setOnClickListener(v -> {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (qAdPausePosterClickListener != null) {
                qAdPausePosterClickListener.onPosterClick(mClickExtraInfo);
                // clickableArea 0 makes a poster tap also count toward the reward; other values
                // only report the poster click.
                if (mPauseAdUIInfo.clickableArea == 0) {
                    mRewardHelper.gainReward();
                }
            }
            EventCollector.getInstance().onViewClicked(v);
        });
    }

    @Override
    public void init(final Context context) {
        // Attaches the layout to this view, so the findViewById calls below find its children.
        LayoutInflater.from(context).inflate(R.layout.submarine_pause_image_layout, this, true);
        mAdPoster = this.findViewById(R.id.poster_layout);
        mCloseBtn = this.findViewById(R.id.pause_ad_close);
        mActionBtn = this.findViewById(R.id.pause_image_ad_action_button);
        mPoster = this.findViewById(R.id.pause_ad_poster);
        setOnClickListener();
    }

    @Override
    public void fillDataToView() {
        // The reward info reaches the helper before the title is set on it.
        mRewardHelper.setAdPauseRewardInfo(mPauseAdUIInfo.getRewardInfo());
        setNormalText();
        setPosterImg();
    }

    @Override
    public String getActionButtonText() {
        AdInsideTitleInfo adTitleInfo;
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.adTitleInfo != null) {
            adTitleInfo = mPauseAdUIInfo.adTitleInfo;
        } else {
            return "";
        }

        // Example: type 1 returns firstSubTitle when installed and secondSubTitle otherwise; type
        // 100 returns secondSubTitle; type 3 returns firstSubTitle.
        switch (mPauseAdUIInfo.adActionType) {
            case 1:
            case 2:
            case 4:
                return getNeedInstallText();
            case 100:
            case 102:
            case 104:
                return adTitleInfo.secondSubTitle;
            default:
                return getNotNeedInstallText();
        }
    }

    private String getNeedInstallText() {
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.adTitleInfo != null) {
            // Falls back to the first line when the second is empty, even if the app is not
            // installed.
            if (mPauseAdUIInfo.isInstall || TextUtils.isEmpty(mPauseAdUIInfo.adTitleInfo.secondSubTitle)) { // 已安装展示第一行
                return mPauseAdUIInfo.adTitleInfo.firstSubTitle;
            } else { // 未安装展示第二行
                return mPauseAdUIInfo.adTitleInfo.secondSubTitle;
            }
        }
        return "";
    }

    private String getNotNeedInstallText() {
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.adTitleInfo != null) {
            return mPauseAdUIInfo.adTitleInfo.firstSubTitle;
        }

        return "";
    }

    private void setNormalText() {
        String btnText = this.getActionButtonText();
        // Example: button text X and reward text Y give X可Y; a null reward text is concatenated as
        // the word null.
        String titleText = btnText + "可" + mPauseAdUIInfo.getRewardText();
        mRewardHelper.setTitle(titleText);
        mActionBtn.setText(btnText);
    }

    private void setRewardText() {
        String btnText = this.getActionButtonText();
        String reward =  mPauseAdUIInfo.getRewardText();
        // Action text and reward text are joined with no separator.
        String rewardText = btnText + reward;
        mActionBtn.setText(rewardText);
    }

    public void setPosterImg() {
        if (mPauseAdUIInfo != null && mPauseAdUIInfo.posterImg != null) {
            mPoster.setImageBitmap(mPauseAdUIInfo.posterImg);
        } else {
            // Without a poster bitmap the whole view is hidden instead of showing an empty poster.
            this.setVisibility(GONE);
        }
    }

    @Override
    public void setQAdPauseImgClickListener(final QAdPausePosterClickListener qAdPausePosterClickListener) {
        super.setQAdPauseImgClickListener(qAdPausePosterClickListener);
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Scheduled on every attach, with the delay taken from the UI info.
        if (mRewardHelper.enableRewardAd()) {
            HandlerUtils.postDelayed(mChangeRunnable, mPauseAdUIInfo.getDelayMills());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removing the runnable stops a pending switch to the reward text after the view is
        // detached.
        HandlerUtils.removeCallbacks(mChangeRunnable);
    }

    @Override
    public void onGainGoldRes(final boolean isGainGold) {
        // A failed gain leaves the reward text on the button.
        if (isGainGold) {
            setNormalText();
        }
    }

    @Override
    public void refreshActionButtonText(String text) {
        super.refreshActionButtonText(text);
        if (mActionBtn != null) {
            // Overwrites whatever the button shows, including the reward text.
            mActionBtn.setText(text);
        }
    }
}
