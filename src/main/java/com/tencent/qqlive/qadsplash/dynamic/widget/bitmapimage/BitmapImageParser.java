/*
 * Reads a BitmapImageElement's attributes from parsed input. The base parser handles the common
 * attributes first, then scale type, focus point and source are applied in that order. Scale type
 * and focus point are set before setUrl, which may already load and draw the picture.
 * createElement builds the element with an image measure function from the platform factory.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget.bitmapimage;

import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.StringUtils;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.property.ScaleType;
import com.tencent.vigx.dynamicrender.parser.IInput;
import com.tencent.vigx.dynamicrender.parser.elementparser.ElementParser;

public class BitmapImageParser extends ElementParser {
    @Override
    public void parse(IInput input, BaseElement element) {
        super.parse(input, element);

        // Requires the element to be a BitmapImageElement such as createElement builds; any other
        // type throws ClassCastException.
        BitmapImageElement barElement = (BitmapImageElement) element;
        parseImageScaleType(input, barElement);
        barElement.setFocusPoint(input.getString("focus-point"));
        barElement.setUrl(input.getString("src"));
    }

    private void parseImageScaleType(IInput input, BitmapImageElement barElement) {
        String value = input.getString("scale-type");
        // A missing or empty value keeps the element's current scale type, which is CENTER_CROP
        // after construction.
        if (StringUtils.isEmpty(value)) {
            return;
        }

        if ("center".equals(value)) {
            barElement.setScaleType(ScaleType.CENTER);
        } else if ("center-inside".equals(value)) {
            barElement.setScaleType(ScaleType.CENTER_INSIDE);
        } else if ("fit-xy".equals(value)) {
            barElement.setScaleType(ScaleType.FIT_XY);
        } else if ("fit-start".equals(value)) {
            barElement.setScaleType(ScaleType.FIT_START);
        } else if ("fit-end".equals(value)) {
            barElement.setScaleType(ScaleType.FIT_END);
        } else if ("center-crop".equals(value)) {
            barElement.setScaleType(ScaleType.CENTER_CROP);
        } else if ("focus-crop".equals(value)) {
            barElement.setScaleType(ScaleType.FOCUS_CROP);
        } else {
            barElement.setScaleType(ScaleType.CENTER_CROP);
        }
    }

    @Override
    public BaseElement createElement(String elementKey, IPlatformFactory platformFactory, int mode) {
        // mode chooses both the coordinate system and the measure function.
        return new BitmapImageElement(platformFactory.createYogaNode(), platformFactory.createCoordinateSystem(mode), platformFactory.createImageMeasureFunction(mode), platformFactory.createImageLoader());
    }
}
