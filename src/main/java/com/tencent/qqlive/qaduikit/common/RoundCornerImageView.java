/*
 * An ImageView that draws itself into an offscreen bitmap and then fills each corner outside a
 * quarter circle with a solid skin background colour. The result is copied to the real canvas, so
 * the corners look rounded against a background of the same colour. Corner radii default to 6
 * scaled by screen density in init, and the setRadius overloads take pixel values. onDraw passes
 * through a static wrapper that calls ImageView.onDraw and swallows only the RuntimeExceptions
 * that BitmapRecycleHooker matches. The per-frame bitmap is recycled through a wrapper that first
 * reports the recycle to that hooker.
 */
package com.tencent.qqlive.qaduikit.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.qqlive.qaduikit.R;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.roc.weaver.base.CallerClass;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.HookImpl;
import com.tencent.roc.weaver.base.annotations.Skip;

public class RoundCornerImageView extends ImageView {

    /**
     * Holds a dp value until init multiplies it; the compound assignment truncates, so density
     * 2.75 gives 16 pixels rather than 16.5.
     */
    private int radius = 6;
    private Paint paint;
    /**
     * These initializers copy the unscaled 6, and init overwrites all four with the scaled value.
     */
    private int upperLeftRadius = radius;
    private int upperRightRadius = radius;
    private int bottomLeftRadius = radius;
    private int bottomRightRadius = radius;

    private void init(Context context, AttributeSet attrs) {
        // radius is scaled from dp to pixels here, and the four corner fields are set from it.
        radius *= context.getResources().getDisplayMetrics().density;
        upperLeftRadius = upperRightRadius = bottomLeftRadius = bottomRightRadius = radius;
        paint = new Paint();
        // This paint fills the corners and is also passed to drawBitmap in draw, where its
        // colour's alpha applies to the whole image.
        paint.setColor(ColorUtils.getColor(R.color.skin_cbg));
        paint.setAntiAlias(true);
    }

    @HookClass(value = "android.graphics.Bitmap", scope = Scope.ALL_SELF)
    @HookCaller(value = "recycle")
    @Skip(value = "com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_common_RoundCornerImageView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_BitmapRecycleWeaver_recycle(Bitmap bitmap) {
        // The hash and caller class are reported only when the hooker asks for them, but the
        // recycle itself always goes through BitmapRecycleHooker.recycle.
        if (BitmapRecycleHooker.shouldHandleBitmapRecycle()) {
            String caller = CallerClass.get();
            BitmapRecycleHooker.handleBitmapRecycle(bitmap.hashCode(), caller);
        }
        BitmapRecycleHooker.recycle(bitmap);
    }

    @HookClass(value = "android.widget.ImageView", scope = Scope.DIRECT)
    @HookImpl(value = "onDraw", mayCreateSuper = true)
    public static void com_tencent_qqlive_qaduikit_common_RoundCornerImageView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ImageViewWeaver_onDraw(RoundCornerImageView _this, Canvas canvas) {
        try {
            // The twin method reaches ImageView.onDraw without passing through the overriding
            // onDraw again, which would recurse.
            _this.RoundCornerImageView__onDraw$___twin___(canvas);
        } catch (RuntimeException e) {
            // Rethrow unless the hooker recognises the exception as one it handles
            if (!BitmapRecycleHooker.shouldHandleBitmapRecycle() || !BitmapRecycleHooker.matchException(e)) {
                throw e;
            }
        }
    }

    public void RoundCornerImageView__onDraw$___twin___(Canvas canvas) {
        super.onDraw(canvas);
    }

    public RoundCornerImageView(Context context) {
        super(context);
        init(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void drawLeftUpCorner(Canvas canvas) {
        Path path = new Path();
        // The path runs from (0,r) up to the origin and right to (r,0), then arcs back around the
        // circle with bounds (0,0,2r,2r); with r=16 it fills the area between the view corner and
        // a 32-pixel circle.
        path.moveTo(0, upperLeftRadius);
        path.lineTo(0, 0);
        path.lineTo(upperLeftRadius, 0);
        path.arcTo(new RectF(0, 0, upperLeftRadius * 2, upperLeftRadius * 2), -90, -90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawLeftDownCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(0, getHeight() - bottomLeftRadius);
        path.lineTo(0, getHeight());
        path.lineTo(bottomLeftRadius, getHeight());
        // Starts at the circle's bottom (90°) and sweeps to its left side (180°), matching the
        // path's end at (r, height).
        path.arcTo(new RectF(0, getHeight() - bottomLeftRadius * 2, bottomLeftRadius * 2, getHeight()), 90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawRightUpCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth(), upperRightRadius);
        path.lineTo(getWidth(), 0);
        path.lineTo(getWidth() - upperRightRadius, 0);
        // Starts at the circle's top (-90°) and sweeps clockwise to its right side (0°).
        path.arcTo(new RectF(getWidth() - upperRightRadius * 2, 0, getWidth(), upperRightRadius * 2), -90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    private void drawRightDownCorner(Canvas canvas) {
        Path path = new Path();
        path.moveTo(getWidth() - bottomRightRadius, getHeight());
        path.lineTo(getWidth(), getHeight());
        path.lineTo(getWidth(), getHeight() - bottomRightRadius);
        // Sweeps from the right side (0°) to the bottom (90°) of the circle in the lower-right
        // corner.
        path.arcTo(new RectF(getWidth() - bottomRightRadius * 2, getHeight() - bottomRightRadius * 2, getWidth(), getHeight()), 0, 90);
        path.close();
        canvas.drawPath(path, paint);
    }

    @Override
    public void draw(Canvas canvas) {
        // Bitmap.createBitmap throws for a zero width or height, so an unlaid-out view draws
        // normally without corners.
        if (getWidth() <= 0 || getHeight() <= 0) {
            super.draw(canvas);
            return;
        }
        // A new ARGB_8888 bitmap is allocated on every draw at 4 bytes per pixel, so a 300×200
        // view takes 240,000 bytes per frame.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas bitmapCanvas = new Canvas(bitmap);
        // super.draw renders the background, image and children into the offscreen bitmap, so the
        // corners are painted over all of them.
        super.draw(bitmapCanvas);
        drawLeftUpCorner(bitmapCanvas);
        drawLeftDownCorner(bitmapCanvas);
        drawRightUpCorner(bitmapCanvas);
        drawRightDownCorner(bitmapCanvas);
        canvas.drawBitmap(bitmap, 0, 0, paint);
        // Recycling comes after drawBitmap, once the pixels are already on the target canvas.
        INVOKEVIRTUAL_com_tencent_qqlive_qaduikit_common_RoundCornerImageView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_BitmapRecycleWeaver_recycle(bitmap);
    }

    /**
     * The value is taken as pixels, not scaled by density, and takes effect at the next draw
     * because nothing invalidates here.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        this.upperLeftRadius = radius;
        this.upperRightRadius = radius;
        this.bottomLeftRadius = radius;
        this.bottomRightRadius = radius;
    }

    /**
     * Sets each corner in pixels and leaves the shared radius field unchanged.
     */
    public void setRadius(int upperLeftRadius, int upperRightRadius, int bottomLeftRadius, int bottomRightRadius) {
        this.upperLeftRadius = upperLeftRadius;
        this.upperRightRadius = upperRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
    }

    /**
     * Rereads the skin colour, for example after a theme change, and invalidates so the corners
     * are repainted in it.
     */
    public void updateSkin() {
        paint.setColor(ColorUtils.getColor(R.color.skin_cbg));
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        com_tencent_qqlive_qaduikit_common_RoundCornerImageView_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ImageViewWeaver_onDraw(this, canvas);
    }
}
