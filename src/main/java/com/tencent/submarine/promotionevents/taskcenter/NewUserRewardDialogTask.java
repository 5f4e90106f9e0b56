/*
 * A scheduled task that asks the server for a cold-launch reward and, when the reply allows it,
 * shows a reward dialog on the top activity. execute sends a LaunchRewardRequester request for the
 * configured window type. The listener marks the task finished right away on either outcome so the
 * task center can move on. On success with status 1, it waits until the first launch is done and
 * then posts the dialog to the handler. The window type in the reply picks a watch-video, quiz or
 * generic launch dialog, and only the first two report their dismissal through the finish
 * callback.
 */
package com.tencent.submarine.promotionevents.taskcenter;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.submarine.ColdLaunchWinType;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.lifecycle.LifeCycleModule;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.dialog.DialogHelper;
import com.tencent.submarine.business.proxy.IQAdRewardProxy;
import com.tencent.submarine.business.route.ActionUtils;
import com.tencent.submarine.configurator.ConfigHelper;
import com.tencent.submarine.promotionevents.newuser.AnswerQuestionRewardDialog;
import com.tencent.submarine.promotionevents.newuser.LaunchRewardDialog;
import com.tencent.submarine.promotionevents.newuser.LaunchRewardRequester;
import com.tencent.submarine.promotionevents.newuser.NewUserRewardDialog;
import com.tencent.submarine.promotionevents.newuser.WatchVideoRewardDialog;

import java.util.Map;

public class NewUserRewardDialogTask extends Task {
    private static final String TAG = "NewUserRewardDialogTask";

    private final NewUserRewardDialogTaskFinishCallback finishCallback;
    private final ColdLaunchWinType winType;
    /**
     * One listener instance is shared by every dialog this task shows, and each dismissal calls
     * the finish callback.
     */
    private final DialogInterface.OnDismissListener onDismissListener = NewUserRewardDialogTask.this::onDismiss;

    public NewUserRewardDialogTask(ColdLaunchWinType type,
                                   @NonNull NewUserRewardDialogTaskFinishCallback finishCallback) {
        this.finishCallback = finishCallback;
        winType = type;
    }

    /**
     * Builds the click handler for the launch dialog's button: it runs the dialog's action through
     * ActionUtils with an ad reward listener, then closes the dialog.
     */
    private View.OnClickListener buildActionClickListener(String action,
                                                          Activity activity,
                                                          LaunchRewardDialog dialog) {
        return v -> {
            // The before and after calls wrap the click, so the report collector sees the view
            // click around the handler's work.
            EventCollector.getInstance().onViewClickedBefore(v);

            QQLiveLog.i(TAG, "onclick reward button");

            // The action is posted rather than run inline, so it executes after this click handler
            // returns.
            HandlerUtils.post(() -> ActionUtils.doAction(activity, action, buildAdRewardListener()));

            // Dismissal is skipped when the activity is finishing or destroyed, since its window
            // may already be going away.
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                dialog.dismiss();
            }

            EventCollector.getInstance().onViewClicked(v);
        };
    }

    /**
     * Reward ad listener that only logs its events, except that it hides the shared loading dialog
     * when the request finishes.
     */
    private IQAdRewardProxy.RewardAdListener buildAdRewardListener() {
        return new IQAdRewardProxy.RewardAdListener() {
            @Override
            public void onAdClosed() {
                QQLiveLog.i(TAG, "onAdClosed");
            }

            @Override
            public void onEvent(String callback) {
                QQLiveLog.i(TAG, "onEvent:" + callback);
            }

            @Override
            public void onRequestFinish() {
                QQLiveLog.i(TAG, "onRequestFinish");
                DialogHelper.hideLoadingDlg();
            }
        };
    }

    private void onDismiss(DialogInterface dialog) {
        finishCallback.finish();
    }

    private void showAnswerQuestionRewardDialog(Activity activity,
                                                String imageUrl,
                                                String callback,
                                                Map<String, String> reportInfo) {
        AnswerQuestionRewardDialog dialog = new AnswerQuestionRewardDialog(activity);

        showNewUserRewardDialog(dialog, imageUrl, callback, reportInfo);
    }

    /**
     * With no top activity nothing is shown, and since the finish callback is tied to dialog
     * dismissal, it is not called in that case.
     */
    private void showDialog(@NonNull String titleText,
                            @NonNull String btnText,
                            @NonNull String logo,
                            @NonNull String action,
                            ColdLaunchWinType type,
                            @Nullable Map<String, String> rptInfo) {
        Activity topActivity = LifeCycleModule.getTopStackActivity();
        if (topActivity == null) {
            return;
        }
        // Watch-video and quiz types get image-based dialogs that use the logo as the image and
        // the action as the callback. Every other type, including null, falls through to the
        // launch dialog with title and button text.
        if (type == ColdLaunchWinType.WIN_TYPE_NEW_USER_WATCH_TASK) {
            showWatchVideoRewardDialog(topActivity, logo, action, rptInfo);
        } else if (type == ColdLaunchWinType.WIN_TYPE_QUIZ) {
            showAnswerQuestionRewardDialog(topActivity, logo, action, rptInfo);
        } else {
            showLaunchRewardDialog(topActivity, titleText, btnText, logo, action, rptInfo);
        }
    }

    private void showLaunchRewardDialog(@NonNull Activity topActivity,
                                        @NonNull String titleText,
                                        @NonNull String btnText,
                                        @NonNull String logo,
                                        @NonNull String action,
                                        @Nullable Map<String, String> rptInfo) {
        LaunchRewardDialog dialog = new LaunchRewardDialog(topActivity);
        dialog.setTitleText(titleText);
        dialog.setLogo(logo);
        dialog.setButtonText(btnText);
        dialog.setActionClickListener(buildActionClickListener(action, topActivity, dialog));
        dialog.show();
        dialog.setReportInfo(rptInfo);
    }

    private void showNewUserRewardDialog(NewUserRewardDialog dialog,
                                         String imageUrl,
                                         String callback,
                                         Map<String, String> reportInfo) {
        // The dismiss listener is attached before show, so every dismissal of these dialogs
        // reaches the finish callback.
        dialog.setOnDismissListener(onDismissListener);
        dialog.updateImage(imageUrl);
        dialog.setAction(callback);
        dialog.show();
        dialog.setReportInfo(reportInfo);
    }

    private void showWatchVideoRewardDialog(Activity activity,
                                            String imageUrl,
                                            String callback,
                                            Map<String, String> reportInfo) {
        WatchVideoRewardDialog dialog = new WatchVideoRewardDialog(activity);

        showNewUserRewardDialog(dialog, imageUrl, callback, reportInfo);
    }

    @Override
    public void execute() {
        // A new requester is created for each execution; its response arrives through the listener
        // field below.
        LaunchRewardRequester launchRewardRequester = new LaunchRewardRequester(winType);
        launchRewardRequester.setOnLaunchRewardListener(listener);
        launchRewardRequester.sendRequest();
    }

    @Override
    public TaskExecutePoint executePoint() {
        // The task waits in the queue until the task center reaches the PLAYING point.
        return TaskExecutePoint.PLAYING;
    }

    private final LaunchRewardRequester.OnLaunchRewardListener listener = new LaunchRewardRequester.OnLaunchRewardListener() {
        @Override
        public void onLaunchRewardFailure() {
            QQLiveLog.i(TAG, "onLaunchRewardFailure");
            // Failure still finishes the task so the queue is not held up; no dialog is shown.
            onFinish();
        }

        @Override
        public void onLaunchRewardSuccess(int rewardTaskStatus,
                                          @NonNull String titleText,
                                          @NonNull String buttonText,
                                          @NonNull String logo,
                                          @NonNull String callback,
                                          ColdLaunchWinType type,
                                          @Nullable Map<String, String> reportInfo) {
            QQLiveLog.i(TAG, "onLaunchRewardSuccess");
            // onFinish runs before the status check, so the task center proceeds whether or not a
            // dialog will appear.
            onFinish();
            // Only status 1 leads to a dialog; any other value ends here.
            if (rewardTaskStatus != 1) {
                return;
            }
            // Showing is deferred until the first launch is done, then posted to the handler. The
            // top activity is therefore looked up at that later moment.
            ConfigHelper.getInstance().getDefaultConfig().invokeWhenHasDoneFirstLaunch(() -> HandlerUtils.post(() -> showDialog(titleText, buttonText, logo, callback, type, reportInfo)));

        }
    };

    /**
     * Called when a watch-video or quiz reward dialog is dismissed.
     */
    public interface NewUserRewardDialogTaskFinishCallback {
        void finish();
    }
}
