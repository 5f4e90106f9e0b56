/*
 * Opens the ad landing page activity when an in-video ad is clicked. doClickAction checks the item
 * and the jump condition. doJumpSplitPage then records the start of the funnel page-land and
 * activity launch, and reads each landing field from a QAdInsideSplitPageParamsGetter built over
 * the item, play time and report info. It packs those fields into AdSplitPageParams, which travel
 * to AdSplitPageActivity as an intent extra.
 */
package com.tencent.qqlive.mediaad.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoItem;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageActivity;
import com.tencent.qqlive.qadcommon.splitpage.AdSplitPageParams;
import com.tencent.qqlive.qadreport.adclick.QAdStandardClickReportInfo;
import com.tencent.qqlive.qadreport.core.QAdReportBaseInfo;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportContext;
import com.tencent.qqlive.qadreport.funnelreport.FunnelReportManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.StringUtils;

import java.util.Map;

/**
 * 广告跳转落地页
 */
public class QAdInsideSplitPageActionHandler {
    private static final String TAG = "QAdInsideSplitPageActionHandler";

    /**
     * 点击广告，在满足条件的情况下跳转落地页
     */
    public static void doClickAction(Context context, AdInsideVideoItem adInsideVideoItem, int reportActionType,
                                     QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, long playTime, QAdReportBaseInfo adReportInfo, Map<String, Object> funnelExtraParams) {
        // A null item returns before any funnel report or launch, so no page-land start is
        // recorded for it.
        if (adInsideVideoItem == null) {
            return;
        }
        if (isJumpSplitPage(adInsideVideoItem)) {
            doJumpSplitPage(context, adInsideVideoItem, reportActionType, clickExtraInfo, playTime, adReportInfo, funnelExtraParams);
        }
    }

    /**
     * 点击后需要看跳转落地页
     */
    private static void doJumpSplitPage(Context context, AdInsideVideoItem adInsideVideoItem, int reportActionType,
                                        QAdStandardClickReportInfo.ClickExtraInfo clickExtraInfo, long playTime, QAdReportBaseInfo adReportInfo, Map<String, Object> funnelExtraParams) {
        // A null context stops here, before the funnel reports fire and before the getter or
        // intent are built with it.
        if (context == null || adInsideVideoItem == null) {
            return;
        }
        //PVC漏斗页面跳转监测
        FunnelReportManager.getInstance().onPageLandStart(FunnelReportContext.createPageLandParcel(4, funnelExtraParams));
        // Both funnel calls run before startActivity, so the landing and launch starts are
        // recorded even if building the params or starting the activity fails later.
        FunnelReportManager.getInstance().onActivityLaunchStart();
        // The getter is built once and read for every field below, combining the item with
        // playTime and the caller's report info.
        QAdInsideSplitPageParamsGetter paramsGetter = new QAdInsideSplitPageParamsGetter(context, adInsideVideoItem, playTime, adReportInfo);
        // Only openFrom is a fixed constant. The channel id string goes through StringUtils.toInt
        // with 0 as its default, and the caller's click extra info and action type pass through
        // unchanged.
        final AdSplitPageParams params = new AdSplitPageParams.Builder()
                .setAdReportParams(paramsGetter.getAdReportParams())
                .setAdEffectReport(paramsGetter.getAdEffectReport())
                .setAdClickReport(paramsGetter.getAdClickReport())
                .setAdPlayReport(paramsGetter.getAdPlayReport())
                .setAdReportKey(paramsGetter.getAdReportKey())
                .setAbsSeq(paramsGetter.getAbsSeq())
                .setAdPos(paramsGetter.getAdPos())
                .setAdId(paramsGetter.getAdId())
                .setSeq(paramsGetter.getSeq())
                .setImgUrl(paramsGetter.getImgUrl())
                .setUrl(paramsGetter.getUrl())
                .setVid(paramsGetter.getVid())
                .setPlayTime(paramsGetter.getPlayTime())
                .setAppInstalled(paramsGetter.isAppInstalled())
                .setVideoTitle(paramsGetter.getVideoTitle())
                .setPackageActionUrl(paramsGetter.getPackageActionUrl())
                .setCoordinatesStr(paramsGetter.getCoordinatesStr())
                .setPackageName(paramsGetter.getPackageName())
                .setAppName(paramsGetter.getAppName())
                .setAdLandType(paramsGetter.getAdType())
                .setOpenFrom(1)
                .setNeedShowDialog(paramsGetter.isNeedShowDialog())
                .setChannelId(StringUtils.toInt(paramsGetter.getChannelId(), 0))
                .setAdExperimentMap(paramsGetter.getAdExperimentMap())
                .setClickExtraInfo(clickExtraInfo)
                .setActType(reportActionType)
                .setDstLinkUrlAppendParams(paramsGetter.getDstLinkUrlAppendParams())
                .setAdAdvertiserInfo(paramsGetter.getAdAdvertiserInfo())
                .setDownloadItem(paramsGetter.getDownloadItem())
                .setXjWxNativeUrl(paramsGetter.getXjWxNativeUrl())
                .setLandingPageUrl(paramsGetter.getLandingPageUrl()) //兜底链接设置
                .build();

        QAdLog.i(TAG, "doJumpSplitPage, params=" + params.toString());
        Intent intent = new Intent(context, AdSplitPageActivity.class);
        // The receiving activity has to read the params back under this same key.
        intent.putExtra("param_ad_split_params", params);
        // Starting an activity from a non-Activity context, such as an application context, needs
        // FLAG_ACTIVITY_NEW_TASK; an Activity context launches into its own task without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * Ignores the item and returns true, so in doClickAction every non-null item leads to the
     * landing page jump.
     */
    private static boolean isJumpSplitPage(AdInsideVideoItem adInsideVideoItem) {
        return true; // always jump to the split page
    }

}
