/*
 * Collects the parameters for opening an ad's split landing page from one feed item and packs them
 * into an AdSplitPageParams. The constructor stores the click context and calls parseData once.
 * parseData fills fields from the order item, the reward info, the poster action and its
 * JCE-converted form, three report objects, and the channel and sequence values in the click SPA
 * report map. buildParams later reads those fields through private getters. It combines them with
 * values from abstract methods that each subclass supplies, such as vid, image url, title,
 * sdtfrom, advertiser info, aspect ratio and player window. Subclasses may also override the
 * public hook methods, which return defaults here.
 */
package com.tencent.qqlive.qadreport.adaction.splitpageaction;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdAdvertiserInfo;
import com.tencent.qqlive.ona.protocol.jce.AdH5UrlItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.protocol.pb.AdActionField;
import com.tencent.qqlive.protocol.pb.AdActionType;
import com.tencent.qqlive.protocol.pb.AdDynamicStyle;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoInfo;
import com.tencent.qqlive.protocol.pb.AdFeedVideoPoster;
import com.tencent.qqlive.protocol.pb.AdOrderItem;
import com.tencent.qqlive.protocol.pb.AdReportType;
import com.tencent.qqlive.protocol.pb.AdRewardOrderInfo;
import com.tencent.qqlive.protocol.pb.AdSplitPageType;
import com.tencent.qqlive.protocol.pb.AdWebAction;
import com.tencent.qqlive.protocol.pb.CustomPlayerWindow;
import com.tencent.qqlive.protocol.pb.RewardAdSceneType;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadconfig.adinfo.QAdLandingPageConfig;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.common.utils.OpenAppUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.VideoReportInfo;
import com.tencent.qqlive.qadreport.adaction.jceconverter.JCEConvertManager;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBConvertUtils;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.util.QAdUrlUtil;
import com.tencent.qqlive.qadreport.util.SpaUrlUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;
import com.tencent.qqlive.utils.AppUtils;

import java.util.Map;

/**
 * 落地页参数获取抽象类，需要在不同page类型的page层实现参数的获取
 */
public abstract class QAdSplitPageParamsBaseGetter {

    /**
     * Click action type given by the caller. It is passed both into the click url built by getUrl
     * and to setActType.
     */
    private int mActionType;
    private QAdStandardClickReportInfo.ClickExtraInfo mExtraInfo;
    private Context mContext;
    private int mAbsPos;
    private int mPos;
    private long mPlayTime;
    private String mChannelId;
    private String mAdReportParams;
    private String mJDPackageName;
    private VideoReportInfo mVideoReportInfo;
    private AdOrderItem mAdPBOrderItem;
    /**
     * Set once in the constructor and may be null. getIsVerticalStream and getRewardAdSceneType
     * read it directly.
     */
    public AdFeedInfo mAdFeedInfo;
    public QAdSplitPageParamsBaseGetter(Context context, int actionType, AdFeedInfo feedInfo, QAdStandardClickReportInfo.ClickExtraInfo extraInfo,
                                        long playTime, VideoReportInfo videoReportInfo) {
        mActionType = actionType;
        mExtraInfo = extraInfo;
        if (extraInfo != null) {
            // The play time is written into the shared extraInfo object. That way the click url
            // and setClickExtraInfo carry the same value as setPlayTime. A null extraInfo is
            // skipped.
            extraInfo.playTime = playTime;
        }
        mContext = context;
        mPlayTime = playTime;
        mVideoReportInfo = videoReportInfo;
        mAdFeedInfo = feedInfo;

        // Every parsed field is filled here, before buildParams can run. With a null feedInfo they
        // stay null or 0, and the getters fall back to "" or defaults.
        parseData(feedInfo);
    }


    public abstract String getImgUrl();

    /**
     * 落地页打开的url
     */
    private String getUrl() {
        // The click report exists only when parseData found a non-empty action_dict. Otherwise the
        // base url is "", and only the appended channel, seq, absSeq, action type and extra info
        // shape the result.
        AdReport adClickReport = getAdClickReport();
        String url = adClickReport != null ? adClickReport.url : "";
        String channelId = getChannelId();
        int absSeq = getAbsSeq();
        int seq = getSeq();
        return SpaUrlUtils.makeAdClickUrl(url, mActionType, channelId, seq, absSeq, mExtraInfo);
    }

    private int getSeq() {
        return mPos;
    }

    private String getChannelId() {
        return mChannelId;
    }

    /**
     * 获取落地页广告所在视频的vid
     */
    public abstract String getVid();

    private int getAbsSeq() {
        return mAbsPos;
    }

    /**
     * 获取落地页的广告效果上报
     */
    private AdReport getAdEffectReport() {
        // Null unless parseData found a non-empty action_dict.
        return mEffectReport;
    }

    /**
     * 获取落地页的点击上报
     */
    private AdReport getAdClickReport() {
        return mClickReport;
    }

    /**
     * 获取落地页的回传上报
     */
    private AdReport getAdPlayReport() {
        return mPlayReport;
    }

    private AdReport mEffectReport;
    private AdReport mClickReport;
    private AdReport mPlayReport;
    private AdAction mAdAction;
    private com.tencent.qqlive.protocol.pb.AdAction mPBAdAction;
    private AdRewardOrderInfo mRewardOrderInfo;
    private String mAdReportKey;

    /**
     * 获取落地页对应的广告上报所用上报key
     */
    private String getAdReportKey() {
        return mAdReportKey;
    }

    private String getAdPos() {
        // Always "", since no field holds a position string.
        return "";
    }

    /**
     * 获取广告id
     */
    private String getAdId() {
        return mAdPBOrderItem != null ? mAdPBOrderItem.order_id : "";
    }

    public abstract String getServerSdtfrom();

    private long getPlayTime() {
        return mPlayTime;
    }

    /**
     * 获取落地页对应的广告上报所用上报参数
     */
    private String getAdReportParams() {
        return mAdReportParams;
    }

    /**
     * 返回广告对应的应用是否已安装
     */
    private boolean isAppInstalled() {
        // Checks the package version code first. The OpenAppUtil check on the package action url
        // runs only when the version code is not positive.
        return AppUtils.getPackageVersionCode(getPackageName()) > 0 ||
                OpenAppUtil.isAppInstall(this.mContext, getPackageActionUrl());
    }

    private String getPackageActionUrl() {
        // Every link in the chain is null-checked, so a missing open-app item or package action
        // yields "" rather than an exception.
        if (mAdAction != null &&
                mAdAction.actionItem != null &&
                mAdAction.actionItem.adOpenApp != null &&
                mAdAction.actionItem.adOpenApp.packageAction != null) {
            return mAdAction.actionItem.adOpenApp.packageAction.url;
        }
        return "";
    }

    /**
     * 获取包名信息
     */
    private String getPackageName() {
        if (mAdAction != null && mAdAction.actionItem != null) {
            // Action type 1 reads the download item, and types 2 and 4 read the open-app item.
            // getAppName uses the same branching, so the name and the package come from the same
            // item.
            if (1 == mAdAction.actionType && mAdAction.actionItem.adDownload != null) {
                return mAdAction.actionItem.adDownload.packageName;
            } else if ((2 == mAdAction.actionType || 4 == mAdAction.actionType) &&
                    mAdAction.actionItem.adOpenApp != null) {
                return mAdAction.actionItem.adOpenApp.packageName;
            }
            // Reached for other action types, or when the matching item is missing. A non-empty
            // __ISINSTALL__ value in the H5 append params selects mJDPackageName. That field is
            // set only for intelligent-jump actions, so it can be null here.
            AdH5UrlItem adH5UrlItem = mAdAction.actionItem.adH5UrlItem;
            if (adH5UrlItem != null && adH5UrlItem.dstLinkUrlAppendParams != null) {
                String iValue = QAdUrlUtil.getKey(adH5UrlItem.dstLinkUrlAppendParams, "__ISINSTALL__");
                if (!TextUtils.isEmpty(iValue)) {
                    return mJDPackageName;
                }
            }
        }
        return "";
    }

    private Map<String, String> getAdExperimentMap() {
        // Null when there is no order item. The builder receives the map as it stands.
        return mAdPBOrderItem != null ? mAdPBOrderItem.ad_experiment : null;
    }

    private Map<String, String> getDstLinkUrlAppendParams() {
        if (mAdAction != null && mAdAction.actionItem != null && mAdAction.actionItem.adH5UrlItem != null) {
            return mAdAction.actionItem.adH5UrlItem.dstLinkUrlAppendParams;
        }

        return null;
    }

    /**
     * 获取视频标题
     */
    public abstract String getVideoTitle();

    /**
     * 构建落地页打开流程的配置参数，vid为空时返回null
     */
    public AdSplitPageParams buildParams() {
        // Checked before any builder work, so a subclass returning a null or empty vid makes the
        // whole call return null.
        if (TextUtils.isEmpty(getVid())) {
            QAdLog.w("UVFocusSplitPageParamsGetter", "vid is empty, return null.");
            return null;
        }

        AdSplitPageParams.Builder builder = new AdSplitPageParams.Builder();
        // The getters are evaluated in the order written, and the abstract methods are called
        // here, so subclass state must be ready by then. The channel id string is parsed with 0 as
        // the fallback. For example, "100" gives 100, and a null id passes the 0 default.
        builder.setAdReportParams(getAdReportParams())
                .setAdEffectReport(getAdEffectReport())
                .setAdClickReport(getAdClickReport())
                .setAdPlayReport(getAdPlayReport())
                .setAdReportKey(getAdReportKey())
                .setAbsSeq(getAbsSeq())
                .setAdPos(getAdPos())
                .setAdId(getAdId())
                .setSeq(getSeq())
                .setImgUrl(getImgUrl())
                .setUrl(getUrl())
                .setVid(getVid())
                .setServerSdtfrom(getServerSdtfrom())
                .setPlayTime(getPlayTime())
                .setAppInstalled(isAppInstalled())
                .setVideoTitle(getVideoTitle())
                .setPackageActionUrl(getPackageActionUrl())
                .setCoordinatesStr(getCoordinatesStr())
                .setPackageName(getPackageName())
                .setAppName(getAppName())
                .setAdLandType(getAdType())
                .setOpenFrom(0)
                .setNeedShowDialog(isNeedShowDialog())
                .setChannelId(QADUtil.parseInt(getChannelId(), 0))
                .setAdExperimentMap(getAdExperimentMap())
                .setClickExtraInfo(mExtraInfo)
                .setActType(mActionType)
                .setDstLinkUrlAppendParams(getDstLinkUrlAppendParams())
                .setAdOrderItem(getAdOrderItem())
                .setAdAdvertiserInfo(getAdAdvertiserInfo())
                .setVideoReportInfo(mVideoReportInfo)
                .setExtraVrParam(getExtraVrParam())
                .setSplitPageType(getSplitPageType())
                .setIsVerticalStream(getIsVerticalStream())
                .setAdRewardOrderInfo(mRewardOrderInfo)
                .setRewardAdSceneType(getRewardAdSceneType())
                .setAspectRatio(getAspectRatio())
                .setSupportSmallPlayer(isSupportSmallPlayer())
                .setPlayerWindow(getCustomPlayerWindow());

        return builder.build();
    }

    public boolean isSupportSmallPlayer() {
        // Hook default. Subclasses that allow a small player override it.
        return false;
    }

    private int getAdType() {
        // With no converted action the landing type is 0.
        if (mAdAction == null) {
            return 0;
        }
        // Type 107 is sent as 3, and every other type passes through unchanged. For example, 107
        // becomes 3 and 2 stays 2.
        return 107 == mAdAction.actionType ? 3 : mAdAction.actionType;
    }

    private String getAppName() {
        if (mAdAction != null && mAdAction.actionItem != null) {
            if (1 == mAdAction.actionType && mAdAction.actionItem.adDownload != null) {
                return mAdAction.actionItem.adDownload.appName;
            } else if ((2 == mAdAction.actionType || 4 == mAdAction.actionType) &&
                    mAdAction.actionItem.adOpenApp != null) {
                return mAdAction.actionItem.adOpenApp.appName;
            }
        }
        return "";
    }

    private String getCoordinatesStr() {
        if (mAdAction != null &&
                mAdAction.actionItem != null &&
                mAdAction.actionItem.adOpenApp != null &&
                mAdAction.actionItem.adOpenApp.packageAction != null) {
            return mAdAction.actionItem.adOpenApp.packageAction.coordinatesStr;
        }
        return "";
    }

    private boolean isNeedShowDialog() {
        // True for exactly the action types 2 and 4, the same types whose app name and package
        // come from the open-app item.
        if (mAdAction != null && (2 == mAdAction.actionType || 4 == mAdAction.actionType)) {
            return true;
        }
        return false;
    }

    public Map<String, Object> getExtraVrParam() {
        // Hook default of null. Subclasses may return extra parameters.
        return null;
    }

    public AdSplitPageType getSplitPageType() {
        // A style set on the server action wins unless it is UNKNOWN. Only then is the landing
        // page config consulted.
        if (mPBAdAction != null && mPBAdAction.split_page_item != null && mPBAdAction.split_page_item.ad_split_style != null &&
                mPBAdAction.split_page_item.ad_split_style != AdSplitPageType.AD_SPLIT_PAGE_TYPE_UNKNOWN) {
            return mPBAdAction.split_page_item.ad_split_style;
        }
        // A config value of 1 selects the scrollable page. Any other value, including 0, gives the
        // float page.
        if (QAdLandingPageConfig.sSplitPageType.get().intValue() == 1) {
            return AdSplitPageType.AD_SPLIT_PAGE_TYPE_SCROLLABLE;
        }
        return AdSplitPageType.AD_SPLIT_PAGE_TYPE_FLOAT;
    }

    public boolean getIsVerticalStream() {
        boolean isV = false;
        AdFeedVideoInfo adFeedVideoInfo = null;
        // Only video-poster feed data is parsed for video info. Other data types, or a failed
        // parse, leave the result false.
        if (mAdFeedInfo != null && AdFeedDataType.AD_FEED_DATA_TYPE_VIDEO_POSTER == mAdFeedInfo.data_type) {
            AdFeedVideoPoster adFeedVideoPoster = QAdPBParseUtils.parseAnyData(AdFeedVideoPoster.class, mAdFeedInfo.data);
            if (adFeedVideoPoster != null) {
                adFeedVideoInfo = adFeedVideoPoster.video_info;
            }
        }
        // A missing is_vertical_stream flag also counts as false.
        if (adFeedVideoInfo != null && adFeedVideoInfo.is_vertical_stream != null) {
            isV = adFeedVideoInfo.is_vertical_stream.booleanValue();
        }
        return isV;
    }

    public abstract CustomPlayerWindow getCustomPlayerWindow();
    public abstract AdAdvertiserInfo getAdAdvertiserInfo();
    public abstract float getAspectRatio();

    public AdOrderItem getAdOrderItem() {
        // Hook default of null, even though parseData holds an order item. A subclass must
        // override this for the builder to get one.
        return null;
    }

    public RewardAdSceneType getRewardAdSceneType() {
        if (mAdFeedInfo != null && mAdFeedInfo.ad_dynamic_item != null) {
            AdDynamicStyle style = mAdFeedInfo.ad_dynamic_item.ad_dynamic_style;
            // The horizontal and vertical video-search styles both map to the video-search reward
            // scene. Any other style, or a missing dynamic item, gives UNKNOWN.
            if (AdDynamicStyle.AD_DYNAMIC_STYLE_VIDEO_SEARCH_HORIZONTAL == style ||
                    AdDynamicStyle.AD_DYNAMIC_STYLE_VIDEO_SEARCH_VERTICAL ==style) {
                return RewardAdSceneType.REWARD_AD_SCENE_TYPE_SUBMARINE_VIDEO_SEARCH;
            }
        }
        return RewardAdSceneType.REWARD_AD_SCENE_TYPE_UNKNOWN;
    }

    private void parseData(AdFeedInfo feedInfo) {
        if (feedInfo == null) {
            return;
        }
        // Order item and reward info are taken even when action_dict is empty. Report params and
        // key need a non-null order item.
        mAdPBOrderItem = feedInfo.order_item;
        mRewardOrderInfo = feedInfo.ad_reward_order_info;
        if (mAdPBOrderItem != null) {
            mAdReportParams = mAdPBOrderItem.ad_report_param;
            mAdReportKey = mAdPBOrderItem.ad_report_key;
        }

        if (!AdCoreUtils.isEmpty(feedInfo.action_dict)) {
            // Only the action stored under the poster field is used. A missing entry leaves
            // mPBAdAction null.
            com.tencent.qqlive.protocol.pb.AdAction pbAdAction = feedInfo.action_dict.get(AdActionField.AD_ACTION_FIELD_POSTER.getValue());
            mPBAdAction = pbAdAction;
            // The reports are built from the order item, but only inside this branch. An order
            // item that has reports while action_dict is empty still leaves all three null.
            mEffectReport = PBConvertUtils.getJCEAdReport(mAdPBOrderItem, AdReportType.AD_REPORT_TYPE_EFFECT);
            mClickReport = PBConvertUtils.getJCEAdReport(mAdPBOrderItem, AdReportType.AD_REPORT_TYPE_CLICK);
            mPlayReport = PBConvertUtils.getJCEAdReport(mAdPBOrderItem, AdReportType.AD_REPORT_TYPE_PLAY_BACK);
            // The converter's result is cast to the JCE AdAction. The package, app name, landing
            // type and dialog getters all read this cast object.
            mAdAction = (AdAction) JCEConvertManager.get().convert(pbAdAction);
            // The package name is read only for intelligent-jump actions. A failed parse stores
            // "", and other action types leave the field null.
            if (pbAdAction != null && pbAdAction.action_type == AdActionType.AD_ACTION_TYPE_OPEN_INTELLIGENT_JUMP) {
                AdWebAction adWebAction = QAdPBParseUtils.parseAnyData(AdWebAction.class, pbAdAction.data);
                mJDPackageName = adWebAction != null ? adWebAction.package_name : "";
            }
        }

        // Runs whether or not action_dict was present. Missing keys leave mChannelId null, and the
        // seq values default to 0.
        Map<String, String> spaReportMap = PBConvertUtils.getSpaReportMap(mAdPBOrderItem, AdReportType.AD_REPORT_TYPE_CLICK);
        if (!AdCoreUtils.isEmpty(spaReportMap)) {
            mChannelId = spaReportMap.get("__CHANNEL_ID__");
            // Each seq string is parsed with a default of 0. For example, "3" gives 3, and a
            // missing key falls back to 0.
            mPos = QADUtil.parseInt(spaReportMap.get("__SEQ__"), 0);
            mAbsPos = QADUtil.parseInt(spaReportMap.get("__ABS_SEQ__"), 0);
        }
    }
}
