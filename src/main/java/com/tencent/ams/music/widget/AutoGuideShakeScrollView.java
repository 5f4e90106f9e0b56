/*
 * Draws a self-running swing of the scroll icon while the inherited scroll state is FIXED_LEFT,
 * and otherwise hands drawing back to the parent view. Each updateUI call locks the surface canvas
 * and advances the autoShake state machine through initial, right, left and hold phases. It then
 * clears the canvas and draws the icon rotated by the current angle at a position taken from
 * circleX. The phase, timestamps and angle live in fields, and initState resets them whenever the
 * view leaves FIXED_LEFT, so the next swing starts again from the initial phase with angle 0.
 */
package com.tencent.ams.music.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.Log;

public class AutoGuideShakeScrollView extends ShakeScrollView {

    private static final String TAG = "AutoShakeScrollView";

    /**
     * 文案/图标往右动
     */
    private static final int ICON_AUTO_SHAKE_STATE_TO_RIGHT = 1;
    /**
     * 文案/图标往左动
     */
    private static final int ICON_AUTO_SHAKE_STATE_TO_LEFT = 2;
    /**
     * 文案/图标0路径
     */
    private static final int ICON_AUTO_SHAKE_STATE_TO_KEEP = 3;

    /**
     * 文案/图标旋转初始态
     */
    private static final int ICON_AUTO_SHAKE_STATE_INITIAL = 0;

    /**
     * Durations are milliseconds compared with differences of System.currentTimeMillis. They are
     * floats so the progress division in autoShake stays fractional.
     */
    private static final float ICON_RIGHT_SHAKE_ANIMATOR_DURATION = 440;// 文案/图标往右动耗时
    private static final float ICON_LEFT_SHAKE_ANIMATOR_DURATION = 520;// 文案/图标往左动耗时
    private static final float ICON_KEEP_ANIMATOR_DURATION = 680;// 文案/图标0路径耗时
    /**
     * This is the peak angle at the right end of the swing, and the angle scales linearly with
     * progress. For example, 220 ms into the 440 ms right phase gives 30 * 0.5 = 15.
     */
    private static final int ICON_AUTO_SHAKE_MAX_DEGREE = 30;// 文案/图标最大旋转角度
    /**
     * String returned by getDefaultIcon as the default icon.
     */
    private static final String SCROLL_BALL_IMG =
            "iVBORw0KGgoAAAANSUhEUgAAAIAAAACACAYAAADDPmHLAAAACXBIWXMAABYlAAAWJQFJUiTwAAAAAXNSR0IArs4c6QAAAARnQU1BAACxjwv8YQUAAAhdSURBVHgB7Z2/UttKFMY/MmnJTR2KKFWgSihCGzOhj3mBQGoyE1ImDeYJcjMTauK8AKQPg29LijhV6FAKejI8gO5+1gqEkWzJ1sra3fObORiEDZLOt2fP/tHuHBwkiqJAvTxV9lDZI2X/KAu0IfU6TKjsImV/lJ0p+8Wf5+bm+nCMOViOdnYLscOfI3bufZiBoqAIKIgev1eiCGEx1glAOZzOpbPbyl4ivzTXRV9bV4mhB8uwRgDK8S31soHY8aZK+LQwQhwq+6bEcAgLaLQAlNNZ0lnKt9Fcp+cRIq4mdm2vJmqHpV3ZceQOx1EcwYRRRO45fpgzZRsQbhK57/hhzqKGCGGmOUAUN+H2ETfjfISJ4rtZ5gh3MAOU4+8r20HcydKCv7BFw2iwE8XN29qpPQJEcTLEUh9ASBMqe113X0JtEUCX+o/q22OI87MIlB3re1QbtUQAXdeL44sTKlutIzcwHgF0tvsT4vwyBMp+qnu3DcMYjQA6nBm/CMfpqEiwC0MYEYDOaA/gd4ZfJWwuMkG8QMVULgBd39P5TyFUSQgDeUGlApBkzzghKhZBZQIQ59dGiApFUIkAxPm1E6IiEUwtgDqcf3JygqOjo4Gdn5+jySwuLmJpaQntdhsrKyswSIgKRDCVAHS2b6yNT2d/+PBhIAAbWV9fx9bWFhYWFmAITkVbnaZ1MK0AmO23YQA6f2Njo/ElfhR0frfbNSmCQyWAdUzIxD2BejRPnD+G5FouLy9hiPY04wcTCUD9w7fqpQND7O3tOeH8BF7L+/fvYZDtSSeYlK4CdNLHet/I+DVv1traGlyEVYHBxJB5wHLZpPAuysOM39jkBZb+PJhQMZzOz8+jiTDM08l518BWjEEB0CccTl4ukxSWqgJ0XRPAIKenp5nH6fw3b9401vmE58Zz5LlmUUNrJlC2U+YDhasAPZPnGIZhGzoL3rwmOz8NI0FWSef519SkXS06s6hQBNDt/X3MEFucT/LO1WBLYJj9onMMi1YBzPoDCLYQoOA8jLEC0Fl/B4Jt7GjfjaRIBKh1kqJQKWOr7ZECUArahKHePqEWWtGYZxLHRYBSTQqhkYz0Ya4AdOkPINjOyCgwKgJI6XeHXF9mCkArJoDgCrlRIC8CSOl3j0yf3hJAdL3qluAWjAK3pupnRYAOBFe51aTPEsBzCK7ydvjADQGoEEGFBBBc5f5wMjgcAaTXz31uTB0bFsBLCK7TTg8VXwlAhwbbFmMUypMstTsgHQE2IfjCVVWfFsATCL5wVdUPBBBdr68v+EGQTBZJIoA43z9a/HIn/YPgFYNCnwhA6n//GPT4ShXgLwG/3NEjRNL+9w92CweMAOJ8f3lCAUj495dHFEAAwVcGVcBDCL7yj+QAfiNJoOeIAHxHkkC/CWayaZTQHEQAniMC8BwRgOeIADyHAggh+EooEcBvLiQC+M1AAH8g+MpfCqDyvegEawilCvAbEYDn9CmAPgRfubijd5iQPMA/LpTv+0k/QAjBNwaRPxHAfxB84xe/JAKQPMA/Bru/JALoQfCN6wigE8EQgi/0k+3l0oNB3yD4wlWVnxbAIQRf6CbfpAVAVUh/gPtcpLeUuxKA3m1SqgH3uRHphyeEfIHgOvkC0KFBqgF3CZWPb0T5rClhnyC4Sm/4QJYApDXgLrvDB24JgCNEkJ5BF+klnT9p8mYF70JwjUyfZgpAJ4M9CK4Q5m0nf3fEh6iYFhzg6OgIX79+xcnJSaH3r6ysoN1uY319HY7QyftFrgComCiKerBcBHt7e/j8+XOpz1AotMvLS7x69QqWw9LfzfvluCeDrM8FDg4OMCllhdNQOqN+OVIALuQCLMWTcu/ePVjO4ajST4o8G/gaFrO1tYVJYR5gOe/GveHuuDew7ahyAVYFVm4nyzp8fn5+UBX8+PFj7PtZ6h8/foyNjQ28ePECFrOb1e4fZg4F0LtM/UQNC0otLS1lHv/9+zdsYsbXESpb1iO8Iyn0eLj+Q7VUBXn17jR1ed004FxfF3E+Kbw+gE4IjQ8ULSwsZB7vdruwBfY5ZLG4uIga+JTX6ZNF2QUiOjA8efTZs2eZx9mepzU5EvDcRvU71CAAtvm3y3ygUA6QRu82xXzAyAqj7IBhAuYi379/z41wFcCQv1wk8UtTeokY/Q/GNi8mhd2wlmffmbBJadD5ZLes80npCJCgIsG/yNiOvAoYStkPf35+Dheg45nDGBQAnd/BBEwsAKJEwMeLWjAAnc+qwHYR1OB89vZNPGo17Sph/MdGnitMbpzNvXFMaA07P8SUzfOpIgDRSSEjQQBDMDFkT97p6enAmsyDBw+wtrY2yGOYzxgkVLY6Sb2fZmoBkDpEINwgRAXOJ5UIgIgIaiNERc4nlQmAiAiME6JC55NKl4rVJ7YKedTcBEy2K3U+qXytYH2Cy5DnC6qE97Jy5xMji0VzJEq3TWV6+fRwcGe96OheWSrNAbJQeQEHJziZRHYnKwcd/k45/gsMYlwARJLD0oQwFPKHqWW/AF6IskeQB0+LwHu0XIfzSS0RII2KBi31sg+JBsOEiGfy9FAjte8Yoi+QrQRJEK/hvViu2/mk9giQRucGH5VZP/96QnqIS32IGTHTPYN0bsDmIke0QvhDD3GStzpL5zcOFRE2lZ1F7nIcxTmQMAreJH2zXOE4aqjjZ5oDjCOKc4SOsuewr9XAjhw26Q71qiuNpNECSKPEwESR9hLN7VWk09lv351FRj8J1gggjQ6nm8qeKHuK2RIiXmCTju+b6rM3hZUCSKOrCYqghWtBmIoQdG6IeIONwWJatmfx1gsgCyWKRAQUBLugH+qfEwtyPhqmXml/lZ0h3lyz72KT7X9B/htAay55rwAAAABJRU5ErkJggg==";
    private long toRightShakeStartTime = 0;// 记录向右摇动开始的时间
    private long toLeftShakeStartTime = 0;// 记录向左摇动开始的时间
    private long toKeepStartTime = 0;// 记录水平保持开始的时间
    /**
     * Horizontal travel of circleX beyond circleR in pixels, set by initState.
     */
    private int autoShakeDistance;// 摇晃距离
    /**
     * Holds one of the ICON_AUTO_SHAKE_STATE_* values and is INITIAL right after initState.
     */
    private int iconAutoShakeState;// 摇晃状态
    private int autoShakeDegree; // 摇晃角度

    public AutoGuideShakeScrollView(Context context) {
        super(context);
        initState();
    }

    public AutoGuideShakeScrollView(Context context, Bitmap bitmap, SensorType type,
                                    boolean enableLock, boolean matrixMode,
                                    boolean isScrollFixedLeft) {
        super(context, bitmap, type, enableLock, matrixMode, isScrollFixedLeft);
        initState();
    }

    @Override
    public void updateUI() {
        // Only FIXED_LEFT runs the automatic swing, and every other state resets it and defers to
        // the parent drawing.
        if (scrollState == ShakeScrollState.FIXED_LEFT) {
            // The whole lock, draw and post sequence runs while holding canvasLock.
            synchronized (canvasLock) {
                Canvas newCanvas = null;
                try {
                    newCanvas = holder.lockCanvas();
                    // lockCanvas can return null when the surface is not ready. In that case
                    // nothing is drawn and the swing is not advanced for this frame.
                    if (newCanvas != null) {
                        // The swing advances before drawing so circleX and autoShakeDegree match
                        // the current time.
                        autoShake();
                        // Clearing to transparent erases the previous frame; without it, earlier
                        // rotated copies of the icon would remain visible.
                        newCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                        // The top-left corner is the circle centre minus the radius on each axis,
                        // with each value truncated to int before subtracting.
                        drawRotateBitmap(newCanvas, paint, getScrollIcon(), autoShakeDegree,
                                (int) circleX - (int) circleR, (int) circleY - (int) circleR);
                    }
                } catch (Throwable throwable) {
                    // Drawing errors are logged and swallowed so they do not escape updateUI.
                    Log.e(TAG, "updateUI, error:" + throwable.getMessage());
                } finally {
                    // Posting happens only when a canvas was actually obtained, so every lock is
                    // matched by exactly one unlock.
                    if (newCanvas != null) {
                        try {
                            holder.unlockCanvasAndPost(newCanvas);
                        } catch (Exception e) {
                            Log.e(TAG, "updateUI unlock, error:" + e.getMessage());
                        }
                    }
                }
            }
        } else {
            // Resetting here makes the next entry into FIXED_LEFT start from the initial phase.
            initState();
            super.updateUI();
        }
    }

    /**
     * Advances by wall-clock time rather than frame count, so the swing speed does not depend on
     * how often updateUI runs. The cycle is right for 440 ms, left for 520 ms, hold for 680 ms,
     * then right again. The initial phase only records the start time, so that first frame draws
     * with angle 0 and an unchanged circleX.
     */
    private void autoShake() {
        switch (iconAutoShakeState) {
            case ICON_AUTO_SHAKE_STATE_INITIAL:
                iconAutoShakeState = ICON_AUTO_SHAKE_STATE_TO_RIGHT;
                toRightShakeStartTime = System.currentTimeMillis();
                break;
            case ICON_AUTO_SHAKE_STATE_TO_RIGHT:
                float rightDiffTime = System.currentTimeMillis() - toRightShakeStartTime;
                if (rightDiffTime <= ICON_RIGHT_SHAKE_ANIMATOR_DURATION) { // 在动画周期内
                    // For example, at 110 ms percent is 0.25, the angle is (int) 7.5 = 7, and
                    // circleX is circleR plus a quarter of autoShakeDistance.
                    float percent = rightDiffTime / ICON_RIGHT_SHAKE_ANIMATOR_DURATION;
                    autoShakeDegree = (int) (ICON_AUTO_SHAKE_MAX_DEGREE * percent);// 获得当前动画进度下旋转角度
                    circleX = circleR + autoShakeDistance * percent;
                } else {
                    iconAutoShakeState = ICON_AUTO_SHAKE_STATE_TO_LEFT;
                    toLeftShakeStartTime = System.currentTimeMillis();
                    autoShakeDegree = ICON_AUTO_SHAKE_MAX_DEGREE;
                    circleX = circleR + autoShakeDistance;
                }
                break;
            case ICON_AUTO_SHAKE_STATE_TO_LEFT:
                float forwardTime = System.currentTimeMillis() - toLeftShakeStartTime;
                if (forwardTime <= ICON_LEFT_SHAKE_ANIMATOR_DURATION) {
                    // Here percent counts down from 1 to 0. For example, 260 ms into the 520 ms
                    // phase gives 0.5, an angle of 15, and circleX halfway back.
                    float percent = 1 - forwardTime / ICON_LEFT_SHAKE_ANIMATOR_DURATION;
                    autoShakeDegree = (int) (ICON_AUTO_SHAKE_MAX_DEGREE * percent);// 获得当前动画进度下旋转角度
                    circleX = circleR + autoShakeDistance * percent;
                } else {// 向左动画结束
                    iconAutoShakeState = ICON_AUTO_SHAKE_STATE_TO_KEEP;
                    toKeepStartTime = System.currentTimeMillis();
                    autoShakeDegree = 0;
                    circleX = circleR;
                }
                break;
            // The hold phase changes nothing, so angle 0 and circleX = circleR from the end of the
            // left phase stay on screen.
            case ICON_AUTO_SHAKE_STATE_TO_KEEP:
                float backTime = System.currentTimeMillis() - toKeepStartTime;
                if (backTime > ICON_KEEP_ANIMATOR_DURATION) {// 水平线保持结束，进入向右摇动
                    iconAutoShakeState = ICON_AUTO_SHAKE_STATE_TO_RIGHT;
                    // The switch time becomes the new right start, so the next frame begins the
                    // right phase at progress near 0.
                    toRightShakeStartTime = System.currentTimeMillis();
                }
                break;
            // Any unknown state value leaves all fields untouched.
            default:
                break;
        }
    }

    @Override
    public String getDefaultIcon() {
        return SCROLL_BALL_IMG;
    }

    /**
     * Called from both constructors after super and on every non-FIXED_LEFT update. Timestamps are
     * not cleared because the initial phase sets the right start time itself.
     */
    private void initState() {
        iconAutoShakeState = ICON_AUTO_SHAKE_STATE_INITIAL;
        // Converts 7f through ImageUtils.dip2px with this view's context.
        autoShakeDistance = ImageUtils.dip2px(getContext(), 7f);
        autoShakeDegree = 0;
    }

}
