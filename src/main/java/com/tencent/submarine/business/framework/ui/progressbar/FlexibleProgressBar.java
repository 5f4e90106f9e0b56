/*
 * Draws a rounded, bordered progress bar with a text line centered vertically over it. If a state
 * string is set, that text replaces the percent, and the fill is drawn only when the under-text
 * flag allows it. Otherwise the fill is drawn and a formatted percent is shown. The fill is
 * painted into an offscreen bitmap sized in onMeasure, then copied onto the view clipped to the
 * progress width. Styled attributes set the initial values, setters update them and invalidate,
 * and ProgressBarInfo carries them through saved instance state.
 */
package com.tencent.submarine.business.framework.ui.progressbar;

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

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker;
import com.tencent.qqlive.utils.ColorUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.roc.weaver.base.CallerClass;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;
import com.tencent.roc.weaver.base.annotations.Skip;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.framework.R;

import java.text.DecimalFormat;

/**
 * 可自定义进度条
 */
public class FlexibleProgressBar extends View {

    /**
     * Upper bound used by setProgress; progress is a percent, and drawProgressBg divides it by 100
     * to get the fill ratio.
     */
    private static final int MAX_COUNT = 100;

    /**
     * Bundle key for the ProgressBarInfo snapshot written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private static final String PROGRESSBAR_INFO = "progressbar_info";

    /**
     * 居左
     */
    public static final int GRAVITY_START = 0;

    /**
     * 居中
     */
    public static final int GRAVITY_CENTER = 1;

    /**
     * 圆角半径长度
     */
    private int mRadius;

    /**
     * 进度条边框长度
     */
    private int mBounderWidth;

    /**
     * 已经下载的条的颜色
     */
    private int mForegroundColor;

    /**
     * 底层背景颜色
     */
    private int mBackgroundColor;

    /**
     * 边框颜色
     */
    private int mBounderColor;

    /**
     * 文字大小
     */
    private int mTextSize;

    /**
     * 文字颜色
     */
    private int mTextColor;

    /**
     * 当前进度
     */
    private float mProgress;

    /**
     * Width and height are cached by onMeasure; both are 0 under an UNSPECIFIED spec, and then
     * drawProgressBg skips the fill.
     */
    private int mWidth;

    private int mHeight;

    /**
     * 画笔
     */
    private Paint mPaint;

    /**
     * 显示进度
     */
    private boolean isShowProgressNum;

    /**
     * 文字描述
     */
    private String mState;

    /**
     * 居左还是居中展示
     */
    private int mGravity;

    public FlexibleProgressBar(Context context) {
        this(context, null);
    }

    public FlexibleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlexibleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Gravity has no styleable attribute, so it always starts centered until setGravity is
        // called.
        mPaint = new Paint();
        mGravity = GRAVITY_CENTER;

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.FlexibleProgressBar);

        try {
            // Attribute defaults are 10px radius, 2px border, text size 0, progress 0 and the
            // percent shown; mState stays null if stateText is absent.
            mRadius = typedArray.getDimensionPixelSize(R.styleable.FlexibleProgressBar_radius,
                    10);
            mBounderWidth = typedArray.getDimensionPixelSize(
                    R.styleable.FlexibleProgressBar_boderWidth, 2);
            mForegroundColor = typedArray.getColor(R.styleable.FlexibleProgressBar_foreground,
                    getResources().getColor(R.color.color_progressing));
            mBackgroundColor = typedArray.getColor(R.styleable.FlexibleProgressBar_bgColor,
                    getResources().getColor(R.color.color_background));
            mBounderColor = typedArray.getColor(R.styleable.FlexibleProgressBar_boderColor,
                    getResources().getColor(R.color.color_download));
            mTextSize = typedArray.getDimensionPixelSize(
                    R.styleable.FlexibleProgressBar_textSize, 0);
            mTextColor = typedArray.getColor(R.styleable.FlexibleProgressBar_textColor,
                    getResources().getColor(R.color.color_download));
            mProgress = typedArray.getFloat(R.styleable.FlexibleProgressBar_progress, 0.0f);
            isShowProgressNum = typedArray.getBoolean(R.styleable.FlexibleProgressBar_showProgress,
                    true);
            mState = typedArray.getString(R.styleable.FlexibleProgressBar_stateText);
        } finally {
            // Recycling in finally releases the TypedArray even if reading an attribute throws.
            typedArray.recycle();
        }
    }

    /**
     * 回收位图，回收前按需上报调用方
     */
    @HookCaller("recycle")
    @HookClass(scope = Scope.ALL_SELF, value = "android.graphics.Bitmap")
    @Skip("com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.BitmapRecycleHooker")
    public static void recycleBitmap(Bitmap bitmap) {
        // The caller's class name and the bitmap hash are reported only when the hooker asks for
        // it; the recycle itself always goes through BitmapRecycleHooker.
        if (BitmapRecycleHooker.shouldHandleBitmapRecycle()) {
            String callerClass = CallerClass.get();
            BitmapRecycleHooker.handleBitmapRecycle(bitmap.hashCode(), callerClass);
        }
        BitmapRecycleHooker.recycle(bitmap);
    }

    public float getProgress() {
        return mProgress;
    }

    public ProgressBarInfo getProgressBarInfo() {
        // The snapshot holds only the ten styleable values; gravity, the format id and the
        // under-text flag are not saved, so a restore leaves them as they are.
        ProgressBarInfo progressBarInfo = new ProgressBarInfo();
        progressBarInfo.isShowProgressNum = isShowProgressNum;
        progressBarInfo.mBackgroundColor = mBackgroundColor;
        progressBarInfo.mBounderColor = mBounderColor;
        progressBarInfo.mBounderWidth = mBounderWidth;
        progressBarInfo.mForegroundColor = mForegroundColor;
        progressBarInfo.mProgress = mProgress;
        progressBarInfo.mRadius = mRadius;
        progressBarInfo.mState = mState;
        progressBarInfo.mTextColor = mTextColor;
        progressBarInfo.mTextSize = mTextSize;

        return progressBarInfo;
    }

    public String getStateString() {
        return mState;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The cached fill bitmap is released on detach; drawProgressBg creates a new one if the
        // view draws again.
        if (bitmap != null) {
            recycleBitmap(bitmap);
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setAntiAlias(true);
        // 整个背景区域，框内圆角背景
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(mBackgroundColor);

        // The fill rect stops at width - 1 and height - 1 so the rounded background stays within
        // the last pixel row and column.
        RectF backGroundRect = new RectF(0, 0, mWidth - 1, mHeight - 1);
        canvas.drawRoundRect(backGroundRect, mRadius, mRadius, mPaint);

        // 边框长度，圆角矩形
        mPaint.setColor(mBounderColor);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(mBounderWidth);
        RectF boderRect = new RectF();
        // The stroke is centered on its path, so insetting by half the width keeps the whole
        // border inside the view; with a 2px border the rect starts at 1.
        boderRect.left = boderRect.top = mBounderWidth / 2f;
        boderRect.bottom = mHeight - 1 - mBounderWidth / 2f;
        boderRect.right = mWidth - 1 - mBounderWidth / 2f;
        canvas.drawRoundRect(boderRect, mRadius, mRadius, mPaint);

        // 文字区域
        Paint precentPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        precentPaint.setColor(mTextColor);
        precentPaint.setTextSize(mTextSize);
        precentPaint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = precentPaint.getFontMetrics();
        // 计算文字x和y坐标
        float baseLineY = mHeight / 2 - fontMetrics.descent + (fontMetrics.descent - fontMetrics.ascent) / 2;

        if (!TextUtils.isEmpty(mState)) {

            if (isShowProgressBgUnderText || mShowProgressAndText) {
                // 如果显示进度背景的话，需要绘制背景
                drawProgressBg(canvas);
                mShowProgressAndText = false;
            }
            // 绘制指定状态文字
            float x = mGravity == GRAVITY_START ? precentPaint.measureText(mState) / 2 : mWidth / 2;
            canvas.drawText(mState, x, baseLineY, precentPaint);
        } else {
            // 进度背景，指定颜色显示进度
            drawProgressBg(canvas);
            if (isShowProgressNum) {
                // 不设置状态文字
                // 绘制进度文字
                DecimalFormat df = new DecimalFormat("##0.0");
                // The "##0.0" pattern always keeps one decimal, so 5 becomes "5.0%" and 33.333
                // becomes "33.3%".
                String percent = df.format(mProgress) + "%";

                // A positive id means the formatted percent is passed to Utils.getString with that
                // id; the default -1 shows the bare percent.
                if (mProgressTipsFormatId > 0) {
                    percent = Utils.getString(mProgressTipsFormatId, percent);
                }

                float x = mGravity == GRAVITY_START ? precentPaint.measureText(percent) / 2 : mWidth
                        / 2;
                canvas.drawText(percent, x, baseLineY, precentPaint);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        final int suggestedWidth = MeasureSpec.getSize(widthMeasureSpec);
        final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        final int suggestedHeight = MeasureSpec.getSize(heightMeasureSpec);
        final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        // AT_MOST is treated like EXACTLY, so the bar fills whatever space the parent offers.
        if (widthSpecMode == MeasureSpec.AT_MOST || widthSpecMode == MeasureSpec.EXACTLY) {
            mWidth = suggestedWidth;
        } else {
            mWidth = 0;
        }
        if (heightSpecMode == MeasureSpec.AT_MOST || heightSpecMode == MeasureSpec.EXACTLY) {
            mHeight = suggestedHeight;
        } else {
            mHeight = 0;
        }
        setMeasuredDimension(mWidth, mHeight);

        // A bitmap recycled on detach is dropped here, so it is not handled again as a live
        // buffer.
        if (bitmap != null && bitmap.isRecycled()) {
            bitmap = null;
        }
        if (mWidth > 0 && mHeight > 0) {
            try {
                // Creation failures are logged and swallowed; in that case drawProgressBg tries
                // again when it next draws.
                bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            } catch (Throwable e) {
                QQLiveLog.d("FlexibleProgressBar", e.toString());
            }
        }
    }

    /**
     * String resource id used to wrap the percent text; -1 means no wrapping.
     */
    private int mProgressTipsFormatId = -1;

    /**
     * Offscreen buffer the size of the view, holding the full-width fill before it is clipped onto
     * the canvas.
     */
    private Bitmap bitmap;

    /**
     * When true, a set state string is drawn over the progress fill instead of over the bare
     * background.
     */
    private boolean isShowProgressBgUnderText = false;

    /**
     * 是否显示进度号码以及文字
     */
    private boolean mShowProgressAndText;

    public void setProgressFormat(int progressFormat) {
        mProgressTipsFormatId = progressFormat;
    }

    /**
     * 直接设置进度等属性的方法
     */
    public void restoreProgressBarInfo(ProgressBarInfo info) {
        // A null snapshot leaves every current value in place and does not invalidate.
        if (info == null) {
            return;
        }

        isShowProgressNum = info.isShowProgressNum;
        mBackgroundColor = info.mBackgroundColor;
        mBounderColor = info.mBounderColor;
        mBounderWidth = info.mBounderWidth;
        mForegroundColor = info.mForegroundColor;
        mProgress = info.mProgress;
        mRadius = info.mRadius;
        mState = info.mState;
        mTextColor = info.mTextColor;
        mTextSize = info.mTextSize;

        invalidate();
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        invalidate();
    }

    /**
     * 设置边框颜色
     */
    public void setBounderColor(int bounderColor) {
        mBounderColor = bounderColor;
        invalidate();
    }

    /**
     * 设置边框宽度
     */
    public void setBounderWidth(int bounderWidth) {
        mBounderWidth = bounderWidth;
        invalidate();
    }

    /**
     * 设置进度条颜色
     */
    public void setForegroundColor(int foregroundColor) {
        mForegroundColor = foregroundColor;
        invalidate();
    }

    public void setGravity(int gravity) {
        // Any value other than GRAVITY_START falls back to center. No invalidate is called, so the
        // change appears at the next draw.
        if (gravity == GRAVITY_START)
            mGravity = gravity;
        else
            mGravity = GRAVITY_CENTER;
    }

    /**
     * 设置当前进度
     */
    public void setProgress(float progress) {
        // Negative input clamps to 0.
        if (progress < 0) {
            mProgress = 0f;
        } else if (progress > MAX_COUNT) {
        } else {
            mProgress = progress;
        }
        invalidate();
    }

    /**
     * 设置圆角半径的角度
     */
    public void setRound(int roundParam) {
        mRadius = roundParam;
        invalidate();
    }

    /**
     * 是否在文字背后显示进度
     */
    public void setShowProgressBgUnderText(boolean isShow) {
        isShowProgressBgUnderText = isShow;
        invalidate();
    }

    /**
     * 设置是否显示进度数字
     */
    public void setShowProgressNum(boolean isShowProgressNum) {
        this.isShowProgressNum = isShowProgressNum;
        invalidate();
    }

    /**
     * 设置文字显示，如需显示 暂停、已安装等状态，用此方法进行设置
     */
    public void setStateString(String stateStr) {
        mState = stateStr;

        invalidate();
    }

    /**
     * 设置文字颜色
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        invalidate();
    }

    /**
     * 设置文字大小
     */
    public void setTextSize(int textSize) {
        mTextSize = textSize;
        invalidate();
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast assumes the state is the Bundle built by onSaveInstanceState, keyed by "super"
        // and PROGRESSBAR_INFO.
        Bundle bundle = (Bundle) state;

        Parcelable superData = bundle.getParcelable("super");
        super.onRestoreInstanceState(superData);

        ProgressBarInfo progressBarInfo = bundle.getParcelable(PROGRESSBAR_INFO);
        restoreProgressBarInfo(progressBarInfo);
    }

    @Override
    public Parcelable onSaveInstanceState() {

        Parcelable superData = super.onSaveInstanceState();
        ProgressBarInfo progressBarInfo = getProgressBarInfo();

        Bundle bundle = new Bundle();
        bundle.putParcelable("super", superData);
        bundle.putParcelable(PROGRESSBAR_INFO, progressBarInfo);

        return bundle;
    }

    /**
     * 进度条信息，当本view销毁重建时，可通过此类进行数据的重建
     */
    public static class ProgressBarInfo implements Parcelable {

        /*
         * 以下参数为FlexibleProgressBar类的可设置属性，如果有新属性添加，也需要在此类中体现
         */
        public int mRadius;

        /**
         * Each field mirrors the FlexibleProgressBar field of the same name and is copied one to
         * one in both directions.
         */
        public int mForegroundColor;

        public int mBackgroundColor;

        public int mBounderWidth;

        public int mBounderColor;

        public float mProgress;

        public int mTextSize;

        public boolean isShowProgressNum;

        public String mState;

        public int mTextColor;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            // createFromParcel reads in exactly this order. Adding or moving a field means
            // changing both methods the same way, or every later value is read shifted.
            dest.writeInt(mRadius);
            dest.writeInt(mForegroundColor);
            dest.writeInt(mBackgroundColor);
            dest.writeInt(mBounderWidth);
            dest.writeInt(mBounderColor);
            dest.writeFloat(mProgress);
            dest.writeInt(mTextSize);
            // The flag travels as a one-element boolean array; the reader sizes its array to 1 to
            // match.
            boolean[] myBooleanArray = new boolean[1];
            myBooleanArray[0] = isShowProgressNum;
            dest.writeBooleanArray(myBooleanArray);
            dest.writeString(mState);
            dest.writeInt(mTextColor);
        }

        public static final Creator<ProgressBarInfo> CREATOR = new Creator<ProgressBarInfo>() {

            @Override
            public ProgressBarInfo createFromParcel(Parcel source) {
                ProgressBarInfo progressBarInfo = new ProgressBarInfo();
                progressBarInfo.mRadius = source.readInt();
                progressBarInfo.mForegroundColor = source.readInt();
                progressBarInfo.mBackgroundColor = source.readInt();
                progressBarInfo.mBounderWidth = source.readInt();
                progressBarInfo.mBounderColor = source.readInt();
                progressBarInfo.mProgress = source.readFloat();
                progressBarInfo.mTextSize = source.readInt();
                boolean[] myBooleanArray = new boolean[1];
                source.readBooleanArray(myBooleanArray);
                progressBarInfo.isShowProgressNum = myBooleanArray[0];
                progressBarInfo.mState = source.readString();
                progressBarInfo.mTextColor = source.readInt();

                return progressBarInfo;
            }

            @Override
            public ProgressBarInfo[] newArray(int size) {
                return new ProgressBarInfo[size];
            }
        };

    }

    private void drawProgressBg(Canvas canvas) {
        if (mWidth > 0 && mHeight > 0) {
            // The buffer is created lazily when onMeasure could not make one or it was recycled on
            // detach.
            if (bitmap == null || bitmap.isRecycled()) {
                bitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888);
            }

            Canvas cacheCanvas = new Canvas(bitmap);
            // CLEAR mode wipes the buffer to transparent, so the previous frame's fill does not
            // show through the clip.
            cacheCanvas.drawColor(ColorUtils.parseColor("#FF000000"), PorterDuff.Mode.CLEAR);
            // 当前进度
            mPaint.setColor(mForegroundColor);
            mPaint.setStyle(Paint.Style.FILL);

            // 裁剪区域，按照比例裁剪
            Rect clipRect = new Rect();
            clipRect.left = 0;
            clipRect.top = 0;
            clipRect.bottom = mHeight - 1;
            float scale = mProgress / 100f;
            RectF progressRect = new RectF(mBounderWidth, mBounderWidth, mWidth - 1 - mBounderWidth,
                    mHeight - 1 - mBounderWidth);
            // 绘制进度
            clipRect.right = (int) ((mWidth - 1 - mBounderWidth * 2) * scale + mBounderWidth);
            cacheCanvas.drawRoundRect(progressRect, mRadius, mRadius, mPaint);
            // The whole rounded bar is drawn into the buffer, and only the clipped left part is
            // copied at the same coordinates, so the fill grows from left to right with its
            // rounded left end kept.
            canvas.drawBitmap(bitmap, clipRect, clipRect, null);
        }
    }
}
