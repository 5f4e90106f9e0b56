/*
 * A FrameLayout that shows an image ad. It inflates a layout holding an image inside a rounded
 * container plus a separate loading area, and switches between the two. showLoading hides the
 * rounded container and plays an animated loading drawable through a Fresco controller. loadPic
 * then shows the container with the bitmap and hides the loading area. Window attach, detach and
 * size changes are forwarded to an optional IQAdPlayerViewCallback. There is no render surface, so
 * getRender returns null.
 */
package com.tencent.qqlive.mediaad.player;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.player.IQAdPlayerViewCallback;
import com.tencent.qqlive.playerinterface.IQAdImagePlayerView;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qaduikit.common.roundlayout.RoundFrameLayout;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.image.QAdOldImageView;

public class QAdImagePlayerView extends FrameLayout implements IQAdImagePlayerView {

    private static final String TAG = "QAdImagePlayerView";

    private final Context mContext;
    private IQAdPlayerViewCallback mPlayerViewCallback;

    private QAdOldImageView mImageView;
    private LinearLayout mLoadingLayout;
    private QAdOldImageView mLoadingView;
    private RoundFrameLayout mRoundImageLayout;
    /**
     * Set at the end of initView and never cleared, so it is true once construction finishes.
     */
    private boolean mIsPlayerViewReady = false;

    public QAdImagePlayerView(@NonNull Context context) {
        this(context, null);
    }

    public QAdImagePlayerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdImagePlayerView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All constructors chain here, and initView runs inside the constructor, so the child view
     * fields are assigned before any other method can be called.
     */
    public QAdImagePlayerView(@NonNull Context context, @Nullable AttributeSet attrs,
                              int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initView();
    }

    private void initView() {
        inflate(mContext, R.layout.submarine_player_image_layout, this);
        mImageView = findViewById(R.id.image_player_img);
        mLoadingLayout = findViewById(R.id.image_player_loading_layout);
        mLoadingView = findViewById(R.id.image_player_loading_img);
        mRoundImageLayout = findViewById(R.id.image_player_img_corner_layout);
        mIsPlayerViewReady = true;
    }

    @Override
    public View getPlayerView() {
        return this;
    }

    @Override
    public boolean isPlayerViewReady() {
        return mIsPlayerViewReady;
    }

    @Override
    public Object getRender() {
        return null;
    }

    @MainThread
    @Override
    public void loadPic(Bitmap bitmap) {
        // A null bitmap leaves the current state as is, so a loading indicator already shown stays
        // visible.
        if (bitmap == null) {
            QAdLog.e(TAG, "loadPic bitmap is null");
            return;
        }
        mRoundImageLayout.setVisibility(VISIBLE);
        mImageView.setImageBitmap(bitmap);
        mLoadingLayout.setVisibility(GONE);
    }

    @Override
    public void noNeedResetMarginTop(boolean noNeed) {
    }

    /**
     * The measured size may still be 0 at attach time, because measuring normally follows
     * attaching; onSizeChanged later reports the real size.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mPlayerViewCallback != null) {
            mPlayerViewCallback.onViewCreated(this, getMeasuredWidth(), getMeasuredHeight());
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mPlayerViewCallback != null) {
            mPlayerViewCallback.onViewDestroyed(this);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a callback set before the change is told; earlier events are not replayed when
        // setPlayerCallback is called.
        super.onSizeChanged(w, h, oldw, oldh);
        if (mPlayerViewCallback != null) {
            mPlayerViewCallback.onViewChanged(this, w, h);
        }
    }

    @Override
    public void setImageBackGroundColor(@ColorInt int bgColor) {
        if (mImageView != null) {
            mImageView.setBackgroundColor(bgColor);
        }
    }

    @Override
    public void setOpaqueInfo(boolean isOpaque) {
        // Alpha 0 hides the view visually but keeps it laid out and still receiving touches.
        if (isOpaque) {
            this.setAlpha(1.0f);
        } else {
            this.setAlpha(0.0f);
        }
    }

    @Override
    public void setPlayerCallback(IQAdPlayerViewCallback callback) {
        mPlayerViewCallback = callback;
    }

    @Override
    public void setVideoWidthAndHeight(int width, int height) {
        // Posted to the UI thread so player threads can call this. Example: (1280, 720) makes the
        // view 1280x720 px. If the view has no layout params yet, fresh ones are created with
        // those sizes, and setLayoutParams triggers a relayout.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            QAdLog.i(TAG, "setVideoWidthAndHeight, width = " + width + ", height = " + height);
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(width, height);
            }
            lp.width = width;
            lp.height = height;
            setLayoutParams(lp);
        });
    }

    @Override
    public void setXYaxis(int axis) {
    }

    @MainThread
    @Override
    public void showLoading() {
        // A new controller is built on each call. Auto-play makes the loading drawable animate as
        // soon as it is attached.
        AbstractDraweeController cont = Fresco.newDraweeControllerBuilder()
                .setUri(QADUtil.getDrawableUri(R.drawable.loading_arrow))
                .setAutoPlayAnimations(true)
                .build();
        mLoadingView.setController(cont);
        // loading容器切换显示
        mRoundImageLayout.setVisibility(GONE);
        mLoadingLayout.setVisibility(VISIBLE);
    }

}
