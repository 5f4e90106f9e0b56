/*
 * Static helpers for focus ads. They turn an AdAction into the core action info and click report
 * used by FocusAdActionHandler, classify feed styles and sections, and pull ids out of
 * action-handler events. The parse check (a present actionItem with parseType 1) drives
 * makeCoreAction's isNeedParse, getReturnType and the isGpAd/isSpaAd split. Style checks compare
 * either the AdFeedStyle enum or a raw int feed style. The close-style checks also require that
 * QAdLinkageSplashManager currently holds no one-shot-plus info. No state is kept beyond the log
 * tag.
 */
package com.tencent.qqlive.qadfocus;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.qqlive.imagelib.imagecache.ImageCacheManager;
import com.tencent.qqlive.imagelib.imagecache.ImageLoadFinishListener;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdFocusOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdPositionItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.protocol.pb.AdEasterEggInfo;
import com.tencent.qqlive.protocol.pb.AdFeedDataType;
import com.tencent.qqlive.protocol.pb.AdFeedInfo;
import com.tencent.qqlive.protocol.pb.AdFeedStyle;
import com.tencent.qqlive.protocol.pb.AdFocusBackgroundInfo;
import com.tencent.qqlive.protocol.pb.AdFocusBackgroundShowType;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.protocol.pb.AdGestureItem;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.qqlive.protocol.pb.BlockType;
import com.tencent.qqlive.protocol.pb.Section;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.ActionHandlerEvent;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adaction.jceconverter.PBParseUtils;
import com.tencent.qqlive.qadreport.adaction.openappaction.ActionHandlerUtils;
import com.tencent.qqlive.qadreport.adaction.openappaction.QADClickAdReportResponseInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadsplash.splash.linkage.QAdLinkageSplashManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

/**
 * 新版焦点广告数据获取辅助类
 */
public class FocusAdDataHelper {

    private static final String TAG = FocusAdDataHelper.class.getSimpleName();

    /**
     * 获取加密数据
     *
     * @return 加密数据
     */
    public static String getEncryData() {
        // makeClickReportInfo calls this afresh for each click report it builds.
        return QADAdxEncryDataUtils.encryDataWithRequestId("");
    }

    /**
     * 创建行为事件上报信息
     *
     * @param orderId         orderId
     * @param adAction        adAction
     * @param positionItem    positionItem
     * @param clickExtraInfo  clickExtraInfo
     * @param actType         actType
     * @return QAdStandardClickReportInfo
     */
    public static QAdReportBaseInfo makeClickReportInfo(String orderId, AdAction adAction,
            AdPositionItem positionItem, QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, int actType) {
        // The return type passed on is 1 or 2, from getReturnType; for example, a parse-type
        // action with actionType 2 gives 1 whatever actType is.
        return QAdStandardClickReportInfo.createClickReportInfo(
                orderId,
                adAction,
                actType,
                getReturnType(adAction, actType),
                positionItem,
                clickExtraInfo,
                FocusAdDataHelper.getEncryData());
    }

    /**
     * 把一个AdAction转化为一个QADCoreActionInfo
     *
     * @param adAction    源adAction
     * @param adid        orderId
     * @param adShareItem adShareItem
     * @param extraInfoItem extraInfoItem
     * @return QADCoreActionInfo
     */
    public static QADCoreActionInfo makeCoreAction(String adid, AdAction adAction, AdShareItem adShareItem,
            AdInSideExtraReportItem extraInfoItem) {
        // A new object is returned even for a null action, so callers never get null; in that case
        // this method sets none of its fields, useOpenFailedAction included.
        QADCoreActionInfo adCoreActionInfo = new QADCoreActionInfo();

        if (adAction == null) {
            return adCoreActionInfo;
        }

        AdActionItem actionItem = adAction.actionItem;
        adCoreActionInfo.adActionItem = actionItem;

        int actionType = adAction.actionType;
        adCoreActionInfo.eAdActionType = actionType;

        adCoreActionInfo.adShareItem = adShareItem;

        adCoreActionInfo.adid = adid;
        adCoreActionInfo.oid = adid;

        adCoreActionInfo.adType = 102;

        // Same test as the private isNeedParse: a present actionItem with parseType 1.
        adCoreActionInfo.isNeedParse = actionItem != null && actionItem.parseType == 1;

        AdActionReport actionReport = adAction.actionReport;

        adCoreActionInfo.effectReport = actionReport != null ? actionReport.effectReport : null;

        // from is 3 only for actionType 2, and 1 for every other actionType.
        adCoreActionInfo.from = actionType == 2 ? 3 : 1;

        // 不管什么action都默认使用拉起失败策略
        adCoreActionInfo.useOpenFailedAction = true;

        // soid is copied only when extra info is present; otherwise this method leaves it unset.
        if (extraInfoItem != null) {
            adCoreActionInfo.soid = extraInfoItem.soid;
        }
        return adCoreActionInfo;
    }

    // 根据广告actionType和动作类型获取DstType
    private static int getReturnType(AdAction action, int actType) {
        // Example: parseType 1 with actionType 1 returns 1 only when actType is 1021, and with
        // actType 1030 it returns 2. Actions without parseType 1, a null action included, always
        // return 2.
        if (isNeedParse(action)) {
            int actionType = action.actionType;
            if ((actionType == 1 && actType == 1021)
                    || actionType == 2
                    || actionType == 4) {
                return 1;
            }
        }
        return 2;
    }


    /**
     * For a non-null order, isGpAd and isSpaAd are exact opposites; a null order makes both false.
     */
    public static boolean isGpAd(AdFocusOrderInfo adFocusOrderInfo) {
        return adFocusOrderInfo != null && !isNeedParse(adFocusOrderInfo.actionInfo);
    }

    public static boolean isSpaAd(AdFocusOrderInfo adFocusOrderInfo) {
        return adFocusOrderInfo != null && isNeedParse(adFocusOrderInfo.actionInfo);
    }

    private static boolean isNeedParse(AdAction adAction) {
        return adAction != null && adAction.actionItem != null && adAction.actionItem.parseType == 1;
    }

    // 广告是否有手势
    public static boolean hasGesture(AdFocusPoster poster) {
        // A gesture counts only when it is enabled, has gesture info, and has an endTime that is
        // positive and later than startTime. For example, start 3 and end 8 gives true, while
        // start 5 and end 5 gives false.
        if (poster == null ||  poster.gestureItem == null || !QAdPBParseUtils.toBoolean(poster.gestureItem.enableGesture)
                || poster.gestureItem.gestureInfo == null) {
            return false;
        }
        return QAdPBParseUtils.toInt(poster.gestureItem.gestureInfo.endTime) > 0
                && QAdPBParseUtils.toInt(poster.gestureItem.gestureInfo.endTime) > QAdPBParseUtils.toInt(poster.gestureItem.gestureInfo.startTime);
    }

    // 判断广告是否是首位焦点大图广告卡 且存在动效
    public static boolean isFistAdExistAnimation(Section section) {
        if (!isSectionValid(section)) {
            return false;
        }
        // 焦点广告Block插入Card第一位
        Block firstBlock = section.block_list.blocks.get(0);
        if (firstBlock.block_type != BlockType.BLOCK_TYPE_AD_FEED_INFO) {
            return false;
        }
        // The payload is unpacked in two layers, first into AdFeedInfo and then its data into
        // AdFocusPoster; failure at either layer gives false.
        AdFeedInfo adFeedInfo = PBParseUtils.parseAnyData(AdFeedInfo.class, firstBlock.data);
        if (adFeedInfo == null || adFeedInfo.data == null) {
            return false;
        }
        AdFocusPoster poster = PBParseUtils.parseAnyData(AdFocusPoster.class, adFeedInfo.data);
        if (poster == null) {
            return false;
        }
        // Either broken-window info on the feed or animation data on the poster is enough, but the
        // poster must still parse even when only broken_window_info is set.
        return adFeedInfo.broken_window_info != null || poster.animationData != null;
    }

    // 判断首位广告是否是浮动焦点样式
    public static boolean isFirstFloatFocusAD(Section section) {
        if (!isSectionValid(section)) {
            return false;
        }
        // 焦点广告Block插入Card第一位
        Block firstBlock = section.block_list.blocks.get(0);
        if (firstBlock.block_type != BlockType.BLOCK_TYPE_AD_FEED_INFO) {
            return false;
        }
        AdFeedInfo adFeedInfo = PBParseUtils.parseAnyData(AdFeedInfo.class, firstBlock.data);
        // Unlike the animation check above, only the AdFeedInfo layer is parsed here.
        return adFeedInfo != null && adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_FOCUS_FLOAT;
    }

    /**
     * Checks every link down to the first block, so callers can read blocks.get(0) without further
     * null checks.
     */
    private static boolean isSectionValid(Section section) {
        return section != null
                && section.block_list != null
                && section.block_list.blocks != null
                && !section.block_list.blocks.isEmpty()
                && section.block_list.blocks.get(0) != null;
    }

    /**
     * The argument must not be null, and both the data type and the style must match.
     */
    public static boolean isSportFocusStyle(@NonNull AdFeedInfo adFeedInfo) {
        return adFeedInfo.data_type == AdFeedDataType.AD_FEED_DATA_TYPE_FOCUS_POSTER
                && adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_SPORTS_NORMAL;
    }


    /**
     * feedStyle 7 counts only when there is no one-shot-plus info (through isFocusCloseStyle),
     * while 9 and 11 always count.
     */
    public static boolean isHasCloseBtn(int feedStyle) {
        return isFocusCloseStyle(feedStyle)
                || feedStyle == 9
                || feedStyle == 11;
    }

    /**
     * A missing info or a missing show_type counts as the default type, so this check and
     * isBackgroundSpliceType are never both true.
     */
    public static boolean isBackgroundDefaultType(AdFocusBackgroundInfo backgroundInfo) {
        return backgroundInfo == null
                || backgroundInfo.show_type == null
                || backgroundInfo.show_type == AdFocusBackgroundShowType.AD_FOCUS_BACKGROUND_SHOW_TYPE_DEFAULT;
    }

    public static boolean isBackgroundSpliceType(AdFocusBackgroundInfo backgroundInfo) {
        return backgroundInfo != null
                && backgroundInfo.show_type == AdFocusBackgroundShowType.AD_FOCUS_BACKGROUND_SHOW_TYPE_SPLICE;
    }

    public static boolean isFloatStyle(AdFeedInfo adFeedInfo) {
        return adFeedInfo != null && adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_FOCUS_FLOAT;
    }

    public static boolean isBelongToLiveStyle(AdFeedInfo adFeedInfo) {
        return isFocusLiveStyle(adFeedInfo) || isFocusLiveCloseStyle(adFeedInfo);
    }

    public static boolean isFocusLiveStyle(AdFeedInfo adFeedInfo) {
        return adFeedInfo != null && adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_FOCUS_LIVE_STYLE;
    }

    public static boolean isFocusLiveCloseStyle(AdFeedInfo adFeedInfo) {
        return adFeedInfo != null && adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_FOCUS_LIVE_CLOSE_STYLE;
    }

    public static boolean isFocusToFeedCardStyle(AdFeedInfo adFeedInfo) {
        return adFeedInfo != null && adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_FOCUS_TO_FEED_CARD;
    }

    public static boolean isFocusToFeedFloatStyle(AdFeedInfo adFeedInfo) {
        return adFeedInfo != null && adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_FOCUS_TO_FEED_FLOAT;
    }

    public static boolean isFocusCloseStyle(AdFeedInfo adFeedInfo) {
        // Returns false while QAdLinkageSplashManager holds one-shot-plus info, even when the
        // style matches.
        return adFeedInfo != null && adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_FOCUS_CLOSE_STYLE
                && QAdLinkageSplashManager.INSTANCE.getOneShotPlusInfo() == null;
    }

    public static boolean isFocusShakeStyle(AdFeedInfo adFeedInfo) {
        return adFeedInfo != null && adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_FOCUS_SHAKE_STYLE;
    }

    public static boolean isFocusShakeCloseStyle(AdFeedInfo adFeedInfo) {
        return adFeedInfo != null && adFeedInfo.feed_style == AdFeedStyle.AD_FEED_STYLE_FOCUS_SHAKE_CLOSE_STYLE;
    }

    public static boolean isBelongToShakeStyle(AdFeedInfo adFeedInfo) {
        return isFocusShakeStyle(adFeedInfo) || isFocusShakeCloseStyle(adFeedInfo);
    }

    /**
     * Does nothing unless the gesture is enabled, easter-egg info exists, its page is enabled and
     * the cover URL is non-empty. The listener is handed to ImageCacheManager.getThumbnail and is
     * not called on the early returns.
     */
    public static void preLoadEasterEggCover(AdGestureItem gestureItem, ImageLoadFinishListener listener) {
        if (gestureItem == null
                || !QAdPBParseUtils.toBoolean(gestureItem.enableGesture)
                || gestureItem.easterEggInfo == null) {
            return;
        }
        AdEasterEggInfo easterEggInfo = gestureItem.easterEggInfo;
        if (QAdPBParseUtils.toBoolean(easterEggInfo.enableEasterEggPage) && !TextUtils.isEmpty(easterEggInfo.coverImageUrl)) {
            ImageCacheManager.getInstance().getThumbnail(easterEggInfo.coverImageUrl, listener);
        }
    }

    // 是否是可关闭广告
    public static boolean isFocusCloseStyle(int feedStyle) {
        // Raw-int counterpart of the AdFeedInfo close check, with the same one-shot-plus
        // condition.
        return feedStyle == 7 && QAdLinkageSplashManager.INSTANCE.getOneShotPlusInfo() == null;
    }

    /**
     * Raw-int counterparts accept two values each: 10 and 11 for shake, 8 and 9 for live.
     */
    public static boolean isFocusShakeStyle(int feedStyle) {
        return feedStyle == 11 || feedStyle == 10;
    }

    public static boolean isFocusLiveStyle(int feedStyle) {
        return feedStyle == 8 || feedStyle == 9;
    }

    public static String getActionId(ActionHandlerEvent event) {
        if (event == null) {
            return null;
        }
        // A mapped id of "0" becomes null, so callers see null both for a null event and for that
        // value.
        String id = ActionHandlerUtils.getActionIdByActionHandlerEventId(event.getId());
        return "0".equals(id) ? null : id;
    }

    public static String getClickId(ActionHandlerEvent event) {
        try {
            // A null event, or a message of another type, throws inside the try; the catch logs it
            // and null is returned.
            QADClickAdReportResponseInfo adReportResponseInfo = (QADClickAdReportResponseInfo) event.getMessage();
            if (adReportResponseInfo != null) {
                return adReportResponseInfo.clickId;
            }
        } catch (Exception e) {
            QAdLog.e(TAG, "QADClickAdReportResponseInfo type error");
        }
        return null;
    }

    public static String getWisdomId(ActionHandlerEvent event) {
        if (event == null) {
            return null;
        }
        // Event ids 1, 2, 3, 5, 6 and 7 map to fixed wisdom ids; any other id, 4 included, logs an
        // error and returns null.
        switch (event.getId()) {
            case 1:
                return "1000011";

            case 2:
                return "1000012";

            case 3:
                return "1000013";

            case 5:
                return "1000019";

            case 6:
                return "1000020";

            case 7:
                return "1000021";

            default:
                QAdLog.e(TAG, "WisdomReportActionConst type error");
                return null;
        }
    }
}
