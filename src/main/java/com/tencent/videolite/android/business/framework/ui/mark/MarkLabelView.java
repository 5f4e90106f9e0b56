/*
 * A custom view that draws a set of marks over its area and handles taps on one tag mark.
 * setLabelAttr keeps at most one mark per position, drops the marks that the position rules hide
 * and asks for a redraw. onDraw then draws the position 8 border without the clip, every other
 * position in ascending order inside the padding, and position 10 last. drawLabel picks a drawer
 * by position and then by style, and creates each drawer lazily. The style 6 drawer returns
 * tagRect, which onTouchEvent and the gesture detector use to decide whether a touch is claimed
 * and a tap reported.
 */
package com.tencent.videolite.android.business.framework.ui.mark;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.ArrayList;

public class MarkLabelView extends View {
    private ArrayList<MarkData> labelList;
    /**
     * Keyed by position. SparseArray keeps its keys sorted, and that fixes the drawing order in
     * drawAllLabels.
     */
    private SparseArray<MarkData> labelsByPosition = new SparseArray<>();
    private View.OnClickListener tagClickListener;
    private GestureDetector gestureDetector;
    /**
     * The area returned by the last style 6 draw. It is null until then, and while it is null
     * touches get default handling.
     */
    private Rect tagRect;
    private int viewWidth;
    private int viewHeight;

    /**
     * True when the laid-out width is at least half the screen width. Each drawer receives it only
     * when it is created.
     */
    private boolean fitsWidth = false;
    private boolean clipEnabled = true;

    private BorderDrawer borderDrawer;
    private MarkRenderer iconDrawer;
    private BaseCornerMark topLeftIconDrawer;
    private VoteMarkRenderer cornerLabelDrawer;
    private ViewMaskMarkDrawer bottomLabelDrawer;
    private TextFullMarkDrawer textFullDrawer;
    private DualTextMarkDrawer positionDrawer;
    private BottomCornerMark tagLabelDrawer;

    /**
     * Target heights passed to the style 2 drawer for the left and right top icons; both default
     * to MarkDimens.markHeight.
     */
    private int rightTopIconHeight = MarkDimens.markHeight;
    private int leftTopIconHeight = MarkDimens.markHeight;
    private int halfScreenWidth = 0;
    private TextSingleMarkDrawer textSingleDrawer = new TextSingleMarkDrawer();
    private Paint strokePaint = new Paint();

    public MarkLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    private void initPaint() {
        halfScreenWidth = DensityUtils.getScreenWidth() / 2;

        strokePaint.setStrokeWidth(1f);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(Color.RED);

        // Below Jelly Bean MR2 the view draws in a software layer.
        if (!ContextUtils.hasJellyBeanMr2()) {
            setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        viewWidth = right - left;
        viewHeight = bottom - top;
        // fitsWidth is refreshed on each layout, but a drawer that already exists keeps the value
        // it was created with.
        updateFitsWidth();
    }

    private void updateFitsWidth() {
        fitsWidth = viewWidth >= halfScreenWidth;
    }

    public void setLabelAttr(ArrayList<MarkData> labels) {
        // This shares the view's lock with the synchronized onDraw, so the map is not rebuilt in
        // the middle of a draw.
        synchronized (this) {
            // An equal list leaves the state untouched and triggers no redraw.
            if (AndroidUtils.listsEqual(labelList, labels)) { // Labels equal.
                return;
            }

            labelList = labels;
            labelsByPosition.clear();

            boolean hasBottomLabel = false;
            boolean hasRightBottomTagLabel = false;
            boolean hasProgressThreeLabelStyle = false;
            if (!AndroidUtils.isEmpty(labels)) {
                for (MarkData mark : labels) {
                    byte position = mark.getPosition();
                    if (!MarkUtils.isSpecialStyle(mark)) {
                        if (position == 4) {
                            hasBottomLabel = true;
                        }
                        if (position == 7) {
                            hasRightBottomTagLabel = true;
                        }
                        if (mark.getStyle() == 6) {
                            hasProgressThreeLabelStyle = true;
                        }
                        // A later mark at the same position replaces an earlier one. Marks that
                        // MarkUtils.isSpecialStyle flags are never stored.
                        labelsByPosition.put(position, mark);
                    }
                }
            }
            // 有位置4的标签时，隐藏位置2、7，没有样式6时也隐藏位置3
            if (hasBottomLabel) {
                // Example: marks at positions 2, 3, 4 and 7 with no style 6 mark leave only
                // position 4. If a style 6 mark is present at any kept position, position 3 stays
                // as well.
                labelsByPosition.remove(2);
                labelsByPosition.remove(7);
                if (!hasProgressThreeLabelStyle) {
                    labelsByPosition.remove(3);
                }
            } else if (hasRightBottomTagLabel) { // 有位置7的标签时，隐藏位置2、3
                labelsByPosition.remove(2);
                labelsByPosition.remove(3);
            }

            // postInvalidate lets the labels be set from a thread other than the UI thread.
            postInvalidate();
        }
    }

    public void setRightTopIconTargetHeight(int height) {
        rightTopIconHeight = height;
    }

    public void setLeftTopIconTargetHeight(int height) {
        leftTopIconHeight = height;
    }

    public void setOnTagClickListener(View.OnClickListener listener) {
        tagClickListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (tagRect == null) return super.onTouchEvent(event);
        getGestureDetector().onTouchEvent(event);

        // Returns true only for touches inside the tag area, so the view claims only those
        // touches. Every event is still fed to the detector.
        return tagRect.contains((int) event.getX(), (int) event.getY());
    }

    private GestureDetector getGestureDetector() {
        if (gestureDetector == null) {
            // Created on the first touch after a tag area exists, with the application context.
            gestureDetector = new GestureDetector(AppGlobals.getAppContext(),
                    new GestureDetector.SimpleOnGestureListener() {

                        @Override
                        public boolean onSingleTapConfirmed(MotionEvent e) {
                            if (tagRect.contains((int) e.getX(), (int) e.getY())) {
                                if (tagClickListener != null) {
                                    tagClickListener.onClick(MarkLabelView.this);
                                }
                                // A tap inside the tag area counts as handled even when no
                                // listener is set.
                                return true;
                            }
                            return super.onSingleTapConfirmed(e);
                        }
                    });
        }
        return gestureDetector;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Position 8 is drawn before the clip so the border can cover the padding. Position 10 is
        // drawn after the others and is still inside the clip, because the clip is not restored in
        // this method.
        drawPosition(canvas, 8);
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        drawAllLabels(canvas);

        drawPosition(canvas, 10);
    }

    private void drawPosition(Canvas canvas, int position) {
        MarkData markData = labelsByPosition.get(position);
        if (markData != null) {
            drawLabel(canvas, markData);
        }
    }

    private void drawAllLabels(Canvas canvas) {
        int size = labelsByPosition.size();
        for (int i = 0; i < size; i++) {
            int position = labelsByPosition.keyAt(i);
            // Positions 8 and 10 are skipped here because onDraw draws them separately.
            if (position == 8 || position == 10) {
                continue;
            }
            MarkData markData = labelsByPosition.valueAt(i);
            drawLabel(canvas, markData);
        }
    }

    private void drawLabel(Canvas canvas, MarkData mark) {
        if (mark == null) {
            return;
        }

        // Each mark is drawn between save and restore, and restore runs in finally. This keeps one
        // drawer's clip or transform from carrying into the next mark even when the drawer throws.
        canvas.save();
        try {
            byte position = mark.getPosition();
            // Positions 8 and 10 choose their drawer by position alone. Any other position chooses
            // by style, and an unknown style draws nothing.
            switch (position) {
                case 8:
                    if (borderDrawer == null) {
                        borderDrawer = new BorderDrawer();
                    }
                    borderDrawer.drawBorder(canvas, mark, getWidth(), getHeight());
                    break;
                case 10:
                    if (positionDrawer == null) {
                        positionDrawer = new DualTextMarkDrawer(fitsWidth);
                    }
                    positionDrawer.draw(canvas, mark, getWidth(), getHeight());
                    break;
                default:

                    switch (mark.getStyle()) {
                        case 0:
                            if (!textSingleDrawer.isInitialized()) {
                                textSingleDrawer.init(fitsWidth);
                            }
                            // The background flag is applied again on every draw because the
                            // single-text drawer is shared through getTextSingleDrawer.
                            textSingleDrawer.setBackgroundEnabled(clipEnabled);
                            textSingleDrawer.draw(canvas, mark, getWidth(), getHeight());
                            break;
                        case 1:
                            if (textFullDrawer == null) {
                                textFullDrawer = new TextFullMarkDrawer(fitsWidth);
                            }
                            textFullDrawer.draw(canvas, mark, getWidth(), getHeight());
                            break;
                        case 2:
                            if (iconDrawer == null) {
                                iconDrawer = new MarkRenderer(this);
                            }
                            // Only the style 2 drawer takes the icon target heights, so a change
                            // to them applies on the next draw.
                            iconDrawer.draw(canvas, mark, getWidth(), getHeight(), leftTopIconHeight, rightTopIconHeight);
                            break;
                        case 3:
                            if (topLeftIconDrawer == null) {
                                topLeftIconDrawer = new BaseCornerMark(this, fitsWidth);
                            }
                            topLeftIconDrawer.draw(canvas, mark, getWidth(), getHeight());
                            break;
                        case 4:
                            if (bottomLabelDrawer == null) {
                                bottomLabelDrawer = new ViewMaskMarkDrawer(this);
                            }
                            bottomLabelDrawer.draw(canvas, mark, getWidth());
                            break;
                        case 6:
                            if (cornerLabelDrawer == null) {
                                cornerLabelDrawer = new VoteMarkRenderer(fitsWidth);
                            }
                            // Each style 6 draw replaces tagRect, so the touch area follows the
                            // last mark drawn with that style.
                            tagRect = cornerLabelDrawer.draw(canvas, mark, getWidth(), getHeight());
                            break;
                        case 7:
                            if (tagLabelDrawer == null) {
                                tagLabelDrawer = new BottomCornerMark(this, fitsWidth);
                            }
                            tagLabelDrawer.draw(canvas, mark, getWidth(), getHeight());
                            break;
                        default:
                            break;
                    }
                    break;
            }
        } catch (Exception e) {
            // A drawer exception is logged and ends the draw of that mark only; the remaining
            // marks still draw.
            LogUtil.debug("MarkLabelView", e, e.getLocalizedMessage());
        } finally {
            canvas.restore();
        }

    }

    /**
     * Gives callers the shared single-text drawer. Its background flag is overwritten from
     * clipEnabled on each draw.
     */
    public TextSingleMarkDrawer getTextSingleDrawer() {
        return textSingleDrawer;
    }
}
