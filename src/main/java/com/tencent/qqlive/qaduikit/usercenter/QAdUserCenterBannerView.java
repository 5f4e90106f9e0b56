/*
 * Shows a feed ad banner in the user center: a poster image over a background, with close, mute,
 * replay and play controls laid over it. initView inflates the layout and must run before
 * bindData, which loads the poster URL and makes the poster visible. initFeedClickListener routes
 * taps on every control to one OnFeedClickListener. It also binds report parameters the first time
 * each control is pressed. Image load callbacks and play-icon calls record state that callers read
 * back through getLoadPosterStatus and isHasShowPlayIcon.
 */
package com.tencent.qqlive.qaduikit.usercenter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdPosterItem;
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBaseView;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadview.image.QAdOldImageView;

/**
 * 个人中心Banner视图
 */
public class QAdUserCenterBannerView extends QAdFeedBaseView implements TXImageView.ITXImageViewListener {

    private static final String TAG = "QAdUserCenterBannerView";

    //海报图
    public QAdOldImageView mQAdOldImageView;
    //海报背景
    public View mAdImgBg;
    //关闭icon
    public ImageView mCloseIcon;
    //静音icon
    public ImageView mMuteIcon;
    //重播icon
    public ImageView mReplayIcon;
    //播放icon
    public RelativeLayout mPlayLayout;
    //点击及上报监听
    public OnFeedClickListener mOnFeedClickListener;

    /**
     * Tag key under which each control stores a marker once its report parameters have been bound.
     */
    private final int mVRClickBindFlagKey = -15236;
    /**
     * Marker stored under the key above; only whether the tag is null is checked, never its
     * identity.
     */
    private final Object mVRClickBindFlagValue = new Object();
    /**
     * Set only by the image listener callbacks, so it stays false until onLoadSucc fires and goes
     * back to false after a later onLoadFail.
     */
    public boolean mLoadPosterImageStatus = false;
    /**
     * Holds the last value passed to setPlayIconShow, and starts as true.
     */
    public boolean mHasShowPlayIcon = true;



    public QAdUserCenterBannerView(Context context) {
        super(context);
    }

    public QAdUserCenterBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public QAdUserCenterBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context) {
        super.initView(context);

        // Any root view set up by the base class is hidden, so that only the banner layout
        // inflated below is seen.
        if (null != mRootView) {
            mRootView.setVisibility(View.GONE);
        }

        // The layout is inflated with this view as its parent, so the child views found below live
        // inside the banner.
        View mRootView = LayoutInflater.from(context).inflate(R.layout.qad_feed_user_center_banner_layot, this);
        mQAdOldImageView = mRootView.findViewById(R.id.ad_img);
        mCloseIcon = mRootView.findViewById(R.id.feed_close_icon);
        mPlayLayout = mRootView.findViewById(R.id.feed_play_icon);
        mReplayIcon = mRootView.findViewById(R.id.feed_replay_icon);
        mMuteIcon = mRootView.findViewById(R.id.feed_mute_icon);
        mAdImgBg = mRootView.findViewById(R.id.ad_img_bg);

        // Registers this view for onLoadSucc and onLoadFail, which keep mLoadPosterImageStatus
        // current.
        mQAdOldImageView.setListener(this);
    }

    @Override
    public void bindData(QAdFeedDataInfo dataInfo) {
        super.bindData(dataInfo);

        // A null dataInfo returns after the base class has handled it, leaving the current poster
        // as it was.
        if (dataInfo == null) {
            return;
        }

        QAdPosterItem posterItem = dataInfo.mPosterItem;
        if (null != posterItem) {
            mQAdOldImageView.updateImage(posterItem.mPosterImgUrl, ImageView.ScaleType.CENTER_CROP, R.drawable.qad_photo_default_bkg);
            // Shows the poster at once at full opacity, which cancels any fade left over from
            // hidePosterView.
            showPosterView();
        }
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener listener) {

        mOnFeedClickListener = listener;
        // A control that has not been found in the layout is null and is skipped. Calling this
        // again also clears each control's report flag, so its next press binds report parameters
        // again.
        setViewOnClickListener(mQAdOldImageView, mPlayLayout, mCloseIcon, mReplayIcon, mAdImgBg, mMuteIcon);
    }

    //layout的点击事件
    public View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The collector is notified before and after the callback even when no listener is
            // set, so click reporting does not depend on mOnFeedClickListener.
            EventCollector.getInstance().onViewClickedBefore(view);
            if (null != mOnFeedClickListener) {
                mOnFeedClickListener.onClick(view);
            }
            EventCollector.getInstance().onViewClicked(view);
        }
    };

    private void bindReportListener(View view) {
        if (mOnFeedClickListener != null) {
            mOnFeedClickListener.onBindReport(view);
        }
    }

    private void setViewOnClickListener(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setOnClickListener(mOnClickListener);
                bindClickVRParamsOpt(view);
            }
        }
    }

    /*按下时先绑定上报参数，点击由View自身处理*/
    private void bindClickVRParamsOpt(View view) {
        // 重置上报的flag
        view.setTag(mVRClickBindFlagKey, null);
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 通过tag值来控制上报的唯一性
                        if (view.getTag(mVRClickBindFlagKey) == null) {
                            bindReportListener(view);
                            view.setTag(mVRClickBindFlagKey, mVRClickBindFlagValue);
                        }
                        break;
                }
                // 不消费触摸事件，按压、长按和点击由View自身处理
                return false;
            }
        });
    }

    @Override
    public void onLoadSucc() {
        QAdLog.i(TAG, "onLoadSucc");
        mLoadPosterImageStatus = true;
    }

    @Override
    public void onLoadFail() {
        QAdLog.i(TAG, "onLoadFail");
        mLoadPosterImageStatus = false;
    }

    /**
     * 返回海报图加载状态
     * true 加载完成 false 加载失败或未加载
     */
    public boolean getLoadPosterStatus() {
        return mLoadPosterImageStatus;
    }

    public void showReplayIcon() {

        if (null == mReplayIcon) {
            return;
        }

        mReplayIcon.setVisibility(View.VISIBLE);
    }

    public void hideReplayIcon() {

        if (null == mReplayIcon) {
            return;
        }

        mReplayIcon.setVisibility(View.GONE);
    }

    public void setMuteIconShow(boolean isVolumeOpen) {

        if (null == mMuteIcon) {
            return;
        }

        if (isVolumeOpen) {
            // With the volume open the icon shows the mute_off drawable, and with it closed the
            // mute_on drawable.
            mMuteIcon.setImageResource(R.drawable.qad_feed_user_center_mute_off);
        } else {
            mMuteIcon.setImageResource(R.drawable.qad_feed_user_center_mute_on);
        }
    }

    public void showMuteIcon() {

        if (null == mMuteIcon) {
            return;
        }

        mMuteIcon.setVisibility(View.VISIBLE);
    }

    public void hideMuteIcon() {

        if (null == mMuteIcon) {
            return;
        }

        mMuteIcon.setVisibility(View.GONE);
    }

    public void showPosterView() {

        if (null == mQAdOldImageView) {
            return;
        }

        QAdLog.i(TAG, "showPosterView");

        // Clearing the animation and restoring alpha to 1 is needed because a fade from
        // hidePosterView leaves alpha at 0 through fillAfter.
        mQAdOldImageView.clearAnimation();
        mQAdOldImageView.setAlpha(1.0f);
        mQAdOldImageView.setVisibility(View.VISIBLE);
    }

    public void hidePosterView() {
        if (null == mQAdOldImageView) {
            return;
        }

        QAdLog.i(TAG,"hidePosterView");
        mQAdOldImageView.clearAnimation();
        // A 300 ms fade from opaque to transparent, speeding up toward the end. fillAfter keeps it
        // transparent until the view is set to GONE.
        AlphaAnimation aa = new AlphaAnimation(1f, 0f);
        aa.setDuration(300L);
        aa.setFillAfter(true);
        aa.setInterpolator(new AccelerateInterpolator());
        aa.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {}
            @Override
            public void onAnimationRepeat(Animation animation) {}
            @Override
            public void onAnimationEnd(Animation animation) {
                mQAdOldImageView.setVisibility(View.GONE);
            }
        });
        mQAdOldImageView.startAnimation(aa);
    }

    @Override
    public void setPlayIconShow(boolean isShow) {

        QAdLog.i(TAG, "setPlayIconShow:" + isShow);
        // The state is recorded before the null check, so isHasShowPlayIcon reports the requested
        // state even if the play layout was not found.
        mHasShowPlayIcon = isShow;

        if (null == mPlayLayout) {
            return;
        }

        if (isShow) {
            mPlayLayout.setVisibility(View.VISIBLE);
        } else {
            mPlayLayout.setVisibility(View.GONE);
        }
    }

    public boolean isHasShowPlayIcon() {
        return mHasShowPlayIcon;
    }
}
