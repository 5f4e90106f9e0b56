/*
 * A Fresco GenericDraweeView whose single constructor takes a context and attribute set, as used
 * when inflating it from layout XML.
 */
package com.tencent.videolite.android.component.imageloader;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.view.GenericDraweeView;

public class LiteImageView extends GenericDraweeView {
    public LiteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
