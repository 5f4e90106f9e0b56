package com.tencent.vigx.dynamicrender.element;

/**
 * The platform view that hosts a {@link Root}.
 */
public interface IDRView {
    void resetAllElementExposureFlag();
}
