package com.tencent.qqlive.qadcommon.interactive;

/**
 * The sensing side of a light interaction; it drives the view set on it.
 */
public interface ILightInteractiveWidget<IView, RuleDesc> extends ILightInteractive<RuleDesc> {

    void setLightInteractiveView(IView view);
}
