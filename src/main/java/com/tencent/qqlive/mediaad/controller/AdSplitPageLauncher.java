/*
 * Opens the ad split page for a video ad item. launch passes a non-null item through
 * isJumpAllowed. startSplitPage then reads every field through an AdItemAccessor, packs the values
 * into AdSplitPageParams and starts AdSplitPageActivity with them as an intent extra. The caller's
 * actionType is stored as the act type, apart from the item's own action type, which becomes the
 * land type.
 */
package com.tencent.qqlive.mediaad.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageActivity;
import com.tencent.qqlive.qadcommon.split_page.AdSplitPageParams;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.AdReportBase;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.videolite.android.helper.AopHelper;

public class AdSplitPageLauncher {

    private static final String logTag = "e";

    public static void launch(Context context, AdInsideVideoItem itemData, int actionType,
                              QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
                              long playTime, AdReportBase reportInfo) {

        if (itemData != null && isJumpAllowed(itemData)) {
            startSplitPage(context, itemData, actionType, clickExtraInfo, playTime, reportInfo);
        }
    }

    private static void startSplitPage(Context context, AdInsideVideoItem itemData, int actionType,
                                       QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo,
                                       long playTime, AdReportBase report) {

        // Repeats the item check and adds a context check, since the accessor and the Intent both
        // take the context.
        if (context == null || itemData == null) {
            return;
        }

        AdItemAccessor adAccessor = new AdItemAccessor(context, itemData, playTime, report);
        // Each setter takes one accessor value. openFrom is fixed at 1, the channel id string is
        // parsed with 0 as the fallback, and getImgUrl and getVideoTitle supply empty strings.
        AdSplitPageParams params = new AdSplitPageParams.Builder()
                .setAdReportParams(adAccessor.getAdReportParams())
                .setAdEffectReport(adAccessor.getEffectReport())
                .setAdClickReport(adAccessor.getClickReport())
                .setAdPlayReport(adAccessor.getPlaybackReport())
                .setAdReportKey(adAccessor.getAdReportKey())
                .setAbsSeq(adAccessor.getAbsPosition())
                .setAdPos(adAccessor.getAdSpace())
                .setAdId(adAccessor.getOrderId())
                .setSeq(adAccessor.getPosition())
                .setImgUrl(adAccessor.getImgUrl())
                .setUrl(adAccessor.getReportUrl())
                .setVid(adAccessor.getVid())
                .setPlayTime(adAccessor.getPlayTime())
                .setAppInstalled(adAccessor.isAppInstalled())
                .setVideoTitle(adAccessor.getVideoTitle())
                .setPackageActionUrl(adAccessor.getPackageActionUrl())
                .setCoordinatesStr(adAccessor.getCoordinatesStr())
                .setPackageName(adAccessor.getPackageName())
                .setAppName(adAccessor.getAppName())
                .setAdLandType(adAccessor.getActionType())
                .setOpenFrom(1)
                .setNeedShowDialog(adAccessor.isNeedShowDialog())
                .setChannelId(StringUtils.toInt(adAccessor.getChannelId(), 0))
                .setAdExperimentMap(adAccessor.getAdExperiment())
                .setClickExtraInfo(clickExtraInfo)
                .setActType(actionType)
                .setDstLinkUrlAppendParams(adAccessor.getDstLinkUrlAppendParams())
                .build();

        QAdLog.i(logTag, "doJumpSplitPage, params=" + params.toString());

        Intent intent = new Intent(context, AdSplitPageActivity.class);
        // Any code reading these params back from the intent must use this same extra key.
        intent.putExtra("param_ad_split_params", params);

        // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a non-Activity
        // context, such as an application context.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        AopHelper.startActivityTracked(context, intent);
    }

    /**
     * Returns true for every item, so launch skips only null items.
     */
    private static boolean isJumpAllowed(AdInsideVideoItem item) {
        return true;
    }


}
