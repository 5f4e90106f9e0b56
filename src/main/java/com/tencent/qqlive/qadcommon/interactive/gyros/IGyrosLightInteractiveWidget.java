package com.tencent.qqlive.qadcommon.interactive.gyros;

import com.tencent.qqlive.qadcommon.interactive.ILightInteractiveWidget;

/**
 * Widget of the gyroscope interaction.
 */
public interface IGyrosLightInteractiveWidget extends ILightInteractiveWidget<IGyrosLightInteractiveView, GyrosRuleDesc> {
}
