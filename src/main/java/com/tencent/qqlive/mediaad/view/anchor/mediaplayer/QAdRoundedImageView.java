/*
 * Draws the image with rounded corners by copying the drawable's bitmap into a new transparent
 * bitmap masked by a rounded rectangle, then stretching that copy over the whole view. Without a
 * drawable, normal ImageView drawing runs.
 */
package com.tencent.qqlive.mediaad.view.anchor.mediaplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class QAdRoundedImageView extends ImageView {

    /**
     * Shared by roundBitmap and onDraw; roundBitmap leaves the SRC_IN xfermode set on it.
     */
    public Paint paint;
    /**
     * Pixel radius used for both x and y corner curves.
     */
    public int cornerRadius = 5;

    public QAdRoundedImageView(Context context) {
        super(context);
        paint = new Paint();
    }

    public QAdRoundedImageView(Context context, int cornerRadius) {
        this(context);
        this.cornerRadius = cornerRadius;
    }

    public final Bitmap roundBitmap(Bitmap bitmap, int cornerRadius) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF rectF = new RectF(rect);
        paint.setAntiAlias(true);
        // Clears to fully transparent so pixels outside the rounded rectangle stay alpha 0.
        canvas.drawARGB(0, 0, 0, 0);
        canvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paint);

        // SRC_IN keeps bitmap pixels only where the rounded rectangle was painted.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    @Override
    public void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            // The drawable must be a BitmapDrawable; any other type fails this cast.
            Bitmap bmp = ((BitmapDrawable) drawable).getBitmap();
            bmp = roundBitmap(bmp, cornerRadius);
            Rect rect = new Rect(0, 0, bmp.getWidth(), bmp.getHeight());
            // The radius applies in bitmap pixels, so scaling changes it: a 100px bitmap drawn
            // into a 200px view shows a 5px radius as 10px.
            Rect drawRect = new Rect(0, 0, getWidth(), getHeight());
            // Clears the SRC_IN mode left by roundBitmap before drawing onto the view.
            paint.reset();
            canvas.drawBitmap(bmp, rect, drawRect, paint);
        } else {
            super.onDraw(canvas);
        }
    }
}
