/*
 * Touch callback receiving the TouchEventElement and the Event, and returning a boolean.
 */
package com.tencent.vigx.dynamicrender.event;

import com.tencent.vigx.dynamicrender.element.TouchEventElement;

public interface TouchEventListener {
    boolean onTouch(TouchEventElement element, Event event);
}
