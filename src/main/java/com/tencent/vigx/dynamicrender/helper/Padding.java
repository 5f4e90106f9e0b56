package com.tencent.vigx.dynamicrender.helper;

/**
 * Padding of an element's content, in real units.
 */
public class Padding {
    public float leftPadding;
    public float topPadding;
    public float rightPadding;
    public float bottomPadding;
}
