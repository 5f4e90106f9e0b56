/*
 * Drives the V2 interactive immersive view. It swaps the base three-card controller for a V2
 * controller built on every updateView call. The three-step card animation is restarted when the
 * player starts, when the view becomes visible, and when the end mask is replayed. reset forwards
 * to the card controller's onPopReset.
 */
package com.tencent.qqlive.immersivead;

import android.content.Context;

import com.tencent.qqlive.immersivead.interactive.QAdInteractiveImmersiveThreeCardControllerV2;
import com.tencent.qqlive.qaduikit.immersive.QAdInteractiveImmersiveViewV2;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveEndMaskView;
import com.tencent.qqlive.qaduikit.immersive.interactive.threecard.AbstractQAdImmersiveThreeCardView;

public class QAdInteractiveImmersiveViewControllerV2 extends QAdInteractiveImmersiveViewController<QAdInteractiveImmersiveViewV2> {

    /**
     * Null until updateView runs, which is why every use checks for null. Each updateView call
     * replaces it with a new instance.
     */
    public QAdInteractiveImmersiveThreeCardControllerV2 mThreeCardControllerV2;

    public QAdInteractiveImmersiveViewControllerV2(QAdInteractiveImmersiveViewV2 view, Context context) {
        super(view, context);
    }

    @Override
    public void checkOptimizationThemeStyle() {
        // do nothing
    }

    @Override
    public void onPlayerStart() {
        super.onPlayerStart();

        if ( mThreeCardControllerV2 != null) {
            mThreeCardControllerV2.startThreeStepAnimation();
        }
    }

    @Override
    public void onViewVisibilityChanged(Object... args) {
        super.onViewVisibilityChanged(args);
        // The visibility flag is read after the base handling, and the animation restarts only
        // when it is set.
        if (mCurrentViewVisible && mThreeCardControllerV2 != null) {
            mThreeCardControllerV2.startThreeStepAnimation();
        }
    }

    @Override
    public void reset() {
        super.reset();

        if (mThreeCardControllerV2 != null) {
            mThreeCardControllerV2.onPopReset();
        }
    }

    @Override
    public void updateView() {
        // Hands the shake controller to the bottom card and end-mask views before the base update
        // runs.
        updateShakeController();
        super.updateView();
        if (mView == null) return;
        // 清空旧的三步卡Controller
        mThreeCardController = null;

        // The base three-card controller is cleared just above, so only this V2 controller, built
        // on the V2 bottom layout, reacts to later player and visibility events.
        mThreeCardControllerV2 = new QAdInteractiveImmersiveThreeCardControllerV2(mView.getBottomLayoutV2());
        mThreeCardControllerV2.updateData(createImmersiveItem());

        // 注册按钮状态变化监听
        if (mActBtnHandler != null) {
            // Subscribes the new card controller to action-button status changes so the card can
            // follow the button state.
            mActBtnHandler.addOnActionButtonStatusChangeListener(mThreeCardControllerV2);
        }
    }

    private void updateShakeController() {
        // Both views are optional, and each one gets the same shake controller only when it is
        // present.
        AbstractQAdImmersiveThreeCardView threeCardView = mView.getBottomLayoutV2();
        if (threeCardView != null) {
            threeCardView.setShakeController(mShakeController);
        }

        QAdInteractiveImmersiveEndMaskView endMaskView = mView.getEndMaskLayout();
        if (endMaskView != null) {
            endMaskView.setShakeController(mShakeController);
        }
    }

    @Override
    public void onEndMaskReplayClick() {
        super.onEndMaskReplayClick();
        if ( mThreeCardControllerV2 != null) {
            // 重播时重新开始三步卡动画
            mThreeCardControllerV2.startThreeStepAnimation();
        }
    }
}
