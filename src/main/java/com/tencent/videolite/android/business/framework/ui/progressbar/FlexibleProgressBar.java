/*
 * Draws a rounded progress bar as a custom View: a filled background, a stroked border, a
 * foreground fill clipped to the current percentage, and text that is centered or left-aligned.
 * When a state string is set, that string is the text and the fill is optional; otherwise the fill
 * is always drawn and the percentage may be shown. The fill is painted into a cached ARGB bitmap
 * that onMeasure allocates and onDetachedFromWindow recycles, and drawProgress recreates it when
 * it is missing or recycled. Ten appearance values travel through ProgressBarInfo, which serves
 * both as the public snapshot API and as the parcelled instance state.
 */
package com.tencent.videolite.android.business.framework.ui.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.videolite.android.R;

import java.text.DecimalFormat;

import unnamed.StyleableAttrIds;

public class FlexibleProgressBar extends View {

    /**
     * 进度条背景颜色
     */
    private int backgroundColor;
    /**
     * 进度条边框颜色
     */
    private int borderColor;
    /**
     * 进度条边框宽度， 单位pix
     */
    private int borderWidth;
    /**
     * 进度条颜色
     */
    private int foregroundColor;
    /**
     * 进度
     */
    private float progress;
    /**
     * 圆角半径
     */
    private int roundRadius;
    /**
     * 进度文本 文字大小
     */
    private int textSize;
    /**
     * 进度文本 文字颜色
     */
    private int textColor;
    /**
     * 是否显示进度数字
     */
    private boolean showProgressNum;

    private int viewWidth;
    private int viewHeight;
    private Paint paint;
    /**
     * 0 aligns text to the left edge; setGravity maps every other value to 1, which centers it.
     */
    private int gravity = 1; // 默认居中

    // 比如等待、失败等
    private String stateString;

    // 进度文本格式资源id
    private int progressFormat = -1;

    // 缓存Bitmap
    private Bitmap cacheBitmap;

    // 进度条后面是否显示文字背景
    private boolean progressBgUnderText;

    /**
     * One-shot flag: onDraw clears it after drawing the fill under a state string once.
     */
    @Deprecated
    private boolean showProgressAndText;

    public FlexibleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        // The indices below select entries of StyleableAttrIds.flexibleProgressBar; the defaults
        // are a 10 px radius, a 2 px border, text size 0, progress 0 and the percentage shown.
        TypedArray ta = context.obtainStyledAttributes(attrs, StyleableAttrIds.flexibleProgressBar);
        try {
            this.roundRadius = ta.getDimensionPixelSize(5, 10);
            this.borderWidth = ta.getDimensionPixelSize(2, 2);
            this.foregroundColor = ta.getColor(3, getResources().getColor(R.color.bu));
            this.backgroundColor = ta.getColor(0, getResources().getColor(R.color.bg));
            this.borderColor = ta.getColor(1, getResources().getColor(R.color.bk));
            this.textSize = ta.getDimensionPixelSize(9, 0);
            this.textColor = ta.getColor(8, getResources().getColor(R.color.bk));
            this.progress = ta.getFloat(4, 0);
            this.showProgressNum = ta.getBoolean(6, true);
            // A state string given in XML replaces the percentage text from the first draw.
            this.stateString = ta.getString(7);
        } finally {
            ta.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);

        // AT_MOST and EXACTLY both take the full offered size, so an AT_MOST spec is filled
        // completely rather than wrapped; UNSPECIFIED gives 0.
        if (widthSpecMode == MeasureSpec.AT_MOST
                || widthSpecMode == MeasureSpec.EXACTLY) {
            viewWidth = widthSpecSize;
        } else {
            viewWidth = 0;
        }
        if (heightSpecMode == MeasureSpec.AT_MOST
                || heightSpecMode == MeasureSpec.EXACTLY) {
            viewHeight = heightSpecSize;
        } else {
            viewHeight = 0;
        }
        setMeasuredDimension(viewWidth, viewHeight);

        // 新创建Bitmap
        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
            // Drops a recycled bitmap reference; a new bitmap is then allocated on every measure
            // with a positive size.
            cacheBitmap = null;
        }
        if (viewWidth > 0 && viewHeight > 0) {
            try {
                // An allocation failure is swallowed and leaves cacheBitmap as it was;
                // drawProgress creates one if it is still null or recycled.
                cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            } catch (Throwable ignored) {
                // OOM bitmap null捕获
                // drawProgress做了null判断
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        paint.setAntiAlias(true);
        // 先绘制背景
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(this.backgroundColor);

        // Subtracting one from width and height keeps the right and bottom edges inside the view.
        RectF rectF = new RectF(0, 0, viewWidth - 1, viewHeight - 1);
        canvas.drawRoundRect(rectF, roundRadius, roundRadius, paint);
        // 绘制边框
        paint.setColor(this.borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidth);
        RectF border = new RectF();
        // The stroke is centered on the path, so insetting by half the border width keeps the
        // whole stroke inside; with border 2 the rect edges sit at 1.0 and viewWidth-2.
        border.left = border.top = borderWidth / 2.0f;
        border.bottom = viewHeight - 1 - borderWidth / 2.0f;
        border.right = viewWidth - 1 - borderWidth / 2.0f;
        canvas.drawRoundRect(border, roundRadius, roundRadius, paint);

        // 绘制文本
        Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        // A new text Paint is built on every draw from textSize and textColor, so setter changes
        // take effect at the next onDraw.
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        textPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Centers the text vertically: with viewHeight 100, ascent -30 and descent 8, baseline =
        // 50 - 8 + 19 = 61, so the glyph box runs from 31 to 69 around the middle.
        float baseline = viewHeight / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;

        if (!TextUtils.isEmpty(stateString)) {
            // With a state string, the fill only appears when one of the two flags is set; the
            // deprecated flag is cleared so it applies to this draw only.
            if (progressBgUnderText || showProgressAndText) {
                drawProgress(canvas);
                showProgressAndText = false;
            }
            float x;
            if (gravity == 0) {
                // With CENTER alignment, an x of half the text width puts the text's left edge at
                // 0.
                x = textPaint.measureText(stateString) / 2;
            } else {
                x = viewWidth / 2;
            }
            canvas.drawText(stateString, x, baseline, textPaint);
        } else {
            drawProgress(canvas);

            // showProgressNum only matters when no state string is set.
            if (showProgressNum) {
                // One decimal place, e.g. 45.678 becomes "45.7%" and 0 becomes "0.0%".
                DecimalFormat df = new DecimalFormat("##0.0");
                String format = df.format(progress) + "%";
                // A value above 0 is used as a string resource whose one argument is the formatted
                // percentage; the default -1, or 0, keeps the plain text.
                if (progressFormat > 0) {
                    format = AndroidUtils.getString(progressFormat, format);
                }
                float x = gravity == 0 ? textPaint.measureText(format) / 2 : viewWidth / 2;
                canvas.drawText(format, x, baseline, textPaint);
            }
        }

    }

    /**
     * 绘制进度条
     *
     * @param canvas canvas
     */
    private void drawProgress(Canvas canvas) {
        // The full inner round rect is drawn into the cache bitmap and only its left part is
        // copied to the view, so the filled end is a straight cut rather than a shrunken rounded
        // shape.
        float percent = progress / 100f;
        final RectF innerRect = new RectF(this.borderWidth,
                this.borderWidth, viewWidth - 1 - this.borderWidth,
                viewHeight - 1 - this.borderWidth);
        // 绘制底部进度条颜色
        // 创建Bitmap
        if (cacheBitmap == null || cacheBitmap.isRecycled()) {
            cacheBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
        }
        Canvas c = new Canvas(cacheBitmap);
        // CLEAR mode wipes the whole cache so the previous fill does not remain.
        c.drawColor(ColorUtils.parseColor(""), PorterDuff.Mode.CLEAR);

        paint.setColor(foregroundColor);
        paint.setStyle(Paint.Style.FILL);

        final Rect leftSrc = new Rect();
        leftSrc.left = 0;
        leftSrc.top = 0;
        leftSrc.bottom = viewHeight - 1;
        // This is the right edge of the copied part: border plus the inner width times percent;
        // with viewWidth 201, border 2 and progress 50 it is 2 + 196*0.5 = 100.
        leftSrc.right = (int) (this.borderWidth
                + (viewWidth - 1 - this.borderWidth * 2) * percent);
        c.drawRoundRect(innerRect, roundRadius, roundRadius, paint);

        // Identical source and destination rects copy the pixels 1:1 with no scaling.
        canvas.drawBitmap(cacheBitmap, leftSrc, leftSrc, null);
    }

    /**
     * Does not invalidate, so the new alignment shows on the next redraw.
     */
    public void setGravity(int gravity) {
        if (gravity == 0) {
            this.gravity = gravity;
        } else {
            this.gravity = 1;
        }
    }

    /**
     * 设置圆角半径
     *
     * @param radius 圆角半径
     */
    public void setRound(int radius) {
        this.roundRadius = radius;
        invalidate();
    }

    /**
     * 设置进度颜色
     *
     * @param color color值
     */
    public void setForegroundColor(int color) {
        this.foregroundColor = color;
        invalidate();
    }

    /**
     * 设置背景颜色
     *
     * @param color color值
     */
    @Override
    public void setBackgroundColor(int color) {
        // Stores the color for the rounded fill drawn in onDraw instead of passing it to
        // View.setBackgroundColor.
        this.backgroundColor = color;
        invalidate();
    }

    /**
     * 设置边框宽度
     *
     * @param width pix
     */
    public void setBoderWidth(int width) {
        this.borderWidth = width;
        invalidate();
    }

    /**
     * 设置边框颜色
     *
     * @param color 颜色值
     */
    public void setBoderColor(int color) {
        this.borderColor = color;
        invalidate();
    }

    /**
     * 设置进度值
     *
     * @param progress progress
     */
    public void setProgress(float progress) {
        // Negative values clamp to 0, and values above 100 leave the current progress unchanged; a
        // redraw is requested in every case.
        if (progress < 0) {
            this.progress = 0;
        } else if (!(progress > 100)) {
            this.progress = progress;
        }
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    /**
     * 设置进度文本 format
     * @param format 格式化R.string
     */
    public void setProgressFormat(int format) {
        // No invalidate here; the format is used from the next draw.
        progressFormat = format;
    }

    /**
     * 字体大小
     *
     * @param size size
     */
    public void setTextSize(int size) {
        this.textSize = size;
        invalidate();
    }

    /**
     * 字体颜色
     *
     * @param color color
     */
    public void setTextColor(int color) {
        this.textColor = color;
        invalidate();
    }

    /**
     * 设置状态文字
     *
     * @param stateString 文字
     */
    public void setStateString(String stateString) {
        this.stateString = stateString;
        invalidate();
    }

    /**
     * 获取状态文字
     */
    public String getStateString() {
        return stateString;
    }

    /**
     * 是否显示 \d+%
     *
     * @param show show
     */
    public void setShowProgressNum(boolean show) {
        this.showProgressNum = show;
        invalidate();
    }

    /**
     * 进度后面的文字背景是否绘制进度背景颜色
     *
     * @param show show
     */
    @Deprecated
    public void setShowProgressAndText(boolean show) {
        this.showProgressAndText = show;
        invalidate();
    }

    /**
     *
     * @param show 是否开启文字+进度条绘制效果
     */
    public void setShowProgressBgUnderText(boolean show) {
        this.progressBgUnderText = show;
        invalidate();
    }

    /**
     * Returns a new snapshot of the ten appearance values; gravity, progressFormat and the
     * text-background flags are not part of it, so state saving does not carry them.
     */
    public ProgressBarInfo getProgressBarInfo() {
        ProgressBarInfo progressBarInfo = new ProgressBarInfo();
        progressBarInfo.showProgressNum = showProgressNum;
        progressBarInfo.backgroundColor = backgroundColor;
        progressBarInfo.borderColor = borderColor;
        progressBarInfo.borderWidth = borderWidth;
        progressBarInfo.foregroundColor = foregroundColor;
        progressBarInfo.progress = progress;
        progressBarInfo.roundRadius = roundRadius;
        progressBarInfo.stateString = stateString;
        progressBarInfo.textColor = textColor;
        progressBarInfo.textSize = textSize;
        return progressBarInfo;
    }

    public void setProgressBarInfo(ProgressBarInfo progressBarInfo) {
        // A null info is ignored. Values are assigned directly, so progress skips the 0..100 check
        // done in setProgress.
        if (progressBarInfo != null) {
            showProgressNum = progressBarInfo.showProgressNum;
            backgroundColor = progressBarInfo.backgroundColor;
            borderColor = progressBarInfo.borderColor;
            borderWidth = progressBarInfo.borderWidth;
            foregroundColor = progressBarInfo.foregroundColor;
            progress = progressBarInfo.progress;
            roundRadius = progressBarInfo.roundRadius;
            stateString = progressBarInfo.stateString;
            textColor = progressBarInfo.textColor;
            textSize = progressBarInfo.textSize;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Recycling frees the pixels; onMeasure and drawProgress allocate again if the view is
        // reused.
        if (cacheBitmap != null) {
            cacheBitmap.recycle();
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        ProgressBarInfo info = getProgressBarInfo();
        Bundle bundle = new Bundle();
        // These keys must match the ones read in onRestoreInstanceState.
        bundle.putParcelable("super", superState);
        bundle.putParcelable("progressbar_info", info);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // Expects the Bundle built by onSaveInstanceState.
        Bundle bundle = (Bundle) state;
        Parcelable superState = bundle.getParcelable("super");
        super.onRestoreInstanceState(superState);
        ProgressBarInfo info = bundle.getParcelable("progressbar_info");
        setProgressBarInfo(info);
    }

    /**
     * Plain holder of the values copied by getProgressBarInfo. writeToParcel and
     * CREATOR.createInfo must use the same field order, since a Parcel is read back by position.
     */
    public static class ProgressBarInfo implements Parcelable {
        /**
         * 进度条背景颜色
         */
        public int backgroundColor;
        /**
         * 进度条边框颜色
         */
        public int borderColor;
        /**
         * 进度条边框宽度， 单位pix
         */
        public int borderWidth;
        /**
         * 进度条颜色
         */
        public int foregroundColor;
        /**
         * 进度
         */
        public float progress;
        /**
         * 圆角半径
         */
        public int roundRadius;
        /**
         * 进度文本 文字大小
         */
        public int textSize;

        /**
         * 进度文本 文字颜色
         */
        public int textColor;

        /**
         * 是否显示进度数字
         */
        public boolean showProgressNum;

        /**
         * 比如等待、失败等
         */
        public String stateString;

        public static final Creator<ProgressBarInfo> CREATOR = new Creator<ProgressBarInfo>() {
            @Override
            public ProgressBarInfo createFromParcel(Parcel in) {
                return createInfo(in);
            }

            @Override
            public ProgressBarInfo[] newArray(int size) {
                return createArray(size);
            }

            public ProgressBarInfo[] createArray(int size) {
                return new ProgressBarInfo[size];
            }

            public ProgressBarInfo createInfo(Parcel source) {
                ProgressBarInfo progressBarInfo = new ProgressBarInfo();
                progressBarInfo.roundRadius = source.readInt();
                progressBarInfo.foregroundColor = source.readInt();
                progressBarInfo.backgroundColor = source.readInt();
                progressBarInfo.borderWidth = source.readInt();
                progressBarInfo.borderColor = source.readInt();
                progressBarInfo.progress = source.readFloat();
                progressBarInfo.textSize = source.readInt();
                // The boolean is stored as a one-element array, matching writeBooleanArray in
                // writeToParcel.
                boolean[] isShowProgressNum = new boolean[1];
                source.readBooleanArray(isShowProgressNum);
                progressBarInfo.showProgressNum = isShowProgressNum[0];
                progressBarInfo.stateString = source.readString();
                progressBarInfo.textColor = source.readInt();
                return progressBarInfo;
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The order is radius, foreground, background, border width, border color, progress,
            // text size, showProgressNum, state string, text color; change it together with
            // createInfo.
            dest.writeInt(roundRadius);
            dest.writeInt(foregroundColor);
            dest.writeInt(backgroundColor);
            dest.writeInt(borderWidth);
            dest.writeInt(borderColor);
            dest.writeFloat(progress);
            dest.writeInt(textSize);
            dest.writeBooleanArray(new boolean[]{showProgressNum});
            dest.writeString(stateString);
            dest.writeInt(textColor);
        }
    }

}
