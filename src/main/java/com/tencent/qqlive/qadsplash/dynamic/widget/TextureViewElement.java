/*
 * Player element backed by a TextureViewWidget. Unlike SurfaceViewElement it does not override
 * addToVGView; it only names itself and creates its target view.
 */
package com.tencent.qqlive.qadsplash.dynamic.widget;

import android.content.Context;

import com.tencent.vigx.dynamicrender.loader.IImageLoader;
import com.tencent.vigx.dynamicrender.renderengine.ICoordinateSystem;
import com.tencent.vigx.dynamicrender.yoga.IYogaNode;

/**
 * <p> <b>Description: </b>
 * DR play view component
 *
 */
public class TextureViewElement extends AbsPlayerReversionElement<TextureViewWidget> {

    public static String NAME = "TextureViewElement";

    public TextureViewElement(IYogaNode mYogaNode, ICoordinateSystem coordinateSystem, IImageLoader imageLoader, Context context) {
        super(mYogaNode, coordinateSystem, imageLoader, context);
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public TextureViewWidget createTargetView(Context context) {
        return new TextureViewWidget(context);
    }
}
