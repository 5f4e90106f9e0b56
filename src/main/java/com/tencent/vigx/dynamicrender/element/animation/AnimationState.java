/*
 * Animation lifecycle; Root drops animations in End, ForceStop or Cancel.
 */
package com.tencent.vigx.dynamicrender.element.animation;

public enum AnimationState {
    BeforeStart,
    Animating,
    End,
    ForceStop,
    Cancel
}
