/*
 * Draws a set of mark labels, either single-line text or image icons, over a rounded,
 * padding-inset clip area. setLabelAttr stores the labels by id and schedules a redraw. onLayout
 * records the size and picks compact mode, and onDraw clips the canvas and then hands each label
 * to a text or icon drawer. The text drawer is rebuilt whenever compact mode changes, and the icon
 * drawer is created on first use. The radius, shadow and icon-height setters only store values,
 * which take effect at the next draw.
 */
package com.tencent.qqlive.qaduikit.common.mark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.Iterator;

import com.tencent.qqlive.protocol.pb.AdMarkLabelType;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.business.framework.ui.uvmark.UVImageIconDrawer;
import com.tencent.submarine.business.framework.ui.uvmark.UVTextSingleDrawer;

public class AdUVMarkLabelView extends View {
    public ArrayList<AdMarkLabelInfo> labels;
    /**
     * Keyed by label id, so two labels with the same id keep only the later one. Drawing follows
     * the SparseArray's ascending key order, not list order.
     */
    public SparseArray<AdMarkLabelInfo> labelsById = new SparseArray<>();
    public UVImageIconDrawer iconDrawer;
    public int viewWidth;
    public int viewHeight;
    public boolean compactMode = false;
    public boolean antiAlias = true;
    public boolean lightShadow = false;
    public int rightTopIconTargetHeight = UVImageIconDrawer.RIGHT_TOP_DEFAULT_TARGET_HEIGHT;
    public int leftTopIconTargetHeight = UVImageIconDrawer.LEFT_TOP_DEFAULT_TARGET_HEIGHT;

    /* 卡片视图的圆角半径 */
    public int radius;
    /**
     * The threshold for compact mode, computed once in initPaint from the screen width at
     * construction time.
     */
    public int halfScreenWidth = 0;
    public Path clipPath = new Path();
    public RectF clipRect = new RectF();

    public Paint strokePaint = new Paint();

    public UVTextSingleDrawer textSingleDrawer = new UVTextSingleDrawer();
    // The compactMode the current text drawer was made for
    private boolean textDrawerCompactMode = false;

    public AdUVMarkLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public AdUVMarkLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    public final void initPaint() {
        halfScreenWidth = AppUIUtils.getScreenWidth() / 2;
        strokePaint.setStrokeWidth(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.RED);
        // Switches the view to a software layer when ContextUtils.hasJellyBeanMr2 reports false,
        // so the path clipping in onDraw is done on a software canvas.
        if (!ContextUtils.hasJellyBeanMr2()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public void setMarkLabelLayout(int width, int height) {
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Without layout params, for example before the view is added to a parent, the call does
        // nothing.
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        }
    }

    public final void updateCompactMode() {
        // Example: on a 1080-pixel-wide screen the threshold is 540, so a 600-pixel view is
        // compact and a 400-pixel view is not.
        compactMode = viewWidth >= halfScreenWidth;
    }

    public UVTextSingleDrawer getTextSingleDrawer() {
        return textSingleDrawer;
    }

    @Override
    public void onDraw(Canvas canvas) {
        try {
            // With the default radius of 0 this still clips, to a plain rectangle. A negative
            // radius, or a zero-sized view, skips the rounded clip.
            if (radius >= 0 && getWidth() > 0 && getHeight() > 0) { // 启用裁剪
                // 目前判断设置圆角条件
                clipRect.set(0, 0, getWidth(), getHeight());
                clipPath.reset();
                clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CCW);
                clipPath.close();
                canvas.clipPath(clipPath);
            }
        } catch (Throwable e) {
            Log.e("MarkLabelView", e.toString());
        }

        // 剪切区域不可超过容器边距
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), viewWidth - getPaddingRight(), viewHeight - getPaddingBottom());

        drawLabels(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;
        updateCompactMode();
    }

    public final void drawLabels(Canvas canvas) {
        int length = labelsById.size();
        for (int index = 0; index < length; index++) {
            AdMarkLabelInfo label = labelsById.valueAt(index);
            drawLabel(canvas, label);
        }
    }

    public final void drawLabel(Canvas canvas, AdMarkLabelInfo label) {
        if (null == label || null == label.getType()) {
            return;
        }

        // The save and restore around each label keep one drawer's clips or transforms from
        // affecting the next label.
        canvas.save();
        try {
            if (label.getType() == AdMarkLabelType.AD_MARK_LABEL_TYPE_SINGLE_TEXT) {
                // A compactMode change gets a fresh text drawer, because defaultInitialize keeps
                // the bottom configs, and so the paddings, of an earlier initialisation.
                if (textDrawerCompactMode != compactMode) {
                    textSingleDrawer = new UVTextSingleDrawer();
                    textDrawerCompactMode = compactMode;
                }
                if (!textSingleDrawer.isInitFinished()) {
                    textSingleDrawer.defaultInitialize(compactMode);
                }

                textSingleDrawer.setLightShadow(lightShadow);
                textSingleDrawer.drawLabel(canvas, label.toMarkLabel(), viewWidth, viewHeight);
            } else if (label.getType() == AdMarkLabelType.AD_MARK_LABEL_TYPE_IMAGE) {
                if (null == iconDrawer) {
                    // Created lazily and kept for the life of the view, with this view passed to
                    // the drawer.
                    iconDrawer = new UVImageIconDrawer(this);
                }

                iconDrawer.drawLabel(canvas, label.toMarkLabel(), viewWidth, viewHeight, leftTopIconTargetHeight, rightTopIconTargetHeight);
            }
        } catch (Exception e) {
            // A failing label is logged and skipped, and the remaining labels are still drawn.
            Log.d("MarkLabelView", e.toString());
        } finally {
            canvas.restore();
        }
    }

    /** 标签数据更新 */
    public void setLabelAttr(ArrayList<AdMarkLabelInfo> labelAttr) {
        // When Utils.equals reports the lists the same, nothing is rebuilt or
        // redrawn.
        if (Utils.equals(labels, labelAttr)) {
            return;
        }

        labels = labelAttr;
        labelsById.clear();
        if (!Utils.isEmpty(labelAttr)) {
            for (Iterator<AdMarkLabelInfo> iterator = labelAttr.iterator(); iterator.hasNext(); ) {
                AdMarkLabelInfo label = iterator.next();
                int id = label.getId();
                labelsById.put(id, label);
            }
        }

        // postInvalidate can be called from any thread, so this setter is not bound to the UI
        // thread.
        postInvalidate();
    }

    public void setRightTopIconTargetHeight(int rightTopIconTargetHeight) {
        this.rightTopIconTargetHeight = rightTopIconTargetHeight;
    }

    public void setLeftTopIconTargetHeight(int leftTopIconTargetHeight) {
        this.leftTopIconTargetHeight = leftTopIconTargetHeight;
    }

    public void setRadius(int radius) {
        // The new radius is not drawn until something else invalidates the view.
        this.radius = radius;
    }

    public void setLightShadow(boolean lightShadow) {
        this.lightShadow = lightShadow;
    }
}
