package com.tencent.qqlive.qadcommon.interactive;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The view side of a light interaction; the widget bound to it does the sensing.
 */
public interface ILightInteractiveView<Widget, RuleDesc> extends ILightInteractive<RuleDesc> {

    View getView();

    void bindWidget(@NonNull Widget widget);
}
