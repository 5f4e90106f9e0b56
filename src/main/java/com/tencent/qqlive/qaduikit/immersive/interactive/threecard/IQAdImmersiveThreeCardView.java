/*
 * Combines the three card transitions and action button updates with an action click.
 */
package com.tencent.qqlive.qaduikit.immersive.interactive.threecard;

public interface IQAdImmersiveThreeCardView extends IQADThreeCard, IQAdImmersiveActionButton {

    void performActionBtnClick();
}
