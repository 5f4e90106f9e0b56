/*
 * A view that draws up to one mark label per id over its area, text through UvMarkPainter and
 * images through MarkLabelRenderer. setLabelAttr stores the labels in a SparseArray keyed by id
 * and asks for a redraw; onDraw clips to a rounded rectangle and to the padding, then draws each
 * label in ascending id order. Width, height and the wide flag come from onLayout, so drawing
 * relies on a layout pass having run. onDraw, setLabelAttr and setRadius all lock on the view
 * itself.
 */
package com.tencent.videolite.android.business.framework.ui.uvmark;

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

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.DensityUtils;

import java.util.ArrayList;

public class UVMarkLabelView extends View {

    // 角标控件宽
    private int width;
    // 角标控件高
    private int height;

    private boolean isWide;
    private MarkLabelRenderer renderer;

    private SparseArray<UvMarkLabel> labelMap = new SparseArray<>();
    private ArrayList<UvMarkLabel> labels;

    private boolean boldText = true;
    // 是否亮区域的阴影
    private boolean lightShadow = false;
    // 屏幕宽度的一半
    private int halfScreenWidth;

    // 角标控件整体圆角
    private int radius;
    private int rightTopIconHeight = MarkLabelRenderer.RIGHT_TOP_SIZE;
    private int leftTopIconHeight = MarkLabelRenderer.LEFT_TOP_SIZE;
    private UvMarkPainter textDrawer = new UvMarkPainter();

    private Path clipPath = new Path();
    private RectF clipRect = new RectF();
    private Paint strokePaint = new Paint();

    public UVMarkLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Screen width is read once here, so the threshold for the wide flag does not follow later
        // changes.
        halfScreenWidth = DensityUtils.getScreenWidth() / 2;
        initPaint();
    }

    /**
     * 初始化描边画笔，并按条件关闭硬件加速
     */
    private void initPaint() {
        strokePaint.setStrokeWidth(1);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.RED);

        if (!ContextUtils.isApi17OrAbove()) {
            // 角标控件关闭硬件加速
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        width = right - left;
        height = bottom - top;
        updateLayoutFlags();
    }

    private void updateLayoutFlags() {
        // Example: on a 1080-pixel-wide screen the threshold is 540, so a 540-pixel view counts as
        // wide and a 539-pixel one does not.
        isWide = width >= halfScreenWidth;
    }

    public void setLabelAttr(ArrayList<UvMarkLabel> labels) {
        synchronized (this) {
            // An equal list is ignored, so no rebuild or redraw happens.
            if (!AndroidUtils.listsEqual(this.labels, labels)) {
                this.labels = labels;
                labelMap.clear();

                if (!AndroidUtils.isEmpty(labels)) {
                    for (UvMarkLabel label: labels) {
                        int position = label.getId();
                        // Labels sharing an id overwrite each other; the last one in the list is
                        // the one drawn.
                        labelMap.put(position, label);
                    }
                }

                // postInvalidate lets this be called from any thread.
                postInvalidate();
            }
        }
    }

    public void setRightTopIconTargetHeight(int height) {
        rightTopIconHeight = height;
    }

    public void setLeftTopIconTargetHeight(int height) {
        leftTopIconHeight = height;
    }

    public void setLightShadow(boolean value) {
        lightShadow = value;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        try {
            // Radius 0, the default, still clips, to a plain rectangle; a negative radius skips
            // the rounded clip.
            if (radius >= 0 && getWidth() > 0 && getHeight() > 0) {
                clipRect.set(0, 0, getWidth(), getHeight());
                clipPath.reset();
                clipPath.addRoundRect(clipRect, radius, radius, Path.Direction.CCW);
                clipPath.close();
                canvas.clipPath(clipPath);
            }
        } catch (Throwable t) {
            Log.e("MarkLabelView", t.toString());
        }

        // Uses width and height from onLayout, not getWidth, so before the first layout the clip
        // is empty and nothing shows.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), width - getPaddingRight(), height - getPaddingBottom());

        drawLabels(canvas);
    }

    private void drawLabels(Canvas canvas) {
        int numbers = labelMap.size();

        for (int i = 0; i < numbers; i++) {
            drawLabel(canvas, labelMap.valueAt(i));
        }
    }

    private void drawLabel(Canvas canvas, UvMarkLabel data) {
        if (data == null) {
            return;
        }

        // save and restore around each label keep one label's clipping or transforms from reaching
        // the next.
        canvas.save();

        try {
            if (data.getType().getValue() == UvMarkDimens.LabelTypeIds.singleTextType) {
                // The painter is set up once, with the wide flag at the first text draw; later
                // layout changes do not set it up again.
                if (!textDrawer.isInitialized()) {
                    textDrawer.init(isWide);
                }

                textDrawer.setDrawBackground(boldText);
                textDrawer.setUseAltBackground(lightShadow);
                textDrawer.drawLabel(canvas, data, width, height);
            } else if (data.getType().getValue() == UvMarkDimens.LabelTypeIds.imageType) {
                if (renderer == null) {
                    renderer = new MarkLabelRenderer(this);
                }

                renderer.render(canvas, data, width, height, leftTopIconHeight, rightTopIconHeight);
            }
        } catch (Exception e) {
            Log.e("MarkLabelView", e.toString());
        } finally {
            canvas.restore();
        }
    }

    /**
     * 获取文本绘制的工具对象
     */
    public UvMarkPainter getTextSingleDrawer() {
        return textDrawer;
    }

    /**
     * 设置角标控件背景圆角半径
     * @param radius 圆角半径,0表示绘制为矩形,大于0绘制圆角
     */
    public synchronized void setRadius(int radius) {
        this.radius = radius;
    }
}
