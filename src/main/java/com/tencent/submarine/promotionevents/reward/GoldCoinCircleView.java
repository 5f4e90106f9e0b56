/*
 * Drives a gold-coin widget made of an animated coin image, a countdown ring and a reward amount
 * label. Every animation step passes as a message through one Handler: startCircle shows the view
 * and plays the appear animation, prepareStop switches to the spin loop, and showFinishAnim plays
 * the disappear animation. Fresco controller listeners are given the handler and the message for
 * the next step, and the disappear one leads to the amount fade-in. A delayed message then starts
 * the amount float-out, whose end reaches GoldCoinCircleListener.onCircleFinished. stopCircle or
 * detaching from the window clears all pending messages.
 */
package com.tencent.submarine.promotionevents.reward;

import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.business.report.VideoReportUtils;
import com.tencent.submarine.promotionevents.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.tencent.submarine.commonview.CircleTimeView;

import java.util.HashMap;
import java.util.Map;

public class GoldCoinCircleView extends ConstraintLayout {
    public static final String TAG = GoldCoinCircleView.class.getSimpleName();
    /**
     * Message codes handled by the handler below; follow each case for the action it actually
     * takes.
     */
    private static final int MSG_CANCEL_COIN_ANIM = 10000;
    private static final int MSG_CANCEL_AMOUNT_ANIM = 10001;
    private static final int MSG_START_AMOUNT_ANIM = 10002;
    private static final int MSG_STOP_AMOUNT_ANIM = 10003;
    private static final int MSG_START_COIN_ANIM = 10004;

    /**
     * Adds a finish callback to the ring's listener type; the same object is registered on both
     * this view and the CircleTimeView.
     */
    public interface GoldCoinCircleListener extends CircleTimeView.OnCircleListener {
        void onCircleFinished();
    }

    public enum CoinAnimType {
        APPEAR, // 出场动效
        SPIN, // 循环动效
        DISAPPEAR // 场景动效
    }

    public SimpleDraweeView coinImage;

    public DraweeController appearController;
    public DraweeController spinController;
    public DraweeController disappearController;

    public GoldCoinAmountView amountView;
    public CircleTimeView circleTimeView;

    public GoldCoinCircleListener listener;

    /**
     * Delay in ms between the amount fade-in and its float-out. showFinishAnim sets it, and
     * startAmountAnim replaces 0 or a negative value with 667.
     */
    public long duration;
    /**
     * Reward text shown when the amount animation starts; showFinishAnim sets it.
     */
    public String amountText;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Switches the coin to the spin loop. prepareStop sends this message, and the
                // appear controller's listener is given it.
                case MSG_CANCEL_COIN_ANIM:
                    QQLiveLog.i(TAG, "chill");
                    cancelCoinAnim();
                    cancelAmountAnim();
                    setCoinAnim(CoinAnimType.SPIN);
                    break;
                // Starts the disappear animation; showFinishAnim sends this message.
                case MSG_CANCEL_AMOUNT_ANIM:
                    QQLiveLog.i(TAG, "bomb");
                    cancelCoinAnim();
                    cancelAmountAnim();
                    setCoinAnim(CoinAnimType.DISAPPEAR);
                    break;
                // Shows the amount; the disappear controller's listener is given this message.
                case MSG_START_AMOUNT_ANIM:
                    QQLiveLog.i(TAG, "amount show");
                    cancelCoinAnim();
                    cancelAmountAnim();
                    startAmountAnim();
                    break;
                // startAmountAnim sends this message with a delay. It cancels the fade-in if it is
                // still running and floats the amount out.
                case MSG_STOP_AMOUNT_ANIM:
                    QQLiveLog.i(TAG, "amount hide");
                    cancelCoinAnim();
                    cancelAmountAnim();
                    stopAmountAnim();
                    break;
                // startCircle sends this message. It makes the whole view visible before the
                // appear animation starts.
                case MSG_START_COIN_ANIM:
                    QQLiveLog.i(TAG, "start");
                    cancelCoinAnim();
                    cancelAmountAnim();
                    setVisibility(View.VISIBLE);
                    setCoinAnim(CoinAnimType.APPEAR);
                    break;
                default:
                    break;
            }
        }
    };

    public GoldCoinCircleView(Context context) {
        this(context, null);
    }

    public GoldCoinCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoldCoinCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Field initializers, handler included, run before this body, so initControllers can
        // already pass the handler to the controller listeners. The layout must be inflated before
        // initViews because every lookup uses findViewById.
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.gold_coin_circle_view, this);

        initViews(context);
    }

    /**
     * Builds the three controllers once and reuses them; each autoplays its animated asset when
     * attached. The spin controller has no listener, so only a new message moves the coin out of
     * the loop.
     */
    public final void initControllers() {
        // 1.出场动效
        Uri uri = Uri
                .parse("asset://com.tencent.submarine.promotionevents/appear_coin.webp");
        PipelineDraweeControllerBuilder builder = Fresco
                .newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true);
        builder.setControllerListener(new CoinAnimControllerListener(handler, MSG_CANCEL_COIN_ANIM));
        appearController = builder.build();

        // 2.循环动效
        uri = Uri.parse("asset://com.tencent.submarine.promotionevents/spin_coin.webp");
        spinController = Fresco.newDraweeControllerBuilder().setUri(uri).setAutoPlayAnimations(true)
                .build();

        // 3.场景动效
        uri = Uri.parse("asset://com.tencent.submarine.promotionevents/dismiss_coin.webp");
        builder = Fresco.newDraweeControllerBuilder().setUri(uri)
                .setAutoPlayAnimations(true);
        builder.setControllerListener(new CoinAnimControllerListener(handler, MSG_START_AMOUNT_ANIM));
        disappearController = builder.build();
    }

    /**
     * Attaching a controller starts its animation. Appear clears the placeholder, while spin and
     * disappear show the static coin drawable while their asset loads.
     */
    public final void setCoinAnim(CoinAnimType coinAnimType) {
        GenericDraweeHierarchy hierarchy = coinImage.getHierarchy();

        switch (coinAnimType) {
            case APPEAR:
                coinImage.setController(appearController);
                hierarchy.setPlaceholderImage(null);
                break;
            case SPIN:
                coinImage.setController(spinController);
                hierarchy.setPlaceholderImage(R.drawable.gold_coin_placeholder);
                break;
            case DISAPPEAR:
                coinImage.setController(disappearController);
                hierarchy.setPlaceholderImage(R.drawable.gold_coin_placeholder);
                break;
            default:
                coinImage.setController(spinController);
        }
    }

    /**
     * Controllers are built after coinImage is found. Wiring the amount view's listener here lets
     * a finished float-out reach notifyCircleFinished.
     */
    public final void initViews(Context context) {
        coinImage = findViewById(R.id.gold_coin_image);

        initControllers();

        initAmountView();

        initCircleTimeView();
    }

    public final void initAmountView() {
        amountView = findViewById(R.id.gold_coin_amount);
        amountView.setOnCoinAmountListener(GoldCoinCircleView.this::notifyCircleFinished);
    }

    public final void initCircleTimeView() {
        circleTimeView = findViewById(R.id.gold_coin_circle_time);
    }

    public final void cancelAmountAnim() {
        if (amountView != null) {
            amountView.cancelAnimation();
            QQLiveLog.i(TAG, "cancelCoinAmountAnim");
        }
    }

    public final void cancelCoinAnim() {
        QQLiveLog.i(TAG, "cancelCoinAnim");
    }

    /**
     * Must run on the main thread; on any other thread it only logs an error and returns.
     */
    public final void startAmountAnim() {
        if (!isMainThread()) {
            QQLiveLog.e(TAG, "startAmountAnim not in main thread");
            return;
        }

        if (amountView == null) {
            return;
        }
        amountView.showAmount(amountText);

        // Example: showFinishAnim with 0 leaves duration at 0, so the float-out message is sent
        // 667 ms after the fade-in starts; a value of 1000 is kept as is. The replaced value stays
        // in the field until the next showFinishAnim.
        if (duration <= 0) {
            duration = 667;
        }
        handler.sendEmptyMessageDelayed(MSG_STOP_AMOUNT_ANIM, duration);
        QQLiveLog.i(TAG, "startAmountAnim");
    }

    /**
     * Also main-thread only; it logs and returns without floating the amount out otherwise.
     */
    public final void stopAmountAnim() {
        if (!isMainThread()) {
            QQLiveLog.e(TAG, "stopAmountAnim not in main thread");
            return;
        }
        amountView.playFloatOutAnim();
        QQLiveLog.i(TAG, "stopAmountAnim");
    }

    public final boolean isMainThread() {
        return Looper.getMainLooper() == Looper.myLooper();
    }

    /**
     * Runs when the amount float-out ends; does nothing if no listener is set.
     */
    private void notifyCircleFinished() {
        if (listener != null) {
            listener.onCircleFinished();
        }
    }

    /**
     * Resets and stops the ring, then queues the switch to the spin loop. GoldCoinLayout calls
     * this when it first shows the circle, so the coin idles in its spin loop until startCircle.
     */
    public void prepareStop() {
        if (circleTimeView != null) {
            circleTimeView.clear();
            QQLiveLog.i(TAG, "prepare stop");
            circleTimeView.stop();
        }

        handler.sendEmptyMessage(MSG_CANCEL_COIN_ANIM);
    }

    /**
     * The appear message is queued, not run, so the ring starts before the coin changes animation
     * on the next handler turn.
     */
    public void startCircle(float remainingTime) {
        handler.sendEmptyMessage(MSG_START_COIN_ANIM);
        QQLiveLog.i(TAG, "start");

        if (circleTimeView != null) {
            circleTimeView.start(remainingTime);
        }
    }

    public void showFinishAnim(String finishRewardAmount, long animDuration) {
        if (handler == null || amountView == null) {
            return;
        }

        // The text and duration are stored before the message is sent because the later handler
        // steps read them from these fields, not from the message.
        amountText = finishRewardAmount;
        duration = animDuration;
        handler.sendEmptyMessage(MSG_CANCEL_AMOUNT_ANIM);
    }

    public void setOnGoldCoinCircleViewListener(GoldCoinCircleListener listener) {
        this.listener = listener;
        // Registers the same listener on the ring, so ring callbacks and onCircleFinished all go
        // to one object.
        circleTimeView.setOnCircleListener(listener);
    }

    public void pauseCircle() {
        if (circleTimeView != null) {
            circleTimeView.pause();
            QQLiveLog.i(TAG, "pause");
        }
    }

    public void resumeCircle() {
        if (circleTimeView != null) {
            circleTimeView.resume();
            QQLiveLog.i(TAG, "resume");
        }
    }

    /**
     * 从窗口移除时清除消息队列
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (handler != null) {
            // Dropping queued messages means a pending float-out will not run after detach, so
            // onCircleFinished is not reported for it.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void stopCircle() {
        // Off the main thread the whole call is ignored, including the ring stop.
        if (!isMainThread()) {
            return;
        }
        cancelCoinAnim();
        if (circleTimeView != null) {
            QQLiveLog.i(TAG, "手动 stop");
            circleTimeView.stop();
        }
        cancelAmountAnim();
        // Clears every queued transition, including a delayed float-out, so no step runs after the
        // stop.
        handler.removeCallbacksAndMessages(null);
    }

    public void reportCircle() {
        Map<String, Object> actionParams = new HashMap<>();
        // The value is divided by 1000.0f, so 15000 is reported as 15.0. The conditional promotes
        // 0 to float, so the map always holds a Float.
        actionParams.put("circle_time", circleTimeView == null ? 0 : circleTimeView.getCircleTime() / 1000.0f);
        // The element id and report flags are set on this view before the click event is reported.
        VideoReportUtils.setElementId(this, "coin_pendant");
        VideoReportUtils.setElementReportAll(this);
        VideoReportUtils.reportClickEvent(this, actionParams);
    }

    public float getCircleRadius() {
        return circleTimeView == null ? 0 : circleTimeView.getCircleRadius();
    }

    public void setCircleTime(float remainingTime) {
        if (circleTimeView != null) {
            circleTimeView.setCircleTime(remainingTime);
        }
    }

}
