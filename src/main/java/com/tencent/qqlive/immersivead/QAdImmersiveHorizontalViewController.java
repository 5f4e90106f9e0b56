/*
 * Landscape variant of the interactive immersive controller. It keeps the base behaviour and adds
 * shake-controller wiring for the horizontal card and end-mask views, a feedback dialog anchored
 * on the ad icon, and fallback sizes for a view that has not been measured yet.
 */
package com.tencent.qqlive.immersivead;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveEndMaskView;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveThreeCardView;
import com.tencent.qqlive.qaduikit.immersive.landscape.QAdImmersiveHorizontalThreeCardView;
import com.tencent.qqlive.qaduikit.immersive.landscape.QAdImmersiveHorizontalView;
import com.tencent.qqlive.qadutils.QAdFeedbackUtils;

public class QAdImmersiveHorizontalViewController extends QAdInteractiveImmersiveViewController<QAdImmersiveHorizontalView> {
    public QAdImmersiveHorizontalViewController(QAdImmersiveHorizontalView view, Context context) {
        super(view, context);
    }

    /**
     * Only a horizontal three-card bottom layout receives the shake controller; other card views
     * are left alone.
     */
    private void updateShakeController() {
        QAdInteractiveImmersiveThreeCardView cardView = mView.getBottomLayout();
        if (cardView instanceof QAdImmersiveHorizontalThreeCardView) {
            ((QAdImmersiveHorizontalThreeCardView) cardView).setShakeController(mShakeController);
        }
        QAdInteractiveImmersiveEndMaskView endMaskView = mView.getEndMaskLayout();
        if (endMaskView != null) {
            endMaskView.setShakeController(mShakeController);
        }
    }

    @Nullable
    @Override
    public IQADFeedBackDialog createRealFeedBackDialog(@NonNull Activity activity, View anchorView) {
        // Builds the dislike dialog from the current feed info and the poster's feed_back_info.
        return QAdFeedbackUtils.createQAdFeedbackVariableDislikeItemDialog(activity, mAdFeedInfo, mAdImmersivePoster.feed_back_info,
                6, this, mQAdVrReportParams, anchorView);
    }

    @Nullable
    @Override
    public View getFeedBackAnchorView() {
        return mView.findViewById(R.id.immersive_ad_icon);
    }

    @Override
    public int getTargetHeight() {
        int result = mView.getHeight();
        // Before layout the view reports 0. If useDefaultValue allows it, the 1920x1080 landscape
        // size is used instead; otherwise the raw value, possibly 0, is returned.
        if (result <= 0 && useDefaultValue()) {
            result = 1080;
        }
        return result;
    }

    @Override
    public int getTargetWidth() {
        int result = mView.getWidth();
        if (result <= 0 && useDefaultValue()) {
            result = 1920;
        }
        return result;
    }

    @Override
    public void updateView() {
        // Attaches the shake controller before the base update runs, so the views already hold it
        // during that update.
        updateShakeController();
        super.updateView();
    }
}
