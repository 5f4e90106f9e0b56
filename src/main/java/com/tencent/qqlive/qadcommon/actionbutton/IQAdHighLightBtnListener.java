package com.tencent.qqlive.qadcommon.actionbutton;

import androidx.annotation.ColorInt;

/**
 * The view side of an action button whose colours QAdHighLightBtnController turns to the highlight
 * colours over time.
 */
public interface IQAdHighLightBtnListener {

    void updateActBtnColor(String color);

    void updateActBtnBgColor(@ColorInt int bgColor, float progress);

    void updateActBtnSeparateBgColor(@ColorInt int bgColor, float progress);

    void updateBannerColor(boolean highLight);

    void updateHighlightState(boolean highLight);
}
