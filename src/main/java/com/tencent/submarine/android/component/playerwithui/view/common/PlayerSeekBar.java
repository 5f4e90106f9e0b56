/*
 * Draws a seek bar with its own track and thumb drawing in place of the standard seek bar look,
 * and forwards progress and tracking events to an OuterListener. onDraw computes an x position
 * from the progress, min and max. It then lays out three rounded segments around that x: left, up
 * to the progress; right, from the progress to the track end; and secondary, from the progress to
 * the secondary progress. It draws a thumb centred on the same x. Tracking start and stop, from a
 * real touch or the virtual touch methods, switch to separate touch-down heights, widths, corner
 * radii and thumb. Optional ValueAnimators move between the two sizes: forward 10 ms after start,
 * and reversed on stop. The view counts as touching while any of those animators is running.
 */
package com.tencent.submarine.android.component.playerwithui.view.common;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.SeekBar;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AppUIUtils;
import com.tencent.submarine.basic.log.QQLiveLog;

public class PlayerSeekBar extends RestrictedSeekBar {
    /**
     * Values for trackSource: the virtual touch methods set GESTURE, and stopVirtualTouchDown sets
     * SEEKBAR. Listeners can read the current one through getTrackSource.
     */
    public static final int TRACK_SOURCE_SEEKBAR = 0;
    public static final int TRACK_SOURCE_GESTURE = 1;
    private static final String TAG = "PlayerSeekBar";
    private static final int DEFAULT_TRACK_HEIGHT = AppUIUtils.dip2px(6.0f);
    private static final int DEFAULT_TRACK_COLOR = Color.parseColor("#73000000");
    private static final int DEFAULT_SECONDARY_TRACK_COLOR = Color.parseColor("#A5FFFFFF");
    /**
     * Track heights for the normal and touch-down states. heightAnimator interpolates between the
     * two.
     */
    private int trackHeight = 0;
    private int touchDownTrackHeight = 0;
    /**
     * A width of 0 or less means the view width minus its horizontal padding, resolved at draw
     * time in getTrackWidth.
     */
    private int trackWidth;
    private int touchDownTrackWidth;
    /**
     * Set by innerListener between start and stop tracking. isInTouching also counts running
     * animators.
     */
    private boolean inTouching = false;
    @NonNull
    private final RectF boundsLeftTrack = new RectF();
    @NonNull
    private final RectF boundsRightTrack = new RectF();
    @NonNull
    private final RectF boundsSecondaryTrack = new RectF();
    @NonNull
    private final Path path = new Path();
    @NonNull
    private final Paint paintLeftTrack = new Paint();
    @NonNull
    private final Paint paintRightTrack = new Paint();
    @NonNull
    private final Paint paintSecondaryTrack = new Paint();
    /**
     * Corner radii in Path.addRoundRect order, as (x, y) pairs for top-left 0-1, top-right 2-3,
     * bottom-right 4-5 and bottom-left 6-7. The get*Radii methods rewrite these arrays in place
     * while drawing.
     */
    @NonNull
    private final float[] radiiLeftTrack = new float[8];
    @NonNull
    private final float[] radiiRightTrack = new float[8];
    @NonNull
    private final float[] radiiSecondaryTrack = new float[8];
    /**
     * Counterparts of the arrays above, used while isInTouching is true.
     */
    @NonNull
    private final float[] touchDownRadiiLeftTrack = new float[8];
    @NonNull
    private final float[] touchDownRadiiRightTrack = new float[8];
    @NonNull
    private final float[] touchDownRadiiSecondaryTrack = new float[8];
    /**
     * Start and end colours for each segment: 0-1 left, 2-3 right, 4-5 secondary. An equal pair
     * draws a solid colour, and a differing pair draws a horizontal gradient.
     */
    @NonNull
    private final int[] gradientColors = new int[6];
    @Nullable
    private Drawable thumb;
    @Nullable
    private Drawable touchDownThumb;
    @Nullable
    private ValueAnimator heightAnimator;
    @Nullable
    private ValueAnimator widthAnimator;
    @Nullable
    private ValueAnimator thumbWidthAnimator;
    @Nullable
    private ValueAnimator thumbHeightAnimator;
    @Nullable
    private OuterListener outerListener;
    @NonNull
    private Handler mainLooperHandler = new Handler(Looper.getMainLooper());
    /**
     * True while runnable is posted and has not yet run, so the stop handler knows whether the
     * forward animation has started.
     */
    private boolean animInLooper;
    private Runnable runnable = () -> animRunnable();
    @NonNull
    private final OnSeekBarChangeListener innerListener = new OnSeekBarChangeListener() {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            if (outerListener != null) {
                outerListener.onProgress(PlayerSeekBar.this, progress, fromUser);
            }
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            QQLiveLog.i(TAG, "onStartTracking");
            if (outerListener != null) {
                outerListener.onTrackStart(PlayerSeekBar.this);
            }
            inTouching = true;
            // Removing any pending runnable before reposting restarts the 10 ms delay on repeated
            // starts, so only one forward run is queued.
            if (animInLooper) {
                mainLooperHandler.removeCallbacks(runnable);
                animInLooper = false;
            }
            // Delaying the forward animation means a tap that stops within 10 ms only cancels the
            // runnable. The stop handler then has nothing to reverse.
            mainLooperHandler.postDelayed(runnable, 10);
            animInLooper = true;
            invalidate();
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Brackets the outer callback and state reset with the collector's before and after
            // calls.
            EventCollector.getInstance().onStopTrackingTouchBefore(seekBar);
            QQLiveLog.i(TAG, "onStopTrackingTouch");
            if (outerListener != null) {
                outerListener.onTrackStop(PlayerSeekBar.this);
            }
            inTouching = false;
            if (animInLooper) {
                mainLooperHandler.removeCallbacks(runnable);
                animInLooper = false;
            } else {
                cancelAndStartAnimator(heightAnimator, true);
                cancelAndStartAnimator(widthAnimator, true);
                cancelAndStartAnimator(thumbWidthAnimator, true);
                cancelAndStartAnimator(thumbHeightAnimator, true);
            }
            invalidate();
            EventCollector.getInstance().onStopTrackingTouch(seekBar);
        }
    };

    private int trackSource = TRACK_SOURCE_SEEKBAR;

    public PlayerSeekBar(Context context) {
        this(context, null);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PlayerSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * All three segments share a vertical span of trackHeight centred in the view. With track
     * start x 20, width 360 and progress x 110, left spans 20-110, right 110-380, and secondary
     * 110 to the secondary x. Secondary bounds are reversed when the secondary progress is behind
     * the progress, which is why drawTrack skips that segment then.
     */
    private void adjustBounds(float progressPointX) {
        final int trackWidth = getTrackWidth();
        final int trackHeight = getTrackHeight();
        Point trackStartDrawPoint = getTrackStartDrawPoint();

        boundsLeftTrack.set(
                trackStartDrawPoint.x,
                trackStartDrawPoint.y,
                progressPointX,
                trackStartDrawPoint.y + trackHeight
        );
        boundsRightTrack.set(
                progressPointX,
                trackStartDrawPoint.y,
                trackStartDrawPoint.x + trackWidth,
                trackStartDrawPoint.y + trackHeight
        );
        final float secondaryProgressPointX = getSecondaryProgressPointX();
        boundsSecondaryTrack.set(
                progressPointX,
                trackStartDrawPoint.y,
                secondaryProgressPointX,
                trackStartDrawPoint.y + trackHeight
        );
    }

    /**
     * Runs from the main-looper handler 10 ms after tracking starts, and clears animInLooper so
     * the stop handler takes the reverse branch.
     */
    private void animRunnable() {
        cancelAndStartAnimator(heightAnimator, false);
        cancelAndStartAnimator(widthAnimator, false);
        cancelAndStartAnimator(thumbWidthAnimator, false);
        cancelAndStartAnimator(thumbHeightAnimator, false);
        animInLooper = false;
    }

    /**
     * Animators are null when no duration was set, and then sizes switch instantly. A running
     * animator is cancelled first so start or reverse begins a new run.
     */
    private void cancelAndStartAnimator(@Nullable ValueAnimator animator, boolean isReverse) {
        if (animator == null) {
            return;
        }
        if (animator.isRunning()) {
            animator.cancel();
        }
        if (isReverse) {
            animator.reverse();
        } else {
            animator.start();
        }
    }

    /**
     * The shared path is reset before each segment. The shader is cleared for solid colours, so a
     * gradient left on the paint by an earlier draw does not override the colour. The gradient
     * spans the segment's own left and right edges and clamps outside them.
     */
    private void drawPartTrack(@NonNull Canvas canvas, @NonNull Path path,
                               @NonNull Paint paint, @NonNull RectF bounds, float[] radii,
                               @ColorInt int leftColor, @ColorInt int rightColor) {
        path.reset();
        path.addRoundRect(bounds, radii, Path.Direction.CW);
        if (leftColor == rightColor) {
            paint.setColor(leftColor);
            paint.setShader(null);
        } else {
            paint.setShader(new LinearGradient(bounds.left, 0, bounds.right, 0, leftColor,
                    rightColor, Shader.TileMode.CLAMP));
        }
        canvas.drawPath(path, paint);
    }

    private void drawThumb(@NonNull Canvas canvas, float progressPointX) {
        int save = canvas.save();
        Point thumbStartDrawPoint = getThumbStartDrawPoint(progressPointX);
        canvas.translate(thumbStartDrawPoint.x, thumbStartDrawPoint.y);
        // 凡是涉及到thumb的绘制,都只能在这个函数中,而不能在adjustBounds里
        if (isInTouching() && thumbWidthAnimator != null && thumbHeightAnimator != null) {
            if (touchDownThumb == null) {
                Log.e(TAG, "thumb is null!");
                canvas.restoreToCount(save);
                return;
            }
            touchDownThumb.setBounds(0, 0, (int) thumbWidthAnimator.getAnimatedValue(),
                    (int) thumbHeightAnimator.getAnimatedValue());
            touchDownThumb.draw(canvas);
        } else {
            Drawable drawable = isInTouching() ? touchDownThumb : thumb;
            if (drawable == null) {
                Log.e(TAG, "thumb is null, why not use progress bar?");
                canvas.restoreToCount(save);
                return;
            }
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            drawable.draw(canvas);
        }
        canvas.restoreToCount(save);
    }

    /**
     * The right segment is drawn first, then the secondary segment over it, then the left segment
     * on top. Where they meet at the progress point, the later segment covers the earlier one.
     */
    private void drawTrack(@NonNull Canvas canvas, float progressPointX) {
        int save = canvas.save();
        adjustBounds(progressPointX);
        drawPartTrack(canvas, path, paintRightTrack, boundsRightTrack, getRightTrackRadii(),
                gradientColors[2], gradientColors[3]);
        if (getSecondaryProgress() > getProgress()) {
            drawPartTrack(canvas, path, paintSecondaryTrack, boundsSecondaryTrack,
                    getSecondaryTrackRadii(), gradientColors[4], gradientColors[5]);
        }
        drawPartTrack(canvas, path, paintLeftTrack, boundsLeftTrack, getLeftTrackRadii(),
                gradientColors[0], gradientColors[1]);
        canvas.restoreToCount(save);
    }

    private int getDefaultTrackWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    /**
     * At max progress the left segment covers the whole track, so its right corners take the
     * radius from radii[0]. At any other progress those corners are squared so they meet the right
     * segment flat. With radius 8 at max, the array becomes all 8s. The zero checks skip writing
     * when the array is already in the needed state.
     */
    @NonNull
    private float[] getLeftTrackRadii() {
        float[] radii = isInTouching() ? touchDownRadiiLeftTrack : radiiLeftTrack;
        if (getProgress() == getMax()) {
            if (radii[2] == 0 && radii[0] != 0) {
                radii[5] = radii[4] = radii[3] = radii[2] = radii[0];
            }
        } else {
            if (radii[2] != 0) {
                radii[5] = radii[4] = radii[3] = radii[2] = 0f;
            }
        }
        return radii;
    }

    /**
     * getMin exists only from API 26 (O). Older devices treat the minimum as 0.
     */
    private int getMinProgress() {
        int minProgress = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            minProgress = getMin();
        }
        return minProgress;
    }

    /**
     * Maps the progress linearly onto the track, offset so the track is centred in the view. With
     * min 0, max 100, progress 25, view width 400 and track width 360, the result is 0.25 * 360 +
     * 20 = 110. It returns 0 when max equals min to avoid dividing by zero.
     */
    private float getProgressPointX() {
        int minProgress = getMinProgress();
        if (getMax() - minProgress == 0) {
            return 0f;
        }
        final int trackWidth = getTrackWidth();
        return (getProgress() - minProgress) * 1f / (getMax() - minProgress) * trackWidth
                + (getWidth() - trackWidth) / 2f;
    }

    /**
     * At min progress the right segment starts at the track's left end, so its left corners copy
     * the radius from radii[2]. At any other progress they are squared where it meets the left
     * segment.
     */
    @NonNull
    private float[] getRightTrackRadii() {
        float[] radii = isInTouching() ? touchDownRadiiRightTrack : radiiRightTrack;
        int minProgress = getMinProgress();
        if (getProgress() == minProgress) {
            if (radii[0] == 0 && radii[2] != 0) {
                radii[7] = radii[6] = radii[1] = radii[0] = radii[2];
            }
        } else {
            if (radii[0] != 0) {
                radii[7] = radii[6] = radii[1] = radii[0] = 0f;
            }
        }
        return radii;
    }

    /**
     * Same mapping as getProgressPointX, applied to the secondary progress.
     */
    private float getSecondaryProgressPointX() {
        int minProgress = getMinProgress();
        if (getMax() - minProgress == 0) {
            return 0f;
        }
        final int trackWidth = getTrackWidth();
        return (getSecondaryProgress() - minProgress) * 1f / (getMax() - minProgress) * trackWidth
                + (getWidth() - trackWidth) / 2f;
    }

    /**
     * Same corner rule as the right segment, since the secondary segment also starts at the
     * progress point. Its right corners keep the radius that setTrackRadii gave to all eight
     * entries.
     */
    @NonNull
    private float[] getSecondaryTrackRadii() {
        float[] radii = isInTouching() ? touchDownRadiiSecondaryTrack : radiiSecondaryTrack;
        int minProgress = getMinProgress();
        if (getProgress() == minProgress) {
            if (radii[0] == 0 && radii[2] != 0) {
                radii[7] = radii[6] = radii[1] = radii[0] = radii[2];
            }
        } else {
            if (radii[0] != 0) {
                radii[7] = radii[6] = radii[1] = radii[0] = 0f;
            }
        }
        return radii;
    }

    /**
     * Returns the top-left corner that centres the thumb horizontally on the progress x and
     * vertically in the view. Width and height stay 0 when the drawable for the current state is
     * missing. A 30x30 thumb at x 110 in a 40-high view starts at (95, 5).
     */
    @NonNull
    private Point getThumbStartDrawPoint(float progressPointX) {
        int width = 0;
        int height = 0;
        if (isInTouching()) {
            if (touchDownThumb != null) {
                if (thumbWidthAnimator != null && thumbHeightAnimator != null) {
                    width = (int) thumbWidthAnimator.getAnimatedValue();
                    height = (int) thumbHeightAnimator.getAnimatedValue();
                } else {
                    width = touchDownThumb.getBounds().width();
                    height = touchDownThumb.getBounds().height();
                }
            }
        } else if (thumb != null) {
            width = thumb.getBounds().width();
            height = thumb.getBounds().height();
        }

        int x = (int) progressPointX - width / 2;
        int y = (getHeight() - height) / 2;
        return new Point(x, y);
    }

    private int getTrackHeight() {
        // Uses the animated height while heightAnimator runs, and otherwise the stored height for
        // the current state.
        return animatedSize(heightAnimator, isInTouching() ? touchDownTrackHeight : trackHeight);
    }

    /**
     * Only Integer values are accepted, which matches the ofInt animators built in this class. Any
     * other case falls back to size.
     */
    private int animatedSize(@Nullable ValueAnimator animator, int size) {
        if (animator != null && animator.isRunning()) {
            Object value = animator.getAnimatedValue();
            if (value instanceof Integer) {
                return (Integer) value;
            }
        }
        return size;
    }

    @NonNull
    private Point getTrackStartDrawPoint() {
        int y = (getHeight() - getTrackHeight()) / 2;
        final int trackWidth = getTrackWidth();
        int x = (getWidth() - trackWidth) / 2;
        return new Point(x, y);
    }

    /**
     * A running widthAnimator wins only when its value is positive. Otherwise the configured width
     * for the current state is used, or the padded view width when that is 0 or less.
     */
    private int getTrackWidth() {
        int animatedWidth = animatedSize(widthAnimator, 0);
        if (animatedWidth > 0) {
            return animatedWidth;
        }
        return isInTouching() ? (touchDownTrackWidth > 0 ? touchDownTrackWidth :
                getDefaultTrackWidth()) : (trackWidth > 0 ? trackWidth : getDefaultTrackWidth());
    }

    /**
     * Registers innerListener, sets default colours, and gives both states a 6 dp track height.
     * The zero duration leaves heightAnimator null, so heights switch without animation until
     * setTrackHeight is called with a duration.
     */
    private void init() {
        super.setOnSeekBarChangeListener(innerListener);
        setLeftTrackColor(DEFAULT_TRACK_COLOR);
        setRightTrackColor(DEFAULT_TRACK_COLOR);
        setSecondaryTrackColor(DEFAULT_SECONDARY_TRACK_COLOR);
        initPaint(paintLeftTrack);
        initPaint(paintRightTrack);
        initPaint(paintSecondaryTrack);
        setTrackHeight(DEFAULT_TRACK_HEIGHT, DEFAULT_TRACK_HEIGHT, 0);
    }

    private void initPaint(@NonNull Paint paint) {
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    /**
     * Also true while any size animator runs, so the reverse animation after release keeps using
     * touch-down radii, thumb and widths until it finishes.
     */
    private boolean isInTouching() {
        return inTouching
                || (heightAnimator != null && heightAnimator.isRunning())
                || (widthAnimator != null && widthAnimator.isRunning())
                || (thumbWidthAnimator != null && thumbWidthAnimator.isRunning())
                || (thumbHeightAnimator != null && thumbHeightAnimator.isRunning());
    }

    /**
     * The left segment rounds only its left corners and the right segment only its right corners,
     * so both are square where they meet at the progress point. The get*Radii methods round the
     * inner corners at the progress extremes.
     */
    private void setTrackRadii(@NonNull float[] leftRadii, @NonNull float[] rightRadii, int radius) {
        leftRadii[7] = radius;
        leftRadii[6] = radius;
        leftRadii[1] = radius;
        leftRadii[0] = radius;
        leftRadii[5] = 0;
        leftRadii[4] = 0;
        leftRadii[3] = 0;
        leftRadii[2] = 0;
        rightRadii[7] = 0;
        rightRadii[6] = 0;
        rightRadii[1] = 0;
        rightRadii[0] = 0;
        rightRadii[5] = radius;
        rightRadii[4] = radius;
        rightRadii[3] = radius;
        rightRadii[2] = radius;
    }

    /**
     * Rounds all four corners of the secondary segment equally.
     */
    private void setTrackRadii(@NonNull float[] radii, int radius) {
        radii[7] = radius;
        radii[6] = radius;
        radii[5] = radius;
        radii[4] = radius;
        radii[3] = radius;
        radii[2] = radius;
        radii[1] = radius;
        radii[0] = radius;
    }

    @Override
    @Nullable
    public Drawable getThumb() {
        return thumb;
    }

    @Nullable
    public Drawable getTouchDownThumb() {
        return touchDownThumb;
    }

    public int getTrackSource() {
        return trackSource;
    }

    @Override
    public synchronized void onDraw(Canvas canvas) {
        if (canvas == null) {
            return;
        }
        float progressPointX = getProgressPointX();
        drawTrack(canvas, progressPointX);
        drawThumb(canvas, progressPointX);
    }

    public void setLeftTrackColor(@ColorInt int color) {
        gradientColors[0] = gradientColors[1] = color;
    }

    @Override
    @Deprecated
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener l) {
        super.setOnSeekBarChangeListener(l);
    }

    public void setOuterListener(@Nullable OuterListener listener) {
        outerListener = listener;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        if (touchDownThumb != null) {
            int halfWidth = touchDownThumb.getBounds().width() / 2;
            left += halfWidth;
            right += halfWidth;
        }
        super.setPadding(left, top, right, bottom);
    }

    public void setRightTrackColor(@ColorInt int color) {
        gradientColors[2] = gradientColors[3] = color;
    }

    /**
     * A negative value leaves that state's radii unchanged, so one state can be set alone.
     */
    public void setRoundCornerRadius(int notTouchDown, int touchDown) {
        if (notTouchDown >= 0) {
            setTrackRadii(radiiSecondaryTrack, notTouchDown);
            setTrackRadii(radiiLeftTrack, radiiRightTrack, notTouchDown);
        }
        if (touchDown >= 0) {
            setTrackRadii(touchDownRadiiSecondaryTrack, touchDown);
            setTrackRadii(touchDownRadiiLeftTrack, touchDownRadiiRightTrack, touchDown);
        }
    }

    public void setSecondaryTrackColor(@ColorInt int color) {
        gradientColors[4] = gradientColors[5] = color;
    }

    public void setLeftTrackColor(@ColorInt int leftColor, @ColorInt int rightColor) {
        gradientColors[0] = leftColor;
        gradientColors[1] = rightColor;
    }

    public void setRightTrackColor(@ColorInt int leftColor, @ColorInt int rightColor) {
        gradientColors[2] = leftColor;
        gradientColors[3] = rightColor;
    }

    /**
     * Calls the two-argument setThumb first because it clears the thumb animators. The animators
     * then interpolate from the normal thumb's intrinsic size to the touch-down thumb's, and
     * redraw on each frame.
     */
    public void setThumb(@NonNull Drawable drawable, @NonNull Drawable touchDownDrawable, long duration) {
        setThumb(drawable, touchDownDrawable);
        thumbWidthAnimator = ValueAnimator.ofInt(drawable.getIntrinsicWidth(),
                touchDownDrawable.getIntrinsicWidth());
        thumbHeightAnimator = ValueAnimator.ofInt(drawable.getIntrinsicHeight(),
                touchDownDrawable.getIntrinsicHeight());
        if (thumbWidthAnimator != null && thumbHeightAnimator != null) {
            thumbWidthAnimator.setDuration(duration);
            thumbHeightAnimator.setDuration(duration);
            thumbWidthAnimator.addUpdateListener(animation -> invalidate());
            thumbHeightAnimator.addUpdateListener(animation -> invalidate());
        }
    }

    /**
     * Subtracts the old touch-down thumb's half width from the current padding before setPadding
     * adds the new one's, so repeated calls don't pile up padding. With an old 20 px thumb,
     * padding 20 and a new 30 px thumb, the result is 20 - 10 + 15 = 25.
     */
    public void setThumb(@NonNull Drawable drawable, @NonNull Drawable touchDownDrawable) {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        if (touchDownThumb != null) {
            int halfWidth = touchDownThumb.getBounds().width() / 2;
            paddingLeft -= halfWidth;
            paddingRight -= halfWidth;
        }
        thumb = drawable;
        touchDownThumb = touchDownDrawable;
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        touchDownDrawable.setBounds(0, 0, touchDownDrawable.getIntrinsicWidth(),
                touchDownDrawable.getIntrinsicHeight());
        setPadding(paddingLeft, getPaddingTop(), paddingRight, getPaddingBottom());
        // Thumb sizes stay fixed unless the three-argument overload rebuilds these animators.
        thumbHeightAnimator = thumbWidthAnimator = null;
    }

    @Override
    public void setThumb(Drawable drawable) {
        if (drawable != null) {
            setThumb(drawable, drawable);
        }
    }

    /**
     * A negative normal height, or a touch-down height of 0 or less, keeps the previous value. A
     * positive duration builds an animator between the resulting two heights. Otherwise no
     * animator exists and heights switch instantly.
     */
    public void setTrackHeight(int notTouchDown, int touchDown, long duration) {
        if (notTouchDown >= 0) {
            trackHeight = notTouchDown;
        }

        if (touchDown > 0) {
            touchDownTrackHeight = touchDown;
        }

        if (duration > 0) {
            heightAnimator = ValueAnimator.ofInt(trackHeight, touchDownTrackHeight);
            heightAnimator.setDuration(duration);
            heightAnimator.addUpdateListener(animation -> invalidate());
        } else {
            heightAnimator = null;
        }
    }

    public void setTrackSource(int trackSource) {
        this.trackSource = trackSource;
    }

    /**
     * Both values are stored as given. 0 or less falls back to the padded view width at draw time,
     * including when the animator yields such a value.
     */
    public void setTrackWidth(int notTouchDown, int touchDown, long duration) {
        trackWidth = notTouchDown;
        touchDownTrackWidth = touchDown;

        if (duration > 0) {
            widthAnimator = ValueAnimator.ofInt(trackWidth, touchDownTrackWidth);
            widthAnimator.setDuration(duration);
            widthAnimator.addUpdateListener(animation -> {
                invalidate();
                QQLiveLog.d(TAG, "track width:" + trackWidth + " " + touchDownTrackWidth);
            });
        } else {
            widthAnimator = null;
        }
    }

    /**
     * Runs the same start path as a finger touch, with no touch event. trackSource is set before
     * the callback, so onTrackStart sees GESTURE.
     */
    public void startVirtualTouchDown() {
        trackSource = TRACK_SOURCE_GESTURE;
        innerListener.onStartTrackingTouch(this);
    }

    /**
     * trackSource is reset before the stop callback runs, so onTrackStop sees SEEKBAR.
     */
    public void stopVirtualTouchDown() {
        trackSource = TRACK_SOURCE_SEEKBAR;
        innerListener.onStopTrackingTouch(this);
    }

    /**
     * Receives the inner listener's progress, start and stop events, each with this PlayerSeekBar
     * as the source.
     */
    public interface OuterListener {
        void onProgress(PlayerSeekBar seekBar, int progress, boolean fromUser);

        void onTrackStart(PlayerSeekBar seekBar);

        void onTrackStop(PlayerSeekBar seekBar);
    }
}
