/*
 * Shows a video ad in preview mode. initView hands the preroll_basic_mode_ad_view layout and this
 * view to an async inflate manager, then binds the return, countdown and bottom-right volume views
 * to base-class fields before calling super.initView. The volume drag view sits in a ViewStub that
 * is inflated on the first request. Corner layout params come from QAdUIUtils, and the
 * bottom-right margin is raised in portrait when a five-element controller is present. Mute
 * control is always off, and there is no DSP text or free-flow icon.
 */
package com.tencent.qqlive.mediaad.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVolumeDragView;
import com.tencent.qqlive.qadcore.outlaunch.asynclayout.QAdAsyncLayoutInflateManager;
import com.tencent.qqlive.util.QAdUIUtils;

/**
 * 预览态视频
 */
public class QAdPreviewModeVideoView extends QAdBaseVideoView {


    public QAdPreviewModeVideoView(@NonNull Context context) {
        super(context);
    }

    public QAdPreviewModeVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context) {
        setId(R.id.qad_video_view);
        mContext = context;
        // The lookups that follow expect the layout's views to be attached to this view by the
        // time this call returns.
        QAdAsyncLayoutInflateManager.getInstance().inflatedViewIfNeed(context, R.layout.preroll_basic_mode_ad_view, this);
        initReturnView();
        initCountDownView();
        initRightBottomView();
        super.initView(context);
    }


    private void initReturnView() {
        mReturnLayout = findViewById(R.id.ad_return_layout);
    }

    private void initCountDownView() {
        mRightToplayout = findViewById(R.id.right_top_layout);
        mCountDownUI = findViewById(R.id.ad_countdown);
    }

    private void initRightBottomView() {
        mRightBottomLayout = findViewById(R.id.bottom_right_layout);
        mVolumeLayout = findViewById(R.id.volume_layout);
        mImgVolume = findViewById(R.id.ad_volume_img);
    }


    @Override
    public void onClickListener(View view) {

    }

    @Override
    public TextView getDspTxView() {
        return null;
    }

    @Override
    public ImageView getFreeFlowIV() {
        return null;
    }

    @Override
    public void handlerMaxViewShow(QAdVideoViewForMaxViewListener qAdVideoViewForMaxViewListener) {
        return;
    }

    @Override
    public void handlerMaxViewCountDownUpdate(int updateTime) {
        return;
    }

    @Override
    public void handlerMaxViewScaleAnim(long time) {
        return;
    }

    @Override
    public boolean isMuteControl() {
        return false;
    }

    /**
     * Inflates the stub on the first call and caches the result. An inflated ViewStub leaves the
     * hierarchy, so a later stub lookup would return null. Returns null when the stub is absent.
     */
    @Override
    public QAdBaseVolumeDragView getQAdVolumeDragView() {
        if (mQAdBaseVolumeDragView == null) {
            ViewStub viewStub = findViewById(R.id.ad_volume_drag_layout_wrap);
            if (viewStub == null) {
                return null;
            }
            View volumeDragWrapView = viewStub.inflate();
            mQAdBaseVolumeDragView = volumeDragWrapView.findViewById(R.id.ad_volume_drag_layout);
        }
        return mQAdBaseVolumeDragView;
    }

    @Override
    public int getVolumeDrawable(float percent) {
        // A percent of zero or below gives the sound-off image, for example 0 shows off and 0.01
        // shows on.
        if (percent <= 0) {
            return R.drawable.ad_img_preroll_sound_off;
        }
        return R.drawable.ad_img_preroll_sound_on;
    }

    /**
     * Ignores null params and takes the base margins from QAdUIUtils. In portrait with a
     * five-element controller, the d17 dimension is added on top of the bottom margin.
     */
    @Override
    public void refreshRightBottomLayoutParams(int orientation, ViewGroup.MarginLayoutParams layoutParams) {
        if (layoutParams == null) {
            return;
        }
        QAdUIUtils.refreshRightBottomLayoutParams(orientation, layoutParams);
        if (orientation == Configuration.ORIENTATION_PORTRAIT && mFiveElementController != null) {
            layoutParams.bottomMargin += getResources().getDimensionPixelSize(R.dimen.d17);
        }
    }

    /**
     * Passes the params straight to QAdUIUtils, with no null check here.
     */
    @Override
    public void refreshRightTopLayoutParams(int orientation, ViewGroup.MarginLayoutParams layoutParams) {
        QAdUIUtils.refreshRightTopLayoutParams(orientation, layoutParams);
    }
}
