/*
 * Adds channel-feed behaviour on top of the base feed controller: it extends click-info setup,
 * click reporting and click-area lookup for banner-highlight, end-mask and headline layouts. It
 * recolours the feed view when the banner highlight toggles, and builds the highlight button
 * controller either from the data holder or from the action button. It tracks how long the feed is
 * on screen across exposure, window and channel visibility changes, adding the spans together and
 * passing the total to the view's delayed ext-label display. Remarkting views are hidden on bind,
 * then shown after a delay when the item, the subclass hook and the apk check all allow it.
 */
package com.tencent.qqlive.qadfeed.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.ad.feedad.R;
import com.tencent.qqlive.protocol.pb.AdActionBarThemeStyle;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdRemarktingItem;
import com.tencent.qqlive.protocol.pb.AdShareItem;
import com.tencent.qqlive.qadcommon.actionbutton.QAdFeedHighLightBtnController;
import com.tencent.qqlive.qadcommon.actionbutton.QAdHighLightBtnController;
import com.tencent.qqlive.qadcommon.util.QAdImageUtils;
import com.tencent.qqlive.qadfeed.model.QAdFeedHighLightData;
import com.tencent.qqlive.qadfeed.model.QAdFeedVrClickInfo;
import com.tencent.qqlive.qadfeed.utils.AdUIUtils;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadreport.adclick.AdClickActionInfo;
import com.tencent.qqlive.qaduikit.feed.constants.QAdFeedUIHelper;
import com.tencent.qqlive.qaduikit.feed.uiconfig.IFeedLayoutConfig;
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBaseView;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.qadutils.QAdRemarktingUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.HashMap;
import java.util.Map;

public abstract class QAdChannelFeedController extends QAdFeedBaseController{

    public static final String TAG = "[QAd]QAdChannelFeedController";

    /**
     * Last value passed to updateBannerColor, written inside the posted runnable and only when the
     * view exists; getClickReportParams reads it as is_highlight.
     */
    private boolean mBannerHighLight = false;
    /**
     * Wall-clock start of the current visible span, or 0 when no span is being recorded.
     */
    private long mStartExposedTimeMs;
    /**
     * Total visible milliseconds added up across spans; it is only ever added to, never reset, in
     * this class.
     */
    private long mExposedOffsetMs;

    public QAdChannelFeedController(@NonNull Context ctx) {
        super(ctx);
    }

    @Override
    public void initClickActionInfo() {
        super.initClickActionInfo();
        // Banner highlight click info is registered only when the poster has a highlight delay of
        // zero or more.
        if (isBannerHighlightDelay()) {
            mVrHelper.initBannerHighlightClickInfo();
        }
        mVrHelper.initMaskClickInfo();
        if (QAdFeedDataHelper.isHeadLineFeedStyle(getIFeedLayoutConfig())) {
            mVrHelper.initHeadLineClickInfo();
        }
    }

    @Override
    public void handlerAdData(AdFeedInfo adFeedInfo, int curFeedPosition) {
        super.handlerAdData(adFeedInfo, curFeedPosition);
        // Recomputes the new-end-mask flag after the base class takes in the new ad, so
        // curIsNewEndMask reflects this ad rather than the previous one.
        updateMaskEndUIParams();
    }

    @Override
    public void updateBannerColor(boolean shouldLight) {
        super.updateBannerColor(shouldLight);
        // The view changes run inside a posted runnable, so mBannerHighLight changes only when
        // that runnable runs and the view is non-null.
        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                QAdFeedBaseView adFeedBaseView = getQAdFeedBaseView();
                if(adFeedBaseView != null) {
                    QAdLog.i(TAG,"updateBannerColor isHighLight = "+shouldLight);
                    mBannerHighLight = shouldLight;
                    if (shouldLight) {
                        Bitmap bitmap = adFeedBaseView.getPosterBitmap();
                        if(bitmap != null) {
                            // The bottom background takes the poster's sub-dominant colour; with
                            // no bitmap the background is left as is, but the text and icons still
                            // turn white.
                            int color = QAdImageUtils.getImageSubDominantColor(bitmap);
                            adFeedBaseView.updateBottomBackGroundColor(color);
                        }
                        adFeedBaseView.updateBottomTitleColor(Color.WHITE);
                        adFeedBaseView.updateBottomSubTitleColor(Color.WHITE);
                        // Color.WHITE formats as "ffffffff", so the button gets "#ffffffff", an
                        // ARGB string with full alpha.
                        adFeedBaseView.updateActBtnColor("#" + Integer.toHexString(Color.WHITE));
                        adFeedBaseView.updateFeedBackIconColor(Color.WHITE);
                    } else {
                        // The unlit path clears the filter, sets the background to 0 (transparent)
                        // and restores skin colours; the feedback icon colour is not reset here.
                        adFeedBaseView.clearColorFilter();
                        adFeedBaseView.updateBottomBackGroundColor(0);
                        adFeedBaseView.updateBottomTitleColor(ColorUtils.getColor(R.color.skin_c1));
                        adFeedBaseView.updateBottomSubTitleColor(ColorUtils.getColor(R.color.skin_c3));
                        adFeedBaseView.updateActBtnColor("#" + Integer.toHexString(ColorUtils.getColor(R.color.skin_c3)));
                    }
                }
            }
        });
    }

    @Override
    public void onViewExposure() {
        super.onViewExposure();
        // Timing starts only when the view is really visible on screen, not on every exposure
        // callback.
        if (AdUIUtils.isVisibleInScreen(mQAdFeedBaseView)) {
            feedVisibleInScreen();
        }
    }

    @Override
    public void onWindowVisibilityChanged(Object... params) {
        super.onWindowVisibilityChanged(params);
        // Only the hidden case is handled; a visible window does not restart timing here, that
        // happens through onViewExposure.
        if (!isVisible(params)) {
            feedInvisibleInScreen();
        }
    }

    @Override
    public Map<String, String> getClickReportParams(int clickType) {
        HashMap<String, String> map = new HashMap<>();
        // Orientation is always reported; is_highlight is added only when the banner highlight
        // delay is configured.
        map.put("orientation", String.valueOf(com.tencent.qqlive.qadutils.Utils.getScreenOrientation(mContext)));
        if (isBannerHighlightDelay()) {
            if (mBannerHighLight) {
                map.put("is_highlight", "1");
            } else {
                map.put("is_highlight", "0");
            }
        }
        // Action-layer params are merged last, so any key they share with the ones above
        // overwrites them.
        HashMap<String,String> extraParams = QAdFeedDataHelper.getActionLayerReportParams(clickType);
        if(!Utils.isEmpty(extraParams)) {
            map.putAll(extraParams);
        }
        return map;
    }

    private boolean isBannerHighlightDelay() {
        // A delay of 0 still counts as enabled; only a negative delay turns the banner highlight
        // off.
        return QAdFeedDataHelper.getViewHighLightDelayTime(mAdFeedImagePoster) >= 0;
    }

    @Override
    public void onChannelVisibleChanged(String channelId, boolean visible) {
        super.onChannelVisibleChanged(channelId, visible);
        // Only channel "100101" turning invisible stops timing; other channels and the visible
        // case do nothing here.
        if ("100101".equals(channelId)) {
            if (!visible) {
                feedInvisibleInScreen();
            }
        }
    }

    @Override
    public void onMoreIconClick(View view) {
        super.onMoreIconClick(view);
        // For ins or headline layouts, a more-icon click reports page "0002" with click position
        // 7.
        doInsFreeReport("0002", 7);
    }

    @Override
    public void bindFeedAdData() {
        super.bindFeedAdData();
        // Runs after the base bind, so the remarkting state is set up for the data just bound.
        initAdRemarkting();
    }

    @Override
    public void doDownloadTaskStateChanged(String downLoadUrl, int stateCode) {
        super.doDownloadTaskStateChanged(downLoadUrl, stateCode);
        // State code 10 hides the remarkting view; every other code leaves it as it is.
        if (stateCode == 10) {
            setRemarktingItemVisible(View.GONE);
        }
        // The redirect context is saved under the download URL whatever the state code, as long as
        // the item has a non-empty context.
        AdRemarktingItem remarktingItem = QAdFeedDataHelper.getRemarktingAd(mAdFeedImagePoster);
        if (remarktingItem != null && !TextUtils.isEmpty(remarktingItem.ad_redirect_context)) {
            QAdRemarktingUtils.saveAdContext(downLoadUrl, remarktingItem.ad_redirect_context);
        }
    }

    @Override
    public void doClick(int actionType, AdActionField actionField, int clickArea, int position) {
        // Click area 12 is always reported for ins/headline layouts, but is only passed on to the
        // base click handling when the new end mask is showing; otherwise the click stops here.
        if (clickArea == 12) {
            doInsFreeReport("0006",12);
            if (!curIsNewEndMask()) {
                return;
            }
        }
        // Action type 1024 on the ins layout sends report "0003" before the base click handling
        // runs.
        if (QAdFeedDataHelper.isInsFeedStyle(getIFeedLayoutConfig()) &&
                actionType == 1024) {
            reportInsFreeReport(actionType, "0003", clickArea);
        }
        super.doClick(actionType, actionField, clickArea, position);
    }

    @Override
    public AdClickActionInfo getAdClickActionInfo(int clickArea) {
        // Lookup order is headline info (headline layout only), then end-mask info, then banner
        // highlight info (only with a highlight delay), then the base class; the first non-null
        // result wins.
        AdClickActionInfo headLineInfo = null;
        if (QAdFeedDataHelper.isHeadLineFeedStyle(getIFeedLayoutConfig())) {
            headLineInfo = QAdFeedVrClickInfo.getHeadLineInfo(clickArea);
        }
        if (headLineInfo != null) {
            return headLineInfo;
        }
        AdClickActionInfo endMaskInfo = QAdFeedVrClickInfo.getEndMaskInfo(clickArea);
        if (endMaskInfo != null) {
            return endMaskInfo;
        }
        if(isBannerHighlightDelay()){
            endMaskInfo = QAdFeedVrClickInfo.getBannerHighlightInfo(clickArea);
        }
        if (endMaskInfo != null) {
            return endMaskInfo;
        }
        return super.getAdClickActionInfo(clickArea);
    }

    @Override
    public Map<String, String> getFeedBackReportParams() {
        // Feedback reports use the action-layer params for click type 7, the same position the
        // more-icon report uses.
        return QAdFeedDataHelper.getActionLayerReportParams(7);
    }

    @Override
    public String getVid(AdActionField adActionField) {
        return "";
    }

    @Override
    public void handlerValidExposure() {

    }

    private void initAdRemarkting() {
        // Hidden first, so the view stays hidden unless this item passes every check below.
        setRemarktingItemVisible(View.GONE);
        AdRemarktingItem remarktingItem = QAdFeedDataHelper.getRemarktingAd(mAdFeedImagePoster);
        if (shouldShowRemarktingAd(remarktingItem)) {
            QAdLog.i(TAG,  "start show remarkting view");
            QAdFeedBaseView feedItemBaseView = getQAdFeedBaseView();
            if (feedItemBaseView != null) {
                // The shown flag is set only when a view exists to play the animation; the delay
                // comes from the item's delay field, parsed with QAdPBParseUtils.toLong.
                mRemarktingViewShow = true;
                feedItemBaseView.showRemarktingAnimation(QAdPBParseUtils.toLong(remarktingItem.remarking_delay_time));
            }
        }
    }

    @Override
    public AdShareItem getShareItem() {
        return null;
    }

    private void setRemarktingItemVisible(int visibility) {
        QAdFeedBaseView qAdFeedBaseView = getQAdFeedBaseView();
        if (qAdFeedBaseView != null) {
            qAdFeedBaseView.setRemarktingViewVisible(visibility);
        }
    }

    @Override
    public QAdHighLightBtnController createHighLightBtnController(AdActionButton actionButton) {
        // When a data holder exists it takes priority and the actionButton argument is ignored,
        // even if it is null.
        if (getDataHolder() != null) {
            return createHighLightBtnControllerByHolder();
        } else {
            if (actionButton == null) {
                return null;
            }
            int delayTime = QAdFeedDataHelper.getHighLightDelayTime(actionButton);
            String highLightColor = QAdFeedDataHelper.getHighLightColor(actionButton);
            int actionDelayTime = QAdFeedDataHelper.getViewHighLightDelayTime(mAdFeedImagePoster);
            if (mQAdFeedBaseView == null) {
                return null;
            }
            View bottomView = mQAdFeedBaseView.getBottomView();
            String bgHighLightColor = null;
            int feedStyle = QAdFeedDataHelper.createAdFeedStyle(mAdFeedInfo);
            AdActionBarThemeStyle style = QAdFeedDataHelper.getFeedImageStyleInfo(QAdFeedDataHelper.createAdFeedImagePoster(mAdFeedInfo));
            // Server background and mapped colours are used only for styles that ask for them;
            // otherwise bgHighLightColor stays null and highLightColor stays unmapped.
            if(QAdFeedDataHelper.shouldGetServerHighlightColor(feedStyle)){
                bgHighLightColor = QAdFeedDataHelper.getBgHighLightColor(actionButton);
                bgHighLightColor = getMappingColor(bgHighLightColor);
                highLightColor = getMappingColor(highLightColor);
            }
            // Recommend-card V1 styles get no highlight controller unless their theme is A or
            // unspecified; this check comes after the colour lookups, so that work is thrown away
            // in this case.
            if(QAdFeedUIHelper.isRecommendCardFeedStyleV1(feedStyle) && style != AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_A &&
                    style != AdActionBarThemeStyle.AD_ACTION_BAR_THEME_STYLE_UNSPECIFIED){
                return null;
            }
            QAdFeedHighLightBtnController highLightBtnController = new QAdFeedHighLightBtnController(mDataHolder,mQAdFeedBaseView,bottomView,
                    delayTime,highLightColor,actionDelayTime,bgHighLightColor,feedStyle);
            // Normal colours are set after construction and only change the controller for sport
            // forum detail and sport on-demand styles.
            dealWithServerNormalColor(highLightBtnController, actionButton, feedStyle);
            return highLightBtnController;
        }
    }

    private QAdHighLightBtnController createHighLightBtnControllerByHolder() {
        QAdFeedHighLightData adHighLightData = getDataHolder().getHighLightData();
        if (adHighLightData == null || mQAdFeedBaseView == null) {
            return null;
        }
        View bottomView = mQAdFeedBaseView.getBottomView();
        String highLightColor = adHighLightData.getColorHighLight();
        String bgHighLightColor = adHighLightData.getColorBgHighLight();
        // The holder's data decides whether both highlight colours go through the colour mapping.
        if (adHighLightData.isMappingColor()) {
            // 替换颜色
            highLightColor = getMappingColor(highLightColor);
            bgHighLightColor = getMappingColor(bgHighLightColor);
        }
        QAdFeedHighLightBtnController highLightBtnController = new QAdFeedHighLightBtnController(mDataHolder, mQAdFeedBaseView, bottomView,
                adHighLightData.getHighLightDelayTime(), highLightColor,
                adHighLightData.getViewHighLightDelayTime(), bgHighLightColor, getDataHolder().getFeedStyle());
        // The holder's action button goes to a @NonNull parameter; it is only read when the style
        // asks for server normal colours.
        dealWithServerNormalColor(highLightBtnController, getDataHolder().getActionButton(), getDataHolder().getFeedStyle());
        return highLightBtnController;
    }

    private void dealWithServerNormalColor(@NonNull QAdFeedHighLightBtnController highLightBtnController, @NonNull AdActionButton actionButton, int feedStyle) {
        if (shouldGetServerNormalColor(feedStyle)) {
            // 从服务器拿数据，客户端适配具体啥时候使用
            String actionTextColor = QAdFeedDataHelper.getActionTextColor(actionButton);
            actionTextColor = getMappingColor(actionTextColor);
            // If mapping gives an empty string, the text colour falls back to a resource colour,
            // formatted as "#" plus the ARGB hex.
            if (TextUtils.isEmpty(actionTextColor)) {
                actionTextColor = "#" + Integer.toHexString(Utils.getResources().getColor(R.color.qad_sport_forum_detail_action_text));
            }
            highLightBtnController.setColorNormal(actionTextColor);

            String actionBg = QAdFeedDataHelper.getActionTextBackground(actionButton);
            actionBg = getMappingColor(actionBg);
            if (TextUtils.isEmpty(actionBg)) {
                actionBg = "#" + Integer.toHexString(Utils.getResources().getColor(R.color.qad_sport_forum_detail_action_bg));
            }
            // Styles that use the default background override the server value, even when the
            // server supplied one.
            if (QAdFeedUIHelper.useDefaultBackgroundColor(feedStyle)) {
                actionBg = "#" + Integer.toHexString(Utils.getResources().getColor(R.color.qad_sport_forum_detail_default_bg));
            }
            highLightBtnController.setBgColorNormal(actionBg);
        }
    }

    private boolean shouldGetServerNormalColor(int feedStyle) {
        return QAdFeedUIHelper.isSportForumDetailStyle(feedStyle)
                || QAdFeedUIHelper.isSportOnDemandStyle(feedStyle);
    }

    private boolean isVisible(Object... params) {
        // Visible only when the first argument is an Integer equal to View.VISIBLE; null, empty or
        // non-Integer arguments count as invisible and so stop timing.
        return params != null && params.length != 0 && (params[0] instanceof Integer) && ((int) params[0] == View.VISIBLE);
    }

    private void feedVisibleInScreen() {
        startRecordExposedTime();
        delayExposureAdExtLabelUI();
    }

    private void feedInvisibleInScreen() {
        stopRecordExposedTime();
        pauseDelayExpendAdExtLabelUI();
    }

    private void startRecordExposedTime() {
        mStartExposedTimeMs = System.currentTimeMillis();
    }

    private void stopRecordExposedTime() {
        // The guard stops time being added when no span is open. Example: start at 1000 and stop
        // at 4000 adds 3000; a second stop adds nothing, because the start was reset to 0.
        if (mStartExposedTimeMs > 0) {
            mExposedOffsetMs += System.currentTimeMillis() - mStartExposedTimeMs;
        }
        mStartExposedTimeMs = 0;
    }

    private long getExposedOffsetMs() {
        return mExposedOffsetMs;
    }

    private void pauseDelayExpendAdExtLabelUI() {
        if (mQAdFeedBaseView == null) {
            return;
        }
        mQAdFeedBaseView.pauseDelayExpendAdExtLabelUI();
    }

    private void delayExposureAdExtLabelUI() {
        if (mQAdFeedBaseView == null) {
            QAdLog.e(TAG,"delayExposureAdExtLabelUI. mQAdFeedBaseView is null");
            return;
        }

        // Passes the visible time added up so far, so the view's delayed ext-label display
        // receives it.
        mQAdFeedBaseView.delayExposureAdExtLabelUI(getExposedOffsetMs());
    }

    private boolean shouldShowRemarktingAd(AdRemarktingItem remarktingItem) {
        if (remarktingItem == null) {
            return false;
        }
        // All three must hold: the item's show_type parses as true, the subclass allows it, and
        // isApkExists returns true for the redirect context.
        return QAdPBParseUtils.toBoolean(remarktingItem.show_type) &&
                isShowRemarktingAd() &&
                QAdRemarktingUtils.isApkExists(remarktingItem.ad_redirect_context);

    }

    /**
     * Returns false when there is no layout config or no mask end params; the flag itself is
     * written by updateMaskEndUIParams.
     */
    public boolean curIsNewEndMask() {
        IFeedLayoutConfig feedLayoutConfig = getIFeedLayoutConfig();
        if(feedLayoutConfig == null) {
            return false;
        }
        if(feedLayoutConfig.getMaskEndUIParams() != null) {
            return feedLayoutConfig.getMaskEndUIParams().isShowNewEndMask();
        }
        return false;
    }

    private void doInsFreeReport(String pgId, int clickPos) {
        // Reports action 5001 with the given page and position, only for ins or headline layouts.
        if (QAdFeedDataHelper.isInsFeedStyle(getIFeedLayoutConfig()) ||
                QAdFeedDataHelper.isHeadLineFeedStyle(getIFeedLayoutConfig())) {
            reportInsFreeReport(5001, pgId, clickPos);
        }
    }

    private void updateMaskEndUIParams(){
        IFeedLayoutConfig feedLayoutConfig = getIFeedLayoutConfig();
        if(feedLayoutConfig == null) {
            return;
        }
        if(feedLayoutConfig.getMaskEndUIParams() != null) {
            // The result is written into the layout config's mask params, which curIsNewEndMask
            // reads later.
            boolean isShowNewEndMask = QAdFeedDataHelper.shouldShowNewEndMask(feedLayoutConfig.getAdFeedType(), mAdFeedImagePoster);
            feedLayoutConfig.getMaskEndUIParams().setShowNewEndMask(isShowNewEndMask);
        }
    }

    /**
     * Subclasses decide whether remarkting ads may show; this is one of the three conditions in
     * shouldShowRemarktingAd.
     */
    public abstract boolean isShowRemarktingAd();
}
