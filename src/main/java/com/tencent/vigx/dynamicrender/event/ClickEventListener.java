/*
 * Click callback on a TouchEventElement that returns a boolean to its caller.
 */
package com.tencent.vigx.dynamicrender.event;

import com.tencent.vigx.dynamicrender.element.TouchEventElement;

public interface ClickEventListener {
    boolean onClick(TouchEventElement element);
}
