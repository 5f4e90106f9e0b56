/*
 * Draws a progress ring on a TextureView. start launches a loop on a computational thread that,
 * every 1000/framesCount ms, derives progress (0–100) from elapsed real time minus paused time
 * over circleTime, turns it into a sweep angle and paints an arc from twelve o'clock. pause,
 * resume and stop only change shared atomic flags and timestamps that the loop reads, and the
 * surface callbacks record whether the surface exists. A generation counter lets a restart retire
 * an older loop. Listener callbacks report progress, finish and cancel from that background
 * thread.
 */
package com.tencent.submarine.commonview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.graphics.SweepGradient;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.TextureView;

import com.tencent.submarine.basic.basicapi.thread.SubmarineThreadManager;
import com.tencent.submarine.basic.log.QQLiveLog;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class CircleTimeView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = CircleTimeView.class.getSimpleName();

    private static final int DEFAULT_FRAME_COUNT = 30;
    private static final int SURFACE_STATE_DEFAULT = 0;
    private static final int SURFACE_STATE_CREATED = 1;
    private static final int SURFACE_STATE_DESTROYED = 2;

    /**
     * After this many consecutive null canvases from lockCanvas, realDraw and clear skip drawing;
     * the count resets only when a lock succeeds.
     */
    private static final float CANVAS_TRY_TIMES_MAX = 10.0f;
    /**
     * Number of backoff waits for the surface before the loop calls stop. The waits grow as 300,
     * 600, … 3000 ms, about 16.5 s in total.
     */
    private static final float SURFACE_TRY_TIMES_MAX = 10.0f;
    /**
     * Progress runs from 0 to this value, so it reads as a percentage.
     */
    private static final float PROGRESS_DONE = 100;

    /**
     * Duration of one full ring, in the milliseconds of SystemClock.elapsedRealtime. start does
     * nothing while it is zero or negative.
     */
    private float circleTime;
    private float strokeWidth;
    private float circleRadius;
    private float[] circleColorPositions;
    private float[] circleCenters;
    private float progress;
    /**
     * Progress captured by stop just before progress is zeroed; it is reported to onCircleCancel
     * when the loop exits.
     */
    private float cancelProgress;
    private float sweepAngle;
    private int[] circleColors;
    private int circleColor;
    private int framesCount;

    /**
     * Progress is (now − circleStartTime − pauseDuration) / circleTime, so paused time is
     * subtracted rather than the start time being shifted.
     */
    private long pauseStartTime;
    private long pauseDuration;
    private long circleStartTime;

    /**
     * Bounding box of the ring, built in onLayout; the loop waits until it exists.
     */
    private RectF oval;

    private Paint circlePaint;
    private SweepGradient circleGradient;

    private volatile OnCircleListener onCircleListener;
    /**
     * Holds one of the SURFACE_STATE_* values, written by the TextureView callbacks and read by
     * the loop and the drawing calls.
     */
    private volatile AtomicInteger surfaceAvailable;
    private volatile AtomicBoolean pause;
    private volatile AtomicBoolean isRunning;
    private volatile AtomicInteger canvasTryTimes;
    private volatile AtomicInteger surfaceTryTimes;

    /**
     * Held for each loop iteration, sleeps included, so an old loop and a new loop never run an
     * iteration at the same time.
     */
    private Lock lock = new ReentrantLock();
    /**
     * Bumped by each fresh start. A loop captures it on entry and exits once it changes, so a
     * restart after stop does not leave two loops drawing.
     */
    private final AtomicInteger runGeneration = new AtomicInteger(0);

    public CircleTimeView(Context context) {
        this(context, null);
    }

    public CircleTimeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Without attrs the attribute defaults are not applied. strokeWidth, circleColor and
     * framesCount stay 0, so start does nothing until setFramesCount gives a positive count.
     */
    public CircleTimeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CircleTimeView);
            strokeWidth = array.getDimension(R.styleable.CircleTimeView_circle_stroke_width, 1.0f);
            circleRadius = array.getDimension(R.styleable.CircleTimeView_circle_radius, 10.0f);
            circleColor = array.getColor(R.styleable.CircleTimeView_circle_color, Color.RED);
            framesCount = array.getInteger(R.styleable.CircleTimeView_circle_frame_count, DEFAULT_FRAME_COUNT);

            array.recycle();
        }

        // The view is not opaque, so the areas each frame clears show what lies behind it.
        setOpaque(false);
        setSurfaceTextureListener(this);
        circleCenters = new float[2];
        surfaceAvailable = new AtomicInteger(SURFACE_STATE_DEFAULT);
        pause = new AtomicBoolean(false);
        isRunning = new AtomicBoolean(false);
        canvasTryTimes = new AtomicInteger(0);
        surfaceTryTimes = new AtomicInteger(0);

        // The paint takes strokeWidth and circleColor here; setStrokeWidth and
        // setCircleColor update it later.
        initPaint();
    }

    /**
     * Centre, gradient and oval are rebuilt only when the bounds change, so setCircleRadius or
     * setCircleColors called after layout take effect at the next changed layout.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            QQLiveLog.i(TAG, "onLayout changed");
            circleCenters[0] = getWidth() / 2f;
            circleCenters[1] = getHeight() / 2f;
            // A sweep gradient needs at least two colours; once set, the shader takes precedence
            // over circleColor.
            if (circleColors != null && circleColors.length >= 2) {
                circleGradient = new SweepGradient(circleCenters[0], circleCenters[1], circleColors, circleColorPositions);
                circlePaint.setShader(circleGradient);
            }

            // Example: a 200×200 view with radius 80 gives an oval from (20,20) to (180,180).
            oval = new RectF(circleCenters[0] - circleRadius, circleCenters[1] - circleRadius,
                    circleCenters[0] + circleRadius, circleCenters[1] + circleRadius);
        }
    }

    public void setFramesCount(int framesCount) {
        this.framesCount = framesCount;
    }

    /**
     * These are only stored here; onLayout passes them to SweepGradient, where null positions mean
     * even spacing.
     */
    public void setCircleColors(int[] circleColors, float[] circleColorPositions) {
        this.circleColors = circleColors;
        this.circleColorPositions = circleColorPositions;
    }

    public void setCircleRadius(float circleRadius) {
        this.circleRadius = circleRadius;
    }

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        circlePaint.setColor(circleColor);
    }

    public void setCircleTime(float circleTime) {
        this.circleTime = circleTime;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
        circlePaint.setStrokeWidth(strokeWidth);
    }

    private void initPaint() {
        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(strokeWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setColor(circleColor);
    }

    public void setOnCircleListener(OnCircleListener onCircleListener) {
        this.onCircleListener = onCircleListener;
    }

    public float getCircleTime() {
        return circleTime;
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public float getProgress() {
        return progress;
    }

    /**
     * Paints one frame: it clears the whole surface, then draws sweepAngle degrees clockwise from
     * −90°, which is twelve o'clock. A null canvas counts as a failed try, not as an error.
     */
    private synchronized void realDraw() {
        if (!isRunning.get()) {
            return;
        }

        if (surfaceAvailable.get() == SURFACE_STATE_DESTROYED) {
            return;
        }

        if (canvasTryTimes.get() >= CANVAS_TRY_TIMES_MAX) {
            return;
        }

        Canvas canvas = null;
        try {
            canvas = lockCanvas();
            if (canvas != null) {
                canvasTryTimes.set(0);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                canvas.drawArc(oval, -90, sweepAngle, false, circlePaint);
            } else {
                addRetryCanvasTimes();
            }
        } catch (Exception e) {
            e.printStackTrace();
            QQLiveLog.i(TAG, "realDraw exception stop");
            // Any drawing error ends the run; the loop sees isRunning as false and exits.
            stop();
        } finally {
            // Only a canvas that lockCanvas actually returned is posted back.
            if (canvas != null) {
                unlockCanvasAndPost(canvas);
            }
        }
    }

    /**
     * Counts a failed lockCanvas, capped at CANVAS_TRY_TIMES_MAX, so the skip checks and
     * isCanvasError see a bounded value.
     */
    private void addRetryCanvasTimes() {
        if (canvasTryTimes.get() < CANVAS_TRY_TIMES_MAX) {
            canvasTryTimes.getAndIncrement();
            QQLiveLog.d(TAG, "addRetryCanvasTimes:" + canvasTryTimes.get() + " ");
        }
    }

    @Override
    public synchronized void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        QQLiveLog.i(TAG, "surfaceCreated");
        surfaceAvailable.set(SURFACE_STATE_CREATED);
    }

    @Override
    public synchronized void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        QQLiveLog.i(TAG, "surfaceChanged");
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture. The DESTROYED state makes
     * the loop stop and makes realDraw and clear return early.
     */
    @Override
    public synchronized boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        QQLiveLog.i(TAG, "surfaceDestroyed");
        surfaceAvailable.set(SURFACE_STATE_DESTROYED);
        return true;
    }

    @Override
    public synchronized void onSurfaceTextureUpdated(SurfaceTexture surface) {
        QQLiveLog.d(TAG, "surfaceUpdated");
    }

    /**
     * Restarts from zero. The guard is repeated so progress is not reset when the call would do
     * nothing.
     */
    public synchronized void start() {
        if (circleTime <= 0 || framesCount <= 0) {
            return;
        }
        progress = 0;
        start(progress);
    }

    public synchronized void start(float progress) {
        if (circleTime <= 0 || framesCount <= 0) {
            return;
        }
        this.progress = progress;

        // Any earlier pause is discarded, because the start time is rebased from now.
        pauseDuration = 0;
        // Backdates the start so the loop continues at the given progress. With circleTime 5000
        // and progress 40, the start is placed 2000 ms in the past, so the first frame computes 40
        // again.
        circleStartTime = (long) (SystemClock.elapsedRealtime() - progress / PROGRESS_DONE * circleTime);
        pause.set(false);
        // A loop that is already running picks up the new start time on its next iteration, so
        // only the old frame is cleared and no second loop is launched.
        if (isRunning.get()) {
            QQLiveLog.i(TAG, "start isRunning:" + progress + " " + circleTime);
            clear();
            return;
        }
        QQLiveLog.i(TAG, "start drawArc:" + progress + " " + circleTime);
        isRunning.set(true);
        runGeneration.incrementAndGet();
        drawArc();
    }

    /**
     * Only lowers the flag and resets values. The loop notices at its next check, which can follow
     * a sleep of up to 3000 ms, and then reports cancelProgress.
     */
    public synchronized void stop() {
        QQLiveLog.i(TAG, "stop");
        isRunning.set(false);
        cancelProgress = progress;
        progress = 0;
        sweepAngle = 0;
        pauseDuration = 0;
    }

    /**
     * Repeated calls keep the first pause time, so the paused span is measured from the earliest
     * call.
     */
    public synchronized void pause() {
        if (pause.get()) {
            return;
        }
        pauseStartTime = SystemClock.elapsedRealtime();
        QQLiveLog.i(TAG, "pause:" + pauseStartTime);
        pause.set(true);
    }

    public synchronized void resume() {
        if (!pause.get()) {
            return;
        }
        // Accumulates across pause/resume cycles. For example, pauses of 1500 ms and then 500 ms
        // take 2000 ms off the elapsed time.
        pauseDuration += (SystemClock.elapsedRealtime() - pauseStartTime);
        QQLiveLog.i(TAG, "resume:" + pauseDuration);
        pause.set(false);
    }

    /**
     * If scheduling throws, the run is stopped so isRunning does not stay true with no loop behind
     * it.
     */
    private void drawArc() {
        // 在计算线程中循环绘制
        try {
            SubmarineThreadManager.getInstance().execComputationalTask(() -> {
                doDrawArc();
            });
        } catch (Exception e) {
            e.printStackTrace();
            QQLiveLog.i(TAG, "start Exception stop");
            stop();
        }
    }

    /**
     * True when at least one lockCanvas since the last successful one returned null.
     */
    public boolean isCanvasError() {
        return canvasTryTimes != null && canvasTryTimes.get() > 0;
    }

    /**
     * Body of the render loop: each iteration sleeps, stops or draws a frame. The listener
     * callbacks run on this background thread, not the UI thread.
     */
    private void doDrawArc() {
        final int generation = runGeneration.get();
        // Exits on stop or when a newer start has bumped runGeneration.
        while (isRunning.get() && generation == runGeneration.get()) {
            try {
                // The continue statements below still pass through finally, so the lock is
                // released on every iteration.
                lock.lock();
                // The surface has not been created yet, so the loop waits with a growing backoff.
                if (surfaceAvailable.get() == SURFACE_STATE_DEFAULT) {
                    QQLiveLog.i(TAG, "surfaceTryTimes:" + surfaceTryTimes.get());
                    if (surfaceTryTimes.get() < SURFACE_TRY_TIMES_MAX) {
                        Thread.sleep((surfaceTryTimes.get() + 1) * 300);
                        surfaceTryTimes.getAndIncrement();
                    } else {
                        stop();
                    }
                } else if (surfaceAvailable.get() == SURFACE_STATE_DESTROYED) {
                    // A destroyed surface cannot be drawn on again, so the run ends.
                    QQLiveLog.i(TAG, "surfaceAvailable stop");
                    stop();
                } else if (pause.get()) {
                    // While paused nothing is drawn and progress stays frozen, because progress is
                    // only recomputed in the drawing branch.
                    Thread.sleep(300);
                } else if (progress >= PROGRESS_DONE) {
                    // A finished run idles here until stop or a new start; onCircleFinish already
                    // fired on the frame that reached 100.
                    Thread.sleep(300);
                } else {
                    // These waits cover the time before the texture exists and before the first
                    // layout has built the oval.
                    if (getSurfaceTexture() == null) {
                        Thread.sleep(100);
                        continue;
                    }
                    if (progress < PROGRESS_DONE) {
                        if (oval == null) {
                            Thread.sleep(100);
                            continue;
                        }
                        if (circleCenters == null || circleCenters.length < 2) {
                            Thread.sleep(100);
                            continue;
                        }
                        if (circlePaint == null) {
                            Thread.sleep(100);
                            continue;
                        }

                        // Example: with circleTime 5000, 2600 ms since start and 100 ms paused,
                        // progress is 50 and the sweep is 180°.
                        progress = (SystemClock.elapsedRealtime() - circleStartTime - pauseDuration) / circleTime * PROGRESS_DONE;
                        // The clamp keeps the final arc at exactly 360° even when a frame lands
                        // late.
                        if (progress > PROGRESS_DONE) {
                            progress = PROGRESS_DONE;
                        }
                        sweepAngle = progress / PROGRESS_DONE * 360F;
                        realDraw();
                        callbackProgress();

                        // Integer division: 30 frames gives a 33 ms gap between frames.
                        Thread.sleep(1000 / framesCount);
                    }
                    // Fires only on the frame that reaches 100, since later iterations take the
                    // idle branch above.
                    if (progress >= PROGRESS_DONE) {
                        callbackFinish();
                    }
                }
            } catch (Exception e) {
                // This also catches InterruptedException from the sleeps; any failure stops the
                // run.
                e.printStackTrace();
                QQLiveLog.i(TAG, "Exception stop");
                stop();
            } finally {
                lock.unlock();
            }
        }
        // Runs on every loop exit, including one retired by a restart, and reports the progress
        // saved by the latest stop.
        callbackCancel();
    }

    /**
     * Erases the surface without drawing an arc. It uses the same destroyed-surface and retry-cap
     * guards as realDraw but does not require isRunning.
     */
    public synchronized void clear() {
        if (surfaceAvailable.get() == SURFACE_STATE_DESTROYED) {
            return;
        }
        if (canvasTryTimes.get() >= CANVAS_TRY_TIMES_MAX) {
            return;
        }
        Canvas canvas = null;
        try {
            QQLiveLog.d(TAG, "clear begin");
            canvas = lockCanvas();
            if (canvas != null) {
                canvasTryTimes.set(0);
                canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            } else {
                addRetryCanvasTimes();
            }
        } catch (Exception e) {
            e.printStackTrace();
            QQLiveLog.i(TAG, "clear exception stop");
            stop();
        } finally {
            if (canvas != null) {
                unlockCanvasAndPost(canvas);
            }
            QQLiveLog.d(TAG, "clear end unlock");
        }
    }

    /**
     * Called from the loop thread with the clamped progress of the frame just drawn.
     */
    private synchronized void callbackProgress() {
        if (onCircleListener != null) {
            onCircleListener.onCircling(progress);
        }
    }

    private synchronized void callbackCancel() {
        QQLiveLog.d(TAG, "callbackCancel");
        if (onCircleListener != null) {
            onCircleListener.onCircleCancel(cancelProgress);
        }
    }

    private synchronized void callbackFinish() {
        QQLiveLog.d(TAG, "callbackFinish");
        if (onCircleListener != null) {
            onCircleListener.onCircleFinish();
        }
    }

    /**
     * Progress values run from 0 to 100, and onCircleCancel receives the value saved by stop.
     */
    public interface OnCircleListener {

        void onCircling(float progress);

        void onCircleCancel(float progress);

        void onCircleFinish();
    }


}
