/*
 * Hosts an image ad in place of a video player. On construction it adds one full-size
 * QAdImagePlayerView, which it returns as the player view and forwards callbacks and video size
 * to. The layout stays hidden until readyRender posts a UI-thread task. That task applies the
 * background color and makes the layout visible. Resizing and the alpha broken mask are deliberate
 * no-ops for image ads.
 */
package com.tencent.qqlive.mediaad.view.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.player.QAdBasePlayerLayout;
import com.tencent.qqlive.mediaad.player.QAdImagePlayerView;
import com.tencent.qqlive.player.IQAdPlayerViewCallback;
import com.tencent.qqlive.playerinterface.IQAdPlayerView;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;

/**
 * VideoAd图片播放布局
 */
public class QAdVideoAdImagePlayerLayout extends QAdBasePlayerLayout {

    private static final String TAG = "QAdVideoAdImagePlayerLayout";
    private QAdImagePlayerView mQAdPlayerView;
    private final Context mContext;

    public QAdVideoAdImagePlayerLayout(@NonNull final Context context) {
        this(context, null);
    }

    public QAdVideoAdImagePlayerLayout(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdVideoAdImagePlayerLayout(@NonNull final Context context, @Nullable final AttributeSet attrs,
                                       final int defStyleAttr) {
        // All constructors chain into the four-argument one, so initView runs once per instance.
        this(context, attrs, defStyleAttr, 0);
    }

    public QAdVideoAdImagePlayerLayout(@NonNull final Context context, @Nullable final AttributeSet attrs,
                                       final int defStyleAttr,
                                       final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // This is assigned before initView, which builds the child view from this context.
        mContext = context;
        initView();
    }

    private void initView() {
        //默认隐藏,等readyRender时显示
        setVisibility(View.GONE);
        // A fixed resource id lets the container be found by id.
        setId(R.id.qad_player_layout_container_view);
        mQAdPlayerView = new QAdImagePlayerView(mContext);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        // The child fills the parent, so centering only matters if it is measured smaller.
        layoutParams.gravity = Gravity.CENTER;
        addView(mQAdPlayerView, layoutParams);
    }

    @Override
    public IQAdPlayerView getQAdPlayerView() {
        return mQAdPlayerView;
    }

    @Override
    public void setResizePlayerEnable(boolean enable) {
        //do nothing
    }

    @Override
    public void readyRender(final boolean isBlackGround, @ColorInt int color) {
        // The view changes are posted to the UI thread, so callers may be on any thread; the
        // layout only becomes visible once the task runs.
        QAdThreadManager.INSTANCE.execOnUiThread(() -> {
            QAdLog.i(TAG, "readyRender: isBlackGround" + isBlackGround);
            // On a non-black background, the layout's own background is left unchanged and only
            // the image view gets the color.
            if (isBlackGround) {
                //黑底时才设置背景色
                setBackgroundColor(color);
            }
            if (mQAdPlayerView != null) {
                mQAdPlayerView.setImageBackGroundColor(color);
            }
            setVisibility(View.VISIBLE);
        });
    }

    @Override
    public void setAlphaBrokenMask(boolean isShown) {
        // 图文不处理。
    }

    @Override
    public void setPlayerCallback(IQAdPlayerViewCallback callback) {
        // mQAdPlayerView is created in initView during construction, so it is present here.
        mQAdPlayerView.setPlayerCallback(callback);
    }

    @Override
    public void setVideoWidthAndHeight(int videoWidth, int videoHeight) {
        mQAdPlayerView.setVideoWidthAndHeight(videoWidth, videoHeight);
    }
}
