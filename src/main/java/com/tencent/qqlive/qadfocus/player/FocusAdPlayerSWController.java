/*
 * Drives the overlay views that sit around a focus ad video player. A provider hands over all the
 * views in init, which also wires the click handlers. initView then sets the views up for one
 * FocusAdInfo along one of three paths: poster content, Spa ad, or Tad ad. The host then forwards
 * player events to the onPlayer* methods, which show or hide the cover image, play icons, mute
 * icon and action button. The isPause flag is shared between those events and the cover fade
 * animation, and user taps go back through SWControllerListener. init must run before the rest,
 * since every view field stays null until then.
 */
package com.tencent.qqlive.qadfocus.player;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Point;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.ad.focusad.R;
import com.tencent.qqlive.bridge.adapter.QADExtraServiceAdapter;
import com.tencent.qqlive.imagelib.utils.UIUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.mediaad.view.AdTagView;
import com.tencent.qqlive.mediaad.view.DSPTagView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.MarkLabel;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.productflavors.qqlive.wechat.WechatManager;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.HandlerUtils;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FocusAdPlayerSWController implements View.OnClickListener {
    private static final String TAG = FocusAdPlayerSWController.class.getSimpleName();
    /**
     * Set only by initView. Most methods return early while it is null, so player events that
     * arrive before initView leave the views unchanged.
     */
    public FocusAdInfo adInfo;
    private boolean hasInitAd;
    // 是否暂停
    private boolean isPause;
    /**
     * May be null (init accepts a null listener), so each callback site checks it first.
     */
    private SWControllerListener listener;

    // subview
    private View containerView;
    public View playView;
    private TXImageView coverIv;
    /**
     * Its text comes from updateMobileNetPlayIconText, or from the size-0 text set in init until a
     * numeric video size is known.
     */
    private TextView mobielNetPlayIcon;
    private ImageView muteView;
    private View muteLayoutView;
    private AdTagView tagView;
    private DSPTagView dspTagView;
    private TextView adHintView;
    private ImageView mNegativeFeedbackAdTagView; // 不感兴趣标签
    private MarkLabelViewProvider videoMarkbel;
    private TextView titleView;
    private TextView subTitleView;
    private View mCloseView; // 关闭按钮
    private View mActionButton;
    /**
     * Supplies every view plus the screen, network and one-shot state queries. It stays null if
     * init was never called with a non-null provider, and then showPlayView and the action button
     * logic do nothing.
     */
    private SWControllerProvider provider;

    // 点击详情
    private View.OnClickListener mDetailTextClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            if (listener != null) {
                listener.onActionButtonClick();
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * The close button has no logic of its own. It finds the view with id
     * focus_close_style_close_ad in the activity's decor view and clicks it programmatically.
     */
    private View.OnClickListener mCloseViewClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            EventCollector.getInstance().onViewClickedBefore(v);
            try {
                // The cast fails if the view's context is not an Activity, and performClick fails
                // if no such view exists. Both cases end in the catch below and are only logged.
                View closeAdView = ((Activity) v.getContext()).getWindow().getDecorView().findViewById(com.tencent.ad.focusad.R.id.focus_close_style_close_ad);
                closeAdView.performClick();
            } catch (Exception e) {
                QAdLog.e(TAG, "performClick error : " + e.getMessage());
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    /**
     * The feedback tag is shown only for universal ads, and for those the dsp and ad tags are
     * hidden. The last check hides the feedback tag whenever mShowAdTag is false. Example: a
     * universal ad with mShowAdTag false ends with all three views hidden.
     */
    private void dealUniversalAdTag() {
        boolean isUniversalAd = adInfo != null && adInfo.mIsUniversalAd;
        if(mNegativeFeedbackAdTagView != null){
            mNegativeFeedbackAdTagView.setVisibility(isUniversalAd ? View.VISIBLE : View.GONE);
        }

        if(isUniversalAd){
            if(dspTagView != null){
                dspTagView.setVisibility(View.GONE);
            }
            if(tagView != null){
                tagView.setVisibility(View.GONE);
            }
        }

        if(adInfo != null && !adInfo.mShowAdTag && mNegativeFeedbackAdTagView != null){
            mNegativeFeedbackAdTagView.setVisibility(View.GONE);
        }
    }

    /**
     * Visibility is checked when scheduling, so a hint that is already hidden schedules nothing.
     * The runnable fades the hint out after delayMs. initTadHintView shows the hint only when
     * hideNotWifiHintDelay is positive.
     */
    private void delayHideAdHintView(int delayMs) {
        if (adHintView != null && adHintView.getVisibility() == View.VISIBLE) {
            HandlerUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (adHintView != null) {
                        fadeOut(adHintView);
                    }
                }
            }, delayMs);
        }
    }

    /**
     * Returns -1 when no font tag matches or parsing fails, and initTadTagView treats -1 as
     * meaning no text color.
     */
    @ColorInt
    private int extractColor(String htmlContent) {
        int color = -1;
        try {
            // Matches double-quoted color attributes only, anywhere after "<font". Example: <font
            // color="#7FC225">Ad</font> gives group(1) "#7FC225". A single-quoted attribute does
            // not match and yields -1.
            String patternStr = "<font[^>]+color=\"([^\"]+)\"";
            Pattern pattern = Pattern.compile(patternStr, Pattern.CASE_INSENSITIVE);
            Matcher matcher = pattern.matcher(htmlContent);
            QAdLog.i(TAG,"extractColor htmlContent=" + htmlContent);
            if (matcher.find()) {
                String colorHex = matcher.group(1);
                QAdLog.i(TAG,"extractColor color=" + colorHex);
                // Color.parseColor throws IllegalArgumentException on an unknown color string. The
                // catch below then returns the -1 still held in color.
                color = Color.parseColor(colorHex);
            }
            return color;
        } catch (Throwable e) {
            QAdLog.e(TAG, "extractColor error, msg=" + e.getLocalizedMessage());
            return color;
        }
    }

    /**
     * Fades alpha from 1 to 0 over 500 ms and then sets the view to GONE. The view keeps alpha 0
     * afterwards, which is why initTadHintView resets alpha before showing the hint again.
     */
    private void fadeOut(final View view) {
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        alphaAnim.setInterpolator(new LinearInterpolator());
        alphaAnim.setDuration(500L);
        alphaAnim.addListener(new Animator.AnimatorListener() {
            @Override public void onAnimationStart(Animator animation) {

            }

            @Override public void onAnimationEnd(Animator animation) {
                if(view != null){
                    view.setVisibility(View.GONE);
                }
            }

            @Override public void onAnimationCancel(Animator animation) {

            }

            @Override public void onAnimationRepeat(Animator animation) {

            }
        });
        alphaAnim.start();
    }

    /**
     * Poster content path. It applies the mark label position and attributes, builds the tag with
     * the download and WeChat options off, then hides the tag, feedback, dsp, hint and mute views.
     */
    private void initContentView() {
        if (adInfo == null) {
            return;
        }

        if (videoMarkbel != null) {
            Point firPoint = adInfo.layoutPointFir;
            if (firPoint != null) {
                videoMarkbel.setMarkLabelLayout(firPoint.x, firPoint.y);
            }
            ArrayList<MarkLabel> markLabels = adInfo.markLabelList;
            if (markLabels != null) {
                videoMarkbel.setLabelAttr(markLabels);
            }
        }

        if (tagView != null) {
            tagView.getBuilder()
                    .setIsDownloadAD(false)
                    .setIsEnableOpenWechat(false)
                    .setPadding(3.7f, 0.3f, 3.7f, 1f)
                    .build();

            tagView.setVisibility(View.GONE);
        }
        if(mNegativeFeedbackAdTagView != null){
            mNegativeFeedbackAdTagView.setVisibility(View.GONE);
        }
        if (dspTagView != null) {
            dspTagView.setVisibility(View.GONE);
        }

        if (adHintView != null) {
            adHintView.setVisibility(View.GONE);
        }

        setMuteViewVisible(false);
    }

    /**
     * Spa path. The tag view is made visible first and dealUniversalAdTag runs after it, so a
     * universal ad still ends with the tag hidden and the feedback tag shown. Mute stays visible.
     */
    private void initSpaView() {
        if (adInfo == null) {
            return;
        }

        Point firPoint = adInfo.layoutPointFir;
        if (videoMarkbel != null && firPoint != null) {
            videoMarkbel.setMarkLabelLayout(firPoint.x, firPoint.y);
        }
        ArrayList<MarkLabel> markLabels = adInfo.markLabelList;
        if (videoMarkbel != null && markLabels != null) {
            videoMarkbel.setLabelAttr(markLabels);
        }

        if (tagView != null) {
            tagView.getBuilder()
                    .setIsDownloadAD(false)
                    .setIsEnableOpenWechat(false)
                    .setPadding(3.7f, 0.3f, 3.7f, 1f)
                    .build();
            tagView.setVisibility(View.VISIBLE);
        }

        dealUniversalAdTag();
        if (dspTagView != null) {
            dspTagView.setVisibility(View.GONE);
        }

        if (adHintView != null) {
            adHintView.setVisibility(View.GONE);
        }

        setMuteViewVisible(true);
    }

    // Tad广告的dsp
    private void initTadDspTagView() {
        // The dsp tag is shown only when tadDspName is non-empty.
        if (dspTagView == null || adInfo == null) {
            return;
        }

        if (!TextUtils.isEmpty(adInfo.tadDspName)) {
            dspTagView.setText(adInfo.tadDspName);
            dspTagView.setVisibility(View.VISIBLE);
        } else {
            dspTagView.setVisibility(View.GONE);
        }
    }

    // Tad广告的提示
    private void initTadHintView() {
        // The hint needs all four conditions: non-empty text, a local video, no free network, and
        // a positive hide delay. Alpha is reset to 1 because an earlier fadeOut may have left it
        // at 0.
        if (adHintView == null || adInfo == null) {
            return;
        }

        boolean isFreeNet = QADExtraServiceAdapter.isFreeNet();
        if (!TextUtils.isEmpty(adInfo.notWifiHint)
                && adInfo.isLocalVideo
                && !isFreeNet
                && adInfo.hideNotWifiHintDelay > 0) {
            adHintView.setText(adInfo.notWifiHint);
            adHintView.setAlpha(1.0f);
            adHintView.setVisibility(View.VISIBLE);
        } else {
            adHintView.setVisibility(View.GONE);
        }
    }

    // Tad广告的标签
    private void initTadTagView() {
        // Universal ads skip the builder entirely and only get the visibility rules of
        // dealUniversalAdTag.
        if (tagView == null || adInfo == null) {
            return;
        }

        if (adInfo.mIsUniversalAd) {
            dealUniversalAdTag();
            return;
        }

        // Opening WeChat is allowed only when a mini program username is set and WeChat is
        // installed.
        boolean canOpenWechat = false;
        if (!TextUtils.isEmpty(adInfo.tadMiniProgramUsername)
                && WechatManager.getInstance().isWeixinInstalled()) {
            canOpenWechat = true;
        }

        ArrayList<MarkLabel> markLabels = adInfo.markLabelList;
        String bCOlor = null;
        int tColor = -1;
        String markLabelText = null;
        // Only the first mark label is used, and only when its position is 2. Html.fromHtml strips
        // the markup for the tag text, while the raw primeText goes to extractColor. Example:
        // <font color="#7FC225">Ad</font> gives the text "Ad" plus a parsed text color.
        if (markLabels != null && markLabels.size() > 0) {
            MarkLabel markLabel = markLabels.get(0);

            if (markLabel.position == 2) {
                bCOlor = markLabel.bgColor;
                String text = markLabel.primeText;
                markLabelText = Html.fromHtml(markLabel.primeText).toString();

                // color="#7FC225"
                tColor = extractColor(text);

            }
        }

        AdTagView.TagBuilder builder = tagView.getBuilder()
                .setIsDownloadAD(adInfo.downloadType > 0)//是否下载广告（下载展示字样）
                .setIsEnableOpenWechat(canOpenWechat)//是否支持打开微信
                .setPadding(3.7f, 0.3f, 3.7f, 1f); // left, top, right, bottom
        if (!TextUtils.isEmpty(bCOlor)) {
            QAdLog.d(TAG, "bCOlor=" + bCOlor);
            // Fallback background used when bgColor fails to parse. The else branch applies the
            // same constant when bgColor is empty.
            int backgroundColor = -15889420;
            try {
                backgroundColor = Color.parseColor(bCOlor);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            builder.setBackgroundColor(backgroundColor);
        } else {
            QAdLog.d(TAG, "bCOlor= 空");
            builder.setBackgroundColor(-15889420);
        }

        if (!TextUtils.isEmpty(markLabelText)) {
            builder.setTag(markLabelText);
        }

        // -1 is extractColor's "nothing found" result, so in that case the builder keeps its
        // default text color.
        if (tColor != -1) {
            builder.setTextColor(tColor);
        }

        builder.build();

        // The builder's build is run a second time from a runnable passed to HandlerUtils.post. It
        // checks the view and builder for null again before rebuilding.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if ((tagView != null) && (tagView.getBuilder() != null)) {
                    tagView.getBuilder().build();
                }
            }
        });
    }

    // 标题
    private void initTadTitleView() {
        // Despite the name, this sets only the mark label layout position and its label
        // attributes, after logging the label list as JSON.
        if (videoMarkbel == null || adInfo == null) {
            return;
        }

        Point firPoint = adInfo.layoutPointFir;
        if (firPoint != null) {
            videoMarkbel.setMarkLabelLayout(firPoint.x, firPoint.y);
        }

        QAdLog.i(TAG, "initTadTitleView, adInfo.markLabelList=" + QADUtil.toJson(adInfo.markLabelList));
        if (!AdCoreUtils.isEmpty(adInfo.markLabelList)) {
            videoMarkbel.setLabelAttr(adInfo.markLabelList);
        }
    }

    /**
     * setTadViewVisible shows the tag and dsp views first. The calls after it may hide them again,
     * for example for a universal ad or an empty dsp name, so this order decides the final
     * visibility.
     */
    private void initTadView() {
        setTadViewVisible();

        initTadTagView();

        initTadDspTagView();

        initTadHintView();

        initTadTitleView();

        setMuteViewVisible(true);
    }

    /**
     * Changes the action button only for one-shot providers whose ad has mShowActionButton. In
     * every other case its visibility is left as it is.
     */
    private void setDetailTextViewVisible(boolean visible) {
        if (mActionButton != null && provider != null && adInfo != null) {
            if (provider.isOneShot() && adInfo.mShowActionButton) {
                mActionButton.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }
    }

    private void setMuteViewVisible(boolean visible) {
        if (muteView != null) {
            muteView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    private void setTadViewVisible() {
        if (tagView != null) {
            tagView.setVisibility(View.VISIBLE);
        }

        if (dspTagView != null) {
            dspTagView.setVisibility(View.VISIBLE);
        }

        setMuteViewVisible(true);
    }

    /**
     * true shows the cover at once at full alpha. false fades it from 1 to 0 over 200 ms and then
     * hides it. Alpha is reset to 1 first so every fade starts from fully opaque.
     */
    private void showCover(boolean visible) {
        QAdLog.d(TAG, "showCover: " + visible);
        if (coverIv == null) {
            return;
        }

        coverIv.setAlpha(1.0f);
        if (visible) {
            coverIv.setVisibility(View.VISIBLE);
            return;
        }

        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, 0);//属性动画
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            //监听动画过程，调用此方法
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // onPlayerPause sets isPause before calling showCover(true). A fade still running
                // then stops changing alpha, so the cover stays fully opaque.
                if (!isPause) {
                    if (coverIv == null) {
                        return;
                    }

                    float value = (float) animation.getAnimatedValue();
                    coverIv.setAlpha(value);
                }

            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!isPause) {
                    if (coverIv == null) {
                        return;
                    }
                    coverIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // A cancelled fade hides the cover just as a finished one does, unless playback is
                // paused.
                if (!isPause) {
                    if (coverIv == null) {
                        return;
                    }
                    coverIv.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        valueAnimator.setDuration(200);
        valueAnimator.start();
    }

    private void updateFocusStyle() {
        // Applies only when focusStyle equals 2. It reads adInfo without a null check, and the
        // only callers are initView paths taken after adInfo is set.
        if (adInfo.focusStyle != 2) {
            return;
        }
        if (muteLayoutView != null) {
            // The casts require both mute views to sit in a FrameLayout. Any other parent makes
            // them throw ClassCastException.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) muteLayoutView.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;

            // The mute area is pinned to the bottom-end with 10 dp right and 33 dp bottom padding,
            // and the icon becomes 20 dp square.
            int right = UIUtils.dip2px(10);
            int bottom = UIUtils.dip2px(33);

            muteLayoutView.setPadding(0, 0, right, bottom);
        }
        if (muteView != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) muteView.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM | Gravity.END;
            layoutParams.width = UIUtils.dip2px(20);
            layoutParams.height = UIUtils.dip2px(20);
        }

        // Title and subtitle are shown only when both views exist.
        if (titleView != null && subTitleView != null) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(adInfo.adTitle);
            subTitleView.setVisibility(View.VISIBLE);
            subTitleView.setText(adInfo.adSubTitle);
        }
    }

    private void updateMobileNetPlayIconText() {
        if (mobielNetPlayIcon != null && adInfo != null && provider != null) {
            // A valid cached subscription shows a fixed label. Otherwise adVideoSize must be
            // numeric before it is parsed to a long and formatted by the provider. A null or
            // non-numeric size keeps the previous text.
            if (provider.isCachedSubscriptionValid()) { // 免流订阅有效
                mobielNetPlayIcon.setText("免流播放");
            } else {
                String adVideoSize = adInfo.adVideoSize;

                if (adVideoSize != null && AdCoreUtils.isNumeric(adVideoSize)) {
                    mobielNetPlayIcon.setText(provider.getMobileNetTextWidthPlayIconLeft(Long.parseLong(adVideoSize)));
                }
            }
        }
    }

    public FocusAdInfo getAdInfo() {
        return adInfo;
    }

    public void init(SWControllerProvider provider, SWControllerListener listener) {
        // A null provider leaves the controller unbound. All view fields stay null, so later calls
        // have no effect on views.
        if (provider == null) {
            return;
        }

        this.provider = provider;
        this.listener = listener;
        containerView = provider.getContainerView();
        playView = provider.getPlayView();
        coverIv = provider.getCoverView();
        mobielNetPlayIcon = provider.getMobileNetPlayIconView();
        muteView = provider.getMuteView();
        muteLayoutView = provider.getMuteLayoutView();

        tagView = provider.getTagView();
        dspTagView = provider.getDspTagView();
        adHintView = provider.getAdHintView();
        videoMarkbel = provider.getVideoMarkLabelView();

        titleView = provider.getTitleView();
        subTitleView = provider.getSubTitleView();
        mNegativeFeedbackAdTagView = provider.getNegativeFeedbackAdTagView();
        mActionButton = provider.getActionButton();
        mCloseView = provider.getCloseView();
        // The feedback tag, play icon, mobile-network icon and mute area are routed to this
        // class's onClick. The action and close buttons get their own listeners.
        if (mNegativeFeedbackAdTagView != null) {
            mNegativeFeedbackAdTagView.setOnClickListener(this);
        }
        if (playView != null) {
            playView.setOnClickListener(this);
        }
        if (mobielNetPlayIcon != null) {
            mobielNetPlayIcon.setOnClickListener(this);
            // Size 0 is a placeholder until updateMobileNetPlayIconText runs with a numeric
            // adVideoSize.
            mobielNetPlayIcon.setText(provider.getMobileNetTextWidthPlayIconLeft(0));
        }
        if (muteLayoutView != null) {
            muteLayoutView.setOnClickListener(this);
        }
        if (mActionButton != null) {
            mActionButton.setOnClickListener(mDetailTextClickListener);
        }

        if (mCloseView != null) {
            mCloseView.setOnClickListener(mCloseViewClickListener);
        }
    }

    public void initView(FocusAdInfo adInfo) {
        // A null adInfo keeps any previously set ad and layout.
        if(adInfo == null){
            return;
        }

        this.adInfo = adInfo;
        // Poster content is checked before Spa, so an ad matching both takes the content path.
        // Only the Spa and Tad paths apply updateFocusStyle.
        if (FocusUtils.isPosterContent(adInfo)) {
            initContentView();
        } else if (FocusUtils.isSpaAd(adInfo)) {
            initSpaView();
            updateFocusStyle();
        } else {
            initTadView();
            updateFocusStyle();
        }

        hasInitAd = true;

        updateMobileNetPlayIconText();
    }

    public boolean isSpaOrPosterContent() {
        return adInfo != null && adInfo.isSpaOrPosterContent();
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        // Views are matched by id against the stored views, so the first matching branch wins if
        // two of them share an id.
        if (playView != null && v.getId() == playView.getId()) {
            if (listener != null) {
                listener.onPlayIconClick();
            }

            // Tapping play hides both the play icon and the mobile-network icon.
            showPlayView(false);
        } else if (mobielNetPlayIcon != null && v.getId() == mobielNetPlayIcon.getId()) {
            if (listener != null) {
                listener.onMobileNetPlayIconClick(isSpaOrPosterContent());
            }
        } else if (muteLayoutView != null && v.getId() == muteLayoutView.getId()) {
            if (adInfo != null) {
                // updateMuteView writes the new state into adInfo.isMute before the listener reads
                // it. For poster content it returns before writing, so the listener gets the
                // unchanged value.
                updateMuteView(!adInfo.isMute);

                if (listener != null) {
                    listener.onMuteIconClick(adInfo.isMute, adInfo.soundRate);
                }
            }
        } else if (mNegativeFeedbackAdTagView != null && v.getId() == mNegativeFeedbackAdTagView.getId()) {
            if (listener != null) {
                listener.onAdFeedbackTagClick();
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Clears isPause, shows the container only on the small screen, and always hides the action
     * button.
     */
    public void onPlayerComplete() {
        QAdLog.d(TAG, "onPlayerComplete");
        if (provider != null && containerView != null) {
            isPause = false;

            if (provider.isSmallScreen()) {
                containerView.setVisibility(View.VISIBLE);
            }

            if (mActionButton != null) {
                mActionButton.setVisibility(View.GONE);
            }
        } else {
            QAdLog.w(TAG, "onPlayerComplete provider or containerView is null");
        }
    }

    /**
     * Sets isPause so a running cover fade no longer hides the cover, then hides the container and
     * both play icons.
     */
    public void onPlayerError() {
        QAdLog.d(TAG, "onPlayerError");
        if (containerView == null) {
            QAdLog.w(TAG, "onPlayerError containerView is null");
            return;
        }

        isPause = true;
        containerView.setVisibility(View.GONE);
        showPlayView(false);
    }

    public void onPlayerForceFullscreen(boolean fullscreen) {
        QAdLog.d(TAG, "onPlayerForceFullscreen");
        // Only entering fullscreen acts. Leaving fullscreen does not restore the container here.
        if (!fullscreen) {
            return;
        }
        if (containerView == null) {
            QAdLog.w(TAG, "onPlayerForceFullscreen containerView is null");
            return;
        }

        // 强制全屏时，隐藏控制UI
        containerView.setVisibility(View.GONE);
    }

    public void onPlayerLoading() {
        QAdLog.d(TAG, "onPlayerLoading");
        if (provider == null) {
            QAdLog.w(TAG, "onPlayerLoading provider is null");
            return;
        }
        // The container is shown only on the small screen.
        if (containerView != null && provider.isSmallScreen()) {
            containerView.setVisibility(View.VISIBLE);
        }
    }

    public void onPlayerPause() {
        QAdLog.d(TAG, "onPlayerPause");
        // isPause is set before showCover so a fade still running from onPlayerStart freezes.
        if (adInfo == null) {
            return;
        }
        isPause = true;
        showPlayView(true);
        setDetailTextViewVisible(false);

        // Styles 9 and 8 always show the cover. Other styles show it only when the ad is not Spa
        // or poster content.
        if (adInfo.focusStyle == 9 || adInfo.focusStyle == 8) {
            showCover(true);
        } else {
            showCover(!adInfo.isSpaOrPosterContent());
        }
    }

    public void onPlayerPressBackOrNot() {
        QAdLog.d(TAG, "onPlayerPressBackOrNot");
        if (containerView == null) {
            QAdLog.w(TAG, "onPlayerPressBackOrNot containerView is null");
            return;
        }
        containerView.setVisibility(View.VISIBLE);
        // The play icon and cover come back only if playback was paused when back was handled.
        if (isPause) {
            showPlayView(true);
            showCover(true);
        }
    }

    public void onPlayerReady(String coverImageUrl) {
        QAdLog.d(TAG, "onPlayerReady" + coverImageUrl + "coverImageUrl");
        // An empty URL keeps the current cover image. When it is not empty, the URL is loaded
        // center-cropped, with the default nine-patch drawable shown by FIT_XY as the fallback.
        if (coverIv != null && !TextUtils.isEmpty(coverImageUrl)) {
            // 设置默认封面的逻辑：视频无封面，或者 封面下载失败
            TXImageView.TXUIParams txUIParams = new TXImageView.TXUIParams();
            txUIParams.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
            txUIParams.defaultImageResId = R.drawable.pic_bkd_default;
            txUIParams.defaultScaleType = ScalingUtils.ScaleType.FIT_XY;
            txUIParams.isDefaultNinePatch = true;
            coverIv.updateImageView(coverImageUrl, txUIParams);
        }

        updateMobileNetPlayIconText();

        // At ready, the cover shows and both play icons hide until playback starts or pauses.
        showCover(true);
        showPlayView(false);
    }

    public void onPlayerRelease() {
        QAdLog.d(TAG, "onPlayerRelease");
        showCover(true);
    }

    public void onPlayerStart() {
        QAdLog.d(TAG, "onPlayerStart");
        if (adInfo == null) {
            return;
        }

        // Cleared before showCover(false) so the fade's frame and end callbacks actually apply.
        isPause = false;

        showCover(false);
        showPlayView(false);
        setDetailTextViewVisible(true);

        // Passes hideNotWifiHintDelay, which only matters when the hint is visible.
        // initTadHintView shows it only when that delay is positive.
        delayHideAdHintView(adInfo.hideNotWifiHintDelay);
    }

    public void onPlayerVolumeChanged(boolean mute) {
        QAdLog.d(TAG, "onPlayerVolumeChanged mute:" + mute);
        updateMuteView(mute);
    }

    public void showPlayView(boolean visible) {
        // Needs adInfo, provider, and both icon views.
        if (adInfo == null || provider == null) {
            return;
        }

        if (mobielNetPlayIcon != null && playView != null) {
            if (visible) {
                // When the provider asks for the mobile icon, its text is refreshed and it
                // replaces the play icon. Otherwise the plain play icon shows, except for Spa or
                // poster content, where neither icon shows.
                if (provider.shouldShowMobileIconView()) {
                    updateMobileNetPlayIconText();
                    mobielNetPlayIcon.setVisibility(View.VISIBLE);
                    playView.setVisibility(View.GONE);
                } else {
                    mobielNetPlayIcon.setVisibility(View.GONE);
                    if (!adInfo.isSpaOrPosterContent()) {
                        playView.setVisibility(View.VISIBLE);
                    } else {
                        playView.setVisibility(View.GONE);
                    }
                }
            } else {
                mobielNetPlayIcon.setVisibility(View.GONE);
                playView.setVisibility(View.GONE);
            }
        }
    }

    public interface SWControllerListener {
        void onActionButtonClick();

        void onPlayIconClick();

        void onMobileNetPlayIconClick(boolean isContent);

        /**
         * isMuted is the new state after the toggle, together with the ad's soundRate.
         */
        void onMuteIconClick(boolean isMuted, int soundRate);

        void onAdFeedbackTagClick();
    }

    public void updateMuteView(boolean isMuted) {
        if(adInfo == null){
            return;
        }


        // Poster content always hides the mute icon and does not record the requested state.
        if (FocusUtils.isPosterContent(adInfo)) {
            setMuteViewVisible(false);
            return;
        }

        // The state is recorded before the view check, so adInfo.isMute stays current even without
        // a mute view.
        adInfo.isMute = isMuted;

        if(muteView == null){
            return;
        }

        Object adMuteStateTag = muteView.getTag(R.id.focus_ad_mute_state_tag);
        QAdLog.i(TAG, "updateMuteView adMuteStateTag:" + adMuteStateTag + ", isMute:" + isMuted);
        // The last applied state is cached as a view tag so a repeated call with the same value
        // does not reset the image. The first call finds no Boolean tag and always sets the image.
        if (adMuteStateTag instanceof Boolean && adMuteStateTag.equals(isMuted)) {
            return;
        }

        muteView.setTag(R.id.focus_ad_mute_state_tag, isMuted);

        if (isMuted) {
            muteView.setImageResource(R.drawable.qad_feed_user_center_mute_off);
        } else {
            muteView.setImageResource(R.drawable.qad_feed_user_center_mute_on);
        }
    }

    public interface SWControllerProvider {
        View getContainerView();

        View getPlayView();

        TXImageView getCoverView();

        ImageView getNegativeFeedbackAdTagView();

        MarkLabelViewProvider getVideoMarkLabelView();

        DSPTagView getDspTagView();

        TextView getSubTitleView();

        TextView getTitleView();

        FocusAdPlayerActionButton getActionButton();

        TextView getAdHintView();

        TextView getMobileNetPlayIconView();

        /**
         * Receives 0 from init and the parsed adVideoSize from updateMobileNetPlayIconText.
         */
        CharSequence getMobileNetTextWidthPlayIconLeft(long size);

        ImageView getMuteView();

        View getMuteLayoutView();

        AdTagView getTagView();

        View getCloseView();

        boolean isSmallScreen();

        boolean shouldShowMobileIconView();

        boolean isCachedSubscriptionValid();

        boolean isOneShot();
    }
}
