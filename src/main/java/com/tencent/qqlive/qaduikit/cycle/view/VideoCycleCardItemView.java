/*
 * Video item in a cycling poster carousel, built on the image item view. A player arrives through
 * setPlayer, which registers a listener. When the item is selected, the player is stopped, pointed
 * at this item's frame and at a data source built from the bound card, the list hash, the position
 * and the item count, and started. Player callbacks switch between showing the mute button and
 * showing the play overlay. Deselecting or detaching unregisters the listener and drops the
 * player, so bindData and then setPlayer must run again before the item can play.
 */
package com.tencent.qqlive.qaduikit.cycle.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.IQADPlayerListener;
import com.tencent.qadsdk.QADVideoData;
import com.tencent.qadsdk.SimpleQADPlayerListener;
import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPosterItemInfo;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdCycleUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.util.List;

/**
 * 视频图片轮播卡
 *
 */

public class VideoCycleCardItemView extends ImageCycleCardItemView implements View.OnClickListener {
    private static final String TAG = "VideoCycleCardItemView";
    public FrameLayout mVideoFrameLayout;
    public ImageView mMuteView;
    public FrameLayout mMuteLayout;
    public RelativeLayout mPlayLayout;
    /**
     * Set only by setPlayer and cleared by resetView. While it is null, selection, parameter
     * updates and mute clicks do nothing.
     */
    private IQADPlayer mPlayer;
    /**
     * One-based position of this item, set in bindData.
     */
    private int mSequenceNum;
    /**
     * Hash of the bound item list, passed into the data source together with the position and the
     * count.
     */
    private int mPlayKeyExtraCode;
    /**
     * Size of the bound item list. If bindData gets a null list, this field and mPlayKeyExtraCode
     * keep their earlier values.
     */
    private int mAllCardNum;

    /**
     * Start and resume show the mute button and hide the play overlay; pause does the reverse.
     */
    private final IQADPlayerListener mPlayerListener = new SimpleQADPlayerListener() {
        @Override
        public void onMuteStateChange(boolean mute) {
            updateMuteIcon(mute);
        }

        @Override
        public void onPlayerStart(QADVideoData adVideoItem, boolean isReplay, AdPlayerData adPlayerData) {
            super.onPlayerStart(adVideoItem, isReplay, adPlayerData);
            setMuteViewVisible(true);
            setPlayIconVisible(false);
            // 同步播放器当前的静音状态到图标
            if (mPlayer != null) {
                updateMuteIcon(mPlayer.isMute());
            }
        }

        @Override
        public void onPlayerResume() {
            super.onPlayerResume();
            setMuteViewVisible(true);
            setPlayIconVisible(false);
        }

        @Override
        public void onPlayerPause(QADVideoData videoData) {
            super.onPlayerPause(videoData);
            setMuteViewVisible(false);
            setPlayIconVisible(true);
        }
    };

    public VideoCycleCardItemView(Context context) {
        super(context, null);
    }

    public VideoCycleCardItemView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public VideoCycleCardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResourceId() {
        return R.layout.qad_cycle_video_carousel_item_card;
    }

    @Override
    public void initView(Context context) {
        super.initView(context);
        mVideoFrameLayout = findViewById(R.id.player_layout);
        mMuteView = findViewById(R.id.ad_mute_icon);
        mMuteLayout = findViewById(R.id.ad_mute_layout);
        mPlayLayout = findViewById(R.id.ad_img_bg);
        // Clicks on the mute area are handled in onClick, which toggles the player's mute state.
        mMuteLayout.setOnClickListener(this);
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // The play overlay also forwards clicks to the feed click listener.
        setViewOnClickListener(mPlayLayout);
    }

    @Override
    public boolean canVideoPlay() {
        // Playing needs a player, bound card info with video info, and a non-empty vid.
        return !(mPlayer == null || mCardItemInfo == null || mCardItemInfo.video_info == null)
                && !TextUtils.isEmpty(mCardItemInfo.video_info.vid);
    }

    @Override
    public void bindData(AdFeedCycleCardPosterItemInfo cardPosterItemInfo, int elementRadius,
                         List<AdFeedCycleCardPosterItemInfo> cardPosterItemInfoList) {
        super.bindData(cardPosterItemInfo, elementRadius, cardPosterItemInfoList);
        // 播放按钮
        setPlayIconVisible(shouldShowPlayIcon());
        // elementRadius is used here as the item's index, so index 0 gives sequence number 1.
        mSequenceNum = elementRadius + 1;
        if (cardPosterItemInfoList != null) {
            mPlayKeyExtraCode = cardPosterItemInfoList.hashCode();
            mAllCardNum = cardPosterItemInfoList.size();
        }
        setPosterItemTag(elementRadius, cardPosterItemInfo, mPlayLayout);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching drops the player so that a recycled view does not keep receiving its
        // callbacks.
        resetView();
    }

    @Override
    public void onItemSelect(boolean selected) {
        super.onItemSelect(selected);
        // After a deselect or a detach the player is null, so selecting again does nothing until
        // setPlayer is called.
        if (mPlayer == null) {
            return;
        }
        if (selected) {
            QAdLog.d(TAG, "onItemSelect" + mSequenceNum);
            startPlay();
        } else {
            resetView();
        }
    }

    @Override
    public void updatePlayerParam() {
        if (mPlayer == null) {
            return;
        }
        mPlayer.setDisplay(mVideoFrameLayout);
        // This is the same setup as in startPlay but without the stop and start calls.
        mPlayer.setDataSource(QAdCycleUtil.createDataSource(mCardItemInfo, mPlayKeyExtraCode, mSequenceNum, mAllCardNum));
    }

    @Override
    public void onClick(View v) {
        EventCollector.getInstance().onViewClickedBefore(v);
        if (mPlayer != null) {
            if (v.getId() == R.id.ad_mute_layout) {
                updateMuteIcon(mPlayer.isMute());
                mPlayer.mute(!mPlayer.isMute());
            }
        }
        EventCollector.getInstance().onViewClicked(v);
    }

    /**
     * 更新静音icon
     *
     * @param isMute
     */
    public void updateMuteIcon(boolean isMute) {
        if (isMute) {
            mMuteView.setImageResource(R.drawable.feed_ad_icon_voice_off);
        } else {
            mMuteView.setImageResource(R.drawable.feed_ad_icon_voice_on);
        }
    }

    public void setMuteViewVisible(boolean visible) {
        if (visible) {
            mMuteLayout.setVisibility(View.VISIBLE);
        } else {
            mMuteLayout.setVisibility(View.GONE);
        }
    }

    public void setPlayIconVisible(boolean visible) {
        // When the poster does not ask for a play icon, the overlay is never shown or hidden from
        // here.
        if (!shouldShowPlayIcon()) {
            return;
        }
        if (visible) {
            mPlayLayout.setVisibility(View.VISIBLE);
        } else {
            mPlayLayout.setVisibility(View.GONE);
        }
    }

    public void setPlayer(IQADPlayer player) {
        QAdLog.d(TAG, "player update");
        mPlayer = player;
        if (mPlayer != null) {
            mPlayer.registerListener(mPlayerListener);
        }
    }

    private void startPlay() {
        if (mPlayer == null) {
            QAdLog.e(TAG, "mPlayer is null");
            return;
        }
        // Stopping first ends whatever the player was playing before it is pointed at this item's
        // frame and source.
        mPlayer.stop();

        mPlayer.setDisplay(mVideoFrameLayout);
        mPlayer.setDataSource(QAdCycleUtil.createDataSource(mCardItemInfo, mPlayKeyExtraCode, mSequenceNum, mAllCardNum));
        mPlayer.start();
    }

    private void resetView() {
        if (mPlayer != null) {
            // Unregistering stops the callbacks from changing this view after it lets go of the
            // player.
            mPlayer.unregisterListener(mPlayerListener);
            mPlayer = null;
        }
        //不管有什么问题，都全部回归到初始态
        setMuteViewVisible(false);
        // Showing the overlay has no effect when the poster does not ask for it, so in that case
        // only the mute button changes.
        setPlayIconVisible(true);

    }

    /**
     * should_show_play_icon is a boxed Boolean and may be null. If it is null, or anything before
     * it in the chain is null, the result is false.
     */
    private boolean shouldShowPlayIcon() {
        boolean shouldShow = false;
        if (null != mCardItemInfo &&
                null != mCardItemInfo.image_poster &&
                null != mCardItemInfo.image_poster.image_style_info &&
                null != mCardItemInfo.image_poster.image_style_info.should_show_play_icon) {
            shouldShow = mCardItemInfo.image_poster.image_style_info.should_show_play_icon;
        }
        return shouldShow;
    }
}
