/*
 * Drives one NewUserRewardPendant from the new-user task status: showNewUserRewardPendant creates
 * or reuses the view, registers it with the PendantPanelViewModel and switches its state. For a
 * sub-task with an id it then starts watching today's play duration from PlayerRecordRepository.
 * The observer counts down against the required duration, writing the remaining time into the
 * pendant while updateUi is true. Once the duration is reached it removes itself and calls
 * notifyFinish, which reports the task id to the callback and moves the pendant to its ready
 * state. Callback, duration and task id are shared fields that each startTiming call overwrites.
 */
package com.tencent.submarine.promotionevents.pendant.newuser;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.tencent.qqlive.protocol.pb.submarine.SubTask;
import com.tencent.qqlive.protocol.pb.submarine.TaskStatus;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submariene.data.PBParseUtils;
import com.tencent.submarine.android.component.playerwithui.recorder.PlayerRecordRepository;
import com.tencent.submarine.basic.injector.struct.Singleton;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.ui.PendantPanelViewModel;

public class NewUserRewardPendantPresent {

    private static final String TAG = "NewUserRewardPendantPresent";

    /**
     * Single shared instance reached through getInstance; the constructor is private.
     */
    private static final Singleton<NewUserRewardPendantPresent> INSTANCE =
            new Singleton<NewUserRewardPendantPresent>() {
                @Override
                public NewUserRewardPendantPresent create(Object... args) {
                    return new NewUserRewardPendantPresent();
                }
            };

    private NewUserRewardPendant newUserRewardPendant;

    private NewUserRewardPendantPresent() {
    }

    public static NewUserRewardPendantPresent getInstance() {
        return INSTANCE.get();
    }

    private NewUserRewardFinishCallback callback;

    /**
     * Written by showNewUserRewardPendant and read by the duration observer; it is false in the
     * ready and all-rewarded states so the countdown stops overwriting the pendant's text.
     */
    private volatile boolean updateUi = true;

    /**
     * Required play duration of the current sub-task, compared with today's total by startTiming
     * and the observer.
     */
    private int taskRequireDuration;

    private String taskId;

    public void showNewUserRewardPendant(@NonNull Context context, @NonNull PendantPanelViewModel pendantPanelViewModel, SubTask subTask, TaskStatus taskStatus, @NonNull NewUserRewardFinishCallback callback) {
        if (taskStatus == TaskStatus.TASK_STATUS_STOP) {
            return;
        }
        // A pendant is rebuilt when none exists or the caller's context differs, and only then is
        // the supplier registered; the lambda reads the field when called, so it returns whichever
        // pendant is current.
        if (newUserRewardPendant == null || newUserRewardPendant.getContext() != context) {
            newUserRewardPendant = new NewUserRewardPendant(context);
            pendantPanelViewModel.setSecondSpotViewSupplier(() -> newUserRewardPendant);
        }

        // All-rewarded returns before timing starts; ready and doing fall through so timing still
        // runs, and any other status changes no UI but can still start timing.
        if (taskStatus == TaskStatus.TASK_STATUS_ALL_REWARDED) {
            updateUi = false;
            newUserRewardPendant.onAllSubTaskReward();
            return;
        } else if (taskStatus == TaskStatus.TASK_STATUS_HAS_READY) {
            updateUi = false;
            newUserRewardPendant.onSubTaskReady();
        } else if (taskStatus == TaskStatus.TASK_STATUS_ALL_DOING) {
            updateUi = true;
            newUserRewardPendant.onSubTaskDoing();
        }
        // Timing needs a sub-task with a non-empty id; its reward_time is cast to int as the
        // required duration.
        if (subTask != null && !Utils.isEmpty(PBParseUtils.read(subTask.id))) {
            startTiming(PBParseUtils.read(subTask.id), (int) PBParseUtils.read(subTask.reward_time), callback);
        }
    }

    @SuppressLint("DefaultLocale")
    private void startTiming(String taskId, int taskRequireDuration, @NonNull NewUserRewardFinishCallback callback) {
        this.callback = callback;
        this.taskRequireDuration = taskRequireDuration;
        this.taskId = taskId;
        LiveData<Integer> todayDurationLiveData = PlayerRecordRepository.INSTANCE.getTodayDurationLiveData();
        int currentPlayDuration = todayDurationLiveData.getValue() != null ? todayDurationLiveData.getValue() : 0;
        QQLiveLog.i(TAG, String.format("taskRequireDuration:%d ,currentPlayDuration:%d", taskRequireDuration, currentPlayDuration));
        // If today's total already meets the requirement, for example 300 needed and 300 played,
        // finish fires at once and no observer is added.
        if (taskRequireDuration <= currentPlayDuration) {
            notifyFinish();
        } else {
            // Removing before adding keeps a repeated call from registering the observer twice;
            // observeForever keeps it active without a lifecycle owner until it removes itself.
            PlayerRecordRepository.INSTANCE.getTodayDurationLiveData().removeObserver(totalWatchTodayDuration);
            PlayerRecordRepository.INSTANCE.getTodayDurationLiveData().observeForever(totalWatchTodayDuration);
            QQLiveLog.i(TAG, "startTiming");
        }

    }

    private void notifyFinish() {
        QQLiveLog.i(TAG, "notifyFinish");
        // The callback runs on the calling thread, while the state change of the pendant is posted
        // through HandlerUtils.
        if (callback != null) {
            callback.finish(taskId);
        }
        HandlerUtils.post(() -> {
            if (newUserRewardPendant != null) {
                newUserRewardPendant.onSubTaskReady();
            }
        });
    }

    private final Observer<Integer> totalWatchTodayDuration = new Observer<Integer>() {

        @Override
        public void onChanged(Integer duration) {
            // A null duration stops observing without finishing the task.
            if (duration == null) {
                PlayerRecordRepository.INSTANCE.getTodayDurationLiveData().removeObserver(this);
                return;
            }
            // For example, 600 required and 450 watched leaves 150, shown as 02:30 while updateUi
            // is true.
            final int timeDiff = taskRequireDuration - duration;
            if (timeDiff <= 0) {
                PlayerRecordRepository.INSTANCE.getTodayDurationLiveData().removeObserver(this);
                notifyFinish();
            } else {
                //更新ui
                if (updateUi) {
                    updateUi(timeDiff);
                }
            }

        }
    };

    private void updateUi(int timeDiff) {
        String timeFormat = timeFormat(timeDiff);
        if (!Utils.isEmpty(timeFormat)) {
            HandlerUtils.post(() -> {
                if (newUserRewardPendant != null) {
                    newUserRewardPendant.updateDescTxt(timeFormat);
                }
            });
        }
    }

    @SuppressLint("DefaultLocale")
    private String timeFormat(int timeDiff) {
        // Treats the value as seconds: under 60 gives 00:ss, so 45 gives 00:45; under 3600 gives
        // mm:ss, so 75 gives 01:15; otherwise hh:mm:ss, so 3725 gives 01:02:05.
        return timeDiff < 60 ? String.format("00:%02d", timeDiff % 60) : timeDiff < 3600 ? String.format("%02d:%02d", timeDiff / 60, timeDiff % 60) : String.format("%02d:%02d:%02d", timeDiff / 3600, (timeDiff % 3600) / 60, timeDiff % 60);
    }

    /**
     * Receives the sub-task id once its required duration is reached, either at once in
     * startTiming or later from the observer.
     */
    public interface NewUserRewardFinishCallback {
        void finish(String taskId);
    }
}
