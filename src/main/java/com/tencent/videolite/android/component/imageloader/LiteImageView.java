package com.tencent.videolite.android.component.imageloader;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.e.e;

/**
 * Adds no behaviour; it only passes the layout inflation constructor through to the superclass.
 */
public class LiteImageView extends e {
    public LiteImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
