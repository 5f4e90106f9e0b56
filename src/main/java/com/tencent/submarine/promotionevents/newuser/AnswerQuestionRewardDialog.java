/*
 * Reward dialog for the answer-question scenario: it shows the close button, and a content click
 * opens the dialog's action URL before dismissing.
 */
package com.tencent.submarine.promotionevents.newuser;

import android.content.Context;

import androidx.annotation.NonNull;

import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.business.route.ActionUtils;

/**
 * 答题场景
 */
public class AnswerQuestionRewardDialog extends NewUserRewardDialog {

    public AnswerQuestionRewardDialog(@NonNull Context context) {
        this(context, 0);
    }

    public AnswerQuestionRewardDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public boolean showCloseBtn() {
        return true;
    }

    /**
     * Unlike the base, which only dismisses, this acts only while the activity runs and actionUrl
     * is non-empty; otherwise the dialog stays open.
     */
    @Override
    public void onDialogClickListener() {
        HandlerUtils.post(() -> {
            if (isActivityRunning() && !Utils.isEmpty(this.actionUrl)) {
                ActionUtils.doAction(getContext(), this.actionUrl);
                dismiss();
            }
        });
    }
}
