package com.tencent.vigx.dynamicrender.androidimpl.exposure;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.helper.Rect;

import java.util.ArrayList;

public interface OnExposureListener {
    /**
     * @param list elements that just became visible
     * @param rect the view's visible rect
     */
    void onExposureElement(ArrayList<BaseElement> list, Rect rect);
}
