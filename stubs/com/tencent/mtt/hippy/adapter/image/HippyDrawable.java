// plain stand-in for the Hippy renderer's image holder (com.tencent.mtt.hippy.adapter.image): the
// Hippy engine is not here; this keeps the image as bytes or as a bitmap.
package com.tencent.mtt.hippy.adapter.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class HippyDrawable {
    private byte[] data;
    private Bitmap bitmap;

    public void setData(byte[] data) {
        this.data = data;
        this.bitmap = null;
    }

    public void setData(Bitmap bitmap) {
        this.bitmap = bitmap;
        this.data = null;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && data != null) {
            bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        }
        return bitmap;
    }
}
