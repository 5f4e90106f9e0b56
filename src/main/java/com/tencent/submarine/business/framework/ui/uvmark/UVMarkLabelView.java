/*
 * A custom view that paints video-poster labels over its bounds. Labels are kept by position, one
 * per position. setLabelAttr replaces the whole set, updateLabel and removeLabel change one
 * position, and each asks for a redraw through postInvalidate, which may be called off the UI
 * thread. onLayout records the size and sets big mode. onDraw clips to rounded bounds and padding,
 * then hands each label to a text or image drawer according to its type. The label-changing
 * methods, setRadius and onDraw are synchronized on the view so they do not interleave.
 */
package com.tencent.submarine.business.framework.ui.uvmark;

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

import com.tencent.qqlive.utils.ContextUtils;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;

/**
 * 视频角标控件
 *
 */
public class UVMarkLabelView extends View {

    public static final String TAG = "UVMarkLabelView";

    /**
     * Size from the last onLayout; it stays 0 until the first layout, and then the padding clip in
     * onDraw is empty, so nothing is drawn.
     */
    private int mViewWidth;

    private int mViewHeight;

    private int mRightTopTargetHeight;

    private int mLeftTopTargetHeight;

    private UVImageIconDrawer mImageIconDrawer;

    /**
     * drawContentLabels walks this in ascending key order, so a higher position paints over a
     * lower one where they overlap.
     */
    private SparseArray<IMarkLabel> mMarkLabelArray = new SparseArray<>();
    /**
     * The last list given to setLabelAttr, kept only to skip work when the same list arrives
     * again.
     */
    private ArrayList<IMarkLabel> mMarkLabelList;

    // 是否是大poster模式
    private boolean mIsBigMode = false;

    // The big-mode flag the current text drawer was made for
    private boolean mTextDrawerBigMode = false;

    /**
     * Replaced in drawMarkLabel when the big-mode flag changes, so a reference taken earlier from
     * getTextSingleDrawer may no longer be the one in use.
     */
    private UVTextSingleDrawer mTextSingleDrawer;

    /**
     * The default of 0 gives a plain rectangular clip.
     */
    private int mRadius;

    private Path mPath;

    private RectF mRectF;

    private Paint mPaint;


    /**
     * Pushed to the text drawer on every draw, where false skips the bottom-right shadow band;
     * only setBottomRightNoBG changes it, and only to false.
     */
    private boolean mNormalShadow = true;
    private boolean mLightShadow = false;


    // 半屏宽度，View 宽度不小于它时为大poster模式
    private int mHalfScreenWidth = 0;

    public UVMarkLabelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public UVMarkLabelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mTextSingleDrawer = new UVTextSingleDrawer();
        mRightTopTargetHeight = UVImageIconDrawer.RIGHT_TOP_DEFAULT_TARGET_HEIGHT;
        mLeftTopTargetHeight = UVImageIconDrawer.LEFT_TOP_DEFAULT_TARGET_HEIGHT;

        mPath = new Path();
        mRectF = new RectF();
        mPaint = new Paint();
        // For example, a portrait width of 1080 gives 540, so a view 540 wide is in big mode and
        // one 539 wide is not.
        mHalfScreenWidth = AppUIUtils.getVerticalScreenWidth() / 2;
        mPaint.setStrokeWidth(1);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setColor(Color.RED);
        // Where hasJellyBeanMr2 reports false, the view draws through a software layer, which
        // clipPath in onDraw needs on those older platforms.
        if (!ContextUtils.hasJellyBeanMr2()) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
    }

    public UVTextSingleDrawer getTextSingleDrawer() {
        return mTextSingleDrawer;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        // The rounded clip is guarded and any Throwable is only logged, so a clipping failure
        // still lets the labels draw.
        try {
            if (mRadius >= 0 && getWidth() > 0 && getHeight() > 0) {
                mRectF.set(0, 0, getWidth(), getHeight());
                mPath.reset();
                mPath.addRoundRect(mRectF, mRadius, mRadius, Path.Direction.CCW);
                mPath.close();
                canvas.clipPath(mPath);
            }
        } catch (Throwable e) {
            Log.e(TAG, e.toString());
        }
        // Uses the size recorded in onLayout and stacks on the rounded clip, so labels draw only
        // where the padded area and the rounded shape overlap.
        canvas.clipRect(getPaddingLeft(), getPaddingTop(), mViewWidth - getPaddingRight(), mViewHeight - getPaddingBottom());
        // 绘制角标
        drawContentLabels(canvas);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mViewWidth = right - left;
        mViewHeight = bottom - top;
        // Big mode is decided only here; drawMarkLabel picks up a change on the next draw.
        updateViewMode();
    }


    public synchronized void removeLabel(int type) {
        mMarkLabelArray.remove(type);
        postInvalidate();
    }


    public void setBottomRightNoBG() {
        this.mNormalShadow = false;
    }

    public synchronized void setLabelAttr(ArrayList<IMarkLabel> dataList) {
        // The same list, as judged by Utils.equals, returns early without clearing or redrawing.
        if (Utils.equals(mMarkLabelList, dataList)) {
            return;
        }
        this.mMarkLabelList = dataList;
        mMarkLabelArray.clear();

        if (!Utils.isEmpty(dataList)) {
            for (IMarkLabel markLabel : dataList) {
                int position = markLabel.getPosition();
                // A later label with the same position replaces an earlier one.
                mMarkLabelArray.put(position, markLabel);
            }
        }
        postInvalidate();
    }

    public void setLeftTopIconTargetHeight(int targetHeight) {
        mLeftTopTargetHeight = targetHeight;
    }

    public void setLightShadow(boolean lightShadow) {
        this.mLightShadow = lightShadow;
    }

    public void setMarkLabelLayout(int width, int height) {
        // Does nothing while getLayoutParams returns null.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = width;
            layoutParams.height = height;
            setLayoutParams(layoutParams);
        }
    }

    public synchronized void setRadius(int radius) {
        mRadius = radius;
    }

    public void setRightTopIconTargetHeight(int targetHeight) {
        mRightTopTargetHeight = targetHeight;
    }

    public synchronized void updateLabel(IMarkLabel markLabel) {
        if (markLabel == null) {
            return;
        }
        mMarkLabelArray.put(markLabel.getPosition(), markLabel);
        postInvalidate();
    }

    /**
     * 绘制内容角标
     */
    private void drawContentLabels(Canvas canvas) {
        int size = mMarkLabelArray.size();

        for (int i = 0; i < size; i++) {
            drawMarkLabel(canvas, mMarkLabelArray.valueAt(i));
        }
    }

    private void drawMarkLabel(Canvas canvas, int type) {
        // Draws only the label stored at this position, if there is one.
        IMarkLabel markLabel = mMarkLabelArray.get(type);
        if (markLabel != null) {
            drawMarkLabel(canvas, markLabel);
        }
    }

    private void drawMarkLabel(Canvas canvas, IMarkLabel markLabel) {
        if (markLabel == null) {
            return;
        }
        // Drawers translate the canvas; this save and the restore in finally reset it for each
        // label, even when drawing throws.
        canvas.save();
        try {
            // Exceptions from here on, such as the text drawer's rejection of a non-corner
            // position, are caught below and logged, so one bad label does not stop the others.
            if (markLabel.getLabelType().getValue() == UVMarkLabelConstants.VideoLabelType.TEXT_SINGLE) {
                // A big-mode change from onLayout gets a fresh text drawer, because
                // defaultInitialize keeps the bottom configs, and so the paddings, of an earlier
                // initialisation.
                if (mTextDrawerBigMode != mIsBigMode) {
                    mTextSingleDrawer = new UVTextSingleDrawer();
                    mTextDrawerBigMode = mIsBigMode;
                }
                if (!mTextSingleDrawer.isInitFinished()) {
                    mTextSingleDrawer.defaultInitialize(mIsBigMode);
                }
                // Shadow flags are pushed on every draw because the drawer may just have been
                // replaced.
                mTextSingleDrawer.setNormalShadow(mNormalShadow);
                mTextSingleDrawer.setLightShadow(mLightShadow);
                mTextSingleDrawer.drawLabel(canvas, markLabel, mViewWidth, mViewHeight);
            } else if (markLabel.getLabelType().getValue() == UVMarkLabelConstants.VideoLabelType.IMG_ICON) {
                // Created on the first image label and reused afterwards.
                if (mImageIconDrawer == null) {
                    mImageIconDrawer = new UVImageIconDrawer(this);
                }
                mImageIconDrawer.drawLabel(canvas, markLabel, mViewWidth, mViewHeight, mLeftTopTargetHeight, mRightTopTargetHeight);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        } finally {
            canvas.restore();
        }
    }

    private void updateViewMode() {
        mIsBigMode = mViewWidth >= mHalfScreenWidth;

    }
}
