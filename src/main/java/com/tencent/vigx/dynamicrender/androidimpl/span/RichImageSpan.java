package com.tencent.vigx.dynamicrender.androidimpl.span;

import android.graphics.Bitmap;
import android.text.style.ImageSpan;

import com.tencent.vigx.dynamicrender.element.textspan.ImageSpanItem;

/**
 * Image span of a rich text, keeping the item it was made from.
 */
public class RichImageSpan extends ImageSpan {
    private final ImageSpanItem mSpanItem;

    public RichImageSpan(Bitmap bitmap, ImageSpanItem spanItem) {
        super(bitmap);
        mSpanItem = spanItem;
    }

    public ImageSpanItem getSpanItem() {
        return mSpanItem;
    }
}
