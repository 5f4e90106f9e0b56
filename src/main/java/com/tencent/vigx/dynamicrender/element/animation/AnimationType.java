/*
 * The four animation kinds: alpha, scale, rotation and transform.
 */
package com.tencent.vigx.dynamicrender.element.animation;

public enum AnimationType {
    ALPHA,
    SCALE,
    ROTATION,
    TRANSFORM
}
