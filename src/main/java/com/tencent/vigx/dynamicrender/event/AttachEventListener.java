/*
 * Single-method callback receiving the element passed to onAttachToWindow.
 */
package com.tencent.vigx.dynamicrender.event;

import com.tencent.vigx.dynamicrender.element.BaseElement;

public interface AttachEventListener {
    void onAttachToWindow(BaseElement element);
}
