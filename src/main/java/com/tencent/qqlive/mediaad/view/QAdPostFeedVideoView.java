/*
 * Plays an ad video inside a feed card. initView inflates post_feed_ad_view into this FrameLayout,
 * stores the return, countdown, detail, volume and mask views in fields inherited from the base
 * class, and wraps the mask layout in a long-video controller before calling super.initView.
 * Tapping the feedback icon builds a negative-feedback dialog anchored to that icon. When the user
 * picks option type 1, the choice is passed to the listener as feedback type 2. Detail clicks go
 * either to the detail handler or to a full-screen video. Orientation changes resize the volume
 * icon and toggle the feedback icon, and a countdown that reaches zero asks the listener to close
 * the ad.
 */
package com.tencent.qqlive.mediaad.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.bridge.adapter.QADActivityServiceAdapter;
import com.tencent.qqlive.mediaad.R;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseCountDownView;
import com.tencent.qqlive.mediaad.view.preroll.QAdBaseVolumeDragView;
import com.tencent.qqlive.mediaad.view.preroll.QAdFeedVideoAdDetailView;
import com.tencent.qqlive.mediaad.view.preroll.longvideo.FeedLongVideoController;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.ona.protocol.jce.AdOrderItem;
import com.tencent.qqlive.qadcore.utility.AdCoreUtils;
import com.tencent.qqlive.qaduikit.common.dialog.QADFeedBackDialogBuilder;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.FeedBackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.IQADFeedBackDialog;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.ComplainFeedbackItem;
import com.tencent.qqlive.qaduikit.common.dialog.feedback.variable.entity.DislikeItem;
import com.tencent.qqlive.util.QADInsideDataHelper;
import com.tencent.qqlive.utils.HandlerUtils;

/**
 * 信息流卡片视频
 */

public class QAdPostFeedVideoView extends QAdBaseVideoView implements IQADFeedBackDialog.OnOptionClickListener {

    /**
     * Length in milliseconds of the mask fade-out started by updateMaskShowLayout.
     */
    public static final int DURATION_MILLIS = 500;
    /**
     * Square size in dp of the volume icon in portrait; refreshLayout passes it to
     * resetVolumeLayout, which converts it with dip2px.
     */
    public static final int PORTRAIT_HEIGHT = 24;
    /**
     * Square size in dp of the volume icon in landscape, used the same way as PORTRAIT_HEIGHT.
     */
    public static final int LANDSCAPE_HEIGHT = 36;

    /**
     * Feedback icon (roll_ad_tag); its click opens the dialog, and it is shown in portrait and
     * hidden in landscape.
     */
    private ImageView mFeedBackIv;
    /**
     * Mask container (mask_root) that updateMaskShowLayout fades out and then sets to GONE.
     */
    private FrameLayout mMaskLayout;


    /**
     * Most recently built dialog; it is dismissed before a new one is shown, and onOptionClick
     * reads the view it passes on from this dialog.
     */
    private IQADFeedBackDialog mFeedbackDialog;

    public QAdPostFeedVideoView(@NonNull Context context) {
        super(context);
    }

    public QAdPostFeedVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(Context context) {
        setId(R.id.qad_video_view);
        mContext = context;
        // The layout must be inflated before the findViewById lookups below, or they would all
        // return null.
        initLayout(context);
        initReturnView();
        initCountDownView();
        initRightBottomView();
        initLongVideoView();
        mFeedBackIv = findViewById(R.id.roll_ad_tag);
        mMaskLayout = findViewById(R.id.mask_root);
        initListener();
        super.initView(context);
    }

    /**
     * Inflates with this view as the parent, so the layout's children become direct children of
     * this FrameLayout.
     */
    public void initLayout(Context context) {
        FrameLayout.inflate(context, R.layout.post_feed_ad_view, this);
    }


    private void initReturnView() {
        mReturnLayout = findViewById(R.id.ad_return_layout);
    }

    private void initCountDownView() {
        mRightToplayout = findViewById(R.id.right_top_layout);
        mCountDownUI = (QAdBaseCountDownView) findViewById(R.id.ad_countdown);
    }

    /**
     * Adds the report keys "close", "ad_nfb" and "ad_more" to the base entries; "ad_more" points
     * at mask_layout, the same container that the long-video controller wraps, and "ad_nfb_uni" is
     * added only when the dialog is shown.
     */
    @Override
    public void initVRReportMap() {
        super.initVRReportMap();
        mVrReportMap.put("close", mCountDownUI);
        mVrReportMap.put("ad_nfb", mFeedBackIv);
        ViewGroup maskLayout = findViewById(R.id.mask_layout);
        mVrReportMap.put("ad_more", maskLayout);
    }

    private void initRightBottomView() {
        mDetailLayout = findViewById(R.id.detail_layout);
        mDetailView = findViewById(R.id.ad_detailview);
        mRightBottomLayout = findViewById(R.id.bottom_right_layout);
        mVolumeLayout = findViewById(R.id.volume_layout);
        mImgVolume = (ImageView) findViewById(R.id.ad_volume_img);
    }


    /**
     * Builds a FeedLongVideoController over mask_layout and routes its events to
     * mLongVideoPlayListener, which the base class owns.
     */
    public void initLongVideoView() {
        ViewGroup maskLayout = (ViewGroup) findViewById(R.id.mask_layout);
        mLongVideoController = new FeedLongVideoController(maskLayout);
        mLongVideoController.setLongVideoEventListener(mLongVideoPlayListener);
    }

    /**
     * Looks the drag view up on the first call and caches it; a lookup that returns null is tried
     * again on the next call.
     */
    @Override
    public QAdBaseVolumeDragView getQAdVolumeDragView() {
        if (mQAdBaseVolumeDragView == null) {
            mQAdBaseVolumeDragView = findViewById(R.id.ad_volume_drag_layout);
        }
        return mQAdBaseVolumeDragView;
    }

    private void initListener() {
        mFeedBackIv.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View view) {
                // The collector callbacks wrap the dialog launch, so the click is recorded both
                // before and after it.
                EventCollector.getInstance().onViewClickedBefore(view);
                showNegativeFeedbackDialog();
                EventCollector.getInstance().onViewClicked(view);
            }
        });
    }

    /**
     * Hides the detail and volume controls while the long-video mask is visible and shows them
     * again when it is hidden.
     */
    @Override
    public void doLongVideoMaskVisibleChange(boolean visible) {
        if (visible) {
            mDetailLayout.setVisibility(GONE);
            mVolumeLayout.setVisibility(GONE);
        } else {
            mDetailLayout.setVisibility(VISIBLE);
            mVolumeLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * 1021 或小程序/小游戏走详情点击，其余打开全屏视频
     */
    @Override
    public void onDetailClick(int type) {
        // The view is measured before the null check, so mExtraClickInfo holds the current size
        // even when no ad item is set.
        measureViewToExtraInfo();
        if (mAdItem == null) {
            return;
        }
        // For example, type 1021, or any type on a mini-program or mini-game order, calls
        // onDetailClick with the original type, while type 1000 on an ordinary order calls
        // onFullVideoClick with action 1014 and false.
        if (type == 1021 || isMiniWxType(mAdItem.orderItem)) {
            if (mListener != null) {
                measureViewToExtraInfo();
                mListener.onDetailClick(mExtraClickInfo, type);
            }
        } else {
            if (mListener != null) {
                mListener.onFullVideoClick(mExtraClickInfo, mSinglePosition, 1014, false);
            }
        }
    }

    /**
     * Returns false for a null order; otherwise returns true when the helper reports either a mini
     * program or a mini game.
     */
    private boolean isMiniWxType(AdOrderItem adOrderItem) {
        if (null == adOrderItem) {
            return false;
        }
        return QADInsideDataHelper.isMiniProgram(adOrderItem) || QADInsideDataHelper.isMiniGame(adOrderItem);
    }

    /**
     * Shows nothing when the icon is missing, when there is no top activity, or when that activity
     * is finishing.
     */
    private void showNegativeFeedbackDialog() {
        if (mFeedBackIv == null) {
            return;
        }
        Activity activity = QADActivityServiceAdapter.getTopActivity();
        if (null != activity && !activity.isFinishing()) {
            // Dismisses any previous dialog so that only one stays open at a time.
            if (mFeedbackDialog != null) {
                mFeedbackDialog.dismiss();
            }
            int dialogStyle = 1;
            int uiSizeType = 0;
            FeedBackItem dislikeItem = new FeedBackItem(1, 0, "");
            QADFeedBackDialogBuilder qadFeedBackDialogBuilder = new QADFeedBackDialogBuilder();
            // Style 1, UI size type 0 and a dislike item with option type 1; this view is set as
            // the option listener, so the choice comes back to onOptionClick.
            qadFeedBackDialogBuilder.setActivity(activity).setDislikeItem(dislikeItem).setDialogStyle(dialogStyle)
                    .setUISizeType(uiSizeType).setFeedBackOptionClickListener(this);
            mFeedbackDialog = qadFeedBackDialogBuilder.build();
            mFeedbackDialog.show(mFeedBackIv);
            // The dialog's type-1 view is registered for reporting only after show, because that
            // is when this dialog exists.
            mVrReportMap.put("ad_nfb_uni", mFeedbackDialog.getViewByType(1));
        }
    }

    /**
     * Only option type 1 is handled; null results, results that arrive before any dialog was
     * built, and other option types are ignored.
     */
    @Override
    public void onOptionClick(FeedBackItem feedBackResult) {
        if (feedBackResult != null && mFeedbackDialog != null) {
            switch (feedBackResult.getOptionType()) {
                case 1:
                    //新负反馈
                    doNegativeFeedback(mFeedbackDialog.getViewByType(1));
                    break;
            }
        }
    }

    /**
     * Sends feedback code 2 with the dialog view; does nothing when no listener is set.
     */
    private void doNegativeFeedback(View view) {
        if (mListener == null) {
            return;
        }
        mListener.onFeedBackClick(2, view);
    }

    @Override
    public void onComplainClick(View optionView, ComplainFeedbackItem item) {

    }

    @Override
    public void onClickListener(View view) {

    }

    @Override
    public void onCancelClick() {

    }

    @Override
    public void onCancelClick(View cancelView) {

    }

    @Override
    public void onConfirmClick(View confirmView, DislikeItem reasonItem) {

    }

    @Override
    public TextView getDspTxView() {
        return null;
    }

    /**
     * Looks the free-flow icon up lazily and caches it, in the same way as the volume drag view.
     */
    @Override
    public ImageView getFreeFlowIV() {
        if (mFreeFlowIV == null) {
            mFreeFlowIV = findViewById(R.id.ad_free_flow);
        }
        return mFreeFlowIV;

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
    public void refreshRightBottomLayoutParams(int orientation, ViewGroup.MarginLayoutParams layoutParams) {
    }

    @Override
    public void refreshRightTopLayoutParams(int orientation, ViewGroup.MarginLayoutParams layoutParams) {
    }

    /**
     * Runs after the base refresh. Portrait shows the feedback icon with a 24 dp volume icon,
     * landscape hides it with 36 dp, and other values such as ORIENTATION_UNDEFINED leave both
     * untouched.
     */
    @Override
    public void refreshLayout(int type, boolean isUpdate) {
        super.refreshLayout(type, isUpdate);
        if (type == Configuration.ORIENTATION_PORTRAIT) {
            if (mFeedBackIv != null) {
                mFeedBackIv.setVisibility(VISIBLE);
            }
            resetVolumeLayout(PORTRAIT_HEIGHT);
        } else if (type == Configuration.ORIENTATION_LANDSCAPE) {
            if (mFeedBackIv != null) {
                mFeedBackIv.setVisibility(GONE);
            }
            resetVolumeLayout(LANDSCAPE_HEIGHT);
        }
        if (mDetailView instanceof QAdFeedVideoAdDetailView) {
            ((QAdFeedVideoAdDetailView) mDetailView).retSetDetailLayout(type);
        }
    }


    /**
     * Returns the poster's muted flag, or false when either the ad item or its poster is missing.
     */
    @Override
    public boolean isMuteControl() {
        if (mAdItem != null) {
            if (mAdItem.videoPoster != null) {
                return mAdItem.videoPoster.muted;
            }
        }
        return false;
    }

    /**
     * Changes the icon's current layout params in place, for example 24 becomes dip2px(24) for
     * both sides; does nothing when the icon was not found.
     */
    private void resetVolumeLayout(int height) {
        if (mImgVolume != null) {
            ViewGroup.LayoutParams layoutParams = mImgVolume.getLayoutParams();
            layoutParams.height = AdCoreUtils.dip2px(height);
            layoutParams.width = AdCoreUtils.dip2px(height);
        }
    }

    /**
     * A percent of zero or below gives the sound-off image, so 0 shows off and 0.3 shows on.
     */
    @Override
    public int getVolumeDrawable(float percent) {
        if (percent <= 0) {
            return R.drawable.ad_img_preroll_sound_off;
        }
        return R.drawable.ad_img_preroll_sound_on;
    }

    /**
     * Copies the measured size, which is 0 by 0 before the first measure pass; does nothing when
     * there is no click info.
     */
    @Override
    public void measureViewToExtraInfo() {
        if (null != mExtraClickInfo) {
            mExtraClickInfo.width = getMeasuredWidth();
            mExtraClickInfo.height = getMeasuredHeight();
        }
    }

    /**
     * Once the remaining seconds reach zero or below, asks the listener to close the ad with code
     * 0.
     */
    @Override
    public void updateCountDownTime(int totalSeconds, int hasPlaySeconds, int remainSeconds) {
        super.updateCountDownTime(totalSeconds, hasPlaySeconds, remainSeconds);
        if (remainSeconds <= 0) {
            if (mListener != null) {
                mListener.onCloseAd(0);
            }
        }
    }

    @Override
    public void updateMaskShowLayout() {

        HandlerUtils.post(new Runnable() {
            @Override
            public void run() {
                if (mMaskLayout == null) {
                    return;
                }

                // Fades from fully opaque to transparent over DURATION_MILLIS.
                AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
                alphaAnimation.setDuration(DURATION_MILLIS);
                alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // After the fade, the mask is removed from layout rather than left at zero
                        // alpha.
                        mMaskLayout.setVisibility(GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                mMaskLayout.startAnimation(alphaAnimation);
                // The mask is made visible as the fade starts, so it appears at full opacity and
                // then fades out.
                mMaskLayout.setVisibility(VISIBLE);

            }
        });
    }
}
