/*
 * Holds the shared state of a light interactive widget: context, listener, tag, view and rule
 * description, each stored by its setter and returned by its getter. The pause, resume and stop
 * methods are empty and startLightInteractive reports success, so subclasses override only what
 * they need. setLightInteractiveListener and stopLightInteractive carry CallSuper, so overrides of
 * them must call the base version.
 */
package com.tencent.qqlive.qadcommon.interactive.toolbox;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import com.tencent.qqlive.qadcommon.interactive.ILightInteractiveView;
import com.tencent.qqlive.qadcommon.interactive.ILightInteractiveWidget;
import com.tencent.qqlive.qadcommon.interactive.LightInteractiveListener;

/**
 * Description: Widget 的基础版
 */
public class BaseLightInteractiveWidget<IView extends ILightInteractiveView, RuleDesc> implements ILightInteractiveWidget<IView, RuleDesc> {
    public Context mContext;

    public LightInteractiveListener mLightInteractiveListener;
    public Object mTag;
    public IView mView;
    public RuleDesc mRuleDesc;

    /**
     * The context is held for the widget's whole life and is never replaced.
     */
    public BaseLightInteractiveWidget(@NonNull Context context) {
        mContext = context;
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
    @CallSuper
    public void setLightInteractiveListener(LightInteractiveListener listener) {
        mLightInteractiveListener = listener;
    }

    @Override
    public void setLightInteractiveView(IView iView) {
        mView = iView;
    }

    @Override
    public void setRuleDesc(@NonNull RuleDesc ruleDesc) {
        mRuleDesc = ruleDesc;
    }

    @Override
    public void setTag(Object tag) {
        mTag = tag;
    }

    @Override
    public void pauseLightInteractive() {
    }

    @Override
    public void resumeLightInteractive() {
    }

    /**
     * Returns true without doing any work.
     */
    @Override
    public boolean startLightInteractive() {
        return true;
    }

    @Override
    @CallSuper
    public void stopLightInteractive() {
    }
}
