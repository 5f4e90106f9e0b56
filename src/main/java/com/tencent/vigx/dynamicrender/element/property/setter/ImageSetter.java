/*
 * Adds image keys for scale type, source and placeholder on top of the common element keys.
 */
package com.tencent.vigx.dynamicrender.element.property.setter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.property.setter.imagepropertysetter.ImageUrlSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.imagepropertysetter.PlaceHolderSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.imagepropertysetter.ScaleTypeSetter;

public class ImageSetter extends BaseElementSetter {

    public ImageSetter() {
        // None of these keys is registered by BaseElementSetter, so nothing is replaced.
        mChildSetter.put("scale-type", new ScaleTypeSetter());
        mChildSetter.put("src", new ImageUrlSetter());
        mChildSetter.put("place-holder", new PlaceHolderSetter());
    }

    /**
     * Plain delegation; the lookup covers both base and image keys.
     */
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        return super.set(element, k, v);
    }

}
