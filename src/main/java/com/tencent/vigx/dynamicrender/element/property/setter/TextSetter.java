/*
 * Adds text-specific keys for content, font, color, line layout, unescaping and rich text on top
 * of the common element keys registered by BaseElementSetter. Lookup and dispatch stay in
 * BaseSetter.set.
 */
package com.tencent.vigx.dynamicrender.element.property.setter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.property.setter.basepropertysetter.UnescapeSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.textpropertysetter.ContentSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.textpropertysetter.EllipsizeSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.textpropertysetter.FontColorSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.textpropertysetter.FontFamilySetter;
import com.tencent.vigx.dynamicrender.element.property.setter.textpropertysetter.FontSizeSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.textpropertysetter.FontWeightSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.textpropertysetter.LineExtraSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.textpropertysetter.MaxLinesSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.textpropertysetter.MaxWidthSetter;
import com.tencent.vigx.dynamicrender.element.property.setter.textpropertysetter.RichTextSetter;

public class TextSetter extends BaseElementSetter {

    public TextSetter() {
        // None of these keys exists in BaseElementSetter, so every base key stays available and
        // none is replaced.
        mChildSetter.put("text", new ContentSetter());
        mChildSetter.put("font-size", new FontSizeSetter());
        // The plain color key is the font color here; background and border colors use their own
        // keys.
        mChildSetter.put("color", new FontColorSetter());
        mChildSetter.put("ellipsize", new EllipsizeSetter());
        mChildSetter.put("font-family", new FontFamilySetter());
        mChildSetter.put("line-extra", new LineExtraSetter());
        mChildSetter.put("font-weight", new FontWeightSetter());
        mChildSetter.put("max-lines", new MaxLinesSetter());
        mChildSetter.put("max-width", new MaxWidthSetter());
        // Its setter comes from the base property package but is only registered for text.
        mChildSetter.put("unescape", new UnescapeSetter());
        mChildSetter.put("rich-text", new RichTextSetter());
    }

    /**
     * Plain delegation; returns false for keys that neither this class nor the base registers.
     */
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        return super.set(element, k, v);
    }

}
