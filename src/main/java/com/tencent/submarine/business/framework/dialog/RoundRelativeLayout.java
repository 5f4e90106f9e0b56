/*
 * Clips a RelativeLayout's own drawing and its children's drawing to a rounded rectangle the size
 * of the view. onSizeChanged stores the view size in bounds, and buildRoundPath turns bounds and
 * radius into a rounded path each frame. On Android P and newer the canvas is clipped to that path
 * before drawing. On older versions the drawing goes into an offscreen layer, and a DST_IN paint
 * wipes out the pixels outside the path. Configuration changes are logged and passed on to one
 * optional listener.
 */
package com.tencent.submarine.business.framework.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.submarine.R;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * 圆角RelativeLayout（四个角都是圆角的RelativeLayout）
 */
public class RoundRelativeLayout extends RelativeLayout {

    private static final String TAG = "RoundRelativeLayout";
    public ConfigurationChangeListener configurationListener;
    public Path clipPath;
    public Paint paint;
    public float radius;
    public RectF bounds;

    public boolean roundEnabled;

    public RoundRelativeLayout(@NonNull Context context) {
        this(context, null);
    }

    public RoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundRelativeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attributes, radius is 0 (square corners) and roundEnabled is true.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRelativeLayout);
        radius = typedArray.getDimension(R.styleable.RoundRelativeLayout_layout_radius, 0f);
        roundEnabled = typedArray.getBoolean(R.styleable.RoundRelativeLayout_round_enabled, true);
        typedArray.recycle();

        clipPath = new Path();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // bounds stays empty until the first onSizeChanged, so the rounded path covers nothing
        // before layout.
        bounds = new RectF();
        // DST_IN keeps the pixels already drawn only where the path is opaque, so drawing the path
        // erases everything outside the rounded rectangle.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        if (!roundEnabled) {
            super.dispatchDraw(canvas);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipDispatchDraw(canvas);
        } else {
            layerDispatchDraw(canvas);
        }
    }

    @SuppressLint("MissingSuperCall")
    @Override
    public void draw(Canvas canvas) {
        // roundEnabled is not checked here because layerDraw and clipDraw each check it
        // themselves.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            clipDraw(canvas);
        } else {
            layerDraw(canvas);
        }
    }

    public final void layerDispatchDraw(Canvas canvas) {
        // The layer isolates this view's pixels, so DST_IN erases only them and not what lies
        // beneath. restore then composites the masked layer onto the canvas.
        canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        Path path = buildRoundPath();
        canvas.drawPath(path, paint);
        canvas.restore();
    }

    public final void clipDispatchDraw(Canvas canvas) {
        // The save/restore pair keeps the clip from affecting drawing that happens after this
        // view.
        canvas.save();
        Path path = buildRoundPath();
        canvas.clipPath(path);
        super.dispatchDraw(canvas);
        canvas.restore();
    }

    public final void layerDraw(Canvas canvas) {
        if (roundEnabled) {
            canvas.saveLayer(bounds, null, Canvas.ALL_SAVE_FLAG);
            // With no clear bits, the filter adds anti-aliasing and bitmap filtering to every
            // paint used on this canvas.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            super.draw(canvas);
            Path path = buildRoundPath();
            canvas.drawPath(path, paint);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    public final void clipDraw(Canvas canvas) {
        if (roundEnabled) {
            canvas.save();
            canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
            Path path = buildRoundPath();
            canvas.clipPath(path);
            super.draw(canvas);
            canvas.restore();
        } else {
            super.draw(canvas);
        }
    }

    public final Path buildRoundPath() {
        // The path object is reused, so without reset each frame would append another rectangle.
        clipPath.reset();
        // For a 200x100 view with radius 16, this gives the rectangle from 0,0 to 200,100 with
        // 16-pixel arcs at each corner.
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        return clipPath;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        QQLiveLog.i(TAG, "onConfigurationChanged: newConfig.orientation = " + newConfig.orientation);
        if (configurationListener != null) {
            configurationListener.onConfigurationChanged(newConfig);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bounds use view-local coordinates, so the origin is always 0,0.
        bounds.set(0, 0, w, h);
    }

    public void setConfigurationChangeListener(ConfigurationChangeListener listener) {
        // This replaces any earlier listener, and passing null stops the forwarding.
        this.configurationListener = listener;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        // postInvalidate lets this be called off the UI thread. The next draw rebuilds the path
        // with the new radius.
        postInvalidate();
    }

    public interface ConfigurationChangeListener {
        void onConfigurationChanged(Configuration newConfig);
    }
}
