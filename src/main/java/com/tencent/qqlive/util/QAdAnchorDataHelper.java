/*
 * Builds anchor and live-corner requests from a QAdRequestInfo, decides whether an anchor ad may
 * load, and picks the controller for its ad type. It also turns corner-ad protocol items into a
 * QAdCornerPlayerInfo and computes the layout params that place the corner and its close button on
 * the player. The layout path runs in order: createCornerPlayerInfo, then computeAdLayoutParams,
 * which writes the fitted corner size back into the info, then
 * computeSuperCornerCloseBtnLayoutParams, which reads that fitted size. The close-button margins
 * are only meaningful after the layout step has run on the same info object. The other static
 * helpers read null-guarded fields from order, action and rich-media items, build a click popup
 * item by cloning, and assemble click-report and core-action info, with no state kept between
 * calls.
 */
package com.tencent.qqlive.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.adinfo.QAdRequestInfo;
import com.tencent.qqlive.bridge.adapter.QADConfigServiceAdapter;
import com.tencent.qqlive.mediaad.controller.QAdAnchorBaseController;
import com.tencent.qqlive.mediaad.controller.QAdAnchorRichMediaController;
import com.tencent.qqlive.mediaad.controller.QAdCornerController;
import com.tencent.qqlive.mediaad.controller.QAdCreativeInsertionReportController;
import com.tencent.qqlive.mediaad.controller.QAdEmptyOrderReportController;
import com.tencent.qqlive.mediaad.controller.QAdHlsController;
import com.tencent.qqlive.mediaad.controller.QAdInteractController;
import com.tencent.qqlive.mediaad.controller.QAdRewardCornerController;
import com.tencent.qqlive.mediaad.controller.QAdRewardVideoUnlockController;
import com.tencent.qqlive.mediaad.controller.QAdSuperCornerController;
import com.tencent.qqlive.mediaad.controller.QAdUnionRichMediaController;
import com.tencent.qqlive.mediaad.controller.QAdVideoInReportController;
import com.tencent.qqlive.mediaad.controller.QAdVideoStreamNestedController;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdAnchorRichMediaInfo;
import com.tencent.qqlive.mediaad.view.anchor.data.QAdCornerPlayerInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAction;
import com.tencent.qqlive.ona.protocol.jce.AdActionItem;
import com.tencent.qqlive.ona.protocol.jce.AdActionReport;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorCommonInfo;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorItem;
import com.tencent.qqlive.ona.protocol.jce.AdAnchorPointItem;
import com.tencent.qqlive.ona.protocol.jce.AdCornerControlInfo;
import com.tencent.qqlive.ona.protocol.jce.AdCornerResourceInfo;
import com.tencent.qqlive.ona.protocol.jce.AdDownloadItem;
import com.tencent.qqlive.ona.protocol.jce.AdInSideExtraReportItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;
import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideInteractVideoItem;
import com.tencent.qqlive.ona.protocol.jce.AdInsideLiveCornerRequest;
import com.tencent.qqlive.ona.protocol.jce.AdInsideNormalCornerItem;
import com.tencent.qqlive.ona.protocol.jce.AdOpenCanvasItem;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.ona.protocol.jce.AdReport;
import com.tencent.qqlive.ona.protocol.jce.AdRichMediaItem;
import com.tencent.qqlive.ona.protocol.jce.AdShareItem;
import com.tencent.qqlive.ona.protocol.jce.AdTempletItem;
import com.tencent.qqlive.ona.protocol.jce.AdUrlItem;
import com.tencent.qqlive.qadcommon.encryption.QADAdxEncryDataUtils;
import com.tencent.qqlive.qadconfig.util.QADProtocolPackageHelper;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.event.IEventHandler;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadreport.adaction.baseaction.QADCoreActionInfo;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.util.adloadchecker.QAdBaseLoadChecker;
import com.tencent.qqlive.util.adloadchecker.QAdLoadCheckerFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * QAD 广告数据处理helper
 *
 */
public class QAdAnchorDataHelper {

    /**
     * Log tag used by every log call in this helper.
     */
    private static final String TAG = "[QAd][Anchor]QAdAnchorDataHelper";

    /**
     * 将请求信息转换为直播角标请求
     *
     * @param requestInfo
     * @return
     */
    public static AdInsideLiveCornerRequest convertToLiveCornerRequest(QAdRequestInfo requestInfo) {
        // Assigns each field straight from requestInfo with no null check, so a null requestInfo
        // throws NullPointerException. Unlike convertToRequest it carries the live event message
        // but no free-flow, offline or session fields.
        AdInsideLiveCornerRequest request = new AdInsideLiveCornerRequest();
        request.adVideoInfo = requestInfo.adVideoInfo;
        request.adVipState = requestInfo.adVipState;
        request.adPageInfo = requestInfo.adPageInfo;
        request.adVideoPlatformInfo = requestInfo.adVideoPlatformInfo;
        request.adSdkRequestInfo = requestInfo.adSdkRequestInfo;
        request.liveEventMsgInfo = requestInfo.liveEventMsgInfo;
        return request;
    }

    public static AdInsideAnchorRequest convertToRequest(QAdRequestInfo requestInfo) {
        // Same direct field assignment as the live-corner request, but carries free-flow, offline
        // and session id instead of the live event message; requestInfo must not be null.
        AdInsideAnchorRequest request = new AdInsideAnchorRequest();
        request.adVideoInfo = requestInfo.adVideoInfo;
        request.adVipState = requestInfo.adVipState;
        request.adPageInfo = requestInfo.adPageInfo;
        request.adVideoPlatformInfo = requestInfo.adVideoPlatformInfo;
        request.adSdkRequestInfo = requestInfo.adSdkRequestInfo;
        request.freeFlowItem = requestInfo.adFreeFlowInfo; // 免流
        request.adOfflineInfo = requestInfo.adOfflineInfo;
        request.sessionId = requestInfo.sessionId;
        return request;
    }

    /**
     * 检查是否需要预加载锚点广告，目前就中贴互动需要预加载
     * @param anchorItem
     * @return
     */
    public static boolean needPreLoadAnchorAd(AdAnchorItem anchorItem) {
        // Only an item whose first template has view type 12 is preloaded; every other item,
        // including null, returns false.
        return isInteractMid(anchorItem);
    }

    /**
     * 检查是否需要加载 普通 锚点广告
     * @param anchorItem
     * @param adRequestInfo
     * @return
     */
    public static boolean needLoadNormalAnchorAd(Context context, AdAnchorItem anchorItem, QAdRequestInfo adRequestInfo) {
        // Type 19 returns true before any template or request check, so it loads even with an
        // empty template list or a null adRequestInfo.
        if (anchorItem != null && anchorItem.adType == 19) {
            //StreamNested 直接加载
            return true;
        }
        // Without a non-null first template there is no viewType to pick a checker from, and
        // without adRequestInfo there is nothing to check, so loading is refused.
        if (anchorItem == null || AdCoreUtils.isEmpty(anchorItem.templetItemList) || anchorItem.templetItemList.get(0) == null
                || adRequestInfo == null) {
            return false;
        }
        // Mutates the caller's adRequestInfo: vip state and ad type are overwritten here so the
        // checker can read them, and both changes stay on the object after this method returns.
        adRequestInfo.adVipState = QADConfigServiceAdapter.getUserType();
        // The checker is chosen by the first template's viewType and is used without a null check.
        QAdBaseLoadChecker checker = QAdLoadCheckerFactory.buildLoadCheckerWithViewType(anchorItem.templetItemList.get(0).viewType);
        // 补充checker判断里需要的数据
        adRequestInfo.mAdType = anchorItem.adType;
        // A non-null result from check is a reason to block; only a null result lets the ad load.
        if (checker.check(context, adRequestInfo) != null) {
            //不进行广告加载
            return false;
        }
        return true;
    }

    @Nullable
    public static QAdAnchorBaseController createAdAnchorController(Context context, AdAnchorItem anchorItem, IEventHandler handler) {
        // anchorItem must be non-null because adType is read at once. A type 3 item maps to the
        // interactive controller only when isInteractMid also holds; a type 3 item with another
        // view type, and any type not listed below, falls through to null, so callers must handle
        // a missing controller.
        int adType = anchorItem.adType;
        if (adType == 3 && isInteractMid(anchorItem)) { // 中贴互动
            QAdLog.i(TAG, "hitNormalAnchorAd :createAdAnchorController hit InteractMid ad");
            return new QAdInteractController(context, handler);
        } else if (adType == 7) { // Corner
            QAdLog.i(TAG, "hitNormalAnchorAd :createAdAnchorController hit Corner ad");
            return new QAdCornerController(context, handler);
        } else if (adType == 11) { // SuperCorner
            QAdLog.i(TAG, "hitNormalAnchorAd :createAdAnchorController hit SuperCorner ad");
            return new QAdSuperCornerController(context, handler);
        } else if (adType == 16) { // VideoIn
            QAdLog.i(TAG, "hitNormalAnchorAd :createAdAnchorController hit VideoIn ad");
            return new QAdVideoInReportController(context, handler);
        } else if (adType == 13) {
            QAdLog.i(TAG, "hitNormalAnchorAd :createAdAnchorController hit RichMedia ad");
            return new QAdAnchorRichMediaController(context, handler);
        } else if (adType == 14) {
            QAdLog.i(TAG, "hitNormalAnchorAd :createAdAnchorController hit CreativeInsertion ad");
            return new QAdCreativeInsertionReportController(context, handler);
        } else if (adType == 18) {
            QAdLog.i(TAG, "hitNormalAnchorAd :createAdAnchorController hit Hls ad");
            return new QAdHlsController(context, handler);
        } else if (adType == 19) {
            QAdLog.i(TAG, "hitNormalAnchorAd :createAdAnchorController hit StreamNested ad");
            return new QAdVideoStreamNestedController(context, handler);
        } else if(adType == 20){ //UnionRichMedia
            return new QAdUnionRichMediaController(context, handler);
        } else if(adType == 21){ //RewardCorner
            return new QAdRewardCornerController(context, handler);
        } else if(adType == 22){ // 空订单上报
            QAdLog.i(TAG, "hitNormalAnchorAd :createAdAnchorController hit EmptyReport ad");
            return new QAdEmptyOrderReportController(context, handler);
        } else if(adType == 23){ // 激励视频解锁
            QAdLog.i(TAG, "hitNormalAnchorAd :createAdAnchorController hit reward video unlock ad");
            return new QAdRewardVideoUnlockController(context, handler);
        }
        return null;
    }

    /**
     * True only when the item exists, its template list is non-empty, and the first template is
     * non-null with view type 12; later templates are never examined.
     */
    public static boolean isInteractMid(AdAnchorItem anchorItem) {
        return anchorItem != null
                    && !AdCoreUtils.isEmpty(anchorItem.templetItemList)
                    && anchorItem.templetItemList.get(0) != null
                    && anchorItem.templetItemList.get(0).viewType
                    == 12;
    }

    /**
     * @param moreSuperCornerAdRangeBeginInMs 赛道广告起始点位
     * @param moreSuperCornerAdRangeEndInMs 赛道广告结束点位
     * @param adInsideAnchorResponse
     * @return 中前位是否与角标位互斥
     */
    public static boolean isMutexWithMiaAdAdvancePanel(long moreSuperCornerAdRangeBeginInMs, long moreSuperCornerAdRangeEndInMs, @NonNull AdInsideAnchorResponse adInsideAnchorResponse) {
        // An inverted range counts as mutually exclusive without looking at any item.
        if (moreSuperCornerAdRangeBeginInMs > moreSuperCornerAdRangeEndInMs) {
            QAdLog.i(TAG, "hasSuperCornerAdInRange: startTime > endTime");
            return true;
        }
        // An empty item list also counts as exclusive, since no type 3 item can be present to show
        // the panel.
        if(AdCoreUtils.isEmpty(adInsideAnchorResponse.anchorItemList)) {
            QAdLog.i(TAG, "hasSuperCornerAdInRange: anchorItemList is empty");
            return true;
        }
        QAdLog.i(TAG, "hasSuperCornerAdInRange: startTime=" + moreSuperCornerAdRangeBeginInMs +", endTime=" + moreSuperCornerAdRangeEndInMs);
        // The result is false only when some type 3 item with a point was seen and no type 11, 18
        // or 16 item overlapped the range. Items with a null pointItem are skipped entirely, even
        // type 3 ones, and the loop stops at the first overlap, which already forces true.
        boolean hasSuperCornerAdInRange = false;
        boolean hasAdvancePanelAd = false;
        List<AdAnchorItem> anchorItemList = adInsideAnchorResponse.anchorItemList;
        for (int i = 0; i < anchorItemList.size(); i++) {
            AdAnchorItem item = anchorItemList.get(i);
            if (item != null && item.pointItem != null) {
                if (item.adType == 3) {
                    hasAdvancePanelAd = true;
                }
                if (isSuperCornerOrHlsOrVideoIn(item.adType)) { // 赛道、Hls、视频内跳
                    // Two closed ranges overlap when the later start is not after the earlier end.
                    // Example: range 10000..20000 and an item at 15000..30000 give max start 15000
                    // <= min end 20000, so they overlap; an item at 20001..30000 does not. An item
                    // starting exactly at 20000 still counts.
                    long maxStartTime = Math.max(moreSuperCornerAdRangeBeginInMs, item.pointItem.rangeBegin);
                    long minEndTime = Math.min(moreSuperCornerAdRangeEndInMs, item.pointItem.rangeEnd);
                    if (maxStartTime <= minEndTime) {
                        hasSuperCornerAdInRange = true;
                        QAdLog.i(TAG ,"hasSuperCornerAdInRange: 中贴前置面板和" + item.adType +"有交集，不展示");
                        break;
                    }
                }
            } else {
                QAdLog.d(TAG, "hasSuperCornerAdInRange: anchorItem是空的，或者点位信息是空的");
            }
        }
        //与赛道、Hls、视频内跳有交集，或没有中贴前置面板时互斥
        return hasSuperCornerAdInRange || !hasAdvancePanelAd;
    }

    /**
     * These are the types createAdAnchorController labels SuperCorner, Hls and VideoIn; only they
     * are tested for range overlap.
     */
    private static boolean isSuperCornerOrHlsOrVideoIn(int adType) {
        return adType == 11
                || adType == 18
                || adType == 16;
    }

    public static QAdCornerPlayerInfo createCornerPlayerInfo(AdAnchorPointItem pointItem,
            AdInsideCornerItem templetItem) {
        // Returns null unless templetItem, its control info and its resource info all exist; a
        // null pointItem is allowed and simply leaves the range fields unset.
        if (templetItem == null || templetItem.controlInfo == null || templetItem.resourceInfo == null) {
            QAdLog.w(TAG, "createCornerPlayerInfo fail: templetItem or playerInfo is null");
            return null;
        }
        QAdCornerPlayerInfo cornerInfo = new QAdCornerPlayerInfo();
        if(pointItem != null) { //普通角标没有点位信息
            cornerInfo.setRangeType(pointItem.rangeType);
            // Range type 1 values are multiplied by 1000 in long arithmetic before storing, e.g.
            // 5..12 becomes 5000..12000; other range types are stored as given.
            if(pointItem.rangeType == 1) {
                cornerInfo.setRangeBegin(pointItem.rangeBegin * 1000L);
                cornerInfo.setRangeEnd(pointItem.rangeEnd * 1000L);
            } else {
                cornerInfo.setRangeBegin(pointItem.rangeBegin);
                cornerInfo.setRangeEnd(pointItem.rangeEnd);
            }
        }

        AdCornerControlInfo controlInfo = templetItem.controlInfo;
        AdCornerResourceInfo playerInfo = templetItem.resourceInfo;
        cornerInfo.setType(playerInfo.type);
        cornerInfo.setDuration(playerInfo.duration);
        cornerInfo.setWidth(playerInfo.width);
        cornerInfo.setHeight(playerInfo.height);
        cornerInfo.setShowCloseBtn(controlInfo.showCloseAdBtn);
        cornerInfo.setShowAdMark(controlInfo.showAdIcon);
        cornerInfo.setEnableClick(controlInfo.enableClick);
        // These position fractions and the ratio below drive computeAdLayoutParams, and posW/posH
        // later become the divisors in getFitCloseBtnPosMargin.
        cornerInfo.setPosH(controlInfo.posH);
        cornerInfo.setPosW(controlInfo.posW);
        cornerInfo.setPosX(controlInfo.posX);
        cornerInfo.setPosY(controlInfo.posY);
        // Runs before the ratio and other fields are set; a non-numeric close-button width or
        // height string makes this method throw NumberFormatException.
        fillCloseBtnPosAndSize(cornerInfo, controlInfo);
        cornerInfo.setRatio(controlInfo.ratio);
        cornerInfo.setInterval(controlInfo.interval);
        cornerInfo.setPlayTime(controlInfo.playTime);
        cornerInfo.setActionBtnInfo(templetItem.actionBtnInfo);
        cornerInfo.setClickHotArea(controlInfo.clickHotArea);
        cornerInfo.setUseClickHotArea(controlInfo.useClickHotArea);
        cornerInfo.setShowCloseBtnCountDownAnim(controlInfo.showCountDownAnimation);
        return cornerInfo;
    }

    public static QAdCornerPlayerInfo createCornerPlayerInfo(AdAnchorPointItem pointItem,
                                                      AdInsideNormalCornerItem templetItem) {
        // Unlike the other overload, pointItem is required here, its range is stored without
        // scaling, and no ratio, position or close-button data is set; play time comes from
        // commonInfo.playDuration.
        if (pointItem == null || templetItem == null || templetItem.commonInfo == null
                || templetItem.resourceInfo == null) {
            QAdLog.w(TAG, "createCornerPlayerInfo fail: pointItem or resourceInfo or commonInfo is null");
            return null;
        }
        AdAnchorCommonInfo comInfo = templetItem.commonInfo;
        QAdCornerPlayerInfo cornerInfo = new QAdCornerPlayerInfo();
        cornerInfo.setRangeBegin(pointItem.rangeBegin);
        cornerInfo.setRangeEnd(pointItem.rangeEnd);
        AdCornerResourceInfo playerInfo = templetItem.resourceInfo;
        cornerInfo.setType(playerInfo.type);
        cornerInfo.setDuration(playerInfo.duration);
        cornerInfo.setWidth(playerInfo.width);
        cornerInfo.setHeight(playerInfo.height);
        cornerInfo.setShowCloseBtn(templetItem.showCloseAdBtn);
        cornerInfo.setShowAdMark(templetItem.showAdIcon);
        cornerInfo.setEnableClick(templetItem.enableClick);
        cornerInfo.setPlayTime(comInfo.playDuration);
        return cornerInfo;
    }

    /**
     * controlInfo must be non-null. Empty strings are skipped so values already in cornerInfo
     * remain; position strings are stored raw and parsed later by stringToFloat, while width and
     * height are parsed to float now.
     */
    public static void fillCloseBtnPosAndSize(QAdCornerPlayerInfo cornerInfo, AdCornerControlInfo controlInfo){
        if(!TextUtils.isEmpty(controlInfo.closeBtnPosLeft)){
            cornerInfo.setCloseBtnPosLeft(controlInfo.closeBtnPosLeft);
        }
        if(!TextUtils.isEmpty(controlInfo.closeBtnPosRight)){
            cornerInfo.setCloseBtnPosRight(controlInfo.closeBtnPosRight);
        }
        if(!TextUtils.isEmpty(controlInfo.closeBtnPosTop)){
            cornerInfo.setCloseBtnPosTop(controlInfo.closeBtnPosTop);
        }
        if(!TextUtils.isEmpty(controlInfo.closeBtnPosBottom)){
            cornerInfo.setCloseBtnPosBottom(controlInfo.closeBtnPosBottom);
        }
        if(!TextUtils.isEmpty(controlInfo.closeBtnHeight)){
            cornerInfo.setCloseBtnHeight(Float.parseFloat(controlInfo.closeBtnHeight));
        }
        if(!TextUtils.isEmpty(controlInfo.closeBtnWidth)){
            cornerInfo.setCloseBtnWidth(Float.parseFloat(controlInfo.closeBtnWidth));
        }
    }


    public static FrameLayout.LayoutParams computeAdLayoutParams(int videoWidth, int videoHeight,
            QAdCornerPlayerInfo info) {
        QAdLog.i(TAG, "computeAdLayoutParams - playerW: " + videoWidth + ", playerH: " + videoHeight);
        // Returns null when info is missing, either player dimension is 0, or the ratio, width or
        // height is not positive, so every division below has a non-zero divisor.
        if (info == null) {
            return null;
        }
        if ((videoWidth == 0 || videoHeight == 0) || (info.getRatio() <= 0) || (info.getHeight() <= 0) || (info.getWidth() <= 0)) {
            return null;
        }
        double screenW = videoWidth;
        double screenH = videoHeight;
        double videoRatio = screenW / screenH;
        double adSectionRatio = info.getRatio();
        double videoSectionW = videoWidth;
        double videoSectionH = videoHeight;
        double leftOffset = 0;
        double topOffset = 0;
        // Fits a box of aspect info.getRatio() inside the player and centers it. Example: a
        // 1920x1080 player (ratio 1.78) with ratio 1.5 gives box width 1080*1.5=1620, leftOffset
        // (1920-1620)/2=150, height 1080. A 1080x1080 player with ratio 1.5 gives box height
        // 1080/1.5=720 and topOffset 180.
        if (videoRatio > adSectionRatio) {
            // 左右camera
            videoSectionW = screenH * info.getRatio();
            leftOffset = (screenW - videoSectionW) / 2;
        } else {
            // 上下camera
            videoSectionH = screenW / info.getRatio();
            topOffset = (screenH - videoSectionH) / 2;
        }
        // Positions and sizes are fractions of the fitted box, not the player: with the 1620x1080
        // box, posW 0.2 gives a 324-wide ad section and posX 0.5 gives x = 150 + 810 = 960.
        double adSectionW = videoSectionW * info.getPosW();
        double adSectionH = videoSectionH * info.getPosH();
        double x = leftOffset + videoSectionW * info.getPosX();
        double y = topOffset + videoSectionH * info.getPosY();

        QAdLog.i(TAG, "computeAdLayoutParams lp - x=" + x + ", y=" + y + ", w=" + adSectionW + ", h=" + adSectionH);
        // The full player size is passed on so the corner is clamped to the player, not to the
        // fitted box.
        return calculateCornerLayoutParams(info, adSectionW, adSectionH, x, y,screenW,screenH);

    }

    private static FrameLayout.LayoutParams calculateCornerLayoutParams(@NonNull QAdCornerPlayerInfo adCornerPlayerInfo,
            double adSectionW,
            double adSectionH,
            double x,
            double y,double screenW,double screenH) {
        // A zero-sized section, for example from posW or posH of 0, yields null instead of
        // dividing by zero.
        if (adSectionW == 0 || adSectionH == 0) {
            return null;
        }
        double adSectionRatio = adSectionW / adSectionH;
        double adCornerWidth;
        double adCornerHeight;
        float adWidth;
        float adHeight;
        // For type 1 the width is halved before the aspect is taken, so a 400x200 type 1 creative
        // is fitted as if it were 200x200 (aspect 1).
        if (adCornerPlayerInfo.getType() == 1) {
            adWidth = adCornerPlayerInfo.getWidth() / 2f;
            adHeight = adCornerPlayerInfo.getHeight();
        } else {
            adWidth = adCornerPlayerInfo.getWidth();
            adHeight = adCornerPlayerInfo.getHeight();
        }
        double adContentRatio = adWidth / adHeight;
        // When the section is relatively narrower than the content, width fills and height
        // shrinks; otherwise height fills. Example: section 324x216 (1.5) with content aspect 2.0
        // gives 324x162, and the vertical centering offset below is (216-162)/2=27.
        if (adSectionRatio < adContentRatio) {
            // 以宽为基准
            adCornerWidth = adSectionW;
            adCornerHeight = adCornerWidth / adContentRatio;
        } else {
            // 以高为基准
            adCornerHeight = adSectionH;
            adCornerWidth = adCornerHeight * adContentRatio;
        }
        FrameLayout.LayoutParams adLayoutParams = new FrameLayout.LayoutParams(
                round(adCornerWidth), round(adCornerHeight));

        // The rounded size is stored back into the info; getFitCloseBtnPosMargin reads it, so
        // close-button margins depend on this call having run first.
        adCornerPlayerInfo.setFitCornerWidth(adLayoutParams.width);
        adCornerPlayerInfo.setFitCornerHeight(adLayoutParams.height);
        double horizontalCenterOffset = (adSectionW - adCornerWidth) / 2;
        double verticalCenterOffset = (adSectionH - adCornerHeight) / 2;
        x += horizontalCenterOffset;
        y += verticalCenterOffset;
        // Only left and top margins are set, from the clamped positions; x and y themselves keep
        // the unclamped values, which is what the log below prints.
        adLayoutParams.setMargins(round(resetXIfOutOfBound(x, adCornerWidth, screenW)), round(resetYIfOutOfBound(y, adCornerHeight, screenH)), 0, 0);
        QAdLog.i(TAG, "computeAdLayoutParams lp - x=" + x + ", y=" + y + ", w=" + adCornerWidth + ", h=" + adCornerHeight);
        return adLayoutParams;
    }

    private static int round(double value) {
        // Math.round rounds halves up, e.g. 161.5 becomes 162, and the long result is narrowed to
        // int.
        return (int) Math.round(value);
    }

    private static double resetXIfOutOfBound(double x, double adCornerWidth, double screenW) {
        // A negative x becomes 0. A corner that runs past the right edge but fits in the player is
        // shifted to end at screenW, e.g. x 1800 with width 200 in a 1920 player becomes 1720; a
        // corner wider than the player keeps its x.
        if (x < 0d) {
           return 0d;
        }
        return (x + adCornerWidth > screenW && adCornerWidth <= screenW) ? (screenW - adCornerWidth) : x;
    }
    private static double resetYIfOutOfBound(double y, double adCornerHeight, double screenH) {
        // Same clamp vertically: negative y becomes 0, and a corner that fits but overflows the
        // bottom is moved up to end at screenH.
        if (y < 0d) {
            return 0d;
        }
        return (y + adCornerHeight > screenH && adCornerHeight <= screenH) ? (screenH - adCornerHeight) : y;
    }

    public static RelativeLayout.LayoutParams computeSuperCornerCloseBtnLayoutParams(@Nullable QAdCornerPlayerInfo adCornerPlayerInfo) {
        // Returns null when the close-button width or height is not positive or no position string
        // is set at all.
        if (cantComputeCloseBtn(adCornerPlayerInfo)) {
            return null;
        }

        float leftMargin = getFitCloseBtnPosMargin(adCornerPlayerInfo, CloseBtnMargin.LEFT_MARGIN);
        float rightMargin = getFitCloseBtnPosMargin(adCornerPlayerInfo, CloseBtnMargin.RIGHT_MARGIN);
        float topMargin = getFitCloseBtnPosMargin(adCornerPlayerInfo, CloseBtnMargin.TOP_MARGIN);
        float bottomMargin = getFitCloseBtnPosMargin(adCornerPlayerInfo, CloseBtnMargin.BOTTOM_MARGIN);

        // The params stay WRAP_CONTENT; the stored close-button width and height are only used for
        // the validity check above.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        int leftMarginValue = 0;
        // Left and top margins are applied only when strictly positive, while right and bottom
        // also add an align-parent rule and accept 0, so a right value of "0" pins the button
        // flush to the right edge.
        if (!TextUtils.isEmpty(adCornerPlayerInfo.getCloseBtnPosLeft()) && leftMargin > 0) {
            leftMarginValue = (int) leftMargin;
        }
        int rightMarginValue = 0;
        if (!TextUtils.isEmpty(adCornerPlayerInfo.getCloseBtnPosRight())) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            if (rightMargin >= 0) {
                rightMarginValue = (int) rightMargin;
            }
        }
        int topMarginValue = 0;
        if (!TextUtils.isEmpty(adCornerPlayerInfo.getCloseBtnPosTop()) && topMargin > 0) {
            topMarginValue = (int) topMargin;
        }
        int bottomMarginValue = 0;
        if (!TextUtils.isEmpty(adCornerPlayerInfo.getCloseBtnPosBottom())) {
            lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            if (bottomMargin >= 0) {
                bottomMarginValue = (int) bottomMargin;
            }
        }

        lp.setMargins(leftMarginValue, topMarginValue, rightMarginValue, bottomMarginValue);
        return lp;
    }

    /**
     * Scales a position value to pixels of the fitted corner: value × fitCornerWidth ÷ posW for
     * left and right, value × fitCornerHeight ÷ posH for top and bottom. Example: left "0.02", fit
     * width 324, posW 0.2 gives 32.4. A zero posW or posH gives float infinity or NaN rather than
     * an exception, and an unknown type returns 0.
     */
    public static float getFitCloseBtnPosMargin(QAdCornerPlayerInfo adCornerPlayerInfo, @CloseBtnMargin int type) {
        float margin = 0;
        switch (type) {
            case CloseBtnMargin.LEFT_MARGIN:
                margin = stringToFloat(adCornerPlayerInfo.getCloseBtnPosLeft());
                return margin * adCornerPlayerInfo.getFitCornerWidth() / adCornerPlayerInfo.getPosW();

            case CloseBtnMargin.RIGHT_MARGIN:
                margin = stringToFloat(adCornerPlayerInfo.getCloseBtnPosRight());
                return margin * adCornerPlayerInfo.getFitCornerWidth() / adCornerPlayerInfo.getPosW();

            case CloseBtnMargin.TOP_MARGIN:
                margin = stringToFloat(adCornerPlayerInfo.getCloseBtnPosTop());
                return margin * adCornerPlayerInfo.getFitCornerHeight() / adCornerPlayerInfo.getPosH();

            case CloseBtnMargin.BOTTOM_MARGIN:
                margin = stringToFloat(adCornerPlayerInfo.getCloseBtnPosBottom());
                return margin * adCornerPlayerInfo.getFitCornerHeight() / adCornerPlayerInfo.getPosH();
        }
        return 0;
    }

    private static boolean cantComputeCloseBtn(@Nullable QAdCornerPlayerInfo adCornerPlayerInfo) {
        // Needs a positive close-button width and height and at least one non-empty position
        // string.
        if (isCloseBtnWidthHeightInvalid(adCornerPlayerInfo)) {
            //若服务端没给宽高或者宽高为0
            return true;
        }
        return hasNoCloseBtnInfo(adCornerPlayerInfo.getCloseBtnPosLeft(),
                adCornerPlayerInfo.getCloseBtnPosRight(),
                adCornerPlayerInfo.getCloseBtnPosTop(),
                adCornerPlayerInfo.getCloseBtnPosBottom());
    }

    private static boolean isCloseBtnWidthHeightInvalid(@NonNull QAdCornerPlayerInfo adCornerPlayerInfo) {
        return adCornerPlayerInfo.getCloseBtnHeight() <= 0 || adCornerPlayerInfo.getCloseBtnWidth() <= 0;
    }

    public static boolean hasNoCloseBtnInfo(String left, String right, String top, String bottom) {
        // True only when all four are empty; TextUtils.isEmpty treats null and "" alike.
        return TextUtils.isEmpty(left) && TextUtils.isEmpty(right) && TextUtils.isEmpty(top) && TextUtils.isEmpty(bottom);
    }

    public static boolean showCornerActionBtn(@Nullable QAdCornerPlayerInfo info) {
        // False when info or its action button info is missing.
        return info != null && info.getActionBtnInfo() != null && info.getActionBtnInfo().showActionBtn;
    }

    public static boolean isActionTextVaild(@Nullable QAdCornerPlayerInfo info) {
        // Both short titles must be non-empty for the text to count.
        return info != null && info.getActionBtnInfo() != null && info.getActionBtnInfo().titleInfo != null
                && !TextUtils.isEmpty(info.getActionBtnInfo().titleInfo.shortUnInstallTitle)
                && !TextUtils.isEmpty(info.getActionBtnInfo().titleInfo.shortTitle);
    }

    public static boolean isRemainDisplayTimeAllow(@Nullable QAdCornerPlayerInfo info, long remainPlayTimeInMs) {
        // The remaining play time must be positive and cover the button's delay plus 500 ms, e.g.
        // a 2000 ms delay needs at least 2500 ms left.
        return info != null && info.getActionBtnInfo() != null
                && remainPlayTimeInMs > 0 && remainPlayTimeInMs >= (info.getActionBtnInfo().showActionBtnDelayTime + 500L);
    }
    public static String getOrderId(AdInsideInteractVideoItem item) {
        // Returns "" only when the item or its order item is missing; otherwise the orderId field
        // is returned as it is.
        return (item == null || item.orderItem == null) ? "" : item.orderItem.orderId;
    }

    public static String getInteractAdUrl(AdInsideInteractVideoItem item) {
        // Returns "" when the item or its rich-media item is missing.
        return item != null && item.richMediaItem != null ? item.richMediaItem.richMediaUrl : "";
    }

    public static AdTempletItem getTempletItem(int adSoltType, ArrayList<AdTempletItem> templetItems) {
        // Returns the first template unless the slot type is 3 or the list is null or empty.
        if (templetItems != null && !templetItems.isEmpty() && adSoltType != 3) {
            return templetItems.get(0);
        }
        return null;
    }

    public static AdInsideInteractVideoItem handleAdInteractVideoResponse(AdTempletItem templetItem)  {
        AdInsideInteractVideoItem interactVideoItem = null;
        if (templetItem != null) {
            try {
                // Decodes the template's data bytes into an interact-video item; any exception is
                // logged and null returned, as it is for a null template.
                interactVideoItem = Utils.bytesToJce(templetItem.data, new AdInsideInteractVideoItem());
            } catch (Exception e) {
                QAdLog.e(TAG, e);
            }
        }
        return interactVideoItem;
    }

    public static boolean isRichMediaZipEmpty(AdInsideInteractVideoItem interactVideoItem) {
        // Returns true only when the rich-media item exists and its zip string is non-empty.
        return interactVideoItem != null && interactVideoItem.richMediaItem != null && !TextUtils.isEmpty(interactVideoItem.richMediaItem.richMediaZip);
    }


    public static long getOfflineType(QAdRequestInfo savedFreeFlowAdRequest) {
        // 0 when the request or its offline info is missing.
        return savedFreeFlowAdRequest == null || savedFreeFlowAdRequest.adOfflineInfo == null ? 0 : savedFreeFlowAdRequest.adOfflineInfo.offlineVideoType;
    }

    public static boolean isDownloadAd(AdInsideCornerItem adInsideCornerItem) {
        boolean isDownloadAd = false;
        if(adInsideCornerItem != null && adInsideCornerItem.orderItem != null && adInsideCornerItem.orderItem.adAction != null){
            // Action types 1 and 2 both count; isCurAdDownload reads the package of type 1 from
            // adDownload and of type 2 from adOpenApp.
            if(adInsideCornerItem.orderItem.adAction.actionType == 1
                    || adInsideCornerItem.orderItem.adAction.actionType == 2){
                isDownloadAd = true;
            }
        }
        return isDownloadAd;
    }

    /**
     * Matches packageName against the ad's package ignoring case. A null or empty packageName
     * never matches, and when no package is found adPkgName stays "" so nothing matches.
     */
    public static boolean isCurAdDownload(AdInsideCornerItem adInsideCornerItem,String packageName) {
        boolean isPkgEquel = false;

        String adPkgName = "";
        if(adInsideCornerItem != null && adInsideCornerItem.orderItem != null && adInsideCornerItem.orderItem.adAction != null){
            int actionType = adInsideCornerItem.orderItem.adAction.actionType;
            if(actionType == 1
                    && adInsideCornerItem.orderItem.adAction.actionItem != null
                    && adInsideCornerItem.orderItem.adAction.actionItem.adDownload != null){
                adPkgName = adInsideCornerItem.orderItem.adAction.actionItem.adDownload.packageName;
            }
            // For type 2 an empty open-app package is ignored and adPkgName stays "".
            if(actionType == 2
                    && adInsideCornerItem.orderItem.adAction.actionItem != null
                    && adInsideCornerItem.orderItem.adAction.actionItem.adOpenApp != null
                    && !TextUtils.isEmpty(adInsideCornerItem.orderItem.adAction.actionItem.adOpenApp.packageName)){
                adPkgName = adInsideCornerItem.orderItem.adAction.actionItem.adOpenApp.packageName;
            }
        }
        if(!TextUtils.isEmpty(packageName)
                &&packageName.equalsIgnoreCase(adPkgName)){
            isPkgEquel = true;
        }
        return isPkgEquel;
    }

    public static String getInstallText(@Nullable QAdCornerPlayerInfo info) {
        // Null when the info, action button or title info is missing; otherwise the short title.
        String installText = null;
        if (info != null && info.getActionBtnInfo() != null && info.getActionBtnInfo().titleInfo != null) {
            installText = info.getActionBtnInfo().titleInfo.shortTitle;
        }
        return installText;
    }

    public static String getUnInstallText(@Nullable QAdCornerPlayerInfo info) {
        // Null under the same conditions as getInstallText; otherwise the short uninstall title.
        String unInstallText = null;
        if (info != null && info.getActionBtnInfo() != null && info.getActionBtnInfo().titleInfo != null) {
            unInstallText = info.getActionBtnInfo().titleInfo.shortUnInstallTitle;
        }
        return unInstallText;
    }

    public static AdDownloadItem getDownloadItem(@Nullable AdInsideCornerItem adInsideCornerItem) {
        // Returns adDownload whatever the action type is, and null when any link in the chain is
        // missing.
        AdDownloadItem downloadItem = null;
        if (adInsideCornerItem != null
                && adInsideCornerItem.orderItem != null
                && adInsideCornerItem.orderItem.adAction != null
                && adInsideCornerItem.orderItem.adAction.actionItem != null) {
            downloadItem = adInsideCornerItem.orderItem.adAction.actionItem.adDownload;
        }

        return downloadItem;
    }

    public static QAdReportBaseInfo makeInsidePlayClickReportInfo(AdOrderItem adOrderItem,
                                                                  String adRequestId,
                                                                  QAdStandardClickReportInfo.ClickExtraInfo movieClickInfo,
                                                                  int intType,
                                                                  int clickType) {
        // The request id is encrypted before the report is built; intType 2 or 4 maps to 1 and
        // every other intType maps to 2.
        String requestIdEncryData = QADAdxEncryDataUtils.encryDataWithRequestId(adRequestId);
        return QAdStandardClickReportInfo.createClickReportInfo(adOrderItem, clickType,
                intType == 2 || intType == 4 ? 1 : 2,
                movieClickInfo, requestIdEncryData);
    }

    public static String getVideoDefinition(QAdAnchorInfo adInfo) {
        // These accessors fall back to "" or 0 when the info or its request info is missing.
        return adInfo != null && adInfo.adRequestInfo != null && adInfo.adRequestInfo.adVideoInfo != null ? adInfo.adRequestInfo.adVideoInfo.defn : "";
    }

    public static long getVideoDuration(QAdAnchorInfo adInfo) {
        return adInfo != null && adInfo.adRequestInfo != null ? adInfo.adRequestInfo.mVideoDuraion : 0;
    }

    public static String getRequestId(QAdAnchorInfo adInfo) {
        return adInfo != null && adInfo.adRequestInfo != null ? adInfo.adRequestInfo.mRequestId : "";
    }

    public static AdRichMediaItem getAdRichMediaItem(QAdAnchorRichMediaInfo adRichMedia) {
        // Null when adRichMedia is null.
        return adRichMedia != null? adRichMedia.adRichMediaItem : null;
    }

    /**
     * view结束时弹出，根据该addInsideAnchorRichMediaItem也能拼接的Url，创建一个通用cornerItem，用于弹浮层使用
     * @param url
     * @param jumpType
     */
    public static AdInsideAnchorRichMediaItem getCloneAdAnchorRichMediaItem(String url, int jumpType,AdInsideAnchorRichMediaItem adInsideAnchorRichMediaItem) {
        // Clones the source into a fresh item, then creates any missing link along orderItem,
        // adAction, actionItem, actionReport and clickReport so the writes below never hit null.
        AdInsideAnchorRichMediaItem adInsideCornerItem = new AdInsideAnchorRichMediaItem();
        QADProtocolPackageHelper.clone(adInsideAnchorRichMediaItem, adInsideCornerItem);

        if (adInsideCornerItem.orderItem == null) {
            adInsideCornerItem.orderItem = new AdOrderItem();
        }

        if (adInsideCornerItem.orderItem.adAction == null) {
            adInsideCornerItem.orderItem.adAction = new AdAction();
        }

        if (adInsideCornerItem.orderItem.adAction.actionItem == null) {
            adInsideCornerItem.orderItem.adAction.actionItem = new AdActionItem();
        }

        if (adInsideCornerItem.orderItem.adAction.actionReport == null) {
            adInsideCornerItem.orderItem.adAction.actionReport = new AdActionReport();
        }

        if (adInsideCornerItem.orderItem.adAction.actionReport.clickReport == null) {
            adInsideCornerItem.orderItem.adAction.actionReport.clickReport = new AdReport();
        }

        // jumpType 2 with a url QADUtil.isHttp rejects sets action type 101 and stores the url in
        // adUrl; with an http url it sets action type 0 and stores the url as the click report
        // url.
        if (jumpType == 2) {
            if (!QADUtil.isHttp(url)) {
                adInsideCornerItem.orderItem.adAction.actionType = 101;
                if (adInsideCornerItem.orderItem.adAction.actionItem.adUrl == null) {
                    adInsideCornerItem.orderItem.adAction.actionItem.adUrl = new AdUrlItem();
                }

                adInsideCornerItem.orderItem.adAction.actionItem.adUrl.url = url;
            } else {
                adInsideCornerItem.orderItem.adAction.actionType = 0;
                adInsideCornerItem.orderItem.adAction.actionReport.clickReport.url = url;
            }
        } else {
            // jumpType 1 sets action type 103 and stores the url as the canvas vertical url; any
            // other jumpType returns null after the clone work is done.
            if (jumpType != 1) {
                return null;
            }

            adInsideCornerItem.orderItem.adAction.actionType = 103;
            if (adInsideCornerItem.orderItem.adAction.actionItem.adOpenCanvasItem == null) {
                adInsideCornerItem.orderItem.adAction.actionItem.adOpenCanvasItem = new AdOpenCanvasItem();
            }

            adInsideCornerItem.orderItem.adAction.actionItem.adOpenCanvasItem.verticalUrl = url;
        }
        return adInsideCornerItem;
    }

    public static QADCoreActionInfo makeCoreAction(AdOrderItem adOrderItem, AdShareItem adShareItem,
                                                   AdInSideExtraReportItem extraReportItem,
                                                   String adRequestId) {
        // Without an order item or its action the result is an empty QADCoreActionInfo, not null.
        QADCoreActionInfo coreActionInfo = new QADCoreActionInfo();
        if (adOrderItem != null && adOrderItem.adAction != null) {
            coreActionInfo.adActionItem = adOrderItem.adAction.actionItem;
            coreActionInfo.pageType = adOrderItem.adAction.pageType;
            coreActionInfo.adHalfPageItem = adOrderItem.adAction.adHalfPageItem;
            coreActionInfo.eAdActionType = adOrderItem.adAction.actionType;
            coreActionInfo.adShareItem = adShareItem;
            coreActionInfo.adType = adOrderItem.adType;
            // adid and oid both take orderId; isNeedParse is true only for parseType 1, and
            // effectReport is null when there is no action report.
            coreActionInfo.adid = adOrderItem.orderId;
            coreActionInfo.oid = coreActionInfo.adid;
            coreActionInfo.requestId = adRequestId;
            coreActionInfo.isNeedParse = coreActionInfo.adActionItem != null && coreActionInfo.adActionItem.parseType == 1;
            coreActionInfo.effectReport = adOrderItem.adAction.actionReport != null
                    ? adOrderItem.adAction.actionReport.effectReport : null;

            if (extraReportItem != null) {
                // soid is set only when an extra report item is given.
                coreActionInfo.soid = extraReportItem.soid;
            }
        }

        return coreActionInfo;
    }

    private static float stringToFloat(String str) {
        // Null or empty yields 0; any other non-numeric text throws NumberFormatException.
        return TextUtils.isEmpty(str) ? 0f : Float.parseFloat(str);
    }

    /**
     * Int constants for getFitCloseBtnPosMargin's type argument: 1 left, 2 right, 3 top, 4 bottom.
     */
    public @interface CloseBtnMargin {
        int BOTTOM_MARGIN = 4;
        int LEFT_MARGIN = 1;
        int RIGHT_MARGIN = 2;
        int TOP_MARGIN = 3;
    }
}
