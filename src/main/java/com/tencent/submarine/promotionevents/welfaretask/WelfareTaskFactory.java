/*
 * Maps a server task type to a concrete welfare task, unpacking the task's packed configuration
 * where the type needs one. The three play-duration types share one builder. Sign-in reads its
 * tips and gold amount from the rewards. The fresh-bonus popup needs only the task, and rich-man
 * and reminder need a parsed configuration. Any other type, and any configuration that is absent
 * or parses to null, gives null, so callers must check the result.
 */
package com.tencent.submarine.promotionevents.welfaretask;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.submarine.EncourageReward;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTask;
import com.tencent.qqlive.protocol.pb.submarine.EncourageTaskType;
import com.tencent.qqlive.protocol.pb.submarine.PlayVideoDurationEncourageTaskConfiguration;
import com.tencent.qqlive.protocol.pb.submarine.ReminderEncourageTaskConfiguration;
import com.tencent.qqlive.protocol.pb.submarine.RichmanEncourageTaskConfiguration;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.promotionevents.welfaretask.concretetask.FreshBonusPopupTask;
import com.tencent.submarine.promotionevents.welfaretask.concretetask.PlayDurationTask;
import com.tencent.submarine.promotionevents.welfaretask.concretetask.ReminderTask;
import com.tencent.submarine.promotionevents.welfaretask.concretetask.RichManTask;
import com.tencent.submarine.promotionevents.welfaretask.concretetask.SignInTask;
import com.tencent.submariene.data.PBParseUtils;

/**
 * 按任务类型创建福利任务
 */
public class WelfareTaskFactory {
    private static final String TAG = "WelfareTaskFactory";

    /**
     * 返回 null 表示该类型没有对应的任务实现，或任务配置无法解析
     */
    @Nullable
    public static WelfareTask createWelfareTask(@NonNull EncourageTaskType taskType, @NonNull EncourageTask task) {
        switch (taskType) {
            // All three duration-like types become the same play-duration task, built from the
            // same configuration message.
            case ENCOURAGE_TASK_TYPE_PLAYVIDEO_DURATION:
            case ENCOURAGE_TASK_TYPE_ACCUMULATIVE_PLAY_DURATION:
            case ENCOURAGE_TASK_TYPE_SPECIAL_VIDEO:
                return createPlayDurationTask(task);
            case ENCOURAGE_TASK_TYPE_SIGNIN:
                return createSignInTask(task);
            case ENCOURAGE_TASK_TYPE_FRESH_BONUS_POPUP:
                return new FreshBonusPopupTask(task);
            case ENCOURAGE_TASK_TYPE_RICHMAN:
                // A null configuration skips parsing, and a null parse result makes this case
                // return null instead of a task without settings.
                RichmanEncourageTaskConfiguration richmanConfig = task.configuration == null ? null
                        : PBParseUtils.parseAnyData(RichmanEncourageTaskConfiguration.class, task.configuration);
                return richmanConfig == null ? null : new RichManTask(task, richmanConfig);
            case ENCOURAGE_TASK_TYPE_REMINDER:
                ReminderEncourageTaskConfiguration reminderConfig = task.configuration == null ? null
                        : PBParseUtils.parseAnyData(ReminderEncourageTaskConfiguration.class, task.configuration);
                return reminderConfig == null ? null : new ReminderTask(task, reminderConfig);
            default:
                // An unsupported type is logged and returns null; it does not throw.
                QQLiveLog.i(TAG, "no welfare task for " + taskType);
                return null;
        }
    }

    @Nullable
    private static WelfareTask createPlayDurationTask(@NonNull EncourageTask task) {
        PlayVideoDurationEncourageTaskConfiguration configuration = task.configuration == null ? null
                : PBParseUtils.parseAnyData(PlayVideoDurationEncourageTaskConfiguration.class, task.configuration);
        // Rejects a missing, zero or negative interval and logs the task id, so no duration task
        // is ever built without a positive period.
        if (configuration == null || configuration.report_interval == null || configuration.report_interval <= 0) {
            QQLiveLog.e(TAG, "play duration task without report interval, id=" + task.task_id);
            return null;
        }
        // report_interval 单位为秒；时长任务没有结束时间，由服务端回包决定完成
        long periodMs = configuration.report_interval * 1000L;
        return new PlayDurationTask(task, periodMs, periodMs, Long.MAX_VALUE);
    }

    @NonNull
    private static WelfareTask createSignInTask(@NonNull EncourageTask task) {
        String tips = "";
        // Only the first non-null reward is read, and a null field falls back to empty text or 0;
        // with no rewards at all, the tips stay empty and the gold stays 0.
        int goldAmount = 0;
        if (task.rewards != null) {
            for (EncourageReward reward : task.rewards) {
                if (reward != null) {
                    tips = reward.prompting_message == null ? "" : reward.prompting_message;
                    goldAmount = reward.amount == null ? 0 : reward.amount.intValue();
                    break;
                }
            }
        }
        return new SignInTask(task, tips, goldAmount);
    }
}
