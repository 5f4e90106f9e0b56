/*
 * Draws a tilt-the-phone hint onto a host view's canvas: a rocking phone bitmap, a 90-degree arc
 * progress bar with a rounded cap at one end and a pointed tip at the other, and centred title and
 * description text. setViewConfig only raises a flag. The next calculationDrawParam applies the
 * config through updateConfig, clears cached geometry through reset, and then recomputes positions
 * in a fixed order, because each step reads fields that the earlier steps set. drawRender paints
 * nothing until one full calculation pass has finished. When the config asks for wrap-content, the
 * measured size is written into the view's layout params on the UI thread and reported to the size
 * listener.
 */
package com.tencent.qqlive.qadcommon.interactive.render;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.DrawableRes;

import com.tencent.qqlive.qadcommon.interactive.gyros.GyrosLightInteractiveViewConfig;
import com.tencent.qqlive.qadcommon.interactive.gyros.GyrosRuleDesc;
import com.tencent.qqlive.qadcommon.interactive.gyros.IGyrosLightInteractiveView;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;

public abstract class GyrosLightInteractiveRender<T extends View> {

    private final static String TAG = GyrosLightInteractiveRender.class.getSimpleName();

    public static final int REFRESH_TIME = 40; // 刷新时间(ms)
    /**
     * With a 40 ms refresh time this gives 1000 / 40 = 25 Hz.
     */
    public static final int REFRESH_HZ = 1000 / REFRESH_TIME; // 刷新频率(Hz)
    /**
     * Sentinel compared by exact equality in drawPhone; -1 means the bitmap is drawn at its own
     * size with no scale step.
     */
    public static final float SCALE_NOTHING = -1f;
    public T mView; // View
    public GyrosLightInteractiveViewConfig mViewConfig; // View的业务配置
    public boolean isViewResize; // 是否改变了View大小
    public int mContentHeight; // View正确的显示高度
    public int mContentWidth; // View正确的显示宽度
    public Bitmap mBitmapPhone; // 手机图片
    public float mPhoneMarginBottom; // 手机距离底部距离px
    public float mDescMarginBottom; // 描述文字距离底部距离px
    /**
     * Y of the unscaled bitmap's bottom edge. drawPhone scales about this line, so a scaled phone
     * keeps its bottom edge in place.
     */
    public float mBmpScalePy; // 手机图片缩放后矩阵py
    /**
     * Either the configured bitmap height converted to px or the bitmap's own height, so layout
     * above the phone always uses the height actually drawn.
     */
    public float mBmpTargetHeight; // 手机图片缩放后高度px
    public float mTextTitleMarginBottom; // 标题文字距离描述文字距离px
    public GyrosRuleDesc mGyrosRuleDesc; // 数据及规则
    public Drawable mBackgroundDrawable; // 背景图drawable
    @DrawableRes
    public int mBackgroundRes = 0; // 背景图资源ID
    public float mProgressWidth; // 进度条宽度px
    /**
     * Set through setRotation and reset by showTipRule; drawProgressBar treats exactly 0 and
     * exactly 100 as special cases.
     */
    public volatile float mProgress = 0; // 进度条进度 [0~100]
    public Paint mPaintBG = new Paint(); // 进度条bg画笔
    public Paint mPaintProgress = new Paint(); // 进度条进度画笔
    public Paint mPaintProgressCircle = new Paint(); // 进度条画笔
    public RectF mRectFProgressCircle; // 进度条样式
    public Paint mPaintTriangle = new Paint(); // 进度条三角尖角画笔
    public Path mProgressPath = new Path(); // 进度条三角尖角路径
    public Paint mPaintBGTriangle = new Paint(); // 进度条bg三角尖角画笔
    public Paint mPaintBGCircle = new Paint(); // 进度条bg圆弧画笔
    public RectF mRectFProgressBG; // 进度条绘制区域
    public RectF mRectFProgressBGCircle; // 进度条绘制区域
    public float mProgressRadiusSize; // 进度条半径
    public float mProgressMarginBottom = 0; // 进度条距离手机图片顶部距离px
    public float[] mProgressCentre = null; // 进度条中心点
    public float[] mProgressBGCircleCentre; // 进度条背景圆弧覆盖圆的中心点
    public float[] mProgressCircleCentre; // 进度条圆弧覆盖圆的中心点
    public float mProgressTriangleWidth; // 进度条尖角宽度
    public float mProgressBGWidth; // 进度条背景宽度px
    public float mRotation; // 进度的角度
    public RectF mRectFProgress; // 进度条圆弧外接矩形
    /**
     * Raised by setViewConfig and consumed at the start of the next calculationDrawParam, so
     * config changes take effect on the drawing pass.
     */
    public volatile boolean mNeedUpdateConfig; // 是否需要更新viewConfig的配置
    public float[] mPhoneTranslateP = null; // 手机绘制平移距离
    public float mPhoneRote = 0; // 手机绘制旋转角度
    public float[] mPhoneRotateP = null; // 手机绘制旋转中心
    public Paint mPaintBitmap; // 手机图片画笔
    public Paint mPaintTitleText; //  标题画笔
    public String mTextTitle = ""; // 标题文字
    public float[] mTextTitleP = null; // 标题文字位置
    public Paint mPaintDescText; // 描述画笔
    public String mTextDesc = ""; // 描述文字
    public float[] mTextDescP = null; // 描述文字位置
    public long mPhoneAnimatorStartTime = 0; // 动画开始时间戳
    public float mAnimationRote = 0; // 动画绘制角度
    public IGyrosLightInteractiveView.OnViewSizeChangeListener mSizeChangeListener; // View大小的监听
    public boolean isShowTipView = false; // 是否开始显示规则提示模块
    public Matrix mMatrixPhone; // 手机的绘制matrix
    public float mBmpScale = SCALE_NOTHING; // 手机的图片缩放比
    /**
     * Gate for drawRender. It is false until every position field has been computed since the last
     * reset.
     */
    private boolean isCalculationFinish;


    /**
     * init runs here, so all paints are configured before any config arrives; updateConfig later
     * overrides sizes, colours and path effects.
     */
    public GyrosLightInteractiveRender(T view) {
        this.mView = view;
        init();
    }

    /**
     * Does nothing when the view has no layout params. It reads mTextDescP and mRectFProgressBG,
     * which is why calculationDrawParam calls it last.
     */
    public void calculationContentSize() {
        ViewGroup.LayoutParams params = mView.getLayoutParams();
        if (params == null) {
            return;
        }
        if (mViewConfig.viewWidthWrapContent || mViewConfig.viewHeightWrapContent) {
            calculationWidth(params);
            calculationHeight(params);
            resetViewSize(params);
        }
    }

    public void calculationDrawParam(Canvas canvas) {
        // Config is applied before any position is computed, because positions depend on text
        // sizes, margins and bitmap height. reset drops the cached positions so they are rebuilt
        // with the new values, and the cleared flag keeps drawRender blank meanwhile.
        if (mNeedUpdateConfig) {
            updateConfig();
            reset();
            isCalculationFinish = false;
            mNeedUpdateConfig = false;
        }
        // While the tip is hidden, no positions are computed and the finish flag is left as it
        // was.
        if (!isShowTipView) {
            QAdLog.i(TAG, "calculationDrawParam : isShowTipView = " + isShowTipView);
            return;
        }
        // The order matters: text positions, then the phone (which needs mBmpTargetHeight), then
        // the progress track (which needs mBmpScalePy), then the triangle and the progress arc
        // (both need mProgressCentre), and last the content size.
        calculationPhoneRote();
        calculationTextPos();
        calculationPhonePos();
        calculationProgressBgPos();
        calculationTrianglePos();
        calculationProgressBarPos();
        calculationContentSize();
        isCalculationFinish = true;
    }

    public void calculationHeight(ViewGroup.LayoutParams params) {
        if (mViewConfig.viewHeightWrapContent) {
            // The height runs from the top of the progress track's bounding box down to the bottom
            // of the description text, plus one stroke width and the description bottom margin.
            // Example: desc baseline 180, font bottom 5, box top 20, stroke 6, margin 10 gives 180
            // + 5 - 20 + 6 + 10 = 181.
            mContentHeight = (int) (mTextDescP[1] + mPaintDescText.getFontMetrics().bottom - mRectFProgressBG.top + mProgressBGWidth + mDescMarginBottom);
        } else {
            mContentHeight = params.height;
        }
    }

    public void calculationPhonePos() {
        // Computed once per reset. Font metrics top is negative, so "- bottom + top" subtracts a
        // full line height. Working up from the view bottom, the code subtracts the description
        // margin and line, the title margin and line, the phone margin and the bitmap height. The
        // bitmap is centred horizontally.
        if (mPhoneTranslateP == null) {
            mPhoneTranslateP = new float[2];
            mPhoneTranslateP[0] = mView.getWidth() / 2f - mBitmapPhone.getWidth() / 2f;
            mPhoneTranslateP[1] = mView.getHeight() - mPhoneMarginBottom - mDescMarginBottom
                    - mBitmapPhone.getHeight() - mPaintTitleText.getFontMetrics().bottom + mPaintTitleText.getFontMetrics().top
                    - mTextTitleMarginBottom - mPaintDescText.getFontMetrics().bottom + mPaintDescText.getFontMetrics().top;
            mBmpScalePy = mPhoneTranslateP[1] + mBitmapPhone.getHeight();
            mPhoneRotateP = new float[2];
            mPhoneRotateP[0] = mPhoneTranslateP[0] + mBitmapPhone.getWidth() / 2f;
            // The rotation pivot is the centre of the phone as drawn: half the target height above
            // the unscaled bottom edge, which scaling keeps fixed.
            mPhoneRotateP[1] = mBmpScalePy - mBmpTargetHeight / 2f;
        }
    }

    public void calculationPhoneRote() {
        // Stamps the start on the first call of each loop. Each branch then moves the angle by a
        // fixed step per call, so the motion depends on how often this is called.
        if (mPhoneAnimatorStartTime == 0) {
            mPhoneAnimatorStartTime = System.currentTimeMillis();
        }
        // If called every 40 ms, 100–800 ms takes about 17 steps of -90/35 (about -44°), 800–1000
        // ms holds, 1000–1200 ms adds about +50°, 1200–1400 ms adds about -10° and 1400–1600 ms
        // adds about +5°, ending near 0.
        if (System.currentTimeMillis() - mPhoneAnimatorStartTime <= 100) {
            mAnimationRote = 0;
        } else if (System.currentTimeMillis() - mPhoneAnimatorStartTime <= 800) {
            mAnimationRote += -90f / 35;
        } else if (System.currentTimeMillis() - mPhoneAnimatorStartTime <= 1000) {
            // 停顿，保持当前角度
        } else if (System.currentTimeMillis() - mPhoneAnimatorStartTime <= 1200) {
            mAnimationRote += 10f;
        } else if (System.currentTimeMillis() - mPhoneAnimatorStartTime <= 1400) {
            mAnimationRote += -2f;
        } else if (System.currentTimeMillis() - mPhoneAnimatorStartTime <= 1600) {
            mAnimationRote += 1f;
        } else {
            // Clearing the start makes the next call begin a new loop. Its first 100 ms force the
            // angle to 0, so leftover angle from uneven frame timing does not carry over.
            mPhoneAnimatorStartTime = 0;
        }
        // Any direction other than 1 mirrors the rocking motion.
        if (mGyrosRuleDesc.direction == 1) {
            mPhoneRote = mAnimationRote;
        } else {
            mPhoneRote = -mAnimationRote;
        }
    }

    public void calculationProgressBarPos() {
        // Uses the same centre and radius as mRectFProgressBG, so the progress arc lies exactly on
        // the track.
        if (mRectFProgress == null) {
            mRectFProgress = new RectF(mProgressCentre[0] - mProgressRadiusSize, mProgressCentre[1] - mProgressRadiusSize, mProgressCentre[0] + mProgressRadiusSize, mProgressCentre[1] + mProgressRadiusSize);
        }
        // Rebuilt after showTipRule, which clears both the path and this centre, so the cap
        // follows a changed direction. Angles are in canvas coordinates with y pointing down: -45°
        // is the upper-right end of the track and -135° is the upper-left end.
        if (mProgressPath.isEmpty() || mProgressCircleCentre == null) {
            float rotate;
            if (mGyrosRuleDesc.direction == 1) {
                rotate = (float) Math.toRadians(-45);
            } else {
                rotate = (float) Math.toRadians(-135);
            }
            mProgressCircleCentre = new float[2];
            mProgressCircleCentre[0] = (float) (mProgressCentre[0] + mProgressRadiusSize * Math.cos(rotate));
            mProgressCircleCentre[1] = (float) (mProgressCentre[1] + mProgressRadiusSize * Math.sin(rotate));
            // The cap's bounding square has a side equal to the stroke width, so a half-disc drawn
            // in it rounds off the arc's end.
            mRectFProgressCircle = new RectF(mProgressCircleCentre[0] - mProgressBGWidth / 2, mProgressCircleCentre[1] - mProgressBGWidth / 2, mProgressCircleCentre[0] + mProgressBGWidth / 2, mProgressCircleCentre[1] + mProgressBGWidth / 2);
        }
    }

    public void calculationProgressBgPos() {
        if (mProgressCentre == null) {
            mProgressCentre = new float[2];
            mProgressCentre[0] = mView.getWidth() / 2f;
            // The track's ends sit at ±45° from vertical, that is r·√2/2 above the centre.
            // Starting from the phone's top edge, moving up by the margin, then down by r·√2/2 and
            // up by half a stroke puts the end centrelines at phoneTop - margin - stroke/2. With r
            // = 40 the shift is about 28.3 px.
            mProgressCentre[1] = (float) (mBmpScalePy - mBmpTargetHeight - mProgressMarginBottom + mProgressRadiusSize * Math.sqrt(2) / 2) - mProgressBGWidth / 2;
            mRectFProgressBG = new RectF(mProgressCentre[0] - mProgressRadiusSize, mProgressCentre[1] - mProgressRadiusSize, mProgressCentre[0] + mProgressRadiusSize, mProgressCentre[1] + mProgressRadiusSize);
        }
        if (mProgressBGCircleCentre == null) {
            float rotate;
            // The background cap sits at the same end as the progress cap, so the track and the
            // bar share a rounded end.
            if (mGyrosRuleDesc.direction == 1) {
                rotate = (float) Math.toRadians(-45);
            } else {
                rotate = (float) Math.toRadians(-135);
            }
            mProgressBGCircleCentre = new float[2];
            mProgressBGCircleCentre[0] = (float) (mProgressCentre[0] + mProgressRadiusSize * Math.cos(rotate));
            mProgressBGCircleCentre[1] = (float) (mProgressCentre[1] + mProgressRadiusSize * Math.sin(rotate));
            mRectFProgressBGCircle = new RectF(mProgressBGCircleCentre[0] - mProgressBGWidth / 2, mProgressBGCircleCentre[1] - mProgressBGWidth / 2, mProgressBGCircleCentre[0] + mProgressBGWidth / 2, mProgressBGCircleCentre[1] + mProgressBGWidth / 2);
        }
    }

    public void calculationTextPos() {
        // Each position is computed only while its array is null; reset clears them so they are
        // rebuilt.
        if (mTextDescP == null) {
            mTextDescP = new float[2];
            mTextDescP[0] = mView.getWidth() / 2f;
            // The paint is centre-aligned, so x is the view's centre. The baseline sits so that
            // the text's lowest point is the description margin above the bottom.
            mTextDescP[1] = mView.getHeight() - mPaintDescText.getFontMetrics().bottom - mDescMarginBottom;
        }
        if (mTextTitleP == null) {
            mTextTitleP = new float[2];
            mTextTitleP[0] = mView.getWidth() / 2f;
            // The title baseline sits above the full description line by the title margin, with
            // the same bottom allowance applied to the title font.
            mTextTitleP[1] = mView.getHeight() - mPaintTitleText.getFontMetrics().bottom - mTextTitleMarginBottom - mDescMarginBottom
                    - mPaintDescText.getFontMetrics().bottom + mPaintDescText.getFontMetrics().top;
        }
    }

    public void calculationTrianglePos() {
        // The tip sits at the end opposite the cap: -135° for direction 1 and -45° otherwise.
        if (mProgressPath.isEmpty()) {
            float rotate;
            if (mGyrosRuleDesc.direction == 1) {
                rotate = (float) Math.toRadians(-135);
            } else {
                rotate = (float) Math.toRadians(-45);
            }
            // The start and end points lie on the radial line, half the tip width inside and
            // outside the track's centreline. The third point (endX, startY) makes a right
            // isosceles triangle whose hypotenuse is that radial segment.
            float startX = (float) (mProgressCentre[0] + (mProgressRadiusSize - mProgressTriangleWidth / 2) * Math.cos(rotate));
            float startY = (float) (mProgressCentre[1] + (mProgressRadiusSize - mProgressTriangleWidth / 2) * Math.sin(rotate));
            float endX = (float) (mProgressCentre[0] + (mProgressRadiusSize + mProgressTriangleWidth / 2) * Math.cos(rotate));
            float endY = (float) (mProgressCentre[1] + (mProgressRadiusSize + mProgressTriangleWidth / 2) * Math.sin(rotate));
            mProgressPath.moveTo(startX, startY);
            mProgressPath.lineTo(endX, endY);
            mProgressPath.lineTo(endX, startY);
            mProgressPath.close();
        }
    }

    /**
     * Wrap width is the larger of the track box width (2 × radius) and the widest of the texts
     * present.
     */
    public void calculationWidth(ViewGroup.LayoutParams params) {
        if (mViewConfig.viewWidthWrapContent) {
            float wrapWidth;
            if (mGyrosRuleDesc.desc == null && mGyrosRuleDesc.title != null) {
                wrapWidth = mPaintTitleText.measureText(mGyrosRuleDesc.title);
            } else if (mGyrosRuleDesc.title == null && mGyrosRuleDesc.desc != null) {
                wrapWidth = mPaintDescText.measureText(mGyrosRuleDesc.desc);
            } else {
                wrapWidth = Math.max(mPaintDescText.measureText(mGyrosRuleDesc.desc), mPaintTitleText.measureText(mGyrosRuleDesc.title));
            }
            mContentWidth = (int) Math.max(mRectFProgressBG.width(), wrapWidth);
        } else {
            mContentWidth = params.width;
        }
    }

    public float dp2px(float dp) {
        return AdCoreUtils.dip2px(dp);
    }

    public void drawBackground(Canvas canvas) {
        if (mBackgroundDrawable != null) {
            mBackgroundDrawable.setBounds(0, 0, mView.getWidth(), mView.getHeight());
            mBackgroundDrawable.draw(canvas);
        }
    }

    /**
     * Rebuilt every frame. The translate comes first, then the scale about (view centre, bitmap
     * bottom), so the phone shrinks toward its bottom centre. The rotation about the scaled centre
     * comes last, so the rocking pivot is unaffected by scale.
     */
    public void drawPhone(Canvas canvas) {
        mMatrixPhone.reset();
        mMatrixPhone.preTranslate(mPhoneTranslateP[0], mPhoneTranslateP[1]);
        // Any value other than the sentinel is treated as a real scale factor.
        if (SCALE_NOTHING != mBmpScale) {
            mMatrixPhone.postScale(mBmpScale, mBmpScale, mView.getWidth() / 2f, mBmpScalePy);
        }
        mMatrixPhone.postRotate(mPhoneRote, mPhoneRotateP[0], mPhoneRotateP[1]);
        canvas.drawBitmap(mBitmapPhone, mMatrixPhone, mPaintBitmap);
    }

    public void drawProgressBar(Canvas canvas) {
        float circleSweep;
        // At 0 the arc has no length and the cap is a full disc. At 100 the tip is drawn in the
        // progress colour and the cap is a half-disc matching the track. In between, the arc's own
        // round stroke cap rounds both ends, and a zero sweep leaves the separate cap undrawn.
        if (mProgress == 0) {
            mPaintProgress.setStrokeCap(Paint.Cap.BUTT);
            circleSweep = 360;
        } else if (mProgress == 100) {
            mPaintProgress.setStrokeCap(Paint.Cap.BUTT);
            drawTriangle(canvas, mPaintTriangle);
            circleSweep = 180;
        } else {
            mPaintProgress.setStrokeCap(Paint.Cap.ROUND);
            circleSweep = 0;
        }
        float circleStart;
        // Direction 1 grows the arc counter-clockwise from -45° toward -135°; at progress 50 the
        // arc spans -90° to -45°. The other direction grows from -135° toward -45°; at 50 it spans
        // -135° to -90°.
        if (mGyrosRuleDesc.direction == 1) { // 正角度为正方向
            mRotation = 90f * mProgress / 100;
            canvas.drawArc(mRectFProgress, -45 - mRotation, mRotation, false, mPaintProgress);
            circleStart = -45;
        } else {
            mRotation = -90f * mProgress / 100;
            canvas.drawArc(mRectFProgress, -135, -mRotation, false, mPaintProgress);
            circleStart = 45;
        }
        canvas.drawArc(mRectFProgressCircle, circleStart, circleSweep, true, mPaintProgressCircle);
    }

    /**
     * 进度条背景绘制
     * @param canvas
     */
    public void drawProgressBarBG(Canvas canvas) {
        // Half-disc cap at the track end that matches the progress cap for each direction, drawn
        // under the bar.
        if (mGyrosRuleDesc.direction == 1) {
            canvas.drawArc(mRectFProgressBGCircle, -45, 180, true, mPaintBGCircle);
        } else {
            canvas.drawArc(mRectFProgressBGCircle, 45, 180, true, mPaintBGCircle);
        }
        // The full track is always a 90° stroke from -135° to -45°, whatever the direction.
        canvas.drawArc(mRectFProgressBG, -135, 90, false, mPaintBG);
        drawTriangle(canvas, mPaintBGTriangle);
    }

    /**
     * Clearing first means nothing old stays visible while isCalculationFinish is false, which
     * stops the draw steps from reading positions not yet computed. Once set, the flag stays true
     * until a new config resets the positions; stopTipRule does not clear it.
     */
    public void drawRender(Canvas canvas) {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (!isCalculationFinish) {
            return;
        }
        canvas.save();
        // Painted back to front, so the progress bar covers the track and the phone and text sit
        // on top.
        drawBackground(canvas);
        drawProgressBarBG(canvas);
        drawProgressBar(canvas); // 绘制进度条
        drawPhone(canvas);
        drawText(canvas); // 绘制文字
        canvas.restore();
    }

    public void drawText(Canvas canvas) {
        // Title and desc are copied straight from the rule data and can be null, in which case
        // that line is skipped.
        if (mTextDesc != null) {
            canvas.drawText(mTextDesc, mTextDescP[0], mTextDescP[1], mPaintDescText);
        }
        if (mTextTitle != null) {
            canvas.drawText(mTextTitle, mTextTitleP[0], mTextTitleP[1], mPaintTitleText);
        }
    }

    public void drawTriangle(Canvas canvas, Paint paint) {
        canvas.drawPath(mProgressPath, paint);
    }

    public Resources getResources() {
        return mView.getResources();
    }

    /**
     * Only paint and matrix setup happens here; sizes and colours that depend on config wait for
     * updateConfig.
     */
    public void init() {
        initProgressBG();
        initProgressBar();
        initText();
        initPhone();
    }

    public void initPhone() {
        mMatrixPhone = new Matrix();
        mPaintBitmap = new Paint();
        mPaintBitmap.setAntiAlias(true);
        mPaintBitmap.setDither(true);
        mPaintBitmap.setFilterBitmap(true);
    }

    /** 先初始化背景 */
    public void initProgressBG() {
        // The track stroke uses a BUTT cap because its ends are covered by the half-disc cap and
        // the triangle tip.
        mPaintBG.setAntiAlias(true);
        mPaintBG.setStrokeCap(Paint.Cap.BUTT);
        mPaintBG.setStyle(Paint.Style.STROKE);
        mPaintBG.setDither(true);
        mPaintBGTriangle.setAntiAlias(true);
        mPaintBGTriangle.setStrokeCap(Paint.Cap.BUTT);
        mPaintBGTriangle.setStyle(Paint.Style.FILL);
        mPaintBGTriangle.setDither(true);
        mPaintBGCircle.setAntiAlias(true);
        mPaintBGCircle.setStrokeCap(Paint.Cap.BUTT);
        mPaintBGCircle.setStyle(Paint.Style.FILL);
        mPaintBGCircle.setDither(true);
    }

    public void initProgressBar() {
        mPaintProgress.setAntiAlias(true);
        mPaintProgress.setStrokeCap(Paint.Cap.BUTT);
        mPaintProgress.setStyle(Paint.Style.STROKE);
        mPaintProgress.setDither(true);
        mPaintTriangle.setAntiAlias(true);
        mPaintTriangle.setStrokeCap(Paint.Cap.BUTT);
        mPaintTriangle.setStyle(Paint.Style.FILL);
        mPaintTriangle.setDither(true);
        // This initial corner rounding is replaced in updateConfig by the configured tip radius.
        mPaintTriangle.setPathEffect(new CornerPathEffect(dp2px(2)));
        mPaintProgressCircle.setAntiAlias(true);
        mPaintProgressCircle.setStrokeCap(Paint.Cap.BUTT);
        mPaintProgressCircle.setStyle(Paint.Style.FILL);
        mPaintProgressCircle.setDither(true);
    }

    public void initText() {
        mPaintTitleText = new Paint();
        mPaintTitleText.setAntiAlias(true);
        mPaintTitleText.setDither(true);
        mPaintTitleText.setTextAlign(Paint.Align.CENTER);
        // Centre alignment is what lets every text x position be the view's horizontal centre.
        mPaintTitleText.setShadowLayer(dp2px(1), dp2px(1), 0, Color.parseColor("#33000000"));
        mPaintDescText = new Paint();
        mPaintDescText.setAntiAlias(true);
        mPaintDescText.setDither(true);
        mPaintDescText.setTextAlign(Paint.Align.CENTER);
        mPaintDescText.setTypeface(Typeface.DEFAULT);
        mPaintDescText.setShadowLayer(dp2px(1), dp2px(1), 0, Color.parseColor("#33000000"));
    }

    public void notifySizeChange(final ViewGroup.LayoutParams params) {
        if (mSizeChangeListener != null) {
            mSizeChangeListener.onViewSizeChange(params.width, params.height);
        }
    }

    /** 重置各种参数，以便重新设置 */
    public void reset() {
        // Nulling these makes each calc step rebuild its geometry. mRectFProgressBG and
        // mRectFProgressCircle are rebuilt along with their centres, and mPhoneRotateP along with
        // mPhoneTranslateP.
        mTextDescP = null;
        mTextTitleP = null;
        mPhoneTranslateP = null;
        mProgressPath.reset();
        mProgressCentre = null;
        mProgressBGCircleCentre = null;
        mProgressCircleCentre = null;
        mRectFProgress = null;
    }

    public void resetViewSize(final ViewGroup.LayoutParams params) {
        // The pending flag stops a second post while one is queued. The params are changed at
        // once, so later frames see matching sizes and do not post again.
        if (!isViewResize && (params.width != mContentWidth || params.height != mContentHeight)) {
            isViewResize = true;
            params.width = mContentWidth;
            params.height = mContentHeight;
            // The layout change is posted to the view's message queue. After it is applied, the
            // listener is told and the guard is released.
            mView.post(new Runnable() {
                @Override
                public void run() {
                    mView.setLayoutParams(params);
                    notifySizeChange(params);
                    isViewResize = false;
                }
            });
        }
    }

    /**
     * Must be set before the first calculation pass, since direction and the text strings are read
     * from it there.
     */
    public void setGyrosRuleDesc(GyrosRuleDesc desc) {
        mGyrosRuleDesc = desc;
        mTextTitle =mGyrosRuleDesc.title;
        mTextDesc = mGyrosRuleDesc.desc;
    }

    public void setRotation(int rotation) {
        // The value is stored directly as progress, which the draw code reads on a 0–100 scale.
        mProgress = rotation;
    }

    public void setViewConfig(GyrosLightInteractiveViewConfig viewConfig) {
        this.mViewConfig = viewConfig;
        // Only flags the change; the work happens on the next calculationDrawParam.
        mNeedUpdateConfig = true;
    }

    public void setmSizeChangeListener(IGyrosLightInteractiveView.OnViewSizeChangeListener listener) {
        mSizeChangeListener = listener;
    }

    /**
     * Restarts the animation and clears the tip path and both cap centres so they are rebuilt for
     * the current direction. Text, phone and track positions are kept.
     */
    public void showTipRule() {
        mProgress = 0;
        mPhoneAnimatorStartTime = 0;
        mPhoneRote = 0;
        mAnimationRote = 0;
        isShowTipView = true;
        mProgressPath.reset();
        mProgressCircleCentre = null;
        mProgressBGCircleCentre = null;
    }

    /**
     * Hides the tip and resets the animation; cached geometry and the finish flag are kept.
     */
    public void stopTipRule() {
        mPhoneAnimatorStartTime = 0;
        mPhoneRote = 0;
        mAnimationRote = 0;
        isShowTipView = false;
    }

    public void updateConfig() {
        // The bitmap is decoded on every config update, even when the resource id is unchanged.
        mBitmapPhone = BitmapFactory.decodeResource(getResources(), mViewConfig.bitmapRes);
        // The background drawable is reloaded only when the resource id changes. A failed load is
        // logged and the previous drawable stays.
        if (mViewConfig.backgroundRes != mBackgroundRes) {
            this.mBackgroundRes = mViewConfig.backgroundRes;
            if (mBackgroundRes != 0) {
                try {
                    mBackgroundDrawable = getResources().getDrawable(mBackgroundRes);
                } catch (Exception e) {
                    QAdLog.i(TAG, e, "get background drawable failed! ");
                }
            }
        }
        mPaintDescText.setTextSize(dp2px(mViewConfig.descTextSize));
        mPaintDescText.setColor(mViewConfig.descTextColor);
        if (mViewConfig.descTextBold) {
            mPaintDescText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            mPaintDescText.setTypeface(Typeface.DEFAULT);
        }
        mDescMarginBottom = dp2px(mViewConfig.descTextMarginBottom);
        mPaintTitleText.setTextSize(dp2px(mViewConfig.titleTextSize));
        mPaintTitleText.setColor(mViewConfig.titleTextColor);
        if (mViewConfig.titleTextBold) {
            mPaintTitleText.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            mPaintTitleText.setTypeface(Typeface.DEFAULT);
        }
        mTextTitleMarginBottom = dp2px(mViewConfig.titleTextMarginBottom);
        mPhoneMarginBottom = dp2px(mViewConfig.bitmapMarginBottom);
        // 设置手机的缩放比例，如果有mViewConfig设置有固定高度，需要在初始化的时候时时判断缩放，不然无法得到图片的缩放后的实际高度
        int bmpLimitH = mViewConfig.bitmapHeight;
        // Example: a configured 60 dp at density 2 gives 120 px; with a 240 px bitmap the scale is
        // 0.5.
        if (bmpLimitH > 0) {
            mBmpTargetHeight = dp2px(bmpLimitH);
            mBmpScale = mBmpTargetHeight / mBitmapPhone.getHeight();
        } else {
            mBmpTargetHeight = mBitmapPhone.getHeight();
            mBmpScale = SCALE_NOTHING;
        }

        mProgressRadiusSize = dp2px(mViewConfig.progressRadiusSize);
        mProgressMarginBottom = dp2px(mViewConfig.progressMarginBottom);
        mProgressBGWidth = dp2px(mViewConfig.progressBGWidth);
        // The progress stroke is always as wide as the track stroke, so the bar exactly covers it.
        mProgressWidth = mProgressBGWidth;
        // 1.414 ≈ √2 turns the configured leg length into the triangle's hypotenuse. For example,
        // 8 dp becomes about 11.3 dp along the radius, and each leg comes back to 8 dp.
        mProgressTriangleWidth = dp2px(mViewConfig.progressTriangleWidth) * 1.414f;
        mPaintBGTriangle.setPathEffect(new CornerPathEffect(dp2px(mViewConfig.progressTriangleRadius)));
        mPaintBG.setStrokeWidth(mProgressBGWidth);
        mPaintTriangle.setPathEffect(new CornerPathEffect(dp2px(mViewConfig.progressTriangleRadius)));
        // 动态更新颜色
        mPaintBG.setColor(mViewConfig.progressBarBackgroundColor);
        mPaintBGCircle.setColor(mViewConfig.progressBarBackgroundColor);
        mPaintBGTriangle.setColor(mViewConfig.progressBarBackgroundColor);
        // Stroke widths and colours are reapplied on every update, so a new config changes the
        // look without rebuilding the paints.
        mPaintProgress.setStrokeWidth(mProgressWidth);
        mPaintProgress.setColor(mViewConfig.progressBarColor);
        mPaintTriangle.setColor(mViewConfig.progressBarColor);
        mPaintProgressCircle.setColor(mViewConfig.progressBarColor);
    }
}
