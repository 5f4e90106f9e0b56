/*
 * Sits between an interaction view and a widget that does the work. Start, stop, pause and resume
 * go to the bound widget and are skipped while none is bound. The rule desc and listener are kept
 * on the agent as well as forwarded, so bindWidget can hand them to a widget bound later. The tag
 * stays on the agent only.
 */
package com.tencent.qqlive.qadcommon.interactive.toolbox;

import android.view.View;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcommon.interactive.ILightInteractive;
import com.tencent.qqlive.qadcommon.interactive.ILightInteractiveView;
import com.tencent.qqlive.qadcommon.interactive.ILightInteractiveWidget;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveListener;

/**
 * 轻量级互动代理类，将互动控制、规则描述和Listener统一转发给绑定的Widget
 * 互动动效实现者需实现IView接口，并定义实现者自己的规则描述类描述互动触发规则
 */
public class LightInteractiveViewAgent<IView extends ILightInteractiveView, Widget extends ILightInteractiveWidget<IView,RuleDesc>, RuleDesc> implements ILightInteractiveView<Widget, RuleDesc> {
    public LightInteractiveViewAgent(@NonNull IView iView) {
        this.mIView = iView;
    }

    public IView mIView;
    /**
     * Null until bindWidget runs, which is why every forwarding method checks it first.
     */
    public Widget mILightInteractiveWidget;
    public RuleDesc mRuleDesc;
    public Object mTag;
    public LightInteractiveListener mLightInteractiveListener;

    public Widget getLightInteractiveWidget() {
        return mILightInteractiveWidget;
    }

    @Override
    public RuleDesc getRuleDesc() {
        return mRuleDesc;
    }

    @Override
    public Object getTag() {
        return mTag;
    }

    @Override
    public View getView() {
        // mIView is public and may be reassigned after construction, so a null one yields no view
        // rather than a crash.
        if(mIView == null){
            return null;
        }else {
            return mIView.getView();
        }
    }

    @Override
    public void pauseLightInteractive() {
        if (mILightInteractiveWidget != null) {
            // Pause, resume and stop are dropped when no widget is bound; they are not queued for
            // a later bindWidget.
            mILightInteractiveWidget.pauseLightInteractive();
        }
    }

    @Override
    public void resumeLightInteractive() {
        if (mILightInteractiveWidget != null) {
            mILightInteractiveWidget.resumeLightInteractive();
        }
    }

    @Override
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        // Stored before forwarding, so a listener set while no widget is bound is not lost;
        // bindWidget replays it.
        mLightInteractiveListener = listener;
        if (mILightInteractiveWidget != null) {
            mILightInteractiveWidget.setLightInteractiveListener(listener);
        }
    }

    @Override
    public void setRuleDesc(@NonNull RuleDesc desc) {
        mRuleDesc = desc;
        if (mILightInteractiveWidget != null) {
            mILightInteractiveWidget.setRuleDesc(desc);
        }
    }

    @Override
    public void setTag(Object tag) {
        // Unlike the rule desc and listener, the tag is never passed to the widget.
        mTag = tag;
    }

    @Override
    public boolean startLightInteractive() {
        if (mILightInteractiveWidget != null) {
            return mILightInteractiveWidget.startLightInteractive();
        }
        // With no bound widget nothing starts, and false is returned.
        return false;
    }

    @Override
    public void stopLightInteractive() {
        if (mILightInteractiveWidget != null) {
            mILightInteractiveWidget.stopLightInteractive();
        }
    }

    @Override
    public void bindWidget(@NonNull Widget widget) {
        // Replaces any widget bound earlier. The new widget gets the view first, then the stored
        // rule desc and listener. A null one is not pushed.
        mILightInteractiveWidget = widget;
        mILightInteractiveWidget.setLightInteractiveView(mIView);
        if (mRuleDesc != null) {
            mILightInteractiveWidget.setRuleDesc(mRuleDesc);
        }
        if (mLightInteractiveListener != null) {
            mILightInteractiveWidget.setLightInteractiveListener(mLightInteractiveListener);
        }
    }
}
