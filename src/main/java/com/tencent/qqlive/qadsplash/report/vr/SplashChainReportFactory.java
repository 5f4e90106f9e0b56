/*
 * Builds the chain report objects that record each step of splash ad order selection and
 * preloading: the local scheduling funnel, the online request funnel, preload requests, responses
 * and resource downloads, and launch-time cache, network and final-order outcomes. Each public
 * method is a static factory. It turns raw inputs such as orders, error codes, cache flags or
 * request results into success flags and numeric reason or status codes. The scd factories pack
 * these through ScdReportParams.Builder with a path and a select status, and most factories also
 * set a launch type. The one shared state is the static request result: getOnLineRequestInfo
 * stores it and getScdExitInfo reads it later, so the request report must be built before the exit
 * report for the exit to reflect that request. The nested DownloadReportResult and OrderEndResult
 * carry outcome data, and the factories read their private fields directly.
 */
package com.tencent.qqlive.qadsplash.report.vr;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.OneShotPlusInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdOrderInfo;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadIndex;
import com.tencent.qqlive.ona.protocol.jce.SplashAdPreloadResponse;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;
import com.tencent.qqlive.qadsplash.cache.OrderUtils;
import com.tencent.qqlive.qadsplash.cache.base.QADFodderItem;
import com.tencent.qqlive.qadsplash.config.QAdSplashConfigInstance;
import com.tencent.qqlive.qadsplash.model.SplashAdPreloadModel;
import com.tencent.qqlive.qadsplash.model.SplashOnlineSelectOrderModel;
import com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo.LaunchCacheChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo.LaunchCallSdkChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo.OrderEndChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo.OrderFirstBrushChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo.OrderNormalChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo.PreloadRequestChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo.PreloadResourceDownloadChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo.PreloadResponseChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.fstinfo.PreloadVidToUrlChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.BaseScdChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.EmptyChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.IntraChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.LocalCpdChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.LocalCpmChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.LocalJudgeChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.LocalSpaChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.OnLineBestOrderChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.OnLineRequestChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.OnLineRequestStartChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.OnLineServerOrderChainReportInfo;
import com.tencent.qqlive.qadsplash.report.chaininfo.scdinfo.ScdExitChainReportInfo;
import com.tencent.qqlive.qadsplash.utils.SplashUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * Holds only static factories and private mapping helpers, so it is never instantiated by the
 * shown code; every factory call returns a fresh report object.
 */
public class SplashChainReportFactory {

    /**
     * Holds the result of the most recent online request. The exit results read it, so
     * getScdExitInfo reflects whatever getOnLineRequestInfo stored last. If no request was made
     * in this run, it keeps the value from an earlier one, or null.
     */
    private static SplashOnlineSelectOrderModel.RequestResult mRequestResult;

    /**
     * Always uses the local path, a non-common node and the fixed order_select_exit status;
     * isSuccess and failReason go into SelectResult unchanged, so the caller decides what the
     * reason numbers mean.
     */
    public static EmptyChainReportInfo getEmptyInfo(int launchType, boolean isSuccess, int failReason) {
        ScdRecordType.Path scdPath = ScdRecordType.Path.LOCAL;
        BaseScdChainReportInfo.SelectResult selectResult = new BaseScdChainReportInfo.SelectResult(isSuccess, failReason);
        BaseScdChainReportInfo.ScdReportParams params = new BaseScdChainReportInfo.ScdReportParams.Builder()
                .setCommonNode(false)
                .setScdPath(scdPath)
                .setSelectStatus("adsplash_scdfunnel_order_select_exit")
                .setResult(selectResult)
                .build();
        EmptyChainReportInfo chainReportInfo = new EmptyChainReportInfo(params);
        chainReportInfo.setLaunchType(launchType);
        return chainReportInfo;
    }

    /**
     * Delegates with the default exit status; callers that need a different status at the intra
     * node use the four-argument overload.
     */
    public static IntraChainReportInfo getIntraInfo(int launchType, boolean isSuccess, int failReason) {
        return getIntraInfo(launchType, isSuccess, failReason, "adsplash_scdfunnel_order_select_exit");
    }

    /**
     * Builds the same params as getEmptyInfo except that the select status comes from the caller.
     */
    public static IntraChainReportInfo getIntraInfo(int launchType, boolean isSuccess, int failReason, String selectStatus) {
        ScdRecordType.Path scdPath = ScdRecordType.Path.LOCAL;
        BaseScdChainReportInfo.SelectResult selectResult = new BaseScdChainReportInfo.SelectResult(isSuccess, failReason);
        BaseScdChainReportInfo.ScdReportParams params = new BaseScdChainReportInfo.ScdReportParams.Builder()
                .setCommonNode(false)
                .setScdPath(scdPath)
                .setSelectStatus(selectStatus)
                .setResult(selectResult)
                .build();
        IntraChainReportInfo intraChainReportInfo = new IntraChainReportInfo(params);
        intraChainReportInfo.setLaunchType(launchType);
        return intraChainReportInfo;
    }

    /**
     * Unlike most scd factories here, this takes a ready-made SelectResult and sets no launch type
     * on the returned object, so its launch type is whatever the report class defaults to.
     */
    public static LocalCpmChainReportInfo getLocalCpmChainReportInfo(String selectStatus, BaseScdChainReportInfo.SelectResult selectResult) {
        BaseScdChainReportInfo.ScdReportParams.Builder paramsBuilder = new BaseScdChainReportInfo.ScdReportParams.Builder();
        paramsBuilder.setCommonNode(false);
        paramsBuilder.setScdPath(ScdRecordType.Path.LOCAL);
        paramsBuilder.setSelectStatus(selectStatus);
        paramsBuilder.setResult(selectResult);
        return new LocalCpmChainReportInfo(paramsBuilder.build());
    }

    /**
     * commonNode comes from the caller here, while most other scd factories fix it to false; like
     * the CPM factory, it sets no launch type.
     */
    public static LocalCpdChainReportInfo getLocalCpdChainReportInfo(boolean commonNode, String selectStatus,
                                                                     BaseScdChainReportInfo.SelectResult chainParams) {
        BaseScdChainReportInfo.ScdReportParams.Builder builder = new BaseScdChainReportInfo.ScdReportParams.Builder();
        builder.setCommonNode(commonNode);
        builder.setSelectStatus(selectStatus);
        builder.setResult(chainParams);
        builder.setScdPath(ScdRecordType.Path.LOCAL);
        return new LocalCpdChainReportInfo(builder.build());
    }

    /**
     * Grades the order before reporting. A null or empty order gives (false, 2), a non-empty order
     * whose resources are not ready from file gives (false, 1), and otherwise (true, 0). The null
     * check runs first, so isEmptyOrder is never handed null.
     */
    public static LocalSpaChainReportInfo getLocalSpaInfo(int launchType, SplashAdOrderInfo order) {
        boolean isSuccess = false;
        int failReason = 0;
        String selectStatus = "adsplash_scdfunnel_order_select_exit";
        if (order == null || OrderUtils.isEmptyOrder(order)) {
            isSuccess = false;
            failReason = 2;
        } else {
            if (!OrderUtils.orderResourceReadyFromFile(order)) {
                isSuccess = false;
                failReason = 1;
            } else {
                isSuccess = true;
                failReason = 0;
            }
        }
        // A failed local SPA keeps the exit status only for launchType 2; any other launch type
        // moves the funnel on to local_schedule_ability_select. For example, launchType 1 with an
        // empty order reports (false, 2) with local_schedule_ability_select, while launchType 2
        // with the same order reports (false, 2) with order_select_exit.
        if (!isSuccess && (launchType != 2)) {
            selectStatus = "adsplash_scdfunnel_local_schedule_ability_select";
        }
        return getLocalSpaInfo(launchType, isSuccess, failReason, selectStatus);
    }

    /**
     * Shared builder for both getLocalSpaInfo overloads: local path, non-common node, and the
     * given flag, reason and status.
     */
    public static LocalSpaChainReportInfo getLocalSpaInfo(int launchType, boolean isSuccess, int failReason, String selectStatus) {
        ScdRecordType.Path scdPath = ScdRecordType.Path.LOCAL;
        BaseScdChainReportInfo.SelectResult selectResult = new BaseScdChainReportInfo.SelectResult(isSuccess, failReason);
        BaseScdChainReportInfo.ScdReportParams params = new BaseScdChainReportInfo.ScdReportParams.Builder()
                .setCommonNode(false)
                .setScdPath(scdPath)
                .setSelectStatus(selectStatus)
                .setResult(selectResult)
                .build();
        LocalSpaChainReportInfo chainReportInfo = new LocalSpaChainReportInfo(params);
        chainReportInfo.setLaunchType(launchType);
        return chainReportInfo;
    }

    /**
     * Picks the next local step. launchType 2 always goes to cpm select, whatever the index.
     * launchType 1 goes to cpd select only when today's index is non-null. Every other case,
     * including launchType 1 with a null index, goes to longterm spa select.
     */
    public static LocalJudgeChainReportInfo getLocalJudgeInfo(int launchType, SplashAdPreloadIndex todayIndex, boolean commonNode) {
        String selectStatus;
        if (launchType == 2) {
            selectStatus = "adsplash_scdfunnel_local_cpm_select";
        } else if (launchType == 1 && todayIndex != null) {
            selectStatus = "adsplash_scdfunnel_local_cpd_select";
        } else {
            selectStatus = "adsplash_scdfunnel_local_longterm_spa_select";
        }
        return getLocalJudgeInfo(launchType, selectStatus, commonNode);
    }

    /**
     * Sets the result to null, so the judge node carries only the status, path and commonNode,
     * with no success flag or reason.
     */
    public static LocalJudgeChainReportInfo getLocalJudgeInfo(int launchType, String selectStatus, boolean commonNode) {
        BaseScdChainReportInfo.ScdReportParams params = new BaseScdChainReportInfo.ScdReportParams.Builder()
                .setCommonNode(commonNode)
                .setScdPath(ScdRecordType.Path.LOCAL)
                .setSelectStatus(selectStatus)
                .setResult(null)
                .build();
        LocalJudgeChainReportInfo chainReportInfo = new LocalJudgeChainReportInfo(params);
        chainReportInfo.setLaunchType(launchType);
        return chainReportInfo;
    }

    /**
     * Both the path and the result helper follow isOnline. Each helper reads the current scd mode
     * and the static mRequestResult, so the output depends on the mode at call time and on the
     * last getOnLineRequestInfo call.
     */
    public static ScdExitChainReportInfo getScdExitInfo(int launchType, boolean isOnline) {
        ScdRecordType.Path scdPath = isOnline ? ScdRecordType.Path.ONLINE : ScdRecordType.Path.LOCAL;
        BaseScdChainReportInfo.SelectResult selectResult = isOnline ? getScdExitOnLineSelectResult() : getScdExitLocalSelectResult();
        BaseScdChainReportInfo.ScdReportParams params = new BaseScdChainReportInfo.ScdReportParams.Builder()
                .setCommonNode(false)
                .setScdPath(scdPath)
                .setSelectStatus("adsplash_select_order_end")
                .setResult(selectResult)
                .build();
        ScdExitChainReportInfo chainReportInfo = new ScdExitChainReportInfo(params);
        chainReportInfo.setLaunchType(launchType);
        return chainReportInfo;
    }

    /**
     * Uses the same order grading as getLocalSpaInfo (2 for null or empty, 1 for not ready, 0 for
     * ready), but on the online path with a cache flag and always the exit status.
     */
    public static OnLineServerOrderChainReportInfo getOnLineServerOrderInfo(int launchType, SplashAdOrderInfo order, boolean hasCache) {
        boolean isSuccess = false;
        int failReason = 0;
        if (order == null || OrderUtils.isEmptyOrder(order)) {
            isSuccess = false;
            failReason = 2;
        } else {
            boolean isReady = OrderUtils.orderResourceReadyFromFile(order);
            if (!isReady) {
                isSuccess = false;
                failReason = 1;
            } else {
                isSuccess = true;
                failReason = 0;
            }
        }
        // The cache flag is inverted into a status: 0 when a local cache exists and 1 when not.
        // Every online factory here uses the same mapping.
        int localCacheStatus = hasCache ? 0 : 1;
        BaseScdChainReportInfo.ScdReportParams params = new BaseScdChainReportInfo.ScdReportParams.Builder()
                .setCommonNode(false)
                .setScdPath(ScdRecordType.Path.ONLINE)
                .setSelectStatus("adsplash_scdfunnel_order_select_exit")
                .setResult(new BaseScdChainReportInfo.SelectResult(isSuccess, failReason))
                .setLocalCacheStatus(localCacheStatus)
                .build();
        OnLineServerOrderChainReportInfo chainReportInfo = new OnLineServerOrderChainReportInfo(params);
        chainReportInfo.setLaunchType(launchType);
        return chainReportInfo;
    }

    /**
     * The error code itself becomes the fail reason, so any non-zero code passes through
     * unchanged. Success requires exactly 0 and then reports the exit status; any other code
     * reports background_orderselect.
     */
    public static OnLineBestOrderChainReportInfo getOnLineBestOrderInfo(int launchType, int errorCode, boolean hasCache, SplashAdOrderInfo order) {
        boolean isSuccess = errorCode == 0;
        String selectStatus = isSuccess ? "adsplash_scdfunnel_order_select_exit" :
                "adsplash_scdfunnel_onlinerqst_background_orderselect";
        int localCacheStatus = hasCache ? 0 : 1;
        BaseScdChainReportInfo.ScdReportParams params = new BaseScdChainReportInfo.ScdReportParams.Builder()
                .setCommonNode(false)
                .setScdPath(ScdRecordType.Path.ONLINE)
                .setSelectStatus(selectStatus)
                .setResult(new BaseScdChainReportInfo.SelectResult(isSuccess, errorCode))
                .setLocalCacheStatus(localCacheStatus)
                .setAdReportParams(SplashChainReportHelper.getReportParams(order))
                .build();
        // Reads the order's price mode only when the order is non-null and falls back to 0
        // otherwise. The order is still passed to getReportParams above whether or not it is null.
        int orderPriceMode = order != null ? order.splashAdPriceMode : 0;
        OnLineBestOrderChainReportInfo chainReportInfo = new OnLineBestOrderChainReportInfo(params, orderPriceMode);
        chainReportInfo.setLaunchType(launchType);
        return chainReportInfo;
    }

    /**
     * The parameter shadows the static field, so the class-qualified assignment below is what
     * updates the shared state. The assignment runs even for null, so a null here clears any
     * earlier result seen by later exit reports.
     */
    public static OnLineRequestChainReportInfo getOnLineRequestInfo(int launchType, String selectStatus,
                                                                     SplashOnlineSelectOrderModel.RequestResult mRequestResult, boolean hasCache) {
        SplashChainReportFactory.mRequestResult = mRequestResult; // 保存网络请求结果
        boolean isSuccess = false;
        int failReason = 0;
        // Grading order: a null result gives (false, 2) and a non-zero errorCode gives (false, 1)
        // without the response ever being checked. Only errorCode 0 reaches the validity check,
        // which gives (true, 0) for a valid response and (false, 3) otherwise.
        if (mRequestResult == null) {
            isSuccess = false;
            failReason = 2;
        } else {
            if (mRequestResult.errorCode != 0) {
                isSuccess = false;
                failReason = 1;
            } else if (OrderUtils.isResponseValid(mRequestResult.response)) {
                isSuccess = true;
                failReason = 0;
            } else {
                isSuccess = false;
                failReason = 3;
            }
        }
        int localCacheStatus = hasCache ? 0 : 1;
        BaseScdChainReportInfo.ScdReportParams params = new BaseScdChainReportInfo.ScdReportParams.Builder()
                .setCommonNode(false)
                .setScdPath(ScdRecordType.Path.ONLINE)
                .setSelectStatus(selectStatus)
                .setResult(new BaseScdChainReportInfo.SelectResult(isSuccess, failReason))
                .setLocalCacheStatus(localCacheStatus)
                .build();
        OnLineRequestChainReportInfo chainReportInfo = new OnLineRequestChainReportInfo(params);
        chainReportInfo.setLaunchType(launchType);
        // A null result reports error code 0, the same as a successful request; only the fail
        // reason (2 versus 0) tells the two apart.
        int errorCode = mRequestResult != null ? mRequestResult.errorCode : 0;
        chainReportInfo.setErrorCode(errorCode);
        return chainReportInfo;
    }

    /**
     * Derives the status from the private four-argument helper and delegates, so this overload
     * also overwrites the static request result.
     */
    public static OnLineRequestChainReportInfo getOnLineRequestInfo(int launchType, SplashAdPreloadIndex todayIndex,
                                                                    SplashOnlineSelectOrderModel.RequestResult mRequestResult, boolean hasCache) {
        String selectStatus = getOnLineRequestSelectStatus(launchType, todayIndex, mRequestResult);
        return getOnLineRequestInfo(launchType, selectStatus, mRequestResult, hasCache);
    }

    /**
     * Records the start of the online request with no SelectResult, only the path, status and
     * cache status.
     */
    public static OnLineRequestStartChainReportInfo getOnLineRequestStartInfo(int launchType, boolean hasCache) {
        int localCacheStatus = hasCache ? 0 : 1;
        BaseScdChainReportInfo.ScdReportParams params = new BaseScdChainReportInfo.ScdReportParams.Builder()
                .setCommonNode(false)
                .setScdPath(ScdRecordType.Path.ONLINE)
                .setSelectStatus("adsplash_scdfunnel_onlinerqst")
                .setLocalCacheStatus(localCacheStatus)
                .build();
        OnLineRequestStartChainReportInfo chainReportInfo = new OnLineRequestStartChainReportInfo(params);
        chainReportInfo.setLaunchType(launchType);
        return chainReportInfo;
    }

    public static PreloadRequestChainReportInfo getPreloadRequestInfo(String requestId) {
        return new PreloadRequestChainReportInfo(requestId);
    }

    /**
     * Derives rspStatus. errorCode -822 or -823 gives 1, and any other non-zero code gives 2.
     * errorCode 0 with a response that is not a SplashAdPreloadResponse, or that has an empty
     * order list, gives 3. Otherwise the status is 4, and orderCount and the ad params are filled.
     * For example, errorCode 0 with 5 preload orders gives rspStatus 4 and orderCount 5.
     */
    public static PreloadResponseChainReportInfo[] getPreloadResponseInfo(int errorCode, String requestId, JceStruct response, long endTime) {
        PreloadResponseChainReportInfo[] chainReportInfos = null;
        int rspStatus = 0;
        Map<String, String> adReportParams = null;
        int orderCount = 0;
        if (errorCode != 0) {
            if (errorCode == -822 || errorCode == -823) {
                rspStatus = 1;
            } else {
                rspStatus = 2;
            }
        } else {
            // instanceof is false for null, so a null response lands in status 3. The cast inside
            // the condition runs only after the instanceof check passes, because the ||
            // short-circuits.
            if (!(response instanceof SplashAdPreloadResponse) ||
                    SplashUtils.isEmpty(((SplashAdPreloadResponse) response).splashAdPreloadOrderInfo)) {
                rspStatus = 3;
            } else {
                rspStatus = 4;
                SplashAdPreloadResponse rsp = (SplashAdPreloadResponse) response;
                orderCount = rsp.splashAdPreloadOrderInfo.size();
                adReportParams = SplashChainReportHelper.getAdReportParams(response);
            }
        }
        // adReportParams stays null on every path except status 4. A null split yields one report
        // built from the common params; otherwise there is one report per map, all sharing the
        // same requestId, endTime, status, errorCode and orderCount. An empty list gives an empty
        // array.
        ArrayList<Map<String, String>> reportParamsList = SplashChainReportHelper.splitAdReportParams(adReportParams);
        if (reportParamsList == null) {
            chainReportInfos = new PreloadResponseChainReportInfo[1];
            Map<String, String> adReportCommonParams = SplashChainReportHelper.getAdReportCommonParams();
            PreloadResponseChainReportInfo chainReportInfo = new PreloadResponseChainReportInfo(requestId, adReportCommonParams, endTime, rspStatus, errorCode, orderCount);
            chainReportInfos[0] = chainReportInfo;
        } else {
            chainReportInfos = new PreloadResponseChainReportInfo[reportParamsList.size()];
            for (int i = 0; i < reportParamsList.size(); i++) {
                Map<String, String> reportParams = reportParamsList.get(i);
                PreloadResponseChainReportInfo chainReportInfo = new PreloadResponseChainReportInfo(requestId, reportParams, endTime, rspStatus, errorCode, orderCount);
                chainReportInfos[i] = chainReportInfo;
            }
        }
        return chainReportInfos;
    }

    /**
     * Returns null for a null order, so callers must check. Each call draws a new request id,
     * unlike the launch factories below, which take the cached one.
     */
    public static PreloadResourceDownloadChainReportInfo getPreloadResourceDownloadInfo(SplashAdOrderInfo order, QADFodderItem videoItem,
                                                                                        boolean isFinish, DownloadReportResult result,
                                                                                        long endTime, String picMd5) {
        if (order == null) {
            return null;
        }
        String requestId = SplashChainReportHelper.getNewRequestId();
        Map<String, String> reportParams = SplashChainReportHelper.getReportParams(order);
        String vid = videoItem != null ? videoItem.vid : null;
        int videoFormat = videoItem != null ? videoItem.videoFormat : -1;
        // getFileSize prefers the network size when positive, and the size is 0 when no result is
        // given.
        int fileSize = result != null ? result.getFileSize() : 0;
        // Maps the picMd5 string through convertFileType, where "1" gives 2, "2" gives 1, "3"
        // gives 3 and anything else or null gives 0. The value is passed as the picture download
        // retry count.
        int picDownloadRetryCount = convertFileType(picMd5);
        String picType = convertPicType(order);
        int resultStatus = 1;
        int failReason = 0;
        int errorCode = 0;
        int downloadStatus = 1;
        int md5InvalidReason = 0;

        // downloadStatus starts at 1 and becomes 3 when the video item shows positive progress. A
        // finished download then overrides both to 2, so progress 40 with isFinish true reports 2.
        if (videoItem != null && videoItem.progress > 0) {
            downloadStatus = 3;
        }
        if (isFinish) {
            downloadStatus = 2;
            // Outcome fields are read only for a finished download with a result. A finished call
            // with a null result keeps resultStatus 1, failReason 0, errorCode 0 and
            // md5InvalidReason 0.
            if (result != null) {
                resultStatus = result.isSuccess ? 1 : 0;
                failReason = result.failReason;
                errorCode = result.errorCode;
                md5InvalidReason = convertMd5InvalidReason(result.md5ValidateRet);
            }
        }
        PreloadResourceDownloadChainReportInfo chainReportInfo = new PreloadResourceDownloadChainReportInfo(
                requestId, reportParams, endTime, vid, fileSize, downloadStatus, resultStatus, failReason, errorCode,
                videoFormat, md5InvalidReason, picDownloadRetryCount, picType
        );
        return chainReportInfo;
    }

    /**
     * Returns null for a null order. The file size comes from the order's video info rather than
     * from the vid argument, and is 0 when the UI or video info is missing.
     */
    public static PreloadVidToUrlChainReportInfo getPreloadVidToUrlInfo(SplashAdOrderInfo order, String vid,
                                                                        boolean isFromCache, String fromType, long endTime, int resultStatus) {
        if (order == null) {
            return null;
        }
        String requestId = SplashChainReportHelper.getNewRequestId();
        Map<String, String> reportParams = SplashChainReportHelper.getReportParams(order);
        int fileSize = getVideoOrderFileSize(order);
        PreloadVidToUrlChainReportInfo chainReportInfo = new PreloadVidToUrlChainReportInfo(
                requestId, reportParams, endTime, vid, fileSize, isFromCache, fromType, resultStatus);
        return chainReportInfo;
    }

    /**
     * Takes the cached request id rather than a new one. The main cache status is 1 when the major
     * cache file exists and 2 otherwise. The backup status is 1 when the backup file exists, 3
     * when it is missing but hasSDCacheSuccess is true, and 2 otherwise. canUseImage becomes 1 or
     * 0, and the int order passes through unchanged.
     */
    public static LaunchCacheChainReportInfo getLaunchCacheInfo(int launchType, boolean canUseImage, int order, long startTime, long endTime) {
        String requestId = SplashChainReportHelper.getCachedRequestId();
        boolean isMainOrderCacheReady = QADUtil.isFileExist(SplashAdPreloadModel.getMajorCacheFilePath());
        int oriMajorOrderCache = isMainOrderCacheReady ? 1 : 2;
        boolean isBackCacheReady = QADUtil.isFileExist(SplashAdPreloadModel.getBackupCacheFilePath());
        int oriBackupOrderCache;
        if (isBackCacheReady) {
            oriBackupOrderCache = 1;
        } else {
            oriBackupOrderCache = SplashAdPreloadModel.hasSDCacheSuccess() ? 3 : 2;
        }
        LaunchCacheChainReportInfo chainReportInfo = new LaunchCacheChainReportInfo(requestId, startTime, endTime,
                canUseImage ? 1 : 0, order, oriMajorOrderCache, oriBackupOrderCache);
        chainReportInfo.setLaunchType(launchType);
        return chainReportInfo;
    }

    public static OrderNormalChainReportInfo getOrderNormalInfo(int launchType, long startTime, long endTime) {
        String requestId = SplashChainReportHelper.getCachedRequestId();
        // Network availability maps to netStatus 2 or 1 and to netAbilityResult 1 or 0.
        int netStatus = AdCoreSystemUtil.isNetworkAvailable() ? 2 : 1;
        int netAbilityResult = AdCoreSystemUtil.isNetworkAvailable() ? 1 : 0;
        OrderNormalChainReportInfo chainReportInfo = new OrderNormalChainReportInfo(requestId, netStatus, netAbilityResult, startTime, endTime);
        chainReportInfo.setLaunchType(launchType);
        return chainReportInfo;
    }

    /**
     * A forced pass gives fstBrushCacheCount 1 and any other case gives 2. The first-brush order
     * is graded by getFirstBrushOrderType into 0 to 3.
     */
    public static OrderFirstBrushChainReportInfo getOrderFirstBrushInfo(int launchType, boolean isForcePass, SplashAdOrderInfo firstBrushOrder, int visitType, long startTime, long endTime) {
        String requestId = SplashChainReportHelper.getCachedRequestId();
        int fstBrushCacheCount = isForcePass ? 1 : 2;
        int firstBrushOrderType = getFirstBrushOrderType(firstBrushOrder);
        OrderFirstBrushChainReportInfo chainReportInfo = new OrderFirstBrushChainReportInfo(requestId, fstBrushCacheCount,
                visitType, firstBrushOrderType, startTime, endTime);
        chainReportInfo.setLaunchType(launchType);
        return chainReportInfo;
    }

    public static LaunchCallSdkChainReportInfo getLaunchCallSdkInfo(int launchType, int operateResult) {
        String requestId = SplashChainReportHelper.getCachedRequestId();
        // Success is 1 only when operateResult is exactly 0; the raw operateResult is also
        // reported alongside it.
        int isSuccess = operateResult == 0 ? 1 : 0;
        LaunchCallSdkChainReportInfo chainReportInfo = new LaunchCallSdkChainReportInfo(requestId, isSuccess, operateResult);
        chainReportInfo.setLaunchType(launchType);
        return chainReportInfo;
    }

    /**
     * result must be non-null because its fields are read directly. A recorded order-select
     * timeout overrides the result: even a successful OrderEndResult is reported as isSuccess 0
     * with failReason 1.
     */
    public static OrderEndChainReportInfo getOrderEndInfo(int launchType, @NonNull OrderEndResult result, long startTime, long endTime) {
        String requestId = SplashChainReportHelper.getCachedRequestId();
        Map<String, String> reportParams = SplashChainReportHelper.getReportParams(result.order);
        int isSuccess = result.isSuccess ? 1 : 0;
        int failReason = result.failReason;
        if (SplashChainReportHelper.hasOrderSelectTimeOut()) {
            isSuccess = 0;
            failReason = 1;
        }
        OrderEndChainReportInfo chainReportInfo = new OrderEndChainReportInfo(requestId, reportParams, startTime, endTime,
                result.orderType, isSuccess,
                failReason, result.floatStatus);
        chainReportInfo.setLaunchType(launchType);
        return chainReportInfo;
    }

    /**
     * Maps md5ValidateRet as 0 to 2, -1 to 3, -2 to 4, -3 to 1, and any other value to 0. 0 is
     * also DownloadReportResult's default, so a finished download whose md5 result was never set
     * reports 2, not 0.
     */
    private static int convertMd5InvalidReason(int md5ValidateRet) {
        int md5InvalidReasonEnum;
        switch (md5ValidateRet) {
            case 0:
                md5InvalidReasonEnum = 2;
                break;
            case -1:
                md5InvalidReasonEnum = 3;
                break;
            case -2:
                md5InvalidReasonEnum = 4;
                break;
            case -3:
                md5InvalidReasonEnum = 1;
                break;
            default:
                md5InvalidReasonEnum = 0;
                break;
        }
        return md5InvalidReasonEnum;
    }

    /**
     * Returns an empty string when the order, its UI info or its picture info is null. picType 2
     * gives sharp, 3 gives webp, and every other value gives png.
     */
    private static String convertPicType(SplashAdOrderInfo order) {
        String picType = "";
        if (order != null && order.splashUIInfo != null && order.splashUIInfo.pictureInfo != null) {
            switch (order.splashUIInfo.pictureInfo.picType) {
                case 2:
                    picType = "sharp";
                    break;
                case 3:
                    picType = "webp";
                    break;
                default:
                    picType = "png";
                    break;
            }
        }
        return picType;
    }

    private static int convertFileType(String picMd5) {
        int ret = 0;
        // A switch on a null String throws NullPointerException, so this guard is what lets a null
        // picMd5 return 0.
        if (picMd5 != null) {
            switch (picMd5) {
                case "1":
                    ret = 2;
                    break;
                case "2":
                    ret = 1;
                    break;
                case "3":
                    ret = 3;
                    break;
                default:
                    ret = 0;
                    break;
            }
        }
        return ret;
    }

    /**
     * Grades the order as 0 for null, 1 for empty, 2 when picture resources are not ready from
     * file, and 3 otherwise. It checks only picture readiness, unlike the
     * orderResourceReadyFromFile check used by the other graders.
     */
    private static int getFirstBrushOrderType(SplashAdOrderInfo order) {
        int orderType;
        if (order == null) {
            orderType = 0;
        } else {
            if (OrderUtils.isEmptyOrder(order)) {
                orderType = 1;
            } else {
                if (!OrderUtils.isPicResourceReadyFromFile(order)) {
                    orderType = 2;
                } else {
                    orderType = 3;
                }
            }
        }
        return orderType;
    }

    /**
     * Returns 0 unless the order, its UI info and its video info are all present; the raw video
     * fileSize is returned as is.
     */
    private static int getVideoOrderFileSize(SplashAdOrderInfo order) {
        int fileSize = 0;
        if (order != null && order.splashUIInfo != null && order.splashUIInfo.videoInfo != null) {
            fileSize = order.splashUIInfo.videoInfo.fileSize;
        }
        return fileSize;
    }

    /**
     * Checks only response validity, not errorCode. A valid response gives best_orderselect, and
     * an invalid one in PARALLEL mode gives the exit status. In any other mode, launchType 2 looks
     * up today's index itself and ignores the todayIndex argument, giving cpm when found and
     * longterm spa when not. Other launch types give cpd for a non-null todayIndex and longterm
     * spa for null.
     */
    private static String getOnLineRequestSelectStatus(int launchType, SplashAdPreloadIndex todayIndex, SplashOnlineSelectOrderModel.RequestResult mRequestResult) {
        String selectStatus = "adsplash_scdfunnel_onlinerqst_best_orderselect";
        boolean isResponseValid = mRequestResult != null && OrderUtils.isResponseValid(mRequestResult.response);
        if (isResponseValid) {
            selectStatus = "adsplash_scdfunnel_onlinerqst_best_orderselect";
        } else {
            if (ScdRecordData.getCurrentScdMode() == ScdRecordType.Mode.PARALLEL) {
                selectStatus = "adsplash_scdfunnel_order_select_exit";
            } else {
                if (launchType == 2) {
                    SplashAdPreloadIndex cpmIndex = OrderUtils.getTodayIndex(SplashUtils.getTodayDate());
                    if (cpmIndex != null) {
                        selectStatus = "adsplash_scdfunnel_local_cpm_select";
                    } else {
                        selectStatus = "adsplash_scdfunnel_local_longterm_spa_select";
                    }
                } else {
                    if (todayIndex == null) {
                        selectStatus = "adsplash_scdfunnel_local_longterm_spa_select";
                    } else {
                        selectStatus = "adsplash_scdfunnel_local_cpd_select";
                    }
                }
            }
        }
        return selectStatus;
    }

    /**
     * Public variant without launch-type branching: an invalid response outside PARALLEL mode goes
     * to local_judge_orderselect instead of a specific local step.
     */
    public static String getOnLineRequestSelectStatus(SplashOnlineSelectOrderModel.RequestResult mRequestResult) {
        String selectStatus = "adsplash_scdfunnel_onlinerqst_best_orderselect";
        boolean isResponseValid = mRequestResult != null && OrderUtils.isResponseValid(mRequestResult.response);
        if (isResponseValid) {
            selectStatus = "adsplash_scdfunnel_onlinerqst_best_orderselect";
        } else {
            if (ScdRecordData.getCurrentScdMode() == ScdRecordType.Mode.PARALLEL) {
                selectStatus = "adsplash_scdfunnel_order_select_exit";
            } else {
                selectStatus = "adsplash_scdfunnel_local_judge_orderselect";
            }
        }
        return selectStatus;
    }


    /**
     * In SERIAL mode this returns (true, 0) whatever the request was. In any other mode, a stored
     * request with errorCode 0 and a valid response gives (false, 1), and anything else, including
     * no stored request, gives (true, 0).
     */
    private static BaseScdChainReportInfo.SelectResult getScdExitLocalSelectResult() {
        boolean isSelectOrderOut = false;
        int failReason = 0;
        if (ScdRecordData.getCurrentScdMode() == ScdRecordType.Mode.SERIAL) {
            isSelectOrderOut = true;
            failReason = 0;
        } else {
            if (mRequestResult != null && mRequestResult.errorCode == 0
                    && OrderUtils.isResponseValid(mRequestResult.response)) {
                isSelectOrderOut = false;
                failReason = 1;
            } else {
                isSelectOrderOut = true;
                failReason = 0;
            }
        }
        return new BaseScdChainReportInfo.SelectResult(isSelectOrderOut, failReason);
    }

    /**
     * The reason codes here differ from getOnLineRequestInfo's: 3 means no result, 2 an error code
     * and 4 an invalid response. The two sets of numbers are not interchangeable.
     */
    private static BaseScdChainReportInfo.SelectResult getScdExitOnLineSelectResult() {
        BaseScdChainReportInfo.SelectResult selectResult = null;
        boolean isSelectOrderOut = false;
        int failReason = 0;
        // SERIAL mode returns early with (true, 0), matching the local variant, so the stored
        // request result is ignored in that mode.
        if (ScdRecordData.getCurrentScdMode() == ScdRecordType.Mode.SERIAL) {
            selectResult = new BaseScdChainReportInfo.SelectResult(true, 0);
            return selectResult;
        }
        if (mRequestResult == null) {
            isSelectOrderOut = false;
            failReason = 3;
        } else {
            if (mRequestResult.errorCode != 0) {
                isSelectOrderOut = false;
                failReason = 2;
            } else {
                if (!OrderUtils.isResponseValid(mRequestResult.response)) {
                    isSelectOrderOut = false;
                    failReason = 4;
                } else {
                    isSelectOrderOut = true;
                    failReason = 0;
                }
            }
        }
        selectResult = new BaseScdChainReportInfo.SelectResult(isSelectOrderOut, failReason);
        return selectResult;
    }

    /**
     * Outcome of one resource download, filled through setters and read field by field by
     * getPreloadResourceDownloadInfo. The defaults describe a success with no sizes and md5 result
     * 0.
     */
    public static class DownloadReportResult {

        private boolean isSuccess = true;
        private int failReason = 0;
        private int errorCode = 0;
        private int netFileSize = 0;
        private int contentFileSize = 0;
        private int md5ValidateRet = 0;

        /**
         * The network size wins whenever it is positive; otherwise the content size is returned,
         * which may itself be 0. For example, net 0 and content 2048 give 2048, while net 1000 and
         * content 2048 give 1000.
         */
        public int getFileSize() {
            if (netFileSize > 0) {
                return netFileSize;
            }
            return contentFileSize;
        }

        public void setContentFileSize(int contentFileSize) {
            this.contentFileSize = contentFileSize;
        }

        public void setErrorCode(int errorCode) {
            this.errorCode = errorCode;
        }

        public void setMd5ValidateRet(int md5ValidateRet) {
            this.md5ValidateRet = md5ValidateRet;
        }

        public void setNetFileSize(int netFileSize) {
            this.netFileSize = netFileSize;
        }

        /**
         * Resets failReason to 0 even for a failure, so setResult(false) records a failure with
         * reason 0.
         */
        public void setResult(boolean isSuccess) {
            setResult(isSuccess, 0);
        }

        public void setResult(boolean isSuccess, int failReason) {
            this.isSuccess = isSuccess;
            this.failReason = failReason;
        }
    }

    /**
     * Final order outcome for getOrderEndInfo. floatStatus stays 0 from field initialisation
     * unless parseFloatStatus is called, because neither constructor sets it.
     */
    public static class OrderEndResult {
        private int orderType;
        private int floatStatus;
        private SplashAdOrderInfo order;
        private boolean isSuccess;
        private int failReason;

        /**
         * Raw-outcome constructor: the order stays null, so getOrderEndInfo passes null to
         * getReportParams for results built this way.
         */
        public OrderEndResult(int orderType, boolean isSuccess, int failReason) {
            this.orderType = orderType;
            this.isSuccess = isSuccess;
            this.failReason = failReason;
        }

        /**
         * Stores the order and derives the success flag and fail reason from it through
         * parseOrder.
         */
        public OrderEndResult(int orderType, SplashAdOrderInfo order) {
            this.orderType = orderType;
            this.order = order;
            parseOrder(order);
        }

        /**
         * Uses its own reason set: 5 for null, 3 for empty, 2 for resources not ready from file,
         * and 0 for ready. These numbers differ from the factory graders above.
         */
        private void parseOrder(SplashAdOrderInfo order) {
            if (order == null) {
                isSuccess = false;
                failReason = 5;
            } else {
                if (OrderUtils.isEmptyOrder(order)) {
                    isSuccess = false;
                    failReason = 3;
                } else {
                    if (!OrderUtils.orderResourceReadyFromFile(order)) {
                        isSuccess = false;
                        failReason = 2;
                    } else {
                        isSuccess = true;
                        failReason = 0;
                    }
                }
            }
        }

        /**
         * Float status is only resolved for linked one-shot-plus orders of origin type 2.
         */
        public void parseFloatStatus(SplashAdOrderInfo order) {
            // floatStatus is -1 unless the linked plus info has origin type 2. In that case it is
            // 0 when the video URL is non-empty, where TextUtils.isEmpty treats null and "" as
            // empty. Otherwise it is 1 when the config forbids broken one-shot-plus video orders
            // and 2 when it does not.
            OneShotPlusInfo plusInfo = OrderUtils.getLinkAdOneShotPlusInfo(order);
            int floatOrderType = OrderUtils.getOriginOneShotPlusOrderType(plusInfo);
            int floatStatus = -1;
            if (floatOrderType != 2) {
                floatStatus = -1;
            } else {
                String vidUrl = OrderUtils.getOneShotPlusVideoOrderVideoUrl(plusInfo);
                if (!TextUtils.isEmpty(vidUrl)) {
                    floatStatus = 0;
                } else {
                    floatStatus = QAdSplashConfigInstance.forbidOneShotPlusVideoBrokenOrderSelect()
                            ? 1
                            : 2;
                }
            }
            this.floatStatus = floatStatus;
        }

        /**
         * Only downgrades a success, setting reason 4. An already-failed result keeps its original
         * reason, and passing false changes nothing.
         */
        public void setConvertFail(boolean shouldSetFail) {
            if (shouldSetFail) {
                if (isSuccess) {
                    isSuccess = false;
                    this.failReason = 4;
                }
            }
        }
    }

}
