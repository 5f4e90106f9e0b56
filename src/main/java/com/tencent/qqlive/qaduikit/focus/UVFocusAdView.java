/*
 * Builds a focus-ad card. The constructor inflates the layout returned by getLayoutResourceId into
 * this view, then init binds the cover, mute, replay, ad-tag, gesture and video views and an
 * optional end mask. Clicks on those views land in onClick, which wraps doClick in EventCollector
 * calls. doClick forwards to the single registered OnUVFocusAdViewClickListener, and clicks inside
 * the end mask reach doClick through mOnFeedClickListener. Subclasses swap the layout and extend
 * init, so the ids looked up unguarded here must exist in every layout they return. Many of the
 * playback callbacks are empty hooks.
 */
package com.tencent.qqlive.qaduikit.focus;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

import com.facebook.drawee.drawable.ScalingUtils;
import com.tencent.qqlive.imagelib.view.TXImageView;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdFocusPoster;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.feed.uicomponent.QAdFeedPlayerEndMaskUI;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;

import java.util.Map;

public class UVFocusAdView extends RelativeLayout implements View.OnClickListener {

    public TXImageView mImageView;          // 封面
    private TextView mReplayButton;   // 中央的重播按钮。
    /**
     * Ad tag; updateAdTagView shows or hides it, and its click goes through onClick like the other
     * views.
     */
    public ImageView mAdTagView;
    public QAdFocusMuteView mMuteView;         // 闭麦按钮

    private FrameLayout mGestureContainer;  // 手势区域
    private FrameLayout mVideoContainer;    // videoView区域

    /**
     * Null in this class; only subclasses such as the close-button variant assign it, so
     * getAdCloseView can return null.
     */
    public View mAdCloseView;            // 关闭按钮

    /**
     * Sole receiver of forwarded clicks; null until setUVOnClickListener is called, and doClick
     * drops any click made before then.
     */
    private OnUVFocusAdViewClickListener mClickListener;
    /**
     * Stays null unless the inflated view with id mask_root is a QAdFeedPlayerEndMaskUI; every
     * end-mask method below checks for null first.
     */
    public QAdFeedPlayerEndMaskUI mMaskView;
    /**
     * Title and subtitle are left null here and assigned only by the titled subclass, so setTitle
     * and setSubTitle do nothing with the base layout.
     */
    public TextView mTitleView;
    public TextView mSubTitleView;
    public boolean mIsAppInstalled = false;

    /**
     * Tag view taken from the end mask; it is clickable and is toggled by setEndMaskAdTagVisible.
     */
    public View mEndMaskTagView;

    public UVFocusAdView(Context context) {
        this(context, null);
    }

    public UVFocusAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers, including mOnFeedClickListener, run after super returns and before the
     * inflate, so init can already use them. init is overridable, so a subclass's version also
     * runs here, before that subclass's own field initializers.
     */
    public UVFocusAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached with this view as parent, so the findViewById calls in init
        // search it.
        RelativeLayout.inflate(context, getLayoutResourceId(), this);
        init(context);
    }

    public void init(Context context) {
        // 静音按钮
        mMuteView = findViewById(R.id.focus_ad_mute);
        // 封面图
        mImageView = findViewById(R.id.focus_ad_image);
        // 重播按钮
        mReplayButton = findViewById(R.id.focus_ad_replay_btn);
        // 角标
        mAdTagView = findViewById(R.id.focus_ad_tag);

        // 手势容器
        mGestureContainer = findViewById(R.id.focus_ad_gesture_root);
        // 视频容器
        mVideoContainer = findViewById(R.id.focus_ad_video_root);

        // 设置点击事件
        mReplayButton.setOnClickListener(this);
        // Cover, mute, tag and replay clicks all reach the listener as the same onClick(v), so the
        // receiver must tell them apart by the view.
        mImageView.setOnClickListener(this);
        mMuteView.setOnClickListener(this);
        mAdTagView.setOnClickListener(this);

        // The mask is kept only if it has the end-mask type; otherwise mMaskView and
        // mEndMaskTagView stay null.
        View maskView = findViewById(R.id.mask_root);
        if (maskView instanceof QAdFeedPlayerEndMaskUI) {
            mMaskView = (QAdFeedPlayerEndMaskUI) maskView;
            mEndMaskTagView = mMaskView.getFocusAdTagView();
        }

        // 设置center mask view中的点击事件
        if (mMaskView != null) {
            mMaskView.initFeedClickListener(mOnFeedClickListener);
        }
        // 遮罩上的tag支持点击
        if (mEndMaskTagView != null) {
            mEndMaskTagView.setOnClickListener(this);
        }
    }

    public int getLayoutResourceId() {
        return R.layout.qad_uv_focus_ad_view;
    }

    /**
     * The listener runs between the two EventCollector calls, one made before dispatch and one
     * after.
     */
    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        doClick(v);
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * Shared path for direct clicks and end-mask clicks; with no listener set, the click is
     * ignored.
     */
    public void doClick(View v) {
        if (mClickListener == null) {
            return;
        }
        mClickListener.onClick(v);
    }

    /**
     * Adapter that hands end-mask clicks to doClick; its report callback does nothing, so the
     * listener's onBindReport is never reached from here.
     */
    private OnFeedClickListener mOnFeedClickListener = new OnFeedClickListener() {
        @Override
        public void onClick(View view) {
            doClick(view);
        }

        @Override
        public void onBindReport(View view) {

        }
    };

    /**
     * Replaces any previous listener; passing null turns click forwarding off.
     */
    public void setUVOnClickListener(OnUVFocusAdViewClickListener l) {
        mClickListener = l;
    }


    //======================================= API =========================================

    public void setAppInstalled(boolean installed) {
        mIsAppInstalled = installed;
    }

    /**
     * The cover is center-cropped, and the default drawable is treated as a nine-patch and scaled
     * with FIT_XY.
     */
    public void setImageUrl(String imageUrl) {
        TXImageView.TXUIParams params = new TXImageView.TXUIParams();
        params.imageScaleType = ScalingUtils.ScaleType.CENTER_CROP;
        params.defaultImageResId = R.drawable.pic_bkd_default;
        params.defaultScaleType = ScalingUtils.ScaleType.FIT_XY;
        params.isDefaultNinePatch = true;
        mImageView.updateImageView(imageUrl, params);
    }

    /**
     * Returns the same view as getVideoContainer.
     */
    public View getPlayerAnchorView() {
        return mVideoContainer;
    }

    // 暂停结束
    public void onPlayResume() {

    }

    // 播放错误
    public void handlePlayError() {
        // 暂时不支持
    }

    //主要是未播放之前启动动画使用，如果播放了则为空实现即可
    public void highLightButton() {

    }

    // 播放器初始化完成，
    public void onPlayStart(long duration, long totalTime) {
        // 暂时不支持
    }

    // 播放时回调关注进度
    public void handleProgressUpdate(long position) {

    }

    // 播放完成
    public void onPlayComplete() {
        // 暂时不支持
    }

    public void onViewVisibleChanged(boolean show) {
    }

    public void onOpenAppDialogShow() {
        // 暂时不支持
    }

    public void onOpenAppDialogDismiss() {
        // 暂时不支持
    }

    public void setHasOneShot(boolean hasOneShot) {
        // 暂时不支持
    }

    public TXImageView getImageView() {
        return mImageView;
    }

    /**
     * Returns the replay button's current text; for example, after reset it is the retry-play
     * string.
     */
    public CharSequence getCenterButtonText() {
        return mReplayButton.getText();
    }

    public FrameLayout getGestureContainer() {
        return mGestureContainer;
    }

    public FrameLayout getVideoContainer() {
        return mVideoContainer;
    }

    public View getAdCloseView() {
        return mAdCloseView;
    }

    public View getAdTagView() {
        return mAdTagView;
    }

    public void setViewData(AdFocusPoster data) {
        // 暂时不支持
    }

    /**
     * Returns the card to its idle state. It hides the replay button, end mask and mute button,
     * clears the mask title and icon to empty strings, turns mute on, and restores the replay icon
     * and retry text.
     */
    public void reset() {
        mReplayButton.setVisibility(GONE);

        if (mMaskView != null) {
            mMaskView.setVisibility(GONE);
            mMaskView.updateMaskAdTitle("");
            mMaskView.updateMaskIcon("");
        }

        mMuteView.setVisibility(GONE);
        mMuteView.setMute(true);

        // Resource id 0 means no drawable on that side, so only the left icon is set.
        setCenterButtonResId(R.drawable.qad_uv_focus_player_button_icon_replay, 0,0,0);
        mReplayButton.setText(R.string.qad_player_mask_retry_play);
    }


    /**
     * 修改中间视频暂停按钮的title
     * @param title title
     */
    public void setCenterButtonTitle(CharSequence title) {
        // Null and empty titles both become an empty string before setText.
        if (TextUtils.isEmpty(title)) {
            title = "";
        }
        mReplayButton.setText(title);
    }

    public void setCenterButtonResId(@DrawableRes int left, @DrawableRes int top, @DrawableRes int right, @DrawableRes int bottom) {
        mReplayButton.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
    }

    public void setCenterButtonVisible(boolean visible) {
        mReplayButton.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setMute(boolean isMute) {
        if (mMuteView == null) {
            return;
        }

        mMuteView.setMute(isMute);
    }

    /**
     * true shows the tag and false hides it; a subclass may override this and leave visibility
     * alone.
     */
    public void updateAdTagView(boolean isExempt) {
        if (mAdTagView == null) {
            return;
        }

        if (isExempt) {
            mAdTagView.setVisibility(VISIBLE);
        } else {
            mAdTagView.setVisibility(GONE);
        }
    }

    // 更新MuteView的可见性
    public void setMuteViewVisible(boolean show) {
        mMuteView.setVisibility(show? VISIBLE : GONE);
    }

    // 设置完成后的遮罩是否可见
    public void setEndMaskVisible(boolean show) {
        // This and the end-mask setters below do nothing when the layout has no end mask.
        if (mMaskView != null) {
            mMaskView.setVisibility(show? VISIBLE : GONE);
        }
    }

    // 更新完成后遮罩的按钮的文字
    public void setEndMaskActionTitle(String actionTitle) {
        if (mMaskView != null) {
            mMaskView.updateActionText(actionTitle);
        }
    }

    // 更新完成后遮罩的标题的文字
    public void setEndMaskTitle(String title) {
        if (mMaskView != null) {
            mMaskView.updateMaskAdTitle(title);
        }
    }

    // 更新完成后遮罩上icon的url
    public void setEndMaskLogoUrl(String url) {
        if (mMaskView != null) {
            mMaskView.updateMaskIcon(url);
        }
    }

    // 更新完成后遮罩的重播按钮的UI
    public void setEndMaskReplayText(String replayText, boolean isNeedShowIcon) {
        if (mMaskView != null) {
            mMaskView.updateReplayText(replayText, isNeedShowIcon);
        }
    }

    // 设置完成后遮罩上的tag的可见性
    public void setEndMaskAdTagVisible(boolean isVisible) {
        // Needs its own null check because the tag comes from the mask and may be absent even when
        // the mask exists.
        if (mEndMaskTagView != null) {
            mEndMaskTagView.setVisibility(isVisible? VISIBLE : GONE);
        }
    }

    // 设置遮罩上重播布局的位置
    public void setReplayLayoutPosition(int position) {
        if (mMaskView != null) {
            mMaskView.setReplayLayoutPosition(position);
        }
    }

    // UV小视频使用
    public void setTitle(String title) {
        if (mTitleView != null) {
            mTitleView.setText(title);
        }
    }

    // UV小视频使用
    public void setSubTitle(String subTitle) {
        if (mSubTitleView != null) {
            mSubTitleView.setText(subTitle);
        }
    }

    /**
     * This view only ever invokes onClick; onHeaderClick and onBindReport are not called from the
     * code here.
     */
    public interface OnUVFocusAdViewClickListener {
        void onClick(View v);
        void onHeaderClick(View v, int actionType);
        void onBindReport(View v, Map<String, ?> reportData);
    }

}
