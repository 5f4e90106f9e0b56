/*
 * Holds growth-system constants (system, reward and tip UI type codes, report keys and extraData
 * keys) and two formatters that render JCE task requests and responses as multi-line debug text.
 * Each formatter checks the runtime type of its argument and returns an empty string for any other
 * struct or for null, so callers can pass any JceStruct without casting. Missing nested objects or
 * empty collections leave their section blank instead of failing.
 */
package com.tencent.qqlive.growthsystem;

import androidx.annotation.NonNull;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.ona.protocol.jce.GrowthSystemRewardInfo;
import com.tencent.qqlive.ona.protocol.jce.GrowthSystemTaskRequest;
import com.tencent.qqlive.ona.protocol.jce.GrowthSystemTaskResponse;
import com.tencent.qqlive.utils.Utils;

import java.util.Map;

/**
 * @action 用户成就系统、doki星球系统相关常量
 **/
public class GrowthSystemConsts {
    //VIP等级成长体系
    public static final int SYSTEM_TYPE_VIP = 2;
    //用户成长
    public static final int SYSTEM_TYPE_DOKI = 1;

    //任务奖励类型
    //心动卡
    public static final int REWARD_TYPE_DOKI_HEARTBEAT = 1;

    //提示情况下的UI展示类型：下方Toast展示形式
    public static final int TIPS_UI_STYLE_TOAST = 1;
    //提示情况下的UI展示类型：H5页面展示形式
    public static final int TIPS_UI_STYLE_H5 = 2;
    //提示情况下的UI展示类型：VIP页面展示形式，直接跳转到VIP开通页
    public static final int TIPS_UI_STYLE_VIP = 3;

    //用户成长逻辑层上报的key值
    public static final String REPORT_KEY = "growth_system";
    public static final String REPORT_MISSION_ID = "missionID";
    public static final String REPORT_ISFULLSCREEN = "isFullScreen";

    //信令中extraData的字段值
    public static final String EXTRA_KEY_VID = "vid";
    public static final String EXTRA_KEY_SEQID = "seqID";
    public static final String EXTRA_KEY_SECRET = "secretKey";
    public static final String EXTRA_KEY_RANDOM = "randomNumber";
    public static final String EXTRA_KEY_TIME_STAMP = "timeStamp";


    @NonNull
    public static String printGrowthSystemRequest(JceStruct jceStruct) {
        // Stays empty unless the argument is a GrowthSystemTaskRequest; instanceof is also false
        // for null.
        String ret = "";
        if (jceStruct instanceof GrowthSystemTaskRequest) {
            GrowthSystemTaskRequest taskRequest = (GrowthSystemTaskRequest) jceStruct;
            String extraDataStr = "";
            StringBuilder builder = new StringBuilder();
            // With empty extraData, the section header is printed with no lines under it.
            if (!Utils.isEmpty(taskRequest.extraData)) {
                for (Map.Entry<String, String> entry : taskRequest.extraData.entrySet()) {
                    // Each entry becomes its own line, so vid mapped to v1 prints vid-->v1. The
                    // map's iteration order decides the order of the lines.
                    builder.append(entry.getKey()).append("-->").append(entry.getValue()).append("\n");
                }
                extraDataStr = builder.toString();
            }
            // Fields print as name=value lines in this fixed order, closed by a brace.
            ret = "GrowthSystemTaskRequest { \n" +
                    "taskType=" + taskRequest.taskType + "\n" +
                    "-----extraData:-----\n" + extraDataStr +
                    "systemType=" + taskRequest.systemType + "\n" +
                    "degreeLevel=" + taskRequest.degreeLevel + "\n" +
                    "}";
        }
        return ret;
    }


    @NonNull
    public static String printGrowthSystemResponse(JceStruct jceStruct) {
        // Stays empty unless the argument is a GrowthSystemTaskResponse. Each section is built in
        // its own StringBuilder first, so a missing section simply contributes empty text.
        String ret = "";
        if (jceStruct instanceof GrowthSystemTaskResponse) {
            GrowthSystemTaskResponse response = (GrowthSystemTaskResponse) jceStruct;
            StringBuilder tipsInfoBuilder = new StringBuilder();
            // Each nested object is null-checked, and a null action prints an empty url, so
            // partial responses still format.
            if (response.tipsInfo != null) {
                tipsInfoBuilder.append("uiType=" + response.tipsInfo.uiType + "\n");
                tipsInfoBuilder.append("title=" + response.tipsInfo.title + "\n");
                tipsInfoBuilder.append("h5Url=" + response.tipsInfo.h5Url + "\n");
                // The last line of this block has no trailing newline; the final template adds one
                // after each block.
                tipsInfoBuilder.append("action.url=" + (response.tipsInfo.action != null ? response.tipsInfo.action.url : ""));
            }

            StringBuilder degreeLabelBuilder = new StringBuilder();
            if (response.degreeLabel != null) {
                degreeLabelBuilder.append("degreeLevel=" + response.degreeLabel.degree + "\n");
                degreeLabelBuilder.append("iconUrl=" + response.degreeLabel.iconUrl + "\n");
                degreeLabelBuilder.append("action.url=" + (response.degreeLabel.tapAction != null ? response.degreeLabel.tapAction.url : ""));
            }

            StringBuilder taskCompletedInfoBuilder = new StringBuilder();
            // Prints the total count, the finished count and the url on separate lines, followed
            // by the list of finished task types.
            if (response.tasksCompletedInfo != null) {
                taskCompletedInfoBuilder.append("totalNum=" + response.tasksCompletedInfo.totalTaskNum + "\n");
                taskCompletedInfoBuilder.append("finishNum=" + response.tasksCompletedInfo.finishTaskNum + "\n");
                taskCompletedInfoBuilder.append("action.url=" + (response.tasksCompletedInfo.action != null ? response.tasksCompletedInfo.action.url : "") + "\n");
                // Task types follow on one line, each with a trailing space, so [1, 3] prints
                // finishTaskTyps=1 3 followed by a space.
                taskCompletedInfoBuilder.append("finishTaskTyps=");
                if (!Utils.isEmpty(response.tasksCompletedInfo.finishTaskTypes)) {
                    for (Integer seg : response.tasksCompletedInfo.finishTaskTypes) {
                        taskCompletedInfoBuilder.append(seg + " ");
                    }
                }
            }

            StringBuilder rewardInfoBuilder = new StringBuilder();
            // Each reward takes one line, with its fields separated by spaces and a null action
            // shown as an empty url.
            if (!Utils.isEmpty(response.rewardInfo)) {
                for (GrowthSystemRewardInfo info : response.rewardInfo) {
                    rewardInfoBuilder.append("rewardType=").append(info.rewardType)
                            .append(" totalRewardNum=").append(info.totalRewardNum)
                            .append(" singleRewardNum=").append(info.singleRewardNum)
                            .append(" rewardIconUrl=").append(info.rewardInonUrl)
                            .append(" rewardActionUrl=").append(info.rewardAction != null ? info.rewardAction.url : "").append("\n");
                }
            }
            // Blocks appear in the order degreeLabel, TipsInfo, taskCompletedInfo, rewardInfo,
            // each under a dashed header and each followed by a newline before the closing brace.
            ret = "GrowthSystemTaskResponse { \n" +
                    "errCode=" + response.errorCode + "\n" +
                    "taskType=" + response.taskType + "\n" +
                    "systemType=" + response.systemType + "\n" +
                    "isCurTaskFinished=" + response.isCurTaskFinished + "\n" +
                    "-----degreeLabel:-----\n" + degreeLabelBuilder.toString() + "\n" +
                    "-----TipsInfo:-----\n" + tipsInfoBuilder.toString() + "\n" +
                    "-----taskCompletedInfo:-----\n" + taskCompletedInfoBuilder.toString() + "\n" +
                    "-----rewardInfo:-----\n" + rewardInfoBuilder.toString() + "\n" + "}";
        }
        return ret;
    }
}
