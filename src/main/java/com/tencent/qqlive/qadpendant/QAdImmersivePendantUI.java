/*
 * Shows a pendant that switches between two stacked icon views, a folded one visible at first and
 * an unfolded one hidden, by sliding them horizontally. startAnimation schedules two main-thread
 * messages, one to unfold and one to fold back, and the handler runs the matching
 * QAdPendantAnimation on both icons. Callers wire both icons at once: the same click listeners and
 * report bindings go to each icon's content and close views, so either state behaves the same when
 * tapped.
 */
package com.tencent.qqlive.qadpendant;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.tencent.qqlive.qadreport.advrreport.QAdVrReport;

import java.util.Map;

/**
 * 沉浸式广告悬浮标ui层
 **/

public class QAdImmersivePendantUI extends FrameLayout {
    private static final int MSG_UNFOLD_ANIMATION = 0x02;
    private static final int MSG_FOLD_ANIMATION = 0x03;
    private QAdPendantWithCloseUI mUnFoldIcon;
    private QAdPendantWithCloseUI mFoldIcon;

    /**
     * Runs on the main looper, so the visibility changes and animations it triggers happen on the
     * UI thread whichever thread called startAnimation.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_UNFOLD_ANIMATION:
                    // Both icons are made visible before animating because the unfolded icon
                    // starts INVISIBLE; the animation then slides one out while the other slides
                    // in.
                    mUnFoldIcon.setVisibility(VISIBLE); mFoldIcon.setVisibility(VISIBLE);
                    QAdPendantAnimation.unFoldAnimation(mFoldIcon, mUnFoldIcon);
                    break;
                case MSG_FOLD_ANIMATION:
                    mUnFoldIcon.setVisibility(VISIBLE); mFoldIcon.setVisibility(VISIBLE);
                    // Same argument order as unfolding; foldAnimation swaps the roles, so the
                    // unfolded icon leaves and the folded one returns.
                    QAdPendantAnimation.foldAnimation(mFoldIcon, mUnFoldIcon);
                    break;
                default:
                    break;
            }
        }
    };

    public QAdImmersivePendantUI(Context context) {
        this(context, null);
    }

    public QAdImmersivePendantUI(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdImmersivePendantUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // 获取View的布局资源ID
    private int getLayoutResourceId() {
        return R.layout.qad_immersive_pendant_view;
    }

    // 将View对象inflate到容器中
    private void inflateView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(getLayoutResourceId(), this);
    }

    private void initView(Context context) {
        inflateView(context);
        mUnFoldIcon = this.findViewById(R.id.unfold_view);
        mFoldIcon = this.findViewById(R.id.fold_view);

        if (mUnFoldIcon != null) {
            mUnFoldIcon.setVisibility(INVISIBLE);
        }

        if (mFoldIcon != null) {
            mFoldIcon.setVisibility(VISIBLE);
        }
    }

    /**
     * Binds the same report ids to the content and close views of both icons, so a tap is reported
     * alike in either state; an icon absent from the layout is skipped.
     */
    public void initClickReport(Map<String, ?> reportParams) {
        if (mUnFoldIcon != null) {
            QAdVrReport.bindVrReport(1, mUnFoldIcon.getContentView(), "ad_pendant", reportParams);
            QAdVrReport.bindVrReport(1, mUnFoldIcon.getCloseIcon(), "ad_pendant_close", reportParams);
        }

        if (mFoldIcon != null) {
            QAdVrReport.bindVrReport(1, mFoldIcon.getContentView(), "ad_pendant", reportParams);
            QAdVrReport.bindVrReport(1, mFoldIcon.getCloseIcon(), "ad_pendant_close", reportParams);
        }
    }

    public void initCloseClickListener(View.OnClickListener listener) {
        if (mUnFoldIcon != null) {
            mUnFoldIcon.getCloseIcon().setOnClickListener(listener);
        }
        if (mFoldIcon != null) {
            mFoldIcon.getCloseIcon().setOnClickListener(listener);
        }
    }

    public void initContentClickListener(View.OnClickListener listener) {
        if (mUnFoldIcon != null) {
            mUnFoldIcon.getContentView().setOnClickListener(listener);
        }
        if (mFoldIcon != null) {
            mFoldIcon.getContentView().setOnClickListener(listener);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

    }

    public void startAnimation(long delayTime, long duration) {
        // Clears messages from any earlier call so repeated starts do not stack overlapping unfold
        // and fold runs.
        mHandler.removeCallbacksAndMessages(null);
        // 延迟 delayTime 秒后发送MSG_UNFOLD消息，开始展开动画
        Message message = mHandler.obtainMessage();
        message.what = MSG_UNFOLD_ANIMATION;
        // delayTime and duration are in seconds: for delayTime 2 and duration 5 the unfold runs at
        // 2000 ms and the fold at 7000 ms.
        mHandler.sendMessageDelayed(message, delayTime * 1000L);

        // 展开后过 duration 秒，开始收敛动画
        Message message1 = mHandler.obtainMessage();
        message1.what = MSG_FOLD_ANIMATION;
        mHandler.sendMessageDelayed(message1, (delayTime + duration) * 1000L);
    }

    // 更新容器中的图片
    public void updateImage(String unfoldDrawable, String foldDrawable) {
        if (mUnFoldIcon != null) {
            mUnFoldIcon.updateImage(unfoldDrawable);
        }
        if (mFoldIcon != null) {
            mFoldIcon.updateImage(foldDrawable);
        }
    }
}
