/*
 * Controller that drives a three-step action-button card. Callers hand it a highlight-button
 * controller, animation info and action button, then updateData builds a
 * QAdImmersiveAnimationController from them and binds the item to the view. The remaining update
 * methods forward colors, icon, text and progress to the view when it is not null.
 * startThreeStepAnimation and reset share the hasReset flag, so the animation starts at most once
 * between two resets.
 */
package com.tencent.qqlive.immersivead.interactive;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;

import com.tencent.qqlive.immersivead.QAdImmersiveAnimationController;
import com.tencent.qqlive.protocol.pb.AdActionButton;
import com.tencent.qqlive.protocol.pb.AdImmersiveAnimationInfo;
import com.tencent.qqlive.qadcommon.actionbutton.QAdHighLightBtnController;
import com.tencent.qqlive.qaduikit.feed.model.QAdImmersiveItem;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedBaseUI;
import com.tencent.qqlive.qaduikit.immersive.interactive.QAdInteractiveImmersiveThreeCardView;

/**
 * 三段式UI controller
 *
 */

public class QAdInteractiveImmersiveThreeCardController
        extends QAdInteractiveImmersiveBaseController<QAdImmersiveItem, QAdInteractiveImmersiveThreeCardView> {
    private QAdImmersiveAnimationController mQAdAnimationController;
    private QAdHighLightBtnController mQAdHighLightBtnController;
    //保存外部设置的AdImmersiveAnimationInfo，供updateData创建动画控制器时使用
    private AdImmersiveAnimationInfo mAdImmersiveAnimationInfo;
    private AdActionButton mAdActionButton;
    /**
     * Starts true so the first startThreeStepAnimation call goes through; it is cleared on start
     * and set again only by reset.
     */
    private boolean hasReset = true;

    public QAdInteractiveImmersiveThreeCardController(QAdInteractiveImmersiveThreeCardView view) {
        super(view);
    }

    @Override
    public void onNotifyEvent(int type, Object... args) {

    }

    /**
     * Sets hasReset first so the animation can be started again, then clears the highlight,
     * rewinds the animation controller and resets the view; each step is skipped when its object
     * is null.
     */
    public void reset() {
        hasReset = true;
        if(mQAdHighLightBtnController != null){
            mQAdHighLightBtnController.removeHighLightState();
            // After the highlight state is removed, the state the controller now reports is
            // re-applied with the flag false.
            mQAdHighLightBtnController.setActionButtonHighLight(mQAdHighLightBtnController.getHighlightState(), false);
        }
        if(mQAdAnimationController != null){
            mQAdAnimationController.reset();
        }
        if(view != null){
            view.reset();
        }
    }

    public void setActionButtonBgHighLight(@ColorInt int color, boolean isRollOver) {
        if(view != null){
            view.setActionButtonBgHighLight(color, isRollOver);
        }
    }

    public void setAdActionButton(AdActionButton adActionButton) {
        this.mAdActionButton = adActionButton;
    }

    public void setAdImmersiveAnimationInfo(AdImmersiveAnimationInfo adImmersiveAnimationInfo) {
        this.mAdImmersiveAnimationInfo = adImmersiveAnimationInfo;
    }

    public void setBottomActionButtonBgProgress(float progress) {
        if(view != null){
            view.updateBtnProgress(progress);
        }
    }

    public void setQAdHighLightBtnController(QAdHighLightBtnController qAdHighLightBtnController) {
        this.mQAdHighLightBtnController = qAdHighLightBtnController;
    }

    public void startThreeStepAnimation() {
        if(!hasReset){
            return;
        }
        if(mQAdAnimationController != null){
            mQAdAnimationController.startThreeStepAnimation();
        }
        // The flag is cleared even when no animation controller exists yet, so a call made before
        // updateData uses up the trigger until the next reset.
        hasReset = false;
    }

    public void updateActionBgColor(@ColorInt int colorInt) {
        if(view != null){
            view.updateActBtnBgColor(colorInt);
        }
    }

    public void updateActionColor(String colorStr) {
        if(view != null){
            view.updateActBtnColor(colorStr);
        }
    }

    public void updateActionIcon(String url, @DrawableRes int defaultIconRes) {
        if(view != null){
            view.updateActBtnIcon(url, defaultIconRes);
        }
    }

    public void updateActionTv(String text) {
        if(view != null){
            view.updateActBtnText(text);
        }
    }

    public void updateBtnHighLightColor(@ColorInt int colorInt) {
        if(view != null){
            view.updateHighLightBtnColor(colorInt);
        }
    }

    @Override
    public void updateData(QAdImmersiveItem data) {
        super.updateData(data);
        // A fresh animation controller is built on every update from whatever the three setters
        // last stored; any setter not yet called passes null here, so the setters must run before
        // updateData to take effect.
        mQAdAnimationController = new QAdImmersiveAnimationController(view, mQAdHighLightBtnController, mAdImmersiveAnimationInfo, mAdActionButton);
        view.setData(data);
    }
}
