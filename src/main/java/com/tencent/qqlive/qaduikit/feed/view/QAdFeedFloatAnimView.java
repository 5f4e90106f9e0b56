/*
 * A full-screen overlay that shows one bitmap with a close button above a feed. addToWindow sizes
 * the image to the screen width minus margins and attaches the view, still hidden, to a container.
 * show then sets the height, makes the view visible and starts deciding per gesture whether
 * touches on the image are consumed or passed through. Tapping close fades the view out over 200
 * ms and then closes it as a user action. show expects the view to already have layout params, as
 * addToWindow gives it.
 */
package com.tencent.qqlive.qaduikit.feed.view;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qadsdk.SimpleAnimatorListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;

/**
 * 用来做全屏内容流模版的浮层动画
 */


public class QAdFeedFloatAnimView extends FrameLayout implements View.OnClickListener, View.OnTouchListener {
    private ImageView mImageIv;
    private TextView  mCloseTv;
    /**
     * 16 dp converted to pixels once, when the class loads; setImageParams subtracts it from both
     * sides of the screen width.
     */
    private static final int MARGIN = QAdUIUtils.dip2px(16.0f);
    private AnimViewData mAnimViewData;

    /**
     * Decision made on ACTION_DOWN and reused for every later event of the same gesture.
     */
    private boolean mHandleEvent = false;
    /**
     * Image height in pixels after any scaling, recorded by setImageParams.
     */
    private int     mAnimViewHeight;

    private OnFloatViewListener mFloatListener;

    public QAdFeedFloatAnimView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public QAdFeedFloatAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public QAdFeedFloatAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public QAdFeedFloatAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor calls this, so the close button and image are found whichever constructor
     * inflates the view.
     */
    private void init(Context context) {
        inflate(context, R.layout.qad_feed_float_anim_view, this);
        mCloseTv = findViewById(R.id.close_tv);
        mCloseTv.setOnClickListener(this);
        mImageIv = findViewById(R.id.image_iv);
    }

    /**
     * Input to addToWindow: without a bitmap nothing happens; the two margins are pixel values
     * applied to the close button.
     */
    public static class AnimViewData {
        public Bitmap mBitmap;
        public int    mCloseBtnTopMargin;
        public int    mCloseBtnRightMargin;
    }

    public interface OnFloatViewListener {
        /**
         * Receives raw screen coordinates; returning true lets that gesture pass through the
         * image.
         */
        boolean isTouchFeedAd(float x, float y);

        void onShow();

        void onClose(boolean fromUser);
    }

    /**
     * 创建view,并添加到view layer
     *
     * @param container
     */
    public void addToWindow(ViewGroup container, ViewGroup.LayoutParams params, AnimViewData animViewData) {
        // With no bitmap the view is neither updated nor attached.
        if (animViewData == null || animViewData.mBitmap == null) {
            return;
        }
        // Kept hidden until show(); close only acts while the view is visible.
        setVisibility(GONE);
        this.mAnimViewData = animViewData;
        mImageIv.setImageBitmap(animViewData.mBitmap);
        setImageParams();
        // Reparents only when the container differs, so repeated calls with the same container do
        // not remove and re-add. The view is first detached from any old parent because a view can
        // have only one parent.
        if (getParent() != container) {
            QADUtil.safeRemoveChildView(this);
            container.addView(this, params);
        }
        setCloseBtnMarin();
        setClipToPadding(false);
    }

    private void setCloseBtnMarin() {
        // Margins can only be written through MarginLayoutParams; with any other params type they
        // are left unchanged.
        if (!(mCloseTv.getLayoutParams() instanceof MarginLayoutParams)) {
            return;
        }
        MarginLayoutParams params = (MarginLayoutParams) mCloseTv.getLayoutParams();
        params.topMargin = mAnimViewData.mCloseBtnTopMargin;
        params.rightMargin = mAnimViewData.mCloseBtnRightMargin;
        mCloseTv.setLayoutParams(params);
    }

    private void setImageParams() {
        if (mAnimViewData.mBitmap == null) {
            return;
        }
        // Example: screen 1080 px and MARGIN 48 px give 984. A 1200x600 bitmap is wider, so scale
        // is 1200/984 ≈ 1.22 and the height becomes 600/1.22 ≈ 492 at width 984. An 800x400 bitmap
        // keeps 800x400; images are never scaled up.
        int animViewWidth = QAdUIUtils.getWindowScreenWidth(getContext()) - MARGIN * 2;
        int animViewHeight = mAnimViewData.mBitmap.getHeight();
        if (animViewWidth < mAnimViewData.mBitmap.getWidth()) {
            float scale = mAnimViewData.mBitmap.getWidth() * 1.0f / animViewWidth;
            animViewHeight = (int) (mAnimViewData.mBitmap.getHeight() / scale);
        } else {
            animViewWidth = mAnimViewData.mBitmap.getWidth();
            animViewHeight = mAnimViewData.mBitmap.getHeight();
        }
        ViewGroup.LayoutParams params = mImageIv.getLayoutParams();
        // If the image has no params yet, LinearLayout params are created with the computed size.
        if (params == null) {
            params = new LinearLayout.LayoutParams(animViewWidth, animViewHeight);
        } else {
            params.width = animViewWidth;
            params.height = animViewHeight;
        }
        mImageIv.setLayoutParams(params);
        mAnimViewHeight = params.height;
    }

    public void setFloatListener(OnFloatViewListener floatListener) {
        this.mFloatListener = floatListener;
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (v == mCloseTv) {
            //关闭按钮
            runCloseAnim();
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * The listener is notified before the height and visibility change.
     */
    public void show(int dstHeight) {
        if (mFloatListener != null) {
            mFloatListener.onShow();
        }
        ViewGroup.LayoutParams params = this.getLayoutParams();
        params.height = dstHeight;
        setLayoutParams(params);
        setVisibility(VISIBLE);
        // Reset because the close fade leaves the view at alpha 0.
        setAlpha(1.0f);
        mImageIv.setOnTouchListener(this);
    }

    /**
     * Fades alpha to 0, then posts close(true), so the close and the onClose callback run after
     * the animation callback has returned.
     */
    private void runCloseAnim() {
        //关闭按钮
        animate().setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(200)
                .setListener(new SimpleAnimatorListener() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                QAdFeedFloatAnimView.this.close(true);
                            }
                        });
                    }
                })
                .alpha(0.0f);
    }

    /**
     * Closes from code: onClose receives false, unlike the close button path.
     */
    public void close() {
        close(false);
    }

    private void close(boolean fromUser) {
        // No-op when detached or already hidden, so onClose fires once per visible period; a close
        // after the fade-triggered one does nothing.
        if (getParent() == null || getVisibility() != VISIBLE) {
            return;
        }
        setVisibility(GONE);
        if (mFloatListener != null) {
            mFloatListener.onClose(fromUser);
        }
        // Hidden image stops intercepting touches; show registers the listener again.
        mImageIv.setOnTouchListener(null);
    }

    public View getAnimView() {
        return mImageIv;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN re-evaluates, so a gesture that starts on the feed ad passes through
        // for all its MOVE and UP events.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mHandleEvent = handleEvent(event);
        }
        return mHandleEvent;
    }

    /**
     * 处理事件分发
     *
     * @param event
     * @return
     */
    private boolean handleEvent(MotionEvent event) {
        // With no listener, every touch on the image is consumed.
        if (mFloatListener == null) {
            return true;
        }
        if (mFloatListener.isTouchFeedAd(event.getRawX(), event.getRawY())) {
            return false;
        }
        return true;
    }

    public boolean isShow() {
        return getVisibility() == VISIBLE;
    }

    public int getAnimViewHeight() {
        return mAnimViewHeight;
    }

    public TextView getCloseTv() {
        return mCloseTv;
    }
}
