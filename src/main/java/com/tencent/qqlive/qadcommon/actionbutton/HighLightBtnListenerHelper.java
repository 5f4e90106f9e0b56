/*
 * Static-only helper class whose one method receives a highlight listener and a highlight flag.
 */
package com.tencent.qqlive.qadcommon.actionbutton;

public final class HighLightBtnListenerHelper {
    public static void applyHighLightState(IQAdHighLightBtnListener listener, boolean hasHighLight) {
    }
}
