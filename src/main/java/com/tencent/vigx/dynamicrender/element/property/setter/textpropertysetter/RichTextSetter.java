/*
 * Builds a span list from a list value and hands it to a Text element's setSpanItems. Non-Text
 * elements and non-list values return false, while an empty list still replaces the spans and
 * returns true.
 */
package com.tencent.vigx.dynamicrender.element.property.setter.textpropertysetter;

import com.tencent.vigx.dynamicrender.element.BaseElement;
import com.tencent.vigx.dynamicrender.element.Text;
import com.tencent.vigx.dynamicrender.element.property.setter.ISetter;
import com.tencent.vigx.dynamicrender.element.textspan.SpanItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Takes a list of span descriptions (maps, see {@link SpanItem#fromMap}) or ready span items.
 */
public class RichTextSetter implements ISetter<BaseElement> {
    @Override
    public boolean set(BaseElement element, String k, Object v) {
        if (!(element instanceof Text) || !(v instanceof List)) {
            return false;
        }
        List<SpanItem> items = new ArrayList<>();
        // Elements that are neither SpanItem nor Map are dropped, as are maps that fromMap turns
        // into null. For [{"text":"a"}, 5, {"type":"video"}], only one plain text span remains.
        for (Object o : (List) v) {
            if (o instanceof SpanItem) {
                items.add((SpanItem) o);
            } else if (o instanceof Map) {
                SpanItem item = SpanItem.fromMap((Map) o);
                if (item != null) {
                    items.add(item);
                }
            }
        }
        ((Text) element).setSpanItems(items);
        return true;
    }
}
