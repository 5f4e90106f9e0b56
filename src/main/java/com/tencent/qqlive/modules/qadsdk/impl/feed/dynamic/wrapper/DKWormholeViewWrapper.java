/*
 * Wraps a DKWormholeView for the "pdd-wormhole" module, flattening an AdFeedInfo into a string map
 * and relaying the view's click, playback and exposure callbacks to a RewardedAdListener, with
 * play failure going to a QAdDynamicExtraListener. setData fills the map from the image poster,
 * video info, dynamic item and cell size; updateActBtnText and replaceGoldHint each change one key
 * and push the whole map to the view. hasGainGold remembers a gained reward so that a later
 * setData reapplies the hint. Callbacks arrive only after setListener registers this wrapper on
 * the view.
 */
package com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.wrapper;

import android.content.Context;

import com.tencent.ams.dsdk.core.DKEngine;
import com.tencent.ams.dsdk.core.wormhole.DKWormholeView;
import com.tencent.ams.xsad.rewarded.RewardItem;
import com.tencent.ams.xsad.rewarded.RewardedAdListener;
import com.tencent.qqlive.modules.qadsdk.export.QAdCardExtraData;
import com.tencent.qqlive.modules.qadsdk.impl.feed.dynamic.listener.QAdDynamicExtraListener;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdFeedImagePoster;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoPoster;
import com.tencent.qqlive.protocol.pb.AdPoster;
import com.tencent.qqlive.qadfeed.utils.QAdFeedDataHelper;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.tools.QAdRegexUtil;
import com.tencent.qqlive.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class DKWormholeViewWrapper extends DKViewWrapper implements DKWormholeView.DKWormholeViewListener {

    private static final String TAG = "DKWormholeViewWrapper";
    public static final int DEFAULT_VALUE = -1;
    private DKWormholeView mDkWormholeView;
    private final WormholeViewListener mWormholeViewListener;
    /**
     * Kept across setData calls and never cleared, so keys from an earlier ad stay until
     * overwritten.
     */
    private final Map<String, String> mDKParams = new HashMap<>();
    private AdFeedVideoPoster mAdFeedVideoPoster;
    private AdFeedInfo mAdFeedInfo;
    private RewardedAdListener mRewardedAdListener;
    private QAdDynamicExtraListener mQAdDynamicExtraListener;
    /**
     * Set by onGainGold; makes initDynamicParams rewrite the hint whenever new data is set.
     */
    private boolean hasGainGold = false;

    /**
     * The view and WormholeViewListener share the module id, and the listener receives both
     * view-creation and show-status callbacks.
     */
    public DKWormholeViewWrapper(Context context) {
        mDkWormholeView = new DKWormholeView(context, "pdd-wormhole", "2");
        mWormholeViewListener = new WormholeViewListener("pdd-wormhole");
        mDkWormholeView.setOnViewCreateListener(mWormholeViewListener);
        mDkWormholeView.setOnShowStatusChangedListener(mWormholeViewListener);
    }

    /**
     * Copies the click area, view, coordinates and size field by field; a null input gives null.
     */
    private RewardedAdListener.ClickInfo convertClickInfo(DKWormholeView.ClickInfo info){
        if (null == info){
            return null;
        }
        RewardedAdListener.ClickInfo clickInfo = new RewardedAdListener.ClickInfo();
        clickInfo.clickArea = info.clickArea;
        clickInfo.clickView = info.clickView;
        clickInfo.clickX = info.clickX;
        clickInfo.clickY = info.clickY;
        clickInfo.height = info.height;
        clickInfo.width = info.width;
        return clickInfo;
    }

    @Override
    public boolean handlerHippyEvent(String eventName, JSONObject params) {
        return false;
    }

    private String getPenetrateInfo() {
        if (mAdFeedInfo != null && mAdFeedInfo.ad_reward_order_info != null && mAdFeedInfo.ad_reward_order_info.penetrate_info != null) {
            return mAdFeedInfo.ad_reward_order_info.penetrate_info;
        }
        return "";
    }

    /**
     * Returns "" when any link of the poster chain is missing, and otherwise the poster title as
     * stored.
     */
    private String getTitle() {
        if (mAdFeedVideoPoster != null) {
            AdFeedImagePoster imagePoster = mAdFeedVideoPoster.image_poster;
            if (imagePoster != null) {
                AdPoster adPoster = imagePoster.poster;
                if (adPoster != null) {
                    return adPoster.title;
                }
            }
        }
        return "";
    }

    private void initDynamicParams(AdFeedInfo adFeedInfo, QAdCardExtraData qAdCardExtraData) {
        // ad_dynamic_style is dereferenced, so a present dynamic item must carry a style; after a
        // gained reward the hint is rewritten into the extra params just stored.
        if (adFeedInfo.ad_dynamic_item != null) {
            mDKParams.put("adDynamicExtraParams", adFeedInfo.ad_dynamic_item.ad_dynamic_extra_params);
            mDKParams.put("adDynamicStyle", String.valueOf(adFeedInfo.ad_dynamic_item.ad_dynamic_style.getValue()));
            if (hasGainGold) {
                replaceGoldHint();
            }
        }
        final Object itemHeight = qAdCardExtraData.getExtra("ItemHeight", DEFAULT_VALUE);
        final Object itemWidth = qAdCardExtraData.getExtra("ItemWidth", DEFAULT_VALUE);
        // Cell size is added as decimal strings only when both extras are Integers.
        if (itemHeight instanceof Integer && itemWidth instanceof Integer) {
            mDKParams.put("cellHeight", String.valueOf(itemHeight));
            mDKParams.put("cellWidth", String.valueOf(itemWidth));
        }
    }

    private void initImagePosterInfo(AdFeedImagePoster adFeedImagePoster) {
        if (adFeedImagePoster == null) {
            return;
        }
        AdPoster adPoster = adFeedImagePoster.poster;
        if (adPoster != null) {
            mDKParams.put("title", adPoster.title);
            mDKParams.put("subTitle", adFeedImagePoster.poster.sub_title);
            mDKParams.put("coverUrl", adFeedImagePoster.poster.image_url);
        }
        AdActionButton adActionButton = adFeedImagePoster.action_button;
        // Only the first title and first icon are used here; updateActBtnText may later replace
        // the title.
        if (adActionButton != null && adActionButton.action_title != null) {
            mDKParams.put("actionBtnTitle", adActionButton.action_title.first_title);
            mDKParams.put("actionBtnIcon", adFeedImagePoster.action_button.action_title.first_icon_url);
            mDKParams.put("actionBtnBg", adFeedImagePoster.action_button.bg_color);
        }
    }

    private void initVideoInfo(AdFeedVideoPoster adImmersivePoster) {
        // setData only calls this with a non-null poster.
        AdFeedVideoInfo video_info = adImmersivePoster.video_info;
        if (video_info != null) {
            mDKParams.put("videoUrl", video_info.video_url);
        }
    }

    @Override
    public void onAdClicked(DKWormholeView.ClickInfo clickInfo) {
        // A click reports both the click and an earned reward with an empty RewardItem to the same
        // listener.
        if (mRewardedAdListener != null){
            mRewardedAdListener.onAdClicked(convertClickInfo(clickInfo));
            mRewardedAdListener.onUserEarnedReward(new RewardItem());
        }
    }

    @Override
    public void onAdPlayStart() {
        if (mRewardedAdListener != null){
            mRewardedAdListener.onAdPlayStart();
        }
    }

    @Override
    public void onAdPlayPause() {
        if (mRewardedAdListener != null){
            mRewardedAdListener.onAdPlayPause();
        }
    }

    @Override
    public void onAdPlayResume() {
        if (mRewardedAdListener != null){
            mRewardedAdListener.onAdPlayResume();
        }
    }

    @Override
    public void onAdPlayPositionUpdate(int position) {
        // The play position is forwarded as the ad tick.
        if (mRewardedAdListener != null){
            mRewardedAdListener.onAdTick(position);
        }
    }

    @Override
    public void onAdPlayComplete() {
        if (mRewardedAdListener != null){
            mRewardedAdListener.onAdPlayComplete();
        }
    }

    @Override
    public void onAdPlayFailed() {
        // Play failure goes to the extra listener, not the rewarded one.
        if (mQAdDynamicExtraListener != null){
            mQAdDynamicExtraListener.onAdPlayFailed();
        }
    }

    @Override
    public void onEffectExposure() {

    }

    @Override
    public void onOriginalExposure() {
        if (mRewardedAdListener != null){
            mRewardedAdListener.onOriginalExposure();
        }
    }

    @Override
    public void showCloseDialog(DKEngine.BackPressHandler backPressHandler) {

    }

    @Override
    public void destroy() {
        mDkWormholeView.destroy();
    }

    @Override
    public DKWormholeView getView() {
        return mDkWormholeView;
    }

    /**
     * The feed info and poster are stored before initDynamicParams, because replaceGoldHint reads
     * them through getTitle and getPenetrateInfo; the map reaches the view here only through that
     * hint path.
     */
    @Override
    public void setData(AdFeedInfo adFeedInfo, QAdCardExtraData qAdCardExtraData) {
        mAdFeedInfo = adFeedInfo;
        mWormholeViewListener.updateData(adFeedInfo);
        mAdFeedVideoPoster = QAdFeedDataHelper.createAdFeedVideoPoster(adFeedInfo);
        if (mAdFeedVideoPoster != null) {
            initImagePosterInfo(mAdFeedVideoPoster.image_poster);
            initVideoInfo(mAdFeedVideoPoster);
        }
        initDynamicParams(adFeedInfo,qAdCardExtraData);
    }

    @Override
    public void setListener(RewardedAdListener rewardedAdListener,QAdDynamicExtraListener qAdDynamicExtraListener) {
        mRewardedAdListener = rewardedAdListener;
        mQAdDynamicExtraListener = qAdDynamicExtraListener;
        // Registering this wrapper is what routes the view's callbacks into the forwarding methods
        // above.
        mDkWormholeView.setListener(this);
    }

    @Override
    public void updateActBtnText(String countDownTips) {
        // Overwrites the poster's first title, then resends the whole map.
        mDKParams.put("actionBtnTitle", countDownTips);
        mDkWormholeView.setData(mDKParams);
    }

    @Override
    public void replaceGoldHint() {
        QAdLog.d(TAG, "onEarnedRewardEvent penetrateInfo:" + getPenetrateInfo());
        String adDynamicExtraParams = mDKParams.get("adDynamicExtraParams");
        final String newAdDynamicExtraParams;
        // For example, empty params become {"hint":"<title>"}; otherwise QAdRegexUtil.replaceJson
        // sets the "hint" key inside the existing params.
        if (StringUtils.isEmpty(adDynamicExtraParams)) {
            newAdDynamicExtraParams = "{\"hint\":\"" + getTitle() + "\"}";
        } else {
            newAdDynamicExtraParams = QAdRegexUtil.replaceJson(adDynamicExtraParams, "hint", getTitle());
        }
        mDKParams.put("adDynamicExtraParams", newAdDynamicExtraParams);
        mDkWormholeView.setData(mDKParams);
    }

    @Override
    public void onGainGold() {
        // The hint is pushed at once, and the flag then makes later setData calls reapply it.
        replaceGoldHint();
        hasGainGold = true;
    }

    @Override
    public void notifyVisibleChanged(boolean isVisible) {
        // Forwards the visibility change only while a view is held.
        if (null != mDkWormholeView) {
            mDkWormholeView.notifyVisibleChanged(isVisible);
        }
    }
}
