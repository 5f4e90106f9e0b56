/*
 * Sets the url of Image elements from the value converted by SetterValues.toStr. A null result
 * returns false and leaves the element untouched, and so does an element that is not an Image.
 */
package com.tencent.vigx.dynamicrender.element.property.setter.imagepropertysetter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Image;
import com.tencent.vigx.dynamicrender.element.property.setter.ISetter;
import com.tencent.vigx.dynamicrender.element.property.setter.SetterValues;

public class ImageUrlSetter implements ISetter<BaseElement> {
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        String value = SetterValues.toStr(v);
        if (value == null) {
            return false;
        }
        if (!(element instanceof Image)) {
            return false;
        }
        ((Image) element).setUrl(value);
        return true;
    }
}
