/*
 * Builds TextureViewElement instances for the dynamic-render parser, taking a yoga node,
 * coordinate system and image loader from the platform factory and passing on the Context stored
 * at construction.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget;

import android.content.Context;

import com.tencent.vigx.dynamicrender.IPlatformFactory;
import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.parser.elementparser.ElementParser;

public class TextureViewElementParser extends ElementParser {

    /**
     * Kept because createElement receives no Context, yet every element it builds needs one.
     */
    private Context mContext = null;

    public TextureViewElementParser(Context context) {
        mContext = context;
    }

    @Override
    public BaseElement createElement(String id, IPlatformFactory iPlatformFactory, int coordinateType) {
        return new TextureViewElement(iPlatformFactory.createYogaNode(), iPlatformFactory.createCoordinateSystem(coordinateType),
                iPlatformFactory.createImageLoader(), mContext);
    }

}
