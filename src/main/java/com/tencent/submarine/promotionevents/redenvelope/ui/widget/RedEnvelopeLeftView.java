/*
 * Inflates the left half of the red envelope dialog and reports two kinds of event to one callback
 * slot: a ready signal, and clicks on the whole view. The ready signal is passed to
 * HandlerUtils.post instead of being called directly. notifyLeftViewReady reads readyCallback only
 * when the posted task runs, so a callback set after construction but before that run still gets
 * it.
 */
package com.tencent.submarine.promotionevents.redenvelope.ui.widget;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.promotionevents.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.MainThread;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * 红包dialog左边视图
 */
public class RedEnvelopeLeftView extends ConstraintLayout {

    /**
     * Single listener slot; while it is null, both the ready signal and clicks are dropped without
     * error.
     */
    public LeftViewCallback readyCallback;

    public RedEnvelopeLeftView(Context context) {
        this(context, null);
    }

    public RedEnvelopeLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RedEnvelopeLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.red_envelope_left, this);
        // Runs during construction, before any caller could have set readyCallback, which is why
        // it goes through a post.
        postReadyNotify();
        setOnClickListener(this::onViewClick);
    }

    private void onViewClick(View view) {
        EventCollector.getInstance().onViewClickedBefore(view);
        if (readyCallback != null) {
            readyCallback.onLeftViewClick();
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    /**
     * 通知监听器左视图已经准备好
     */
    private void notifyLeftViewReady() {
        if (readyCallback != null) {
            QQLiveLog.i("RedEnvelopeLeftView", "onLeftViewReady");
            readyCallback.onLeftViewReady();
        }
    }

    public void setLeftViewReadyCallback(LeftViewCallback callback) {
        this.readyCallback = callback;
    }

    /**
     * 发出一次就绪通知
     */
    public final void postReadyNotify() {
        // Every call posts another task, so two calls give two onLeftViewReady calls whenever a
        // callback is set by then.
        HandlerUtils.post(this::notifyLeftViewReady);
    }

    public interface LeftViewCallback {

        /**
         * 左视图就绪的回调
         */
        @MainThread
        void onLeftViewReady();

        /**
         * 左视图点击的回调
         */
        @MainThread
        void onLeftViewClick();
    }
}
