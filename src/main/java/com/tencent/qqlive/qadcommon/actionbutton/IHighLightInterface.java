package com.tencent.qqlive.qadcommon.actionbutton;

/**
 * What an ad view asks of the controller that turns its action button to the highlight colours.
 */
public interface IHighLightInterface {

    void checkActBtnHighLight();

    void initHighLightBtnListener(IQAdHighLightBtnListener listener);

    void onDetachFromWindow();

    void putHighLightState();

    void removeHighLightState();

    void resetExposureParam();

    void setActionButtonHighLight(boolean isHighLight, boolean isUseAnimator);
}
