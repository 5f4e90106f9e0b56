/*
 * Static bitmap helpers: an ARGB_8888 copy, a lazily decoded shared placeholder, and a
 * null-or-recycled check.
 */
package com.tencent.vigx.dynamicrender.androidimpl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

import com.tencent.vigx.dynamicrender.androidimpl.R;

public class BitmapUtils {

    public static Bitmap defaultBitmap;

    public static Bitmap copyBitmap(Bitmap bmp) {
        // The copy is always ARGB_8888 at the source's size, drawn at the origin, whatever config
        // the source uses.
        Bitmap newBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        if (newBitmap == null) return null;
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(bmp, 0, 0, null);
        return newBitmap;
    }

    public static Bitmap getDefaultBitmap(Context context) {
        // Decodes again whenever the cached bitmap was recycled, so every caller sharing this
        // static field gets a usable bitmap.
        if (defaultBitmap == null || defaultBitmap.isRecycled()) {
            defaultBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_default);
        }
        return defaultBitmap;
    }

    public static boolean isValidBitmap(Bitmap bitmap) {
        return bitmap != null && !bitmap.isRecycled();
    }
}
