/*
 * Draws a swipe-gesture overlay over an ad container, decides whether a finished stroke matches
 * the configured gesture, and tells listeners about it. It also opens the bonus (reward) page and
 * relays that page's events to a second set of listeners. The expected order is:
 * createDrawGestureView adds a disabled overlay, startEnableDrawAfterAdShow schedules when touch
 * detection turns on and off, each finished stroke goes through onGestureEnded and
 * checkGestureResult to the gesture listeners, and release detaches the overlay. All callers share
 * one instance from getInstance, so there is one overlay, one configuration and one set of
 * listeners at a time.
 */
package com.tencent.qqlive.qadcommon.gesture;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.gesture.Gesture;
import android.gesture.GestureOverlayView;
import android.gesture.GestureStroke;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.whitecrash.aop.crashfix.ViewHooker;
import com.tencent.qqlive.ona.protocol.jce.AdGestureInfo;
import com.tencent.qqlive.qadcommon.gesture.bonus.QAdBonusPageActivity;
import com.tencent.qqlive.qadcommon.gesture.bonus.QAdBonusPageParams;
import com.tencent.qqlive.qadcommon.gesture.bounsv2.param.QAdBonusPageBaseParams;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.roc.weaver.base.Scope;
import com.tencent.roc.weaver.base.annotations.HookCaller;
import com.tencent.roc.weaver.base.annotations.HookClass;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 画手势管理类
 *
 */
public class QAdDrawGestureManager implements GestureOverlayView.OnGestureListener,
                                              GestureOverlayView.OnGesturePerformedListener {
    // *************** public ***************
    @SuppressWarnings("SpellCheckingInspection")
    /**发奖相关页面埋点信息上报时用到的点击信息key*/
    @Retention(RetentionPolicy.SOURCE)
    public @interface ClickInfo {
        /**
         * Keys of the map that makeClickInfo builds and onGestureResult receives; each value is a
         * float coordinate turned into text with String.valueOf.
         */
        String DOWN_X = "DOWN_X"; // 按下时x坐标
        String DOWN_Y = "DOWN_Y"; // 按下时y坐标
        String UP_X = "UP_X"; // 抬起时x坐标
        String UP_Y = "UP_Y"; // 抬起时y坐标
    }

    /**
     * Causes passed as an Integer value with EVENT_PLAY_NOT_FINISH and forwarded unchanged to
     * onBonusPageVideoPlayNotFinish.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface PlayNotFinishCause {
        int CAUSE_PLAY_FAILED = 1; // 播放失败
        int CAUSE_USER_SKIP = 2; // 用户主动点击跳过
        int CAUSE_ACTION_CLICK = 3; // 用户主动点击播放中行动按钮
    }

    // 奖励页事件，用于 dispatchBonusPageEvent 中区分事件，需要确保唯一性
    @Retention(RetentionPolicy.SOURCE)
    public @interface BonusPageEvent {
        /**
         * Each value selects exactly one branch in dispatchBonusPageEvent; a value with no branch
         * is ignored there.
         */
        int EVENT_PLAYING_ACTION_CLICK = 1; // 发奖页播放行动按钮点击
        int EVENT_END_ACTION_CLICK = 2; // 发奖页播放结束行动按钮点击
        int EVENT_REPLAY_CLICK = 3; // 发奖页重播点击
        int EVENT_AUTO_OPEN_LANDING_PAGE = 4; // 发奖页自动跳转跳转结束页点击
        int EVENT_MUTE_CLICK = 5; // 发奖页静音按钮点击
        int EVENT_SKIP_CLICK = 6; // 发奖页跳过按钮点击
        int EVENT_DESTROY = 7; // 奖励页销毁
        int EVENT_PLAY_START = 8; // 奖励页开始播放
        int EVENT_PLAY_FINISH = 9; // 奖励页播放完成
        int EVENT_PLAY_NOT_FINISH = 10; // 播放未完成就退出
        int EVENT_PLAYING_FULLSCREEN_ACTION_CLICK = 11; // 全屏行动按钮点击
    }

    // *************** private ***************
    private static final int MSG_ENABLE_DRAW = 1; // 启用触摸手势判定
    private static final int MSG_DISABLE_DRAW = 2; // 禁用触摸手势判定

    private static final int DEFAULT_PATH_WIDTH_DP = 8; // 默认画笔粗细
    private static final String DEFAULT_PAINT_COLOR = "#FF6022"; // 默认画笔颜色
    /**
     * Vibration length in milliseconds, used only when a stroke is judged a hit.
     */
    private static final int DEFAULT_VIBRATE_DURATION = 200; // 默认震动时长

    private static final String TAG = "QAdDrawGestureManager";

    /**
     * Created lazily by getInstance and never reset, so it lives for the whole process.
     */
    private static QAdDrawGestureManager mInstance;

    /**
     * Non-null from a successful construction in createDrawGestureView until release; while set,
     * further createDrawGestureView calls do nothing.
     */
    private GestureOverlayView mDrawGestureView;
    private Vibrator mVibrator; // 震动器
    /**
     * The same listener may be added twice and is then notified twice; remove drops one occurrence
     * per call.
     */
    private List<QAdDrawGestureListener> mGestureListeners = new CopyOnWriteArrayList<>();
    /**
     * Gesture listeners use a copy-on-write list, so a callback may add or remove listeners while
     * they are being notified. This list is copy-on-write as well, so adding, removing or clearing
     * from inside a bonus page callback is safe.
     */
    private List<QAdDrawGestureBonusPageListener> mBonusPageListeners = new CopyOnWriteArrayList<>();
    /**
     * Set by createDrawGestureView and read by startEnableDrawAfterAdShow and the hit check;
     * release does not clear it.
     */
    private QAdGestureInfo mGestureInfo; // 手势方向配置与广告开始时间配置

    /**
     * Bound to the main looper, so setEnabled always runs on the UI thread even when the enable or
     * disable request comes from another thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Any message other than MSG_ENABLE_DRAW disables the overlay; a message that arrives
            // after release finds the view null and is dropped.
            boolean enable = msg.what == MSG_ENABLE_DRAW;
            if (mDrawGestureView != null) {
                mDrawGestureView.setEnabled(enable);
                QAdLog.d(TAG, "mHandler mDrawGestureView.setEnabled:" + enable);
            }
        }
    };

    private QAdDrawGestureManager() {
    }

    /**
     * Synchronized so that two threads calling first at the same time still get a single instance.
     */
    public static synchronized QAdDrawGestureManager getInstance() {
        if (mInstance == null) {
            mInstance = new QAdDrawGestureManager();
        }

        return mInstance;
    }

    // 移除子View时先通知稳定性组件
    @HookCaller("removeView")
    @HookClass(scope = Scope.ALL_SELF, value = "android.view.ViewGroup")
    public static void INVOKEVIRTUAL_com_tencent_qqlive_qadcommon_gesture_QAdDrawGestureManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(ViewGroup group,
            View view) {
        // The stability component is told about the removal before the view actually leaves its
        // parent.
        ViewHooker.onRemoveView(group, view);
        group.removeView(view);
    }

    /**
     * Converts a jce gesture config; the Builder returns null for a null config, and the private
     * overload then returns without creating anything.
     */
    public void createDrawGestureView(Context context, ViewGroup adContainerView, AdGestureInfo gestureInfo) {
        createDrawGestureView(context, adContainerView, new QAdGestureInfo.Builder().createQAdGestureInfo(gestureInfo));
    }

    public void createDrawGestureView(Context context,
                                      ViewGroup adContainerView, com.tencent.qqlive.protocol.pb.AdGestureInfo gestureInfo) {
        createDrawGestureView(context, adContainerView, new QAdGestureInfo.Builder().createQAdGestureInfo(gestureInfo));
    }

    /**
     * Adds the overlay only once; call release first to build a new one with a different config.
     */
    private void createDrawGestureView(Context context, ViewGroup adContainerView, QAdGestureInfo gestureInfo) {
        // 已创建过或gestureInfo为空时，不展示
        if (mDrawGestureView != null || gestureInfo == null) {
            return;
        }

        QAdLog.d(TAG, "createDrawGestureView - gestureInfo（startTime:" + gestureInfo.getStartTime() +
               ", endTime:" + gestureInfo.getEndTime() + ", color:" + gestureInfo.getColor() +
                ", distance:" + gestureInfo.getDistance() + ", points:" + gestureInfo.getPoints() + ")");

        mGestureInfo = gestureInfo;

        // May be null on devices without a vibrator, so the hit path checks it before vibrating.
        mVibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        try {
            mDrawGestureView = new GestureOverlayView(context);
            // Single-stroke mode makes each touch-down start a new gesture, which is why
            // makeClickInfo reads only the first stroke.
            mDrawGestureView.setGestureStrokeType(GestureOverlayView.GESTURE_STROKE_TYPE_SINGLE);
            mDrawGestureView.setGestureColor(getGestureColor(gestureInfo)); // 画笔颜色
            mDrawGestureView.setUncertainGestureColor(getGestureColor(gestureInfo)); // 读取中画笔颜色，与完成后的保持一致
            mDrawGestureView.setGestureStrokeWidth(AdCoreUtils.dip2px(DEFAULT_PATH_WIDTH_DP)); // 画笔粗细
            mDrawGestureView.setFadeOffset(0L);
            mDrawGestureView.setFadeEnabled(false); // 禁用动画

            // Touches are ignored until startEnableDrawAfterAdShow posts MSG_ENABLE_DRAW.
            mDrawGestureView.setEnabled(false); // 初始禁用触摸判定
            mDrawGestureView.addOnGestureListener(this);
            mDrawGestureView.addOnGesturePerformedListener(this);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT lets the overlay cover the whole container so a stroke can start
            // anywhere over the ad.
            adContainerView.addView(mDrawGestureView, params);
        } catch (Exception e) {
            // Failures are only logged; the caller gets no signal that the overlay is missing.
            QAdLog.e(TAG, "createVideoAdView --> failed! exception = " + e.getMessage());
        }
    }

    @Override
    public void onGestureStarted(GestureOverlayView overlay, MotionEvent event) {
        QAdLog.d(TAG, "onGestureStarted");

        // Fires at touch-down, before any hit decision, so listeners can react while the user is
        // still drawing.
        dispatchDrawGestureStartEvent();
    }

    @Override
    public void onGesture(GestureOverlayView overlay, MotionEvent event) {
    }

    @Override
    public void onGestureCancelled(GestureOverlayView overlay, MotionEvent event) {
        QAdLog.d(TAG, "onGestureCancelled");
    }

    @Override
    public void onGestureEnded(GestureOverlayView overlay, MotionEvent event) {
        QAdLog.d(TAG, "onGestureEnded");

        if (overlay != null) {
            // The stroke is judged here, once the finger lifts, rather than in onGesturePerformed,
            // which does nothing.
            checkGestureResult(overlay.getGesture());
        }
    }

    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {
    }

    /**
     * 广告开始展示后，尝试根据 gestureInfo 的 startTime 和 endTime 启用画手势触摸判定
     *
     * @param forceEnable 是否立即启用手势触摸判定
     */
    public void startEnableDrawAfterAdShow(boolean forceEnable) {
        QAdLog.d(TAG, "startEnableDrawAfterAdShow");

        // Without a prior createDrawGestureView there is no config, so nothing is scheduled.
        if (mGestureInfo == null) {
            return;
        }

        if (forceEnable) {
            // Enables right away and schedules no disable, so the overlay stays active until
            // release.
            mHandler.sendEmptyMessage(MSG_ENABLE_DRAW);
        } else {
            int startTime = 0;
            // A zero or negative start time is treated as zero, which enables the overlay right
            // away.
            if (mGestureInfo.getStartTime() > 0) {
                startTime = mGestureInfo.getStartTime();
            }
            // Delays count from this call; for example startTime 3 enables the overlay after 3000
            // ms.
            mHandler.sendEmptyMessageDelayed(MSG_ENABLE_DRAW, startTime * 1000L);

            QAdLog.d(TAG, "startEnableDrawAfterAdShow: enable draw in " + startTime + "s later");

            // Disabling is scheduled only when endTime is positive and later than startTime; with
            // startTime 3 and endTime 10 the overlay is active from 3 s to 10 s, while endTime 2
            // leaves it on until release.
            if (mGestureInfo.getEndTime() > 0 && mGestureInfo.getEndTime() > mGestureInfo.getStartTime()) {
                mHandler.sendEmptyMessageDelayed(MSG_DISABLE_DRAW, mGestureInfo.getEndTime() * 1000L);

                QAdLog.d(TAG, "startEnableDrawAfterAdShow: disable draw in " + mGestureInfo.getEndTime() + "s later");
            }
        }
    }

    // 打开发奖落地页
    public boolean openBonusPage(Context context, QAdBonusPageParams params) {
        QAdLog.d(TAG, "openBonusPage - " + params);

        // Opens the fixed bonus page activity, passing params under the extra key the page reads.
        Intent intent = new Intent(context, QAdBonusPageActivity.class);
        intent.putExtra("param_page_info", params);
        try {
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            QAdLog.w(TAG, "start bonus activity failed!!");
            return false;
        }
    }

    // 打开奖励页，扩展支持开启不同的rewardPage
    public boolean openBonusPage(Context context, QAdBonusPageBaseParams params) {
        Intent intent = new Intent();
        // The target activity comes from the params, so different reward pages can share this
        // entry point.
        intent.setClassName(context, params.getBonusPageClassName());
        intent.putExtra("param_page_info", params);
        try {
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            QAdLog.w(TAG, "start bonus activity failed!!");
            return false;
        }
    }

    public void addListener(QAdDrawGestureListener listener) {
        if (listener != null) {
            mGestureListeners.add(listener);
        }
    }

    public void removeListener(QAdDrawGestureListener listener) {
        if (listener != null) {
            mGestureListeners.remove(listener);
        }
    }

    public void addBonusPageListener(QAdDrawGestureBonusPageListener listener) {
        if (listener != null) {
            mBonusPageListeners.add(listener);
        }
    }

    public void removeBonusPageListener(QAdDrawGestureBonusPageListener listener) {
        if (listener != null) {
            mBonusPageListeners.remove(listener);
        }
    }

    /**
     * Clears only the gesture listeners; bonus page listeners are cleared by EVENT_DESTROY.
     * Nulling the view afterwards lets createDrawGestureView build a new overlay.
     */
    public void release() {
        if (mGestureListeners != null) {
            mGestureListeners.clear();
        }

        if (mDrawGestureView != null) {
            removeSelfView();
            mDrawGestureView.removeOnGestureListener(this);
            mDrawGestureView.removeOnGesturePerformedListener(this);
            mDrawGestureView = null;
        }

        // Drops pending enable and disable messages so a scheduled enable cannot fire after
        // release.
        mHandler.removeCallbacksAndMessages(null); // 清除所有事件
    }

    private void checkGestureResult(Gesture gesture) {
        // The stroke is compared with mGestureInfo, whose distance and points the manager does not
        // read itself.
        boolean hitResult = QAdGestureUtils.checkGestureHit(gesture, mGestureInfo);
        if (hitResult && mVibrator != null) {
            // 触发震动
            mVibrator.vibrate(DEFAULT_VIBRATE_DURATION);
        }

        // 手势触摸判定结果回调
        dispatchDrawGestureResultEvent(hitResult, makeClickInfo(gesture));

        QAdLog.d(TAG, "checkGestureResult: " + (hitResult ? "匹配成功" : "匹配失败"));
    }

    private void removeSelfView() {
        // Only an attached overlay is detached; the parent is assumed to be a ViewGroup, as
        // addView in createDrawGestureView makes it.
        if (mDrawGestureView.getParent() != null) {
            INVOKEVIRTUAL_com_tencent_qqlive_qadcommon_gesture_QAdDrawGestureManager_com_tencent_qqlive_modules_vb_stabilityguard_impl_whitecrash_aop_crashfix_weaver_ViewWeaver_removeView(
                    (ViewGroup) mDrawGestureView.getParent(), mDrawGestureView);
        }
    }

    /**
     * 获取滑动轨迹颜色，如果配置无效则取默认颜色
     *
     * @param gestureInfo 引导配置项
     * @return 画笔颜色
     */
    private int getGestureColor(QAdGestureInfo gestureInfo) {
        // A null config or an empty color string uses the default color.
        String colorString = (gestureInfo != null && !TextUtils.isEmpty(gestureInfo.getColor()))
                ? gestureInfo.getColor() : DEFAULT_PAINT_COLOR;
        try {
            // Color.parseColor throws for text it cannot read, for example a hex value without the
            // leading '#'.
            return Color.parseColor(colorString); // 需要带井号
        } catch (Exception e) {
            QAdLog.w(TAG, "getGestureColor fail: " + gestureInfo.getColor());
            // An unreadable configured color falls back to white, not to the default paint color.
            return Color.WHITE;
        }
    }

    // *************************** 发奖页相关事件分发 - start ***************************

    public void dispatchBonusPageEvent(Context context, @BonusPageEvent int eventType, Object value) {
        // The helpers named tryDispatch check the runtime type of value and drop the event when it
        // does not match; for example EVENT_MUTE_CLICK with an Integer value reaches no listener.
        switch (eventType) {
            case BonusPageEvent.EVENT_PLAYING_ACTION_CLICK:
                tryDispatchPlayingActionButtonClick(context, value, false);
                break;

            case BonusPageEvent.EVENT_PLAYING_FULLSCREEN_ACTION_CLICK:
                // The full-screen flag is passed through as the
                // needOpenLandingPageInDefaultBrowser argument; the normal playing click passes
                // false.
                tryDispatchPlayingActionButtonClick(context, value, true);
                break;

            case BonusPageEvent.EVENT_END_ACTION_CLICK:
                tryDispatchEndActionButtonClick(context, value);
                break;

            case BonusPageEvent.EVENT_AUTO_OPEN_LANDING_PAGE:
                // Automatic opening sends the end-action callback with the browser flag set and no
                // params.
                dispatchEndActionButtonClick(context, true, null);
                break;

            case BonusPageEvent.EVENT_REPLAY_CLICK:
                dispatchReplayButtonClick();
                break;

            case BonusPageEvent.EVENT_MUTE_CLICK:
                tryDispatchMuteButtonClick(context, value);
                break;

            case BonusPageEvent.EVENT_SKIP_CLICK:
                dispatchSkipButtonClick();
                break;

            case BonusPageEvent.EVENT_DESTROY:
                // Clears every bonus page listener, so later bonus page events reach no one until
                // listeners are added again.
                clearBonusPageListeners();
                break;

            case BonusPageEvent.EVENT_PLAY_START:
                tryDispatchPlayStart(context, value);
                break;

            case BonusPageEvent.EVENT_PLAY_FINISH:
                tryDispatchPlayFinish(context, value);
                break;

            case BonusPageEvent.EVENT_PLAY_NOT_FINISH:
                tryDispatchPlayNotFinish(context, value);
                break;

            default:
                break;

        }
    }

    /**
     * Public so a page can dispatch directly with typed arguments instead of going through
     * dispatchBonusPageEvent.
     */
    public void dispatchPlayingActionButtonClick(Context context, boolean needOpenLandingPageInDefaultBrowser, Map params) {
        if (mBonusPageListeners == null) {
            return;
        }

        // Iteration walks a snapshot of the copy-on-write list, so listeners added during the loop
        // are not called in this pass.
        for (QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if (l != null) {
                l.onBonusPagePlayingActionButtonClick(context, needOpenLandingPageInDefaultBrowser, params);
            }
        }
    }

    public void dispatchEndActionButtonClick(Context context, boolean needOpenLandingPageInDefaultBrowser, Map params) {
        if (mBonusPageListeners == null) {
            return;
        }

        for (QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if (l != null) {
                l.onBonusPageEndActionButtonClick(context, needOpenLandingPageInDefaultBrowser, params);
            }
        }
    }

    public void dispatchReplayButtonClick() {
        if (mBonusPageListeners == null) {
            return;
        }

        for (QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if (l != null) {
                l.onBonusPageReplayButtonClick();
            }
        }
    }

    public void dispatchMuteButtonClick(Context context, boolean mute) {
        if (mBonusPageListeners == null) {
            return;
        }

        for (QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if (l != null) {
                l.onBonusPageMuteButtonClick(context, mute);
            }
        }
    }

    public void dispatchSkipButtonClick() {
        if (mBonusPageListeners == null) {
            return;
        }

        for (QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if (l != null) {
                l.onBonusPageSkipButtonClick();
            }
        }
    }

    public void dispatchPlayStart(Context context, boolean mute) {
        if (mBonusPageListeners == null) {
            return;
        }

        for (QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if (l != null) {
                l.onBonusPageVideoPlayStart(context, mute);
            }
        }
    }

    public void dispatchPlayFinish(Context context, boolean mute) {
        if (mBonusPageListeners == null) {
            return;
        }

        for (QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if (l != null) {
                l.onBonusPageVideoPlayFinish(context, mute);
            }
        }
    }
    /**
     * The cause is one of the PlayNotFinishCause values and is not checked here.
     */
    public void dispatchPlayNotFinish(Context context, @PlayNotFinishCause int cause) {
        if (mBonusPageListeners == null) {
            return;
        }

        for (QAdDrawGestureBonusPageListener l : mBonusPageListeners) {
            if (l != null) {
                l.onBonusPageVideoPlayNotFinish(context, cause);
            }
        }
    }

    private void clearBonusPageListeners() {
        if (mBonusPageListeners != null) {
            mBonusPageListeners.clear();
        }
    }

    private void tryDispatchPlayingActionButtonClick(Context context, Object value, boolean isFullScreenPlay) {
        // A null value also fails the instanceof check, so the event is dropped.
        if (value instanceof Map) {
            dispatchPlayingActionButtonClick(context, isFullScreenPlay, (Map) value);
        }
    }

    private void tryDispatchEndActionButtonClick(Context context, Object value) {
        if (value instanceof Map) {
            dispatchEndActionButtonClick(context, false, (Map) value);
        }
    }

    private void tryDispatchMuteButtonClick(Context context, Object value) {
        if (value instanceof Boolean) {
            dispatchMuteButtonClick(context, (boolean) value);
        }
    }

    private void tryDispatchPlayStart(Context context, Object value) {
        if (value instanceof Boolean) {
            dispatchPlayStart(context, (boolean) value);
        }
    }

    private void tryDispatchPlayFinish(Context context, Object value) {
        if (value instanceof Boolean) {
            dispatchPlayFinish(context, (boolean) value);
        }
    }

    private void tryDispatchPlayNotFinish(Context context, Object value) {
        // The boxed Integer is unboxed only after the type check, so a null value cannot reach the
        // unboxing.
        if (value instanceof Integer) {
            dispatchPlayNotFinish(context, (int) value);
        }
    }

    /**
     * 根据手势第一条笔画的首尾坐标构造点击信息
     *
     * @param gesture 手势
     * @return 点击信息，无法获取时返回 null
     */
    private Map<String, String> makeClickInfo(Gesture gesture) {
        // Null is returned when the coordinates cannot be read, and the result listeners receive
        // that null.
        if (gesture == null) {
            return null;
        }

        // 取第一条笔画首尾坐标；假定进行都是连续的，不存在点击有多个笔画的场景
        ArrayList<GestureStroke> strokes = gesture.getStrokes();
        // An empty stroke list is logged and yields no click info.
        if (strokes == null || strokes.size() == 0) {
            QAdLog.w(TAG, "onGesturePerformed: empty strokes");
            return null;
        }
        GestureStroke stroke = strokes.get(0);
        // Fewer than two floats means not even one (x, y) point exists.
        if (stroke == null || stroke.points == null || stroke.points.length < 2) {
            return null;
        }

        // Points are stored flat as x, y pairs; for points {10, 20, 30, 40, 50, 60} down is (10,
        // 20) and up is (50, 60), and a single point gives the same down and up.
        float downX = stroke.points[0];
        float downY = stroke.points[1];
        float upX = stroke.points[stroke.points.length - 2];
        float upY = stroke.points[stroke.points.length - 1];

        Map<String, String> clickInfoMap = new HashMap<>();
        clickInfoMap.put(ClickInfo.DOWN_X, String.valueOf(downX));
        clickInfoMap.put(ClickInfo.DOWN_Y, String.valueOf(downY));
        clickInfoMap.put(ClickInfo.UP_X, String.valueOf(upX));
        clickInfoMap.put(ClickInfo.UP_Y, String.valueOf(upY));

        return clickInfoMap;
    }

    // *************************** 发奖页相关事件分发 - end ***************************

    private void dispatchDrawGestureStartEvent() {
        // Called from onGestureStarted, which runs on each new touch-down in single-stroke mode.
        if (mGestureListeners != null) {
            for (QAdDrawGestureListener l : mGestureListeners) {
                if (l != null) {
                    l.onGestureStart();
                }
            }
        }
    }

    /**
     * Delivers the same hit flag and map object to every registered gesture listener.
     */
    private void  dispatchDrawGestureResultEvent(boolean isGestureHit, Map<String, String> clickInfoMap) {
        if (mGestureListeners != null) {
            for (QAdDrawGestureListener l : mGestureListeners) {
                if (l != null) {
                    l.onGestureResult(isGestureHit, clickInfoMap);
                }
            }
        }
    }
}
