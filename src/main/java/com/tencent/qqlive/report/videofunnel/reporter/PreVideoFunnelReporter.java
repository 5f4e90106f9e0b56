/*
 * Provides the pre-roll variant of the video funnel reporter. It keeps the last non-exit ad status
 * as the terminal point. When a player status is reported, it builds the common params, adds the
 * time cost for that status, a mapped playbox status and video format, and adds error code and
 * fail reason for failure status 6. It then sends the event under the status key. Time costs come
 * from a QAdPreTimeLossReport and are -1 unless both timestamps of the interval are held.
 */
package com.tencent.qqlive.report.videofunnel.reporter;

import com.tencent.qqlive.qadreport.util.QAdVideoReportUtils;
import com.tencent.qqlive.report.videofunnel.funnelconstants.VideoFunnelConstant;

import java.util.Map;

public class PreVideoFunnelReporter extends BaseVideoFunnelReporter {

    /**
     * Caps the status at 3. For example, 5 becomes 3 and 2 stays 2, and any value below 3 passes
     * through unchanged.
     */
    private int convertReportStatus(int playerStatus) {
        return Math.min(playerStatus, 3);
    }

    /**
     * 根据当前广告的播放状态生成对应的时间损耗，均为`当前状态的时间戳 - 对应起始状态的时间戳`
     *
     * @param targetAdStatus 广告播放状态
     * @return 时间损耗，无法计算时返回-1
     */
    private long generateTimeLossWithStatus(@VideoFunnelConstant.AdPlayStatus int targetAdStatus) {
        // Returns -1 without a loss report, or when it is not the pre-roll type, because only
        // QAdPreTimeLossReport has the load-stage getters.
        if (mLossReport == null) {
            return QAdBaseTimeLossReport.INVALID_TIME;
        }
        if (!(mLossReport instanceof QAdPreTimeLossReport)) {
            return QAdBaseTimeLossReport.INVALID_TIME;
        }
        QAdPreTimeLossReport preTimeLossReport = (QAdPreTimeLossReport) mLossReport;
        // Each status ends an interval. Status 4 measures from 3, while 5, 7 and 6 all measure
        // from load (4). For example, load at 1000 and ready at 1250 give 250 for status 5.
        switch (targetAdStatus) {
            // 成功的生命周期
            case 4: {// 广告加载
                return preTimeLossReport.getResponseToLoadLossTime();
            }
            case 5: {// 广告准备完成
                return preTimeLossReport.getLoadToReadyLossTime();
            }
            case 7: {// 广告首次开始播放
                return preTimeLossReport.getLoadToFirstStartLossTime();
            }
            // 播放过程中的失败
            case 6: { // 播放失败
                return preTimeLossReport.getLoadToFailLossTime();
            }
            default:
                return QAdBaseTimeLossReport.INVALID_TIME;
        }
    }

    @Override
    public void addCallToExposureFailParams(Map<String, Object> params) {
        // Adds nothing without a map or loss report. The total wait runs from status 1 to 10, and
        // the terminal point is the last status recorded other than 10.
        if (params == null || mLossReport == null) {
            return;
        }
        // 总损耗
        params.put("max_waiting_time", mLossReport.getUserBackLossTime());
        // 广告终止节点
        params.put("rqst_terminal_point", mAdTerminalStatus);
        if (mFunnelInfo != null && mFunnelInfo.getVideoFormat() != null) {
            // 视频的格式
            params.put("ad_vod_format", mFunnelInfo.getVideoFormat());
        }
    }

    @Override
    public void addCallToRequestParams(Map<String, Object> params) {
        // The prep time is the status 2 timestamp minus the status 1 timestamp, or -1 if either is
        // missing.
        if (params == null || mLossReport == null) {
            return;
        }
        // 请求准备耗时
        params.put("ad_request_prep_time", mLossReport.getRequestLossTime());
    }

    @Override
    public void addFstAndScdValue(Map<String, Object> params) {
        // Sets only the first report key, to 3; no second key is added here.
        params.put("ad_reportkey_fst", 3);
    }

    /**
     * Time cost, playbox status and video format are added for any status, but error code and fail
     * reason only for failure status 6. A null map is ignored.
     */
    public void addPlayStatusAndTimeLoss(Map<String, Object> params, @VideoFunnelConstant.AdPlayStatus int status, int failReason, int errorCode) {
        if (params == null) {
            return;
        }
        // 获取当前广告状态的时间损耗
        params.put("time_cost", generateTimeLossWithStatus(status));
        if (status == 6) {
            // 广告错误码
            params.put("error_code", errorCode);
        }

        // 广告的播放状态
        params.put("playbox_status", convertPlayStatus(status));

        if (status == 6) {
            // 前贴上报失败分类
            params.put("fail_reason", failReason);
        }

        if (mFunnelInfo != null && mFunnelInfo.getVideoFormat() != null) {
            // 视频的格式
            params.put("ad_vod_format", mFunnelInfo.getVideoFormat());
        }
    }

    @Override
    public void recordAdTimeLossWithStatus(@VideoFunnelConstant.AdPlayStatus int adStatus) {
        // The terminal point therefore keeps the stage the ad had reached when the user left,
        // while status 10 is still passed on to super.
        if (adStatus != 10) {// 任意播放状态下用户退出序列，不记录
            mAdTerminalStatus = adStatus;
        }
        super.recordAdTimeLossWithStatus(adStatus);
    }

    @Override
    public void reportPlayerStatus(int type, int failReason, int errorCode) {
        // If getCommonParams yields null, the status fields are skipped but reportEvent is still
        // called.
        Map<String, Object> params = getCommonParams(mFunnelInfo);
        addPlayStatusAndTimeLoss(params, type, failReason, errorCode);
        QAdVideoReportUtils.reportEvent(getAdPlayerStatusKey(), params);
    }

    private int convertPlayStatus(@VideoFunnelConstant.AdPlayStatus int status) {
        // Maps load 4 to 1, ready 5 to 2, fail 6 to 3 and first start 7 to 4. Any other status
        // reports 0.
        switch (status) {
            case 4: {
                return 1;
            }
            case 5: {
                return 2;
            }
            case 7: {
                return 4;
            }
            case 6: {
                return 3;
            }
            default:
                return 0;
        }
    }

    @Override
    public String getAdPlayerStatusKey() {
        return "adfunnel_playbox_terminal_status_frontpost";
    }

    @Override
    public String getCallSdkKey() {
        return "adfunnel_playbox_terminal_requestSDK_frontpost";
    }

    @Override
    public String getEmptyOrderExposeKey() {
        return "adfunnel_playbox_terminal_blankad_exposure_frontpost";
    }

    @Override
    public String getRealOrderExposeFailKey() {
        return "adfunnel_playbox_terminal_fail_exposure_frontpost";
    }

    @Override
    public String getReceivedSSPKey() {
        return "adfunnel_playbox_terminalSDK_receiverqst_ssp_frontpost";
    }

    @Override
    public String getSendSSPKey() {
        return "adfunnel_playbox_terminal_sendrqst_ssp_frontpost";
    }
}
