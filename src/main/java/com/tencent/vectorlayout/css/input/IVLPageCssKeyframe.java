/*
 * Pairs an integer progress with the rule returned as that frame's actions.
 */
package com.tencent.vectorlayout.css.input;

public interface IVLPageCssKeyframe {

    int getProgress();

    IVLCardCssRule getActions();

}
