package com.tencent.vigx.dynamicrender.measure;

import com.tencent.vigx.dynamicrender.IPicture;
import com.tencent.vigx.dynamicrender.helper.Padding;

/**
 * Measure function of an Image: in auto-measure mode the element takes its picture's size.
 */
public interface ImageMeasureFunction {
    boolean isAutoMeasureMode();

    void preparePicture(IPicture picture, Padding padding);
}
