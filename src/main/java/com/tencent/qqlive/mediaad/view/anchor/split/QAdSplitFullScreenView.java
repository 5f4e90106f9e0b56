/*
 * Shows a full-screen split ad, either an image or a video, with a countdown close button and an
 * optional action button. The constructor inflates a landscape or portrait layout, hooks every
 * clickable child to onClick, and in landscape pushes right margins in to clear a right-side
 * notch. Callers set the item with setAdSplitPlayerItem and the callback with setViewCallBack
 * before onInit, prepareShowImage or preparePlayVideo, since those paths read both without null
 * checks. An image starts the countdown at once; a video starts it when its surface texture
 * becomes available. The end of the countdown is reported as onAdShowComplete.
 */
package com.tencent.qqlive.mediaad.view.anchor.split;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.anchor.customview.CountDownCloseButton;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdActionBtnControlInfo;
import com.tencent.qqlive.ona.protocol.jce.AdSplitPlayerItem;
import com.tencent.qqlive.qadcommon.util.notch.QAdNotchAdapter;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.Utils;
import com.tencent.qqlive.utils.AppUtils;

public class QAdSplitFullScreenView extends FrameLayout implements View.OnClickListener {
    private static final String TAG = "QAdSplitFullScreenView";

    /**
     * Converted from dp to pixels once, when the class loads.
     */
    private static final int CLOSE_BTN_MARGIN = AppUtils.dpToPx(8.0f);

    private CountDownCloseButton mCloseBtn;
    private ImageView mImageView;
    private TextureView mTextureView;
    private TextView mActionBtn;

    private AdSplitPlayerItem mSplitPlayerItem;
    private MediaPlayer mMediaPlayer;
    private Surface mSurface;
    private AdSplitViewCallback mCallback;
    /**
     * Margin from the last notch adjustment, kept at 0 when there is no notch offset.
     */
    private int mAdjustRightMargin;

    public QAdSplitFullScreenView(@NonNull Context context) {
        this(context, null);
    }

    public QAdSplitFullScreenView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdSplitFullScreenView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    /**
     * Adds half the notch margin on top of the button's current right margin; a margin of 80 px
     * moves it 40 px further left.
     */
    private void adjustActionBtnParams(int adjustMargin) {
        if (mActionBtn != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mActionBtn.getLayoutParams();
            layoutParams.rightMargin += adjustMargin / 2;
            mActionBtn.setLayoutParams(layoutParams);
        }
    }

    /**
     * Replaces the margins instead of adding to them; with an 80 px notch and 8 dp at 3x density,
     * that gives a right margin of 104 and a top margin of 24.
     */
    private void adjustCloseBtnParams(int adjustMargin) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mCloseBtn.getLayoutParams();
        layoutParams.rightMargin = adjustMargin + CLOSE_BTN_MARGIN;
        layoutParams.topMargin = CLOSE_BTN_MARGIN;
        mCloseBtn.setLayoutParams(layoutParams);
    }

    /**
     * Portrait layouts get no adjustment.
     */
    private void adjustLayoutParams() {
        if (Utils.isPortrait(getContext())) {
            QAdLog.i(TAG, "can not need adjust layout params");
            return;
        }

        //获取刘海区域
        Rect notchAreaRect = QAdNotchAdapter.getNotchRect(getContext());
        // A notch rect is used when one is available; otherwise the notch size fallback applies.
        if (notchAreaRect != null) {
            //获取到刘海区域信息
            handleNotchRect(notchAreaRect);
        } else {
            //在android p以下刘海屏适配
            handleNotchBelowAndroidP();
        }
    }

    /**
     * The margin is stored even when it is 0, so getAdjustRightMargin reports 0, but the layout is
     * left untouched.
     */
    private void adjustLayoutParamsRightMargin(int adjustMargin) {
        this.mAdjustRightMargin = adjustMargin;
        if (adjustMargin == 0) {
            return;
        }

        adjustCloseBtnParams(adjustMargin);
        adjustWebContainerParams(adjustMargin);
        adjustActionBtnParams(adjustMargin);
    }

    private void adjustWebContainerParams(int adjustMargin) {
        ViewGroup webContainer = findViewById(R.id.qad_new_web_h5_container);
        if (webContainer != null) {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) webContainer.getLayoutParams();
            layoutParams.rightMargin = adjustMargin;
            webContainer.setLayoutParams(layoutParams);
        }
    }

    /**
     * Takes the smaller side of the notch as its depth: {100, 80} gives 80. A null array, or one
     * whose length is not 2, gives 0.
     */
    private int getNotchHeight() {
        int[] notchSize = QAdNotchAdapter.getNotchSize(getContext());
        if (notchSize != null && notchSize.length == 2) {
            return Math.min(notchSize[0], notchSize[1]);
        }
        return 0;
    }

    private void handleNotchBelowAndroidP() {
        int notchSize = getNotchHeight();
        //在android p以下刘海屏适配
        if (notchSize > 0) {
            adjustLayoutParamsRightMargin(notchSize);
        }
    }

    /**
     * Only a notch on the right side moves the layout; a rect with zero width falls back to the
     * status bar height.
     */
    private void handleNotchRect(Rect notchAreaRect) {
        if (isNotchOnRight(notchAreaRect)) {
            int adjustRightMargin = notchAreaRect.width();
            adjustLayoutParamsRightMargin(adjustRightMargin == 0 ? QADUtil.getStatusBarHeight() : adjustRightMargin);
        }

    }

    private void initActionBtn() {
        QAdLog.i(TAG, "initActionBtn");
        // A clickType of 0 hides the button. Missing button info or colors return early and leave
        // the button visible as inflated, with no text set.
        if (mSplitPlayerItem.clickType == 0) {
            mActionBtn.setVisibility(GONE);
            return;
        }

        AdActionBtnControlInfo actionBtnControlInfo = mSplitPlayerItem.actionBtnInfo;
        if (actionBtnControlInfo == null || actionBtnControlInfo.titleInfo == null) {
            QAdLog.i(TAG, "initActionBtn fail , mSplitPlayerItem.actionBtnInfo is null");
            return;
        }
        if (TextUtils.isEmpty(actionBtnControlInfo.actionBgColor) || TextUtils.isEmpty(mSplitPlayerItem.actionBtnInfo.titleInfo.titleColor)) {
            QAdLog.i(TAG, "initActionBtn fail , actionBgColor or titleColor is null");
            return;
        }

        mActionBtn.setText(mSplitPlayerItem.actionBtnInfo.titleInfo.shortTitle);
        GradientDrawable gradientDrawable = (GradientDrawable) getContext().getDrawable(R.drawable.ad_split_corner_action_btn_bg);
        // Color.parseColor throws IllegalArgumentException for a color string it cannot parse, and
        // that escapes onInit.
        gradientDrawable.setColor(Color.parseColor(mSplitPlayerItem.actionBtnInfo.actionBgColor));
        mActionBtn.setBackground(gradientDrawable);
        mActionBtn.setTextColor(Color.parseColor(mSplitPlayerItem.actionBtnInfo.titleInfo.titleColor));
    }

    private void initTextureView() {
        QAdLog.i(TAG, "initTextureView");
        mTextureView.setVisibility(VISIBLE);
        // When the texture is ready, it wraps it in a Surface, starts the player and reports
        // onAdShowStart; failures are only logged. The countdown starts either way because it sits
        // outside the try.
        mTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                try {
                    mSurface = new Surface(surface);
                    mMediaPlayer.setSurface(mSurface);
                    mMediaPlayer.start();
                    mCallback.onAdShowStart();
                } catch (Exception e) {
                    QAdLog.e(TAG, e.getMessage());
                }
                startCountDownCloseBtn();
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                // Stops and releases the player, then the Surface. Returning true lets TextureView
                // release the SurfaceTexture itself.
                release();
                if (mSurface != null) {
                    mSurface.release();
                    mSurface = null;
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

            }
        });
    }

    /**
     * The layout is chosen from the orientation at construction time and is not re-inflated later.
     */
    private void initView() {
        QAdLog.i(TAG, "initView");
        if (Utils.isLandscape(getContext())) {
            inflate(getContext(), R.layout.ad_split_fullscreen_landscape_container, this);
        } else {
            inflate(getContext(), R.layout.ad_split_fullscreen_portrait_container, this);
        }
        mImageView = findViewById(R.id.full_screen_image);
        mTextureView = findViewById(R.id.full_screen_video);
        mActionBtn = findViewById(R.id.action_btn);
        mCloseBtn = findViewById(R.id.close_btn);
        mCloseBtn.setShowCountDownAnim(true);

        mCloseBtn.setOnClickListener(this);
        // The end of the countdown animation ends the ad show for the callback.
        mCloseBtn.setCountDownListener(() -> mCallback.onAdShowComplete());
        mImageView.setOnClickListener(this);
        mTextureView.setOnClickListener(this);
        mActionBtn.setOnClickListener(this);

        // Runs after the view lookups, because the adjustments change those views' layout params.
        adjustLayoutParams();
    }

    private boolean isNotchOnRight(Rect rect) {
        // The notch counts as right-side when its left edge lies past half the screen width: on a
        // 2400 px screen, left 2300 is above 1200.
        return rect.left > AppUtils.getScreenWidth() / 2;
    }

    private void startCountDownCloseBtn() {
        QAdLog.i(TAG, "startCountDownCloseBtn");
        // adShowDuration sets both the animation length and the delay before the forced cancel
        // below.
        mCloseBtn.setAnimationDuration(mSplitPlayerItem.adShowDuration);
        mCloseBtn.startCountDownAnimateIfNeed();
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(() -> mCloseBtn.cancelAnimate(), mSplitPlayerItem.adShowDuration);
    }

    public int getAdjustRightMargin() {
        return mAdjustRightMargin;
    }

    @Override
    public void onClick(View view) {
        // The EventCollector calls wrap the dispatch, so clicks are reported even when no callback
        // is set.
        EventCollector.getInstance().onViewClickedBefore(view);
        if (mCallback != null) {
            if (view.getId() == R.id.full_screen_image) {
                mCallback.onImageViewClick();
            } else if (view.getId() == R.id.full_screen_video) {
                mCallback.onVideoViewClick();
            } else if (view.getId() == R.id.close_btn) {
                mCallback.onCloseBtnClick();
            } else if (view.getId() == R.id.action_btn) {
                mCallback.onActionBtnClick();
            }
        }
        EventCollector.getInstance().onViewClicked(view);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        QAdLog.i(TAG, "onDetachedFromWindow");
        // Stops the countdown once the view leaves the window, so it does not keep running off
        // screen.
        if (mCloseBtn != null) {
            mCloseBtn.cancelAnimate();
        }
    }

    public void onInit() {
        initActionBtn();
    }

    public void pauseCountDown() {
        if (mCloseBtn != null) {
            mCloseBtn.pauseAnimate();
        }
    }

    public void preparePlayVideo(MediaPlayer mediaPlayer) {
        QAdLog.i(TAG, "preparePlayVideo");
        // Stored before the texture listener is installed, because that listener binds and starts
        // this player.
        mMediaPlayer = mediaPlayer;
        initTextureView();
    }

    public void prepareShowImage(Bitmap bitmap) {
        QAdLog.i(TAG, "prepareShowImage");
        if (mImageView != null) {
            mImageView.setImageBitmap(bitmap);
        }
        // Reports the start right after the bitmap is set; the video path waits for its surface
        // instead.
        mCallback.onAdShowStart();
        startCountDownCloseBtn();
    }

    /**
     * Stops and then releases the player; exceptions from either call, such as
     * IllegalStateException, are logged and swallowed.
     */
    public void release() {
        QAdLog.i(TAG, "release");
        try {
            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            }
        } catch (Exception e) {
            QAdLog.e(TAG, e.getMessage());
        }
    }

    public void setAdSplitPlayerItem(AdSplitPlayerItem splitPlayerItem) {
        mSplitPlayerItem = splitPlayerItem;
    }

    public void setViewCallBack(AdSplitViewCallback callback) {
        mCallback = callback;
    }

    /**
     * Resumes the countdown after pauseCountDown; startCountDownCloseBtn first sets its duration.
     */
    public void startCountDown() {
        if (mCloseBtn != null) {
            mCloseBtn.startCountDownAnimateIfNeed();
        }
    }

    /**
     * 外部交互事件回调
     */
    public interface AdSplitViewCallback {
        /**
         * Fired when the close button's countdown finishes.
         */
        void onAdShowComplete();

        /**
         * Fired by prepareShowImage, or once the video surface is ready and playback has started.
         */
        void onAdShowStart();

        void onCloseBtnClick();

        void onImageViewClick();

        void onVideoViewClick();

        void onActionBtnClick();
    }
}
