/*
 * Sets the font family of Text elements as a string from SetterValues.toStr. The conversion runs
 * before the type check, and a null result or a non-Text element returns false, leaving the
 * element unchanged.
 */
package com.tencent.vigx.dynamicrender.element.property.setter.textpropertysetter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Text;
import com.tencent.vigx.dynamicrender.element.property.setter.ISetter;
import com.tencent.vigx.dynamicrender.element.property.setter.SetterValues;

public class FontFamilySetter implements ISetter<BaseElement> {
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        String value = SetterValues.toStr(v);
        if (value == null) {
            return false;
        }
        if (!(element instanceof Text)) {
            return false;
        }
        ((Text) element).setFontFamily(value);
        return true;
    }
}
