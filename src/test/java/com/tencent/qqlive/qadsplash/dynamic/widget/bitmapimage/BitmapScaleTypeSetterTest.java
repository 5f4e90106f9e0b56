/*
 * Checks that the bitmap image setter, given the "scale-type" attribute with the value
 * "focus-crop" at runtime, leaves the element with the FOCUS_CROP scale type. The element is built
 * on a stub Yoga node and a fixed 750 by 1335 coordinate system.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget.bitmapimage;

import static org.junit.Assert.assertEquals;

import com.tencent.vigx.dynamicrender.element.property.ScaleType;
import com.tencent.vigx.dynamicrender.renderengine.DefaultCoordinateSystem;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class BitmapScaleTypeSetterTest {

    @Test
    public void focusCropSetAtRuntimeKeepsTheFocusCrop() {
        // The proxy answers every IYogaNode call with null, so any node method that returns a
        // primitive would throw if the element called it.
        IYogaNode node = (IYogaNode) Proxy.newProxyInstance(IYogaNode.class.getClassLoader(),
                new Class[]{IYogaNode.class}, (p, m, a) -> null);
        BitmapImageElement element = new BitmapImageElement(node,
                new DefaultCoordinateSystem(750, 1335, 0, 0, 1f, 1f, 1f), null, null);

        new BitmapImageSetter().set(element, "scale-type", "focus-crop");

        assertEquals(ScaleType.FOCUS_CROP, element.getScaleType());
    }
}
