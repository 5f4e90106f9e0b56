/*
 * Floats a picture-and-text overlay (QAdFeedBrokenWindowView) above a feed ad video cell. The
 * overlay is added to the video container's parent, and clipping is turned off on that parent and
 * its own parent; when the cell sits in a RecyclerView, the drawing order is changed so the cell
 * draws last. Player and scroll events arrive as integer codes through onNotifyEvent, which runs
 * the matching handler on the UI thread. The handlers keep play progress, a playing flag and an
 * error flag, and the overlay reads them back through isFeedAdVideoCanPlayBroken to decide when to
 * start. The overlay is added in the constructor if the container already has height, added again
 * on attach (code 13) and removed on detach (code 12).
 */
package com.tencent.qqlive.qadfeed.controller;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.ad.feedad.R;
import com.tencent.qqlive.protocol.pb.BrokenWindowInfo;
import com.tencent.qqlive.qadconfig.util.QADUtil;
import com.tencent.qqlive.qadcore.data.AdPlayerData;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBrokenWindowView;
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBrokenWindowViewForNV;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.qadutils.QAdPBParseUtils;

/**
 * 信息流带图文卡片的视频，实现了上浮效果, 主要逻辑：
 * 1. cell最外层view及其父view的clipChildren设置成false，父view为RecyclerView时重新设置绘制顺序，让cell最后绘制。
 * 2. 移除操作:
 *   > 监听onDetachedFromWindow时移除图文view
 * 3. 显示
 *   > 监听onAttachedToWindow时添加图文view
 *   > 播放进度到达图文时间点，播放图文view
 *   > 滑动闲时，预加载图文View
 */
public class QAdFeedBrokenViewController implements QAdFeedBrokenWindowView.IFeedAdVideoListener {

    private final static String TAG = "QAdFeedBrokenViewController";

    // 保存cell里控制view的引用
    private Context mContext;
    /**
     * Must be non-null: the constructor reads start_time from it straight away.
     */
    private BrokenWindowInfo mBrokenWindowInfo;
    /**
     * Stays referenced after removeBrokenView detaches it from the cell, so mute, pause and
     * preload calls still reach the detached instance until a new one is created.
     */
    private QAdFeedBrokenWindowView mBrokenWindowView;
    private View mFeedVideoView;

    // 播放进度
    private long mActualPlayTime = 0;
    /**
     * Overlay start point, compared with mActualPlayTime in the same units as
     * AdPlayerData.mCurrentTime; 0 makes onPlayerStart start the overlay at once.
     */
    private long mBrokenViewStartTime = 0;
    /**
     * Set true on start and whenever the reported play time changes; set false on pause, complete
     * and error.
     */
    private boolean mIsAdVideoPlaying = false;
    /**
     * Set by errors and cleared by start or prepare; while set, onPlayerResume leaves
     * mIsAdVideoPlaying false.
     */
    private boolean mHasPlayError = false;
    private boolean mIsNineVersionUI = false;

    /**
     * Tries to add the overlay at once; if the container has no height yet or no ViewGroup parent,
     * nothing is added until the attach event arrives.
     */
    public QAdFeedBrokenViewController(Context context, BrokenWindowInfo brokenWindowInfo, @NonNull View videoContainerView, boolean isNineVersionUI) {
        mContext = context;
        mBrokenWindowInfo = brokenWindowInfo;
        mFeedVideoView = videoContainerView;
        mBrokenViewStartTime = QAdPBParseUtils.toLong(mBrokenWindowInfo.start_time);
        mIsNineVersionUI = isNineVersionUI;
        addBrokenWindowViewIfNeed();
        QAdLog.i(TAG, "broken view start time = " + mBrokenViewStartTime);
    }

    /**
     * Called back by the overlay. Example with start time 3000: progress 2999 returns false,
     * progress 3000 returns true, and any progress returns false while the video is not playing.
     */
    @Override
    public boolean isFeedAdVideoCanPlayBroken() {
        if (!mIsAdVideoPlaying) {
            QAdLog.i(TAG, "can not play broken view, feed ad video is not playing, mActualPlayTime : " + mActualPlayTime);
            return false;
        }
        return mActualPlayTime >= mBrokenViewStartTime;
    }

    public void onMuteStateChange(boolean muteState) {
        if (mBrokenWindowView != null) {
            mBrokenWindowView.onMuteStateChange(muteState);
        }
    }

    /**
     * 添加fullscreen的view来层叠
     */
    private void addBrokenWindowView() {
        // The container's direct parent is the cell the overlay is added to, so there is nowhere
        // to put it without a ViewGroup parent.
        if (!(mFeedVideoView.getParent() instanceof ViewGroup)) {
            return;
        }
        // Any overlay that already carries the id is removed first, so the cell never holds two of
        // them.
        removeBrokenView();
        initBrokenWindowView();
        ViewGroup cellView = (ViewGroup) mFeedVideoView.getParent();
        setClipChildren(cellView);
        setRecyclerViewDrawOrder(cellView);

        // Layout params and the two layout updates are all derived from the container so the
        // overlay lines up with the video.
        ViewGroup.LayoutParams layoutParams = mBrokenWindowView.buildBrokenWindowViewLayoutParams(mFeedVideoView);
        cellView.addView(mBrokenWindowView, layoutParams);
        mBrokenWindowView.updateBrokenVideoTopLayout(mFeedVideoView);
        mBrokenWindowView.updateBrokenVideoLayout(mFeedVideoView);
    }

    private synchronized void addBrokenWindowViewIfNeed() {
        QAdLog.i(TAG, "addBrokenWindowView");
        // An overlay that is still attached is only raised, not re-created, so its playback state
        // is kept.
        if (mBrokenWindowView != null && mBrokenWindowView.getParent() != null) {
            QAdLog.i(TAG, "broken window had add to the cell View!");
            mBrokenWindowView.bringToFront();
            return;
        }
        // 视频view高度为0时不添加上浮view
        if (mFeedVideoView.getHeight() == 0) {
            QAdLog.e(TAG, "mFeedVideoView height is 0, can not add broken view");
            return;
        }
        addBrokenWindowView();
    }

    /**
     * Builds a fresh instance each time. The fixed id is what removeBrokenView uses to find it
     * again.
     */
    private void initBrokenWindowView() {
        QAdLog.i(TAG, "initBrokenWindowView，mIsNineVersionUI:" + mIsNineVersionUI);
        if (mIsNineVersionUI) {
            mBrokenWindowView = new QAdFeedBrokenWindowViewForNV(mContext, mBrokenWindowInfo);
        } else {
            mBrokenWindowView = new QAdFeedBrokenWindowView(mContext, mBrokenWindowInfo);
        }
        mBrokenWindowView.bindFocusAdView(mFeedVideoView);
        //设置回调，开始播放
        mBrokenWindowView.setAdVideoListener(this);
        mBrokenWindowView.setId(R.id.ad_feed_broken_window_view);
    }

    private void onAttachToWindow() {
        // Deferred to a later UI-thread message instead of running inside the attach dispatch.
        QAdThreadManager.INSTANCE.postOnUiThread(() -> addBrokenWindowViewIfNeed());
    }

    /**
     * Only detaches the view from the cell; the reference remains, and the next add sees no parent
     * and creates a new instance.
     */
    private void onDetachToWindow() {
        removeBrokenView();
    }

    private void onMoveIdle() {
        //滑动闲时，预加载图文view
        if (mBrokenWindowView != null) {
            mBrokenWindowView.preLoadBrokenViewIfNeed();
        }
    }

    private void onPlayerComplete() {
        QAdLog.i(TAG, "feed ad video onPlayerComplete");
        mIsAdVideoPlaying = false;
        if (mBrokenWindowView != null) {
            mBrokenWindowView.resetPlayBeginPosition();
        }
    }

    /**
     * The error flag keeps a following resume from marking the video as playing, until start or
     * prepare clears it.
     */
    private void onPlayerError() {
        QAdLog.e(TAG, "feed ad video onPlayerError");
        mIsAdVideoPlaying = false;
        mHasPlayError = true;
        if (mBrokenWindowView != null) {
            mBrokenWindowView.pause();
        }
    }

    private void onPlayerPause() {
        QAdLog.i(TAG, "feed ad video onPlayerPause");
        mIsAdVideoPlaying = false;
        if (mBrokenWindowView != null) {
            mBrokenWindowView.pause();
        }
    }

    private void onPlayerResume() {
        QAdLog.i(TAG, "feed ad video onPlayerResume");
        // Example: after an error, resume leaves mIsAdVideoPlaying false but still calls startPlay
        // on the overlay.
        mIsAdVideoPlaying = !mHasPlayError;
        if (mBrokenWindowView != null) {
            mBrokenWindowView.startPlay();
        }
    }

    /**
     * The error flag is cleared here. startPlayBrokenWindow only starts the overlay when the start
     * time is 0; otherwise progress updates start it later.
     */
    private void onPlayerStart() {
        QAdLog.i(TAG, "feed ad video onPlayerStart");
        mIsAdVideoPlaying = true;
        mHasPlayError = false;
        if (mBrokenWindowView != null) {
            mBrokenWindowView.onBrokenWindowPrepare();
            startPlayBrokenWindow();
        }
    }

    /**
     * params must hold at least one element; anything other than AdPlayerData in the first slot is
     * ignored.
     */
    private void onPlayerUpdate(Object... params) {
        if (!(params[0] instanceof AdPlayerData)) {
            return;
        }
        AdPlayerData adPlayerData = (AdPlayerData) params[0];
        // A changed play time counts as proof of playback, which restores the flag after a pause
        // without a resume event; an unchanged time leaves the flag as it was.
        if (mActualPlayTime != adPlayerData.mCurrentTime) {
            mIsAdVideoPlaying = true;
        }
        mActualPlayTime = adPlayerData.mCurrentTime;

        if (mBrokenWindowView == null) {
            QAdLog.i(TAG, "onPlayerUpdate mBrokenWindowView is null");
            return;
        }

        // Strictly greater. With a start time of 5000, an update at 5000 does nothing, while 5001
        // and every later update call startPlay.
        if (mActualPlayTime > mBrokenViewStartTime) {
            mBrokenWindowView.startPlay();
        }
    }

    /**
     * Clears the error flag so resume can mark the video as playing again, and refreshes the
     * overlay height.
     */
    private void onVideoPrepared() {
        QAdLog.i(TAG, "feed ad video onVideoPrepare");
        mHasPlayError = false;
        if (mBrokenWindowView != null) {
            mBrokenWindowView.onBrokenWindowPrepare();
            mBrokenWindowView.updateBrokenWindowViewHeight();
        }
    }

    /**
     * 设置view层叠的值
     * 需要把cell及其父view的clipChildren设为false
     *
     * @param parentView 特殊控件
     */
    private void setClipChildren(ViewGroup parentView) {
        if (parentView == null) {
            return;
        }
        // Both levels must stop clipping so the overlay can draw outside the cell's bounds.
        parentView.setClipChildren(false);
        if (parentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) parentView.getParent()).setClipChildren(false);
        }
    }

    /**
     * 设置RecyclerView中item的绘制顺序
     */
    private void setRecyclerViewDrawOrder(final ViewGroup cellView) {
        if (cellView.getParent() instanceof RecyclerView) {
            final RecyclerView rv = (RecyclerView) cellView.getParent();
            // Swaps the cell's slot with the last slot, and the index is looked up again on every
            // draw. Example: 5 children, cell at index 1: i=1 maps to 4, i=4 maps to 1, and others
            // stay put; if the cell is no longer a child, the order is unchanged.
            rv.setChildDrawingOrderCallback((childCount, i) -> {
                int childIndex = rv.indexOfChild(cellView);
                if (childIndex < 0) {
                    return i;
                }
                if (childIndex == i) { // mCellView goes the last
                    return childCount - 1;
                }
                if (i == (childCount - 1)) { // last one goes the position
                    // of mCellView
                    return childIndex;
                }
                return i;
            });
        }
    }

    private synchronized void startPlayBrokenWindow() {
        if (mBrokenViewStartTime == 0) {
            if (mBrokenWindowView != null) {
                mBrokenWindowView.startPlay();
            }
        }
    }

    public void onNotifyEvent(
            final int eventCode, final Object... params) {
        // Handlers touch views, so they run on the UI thread; params is captured for the update
        // handler.
        QAdThreadManager.INSTANCE.execOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Codes 3 and 7 both go to the error handler, and unlisted codes are ignored.
                switch (eventCode) {
                    case 1:
                        onPlayerStart();
                        break;
                    case 2:
                        onVideoPrepared();
                        break;
                    case 3:
                    case 7:
                        onPlayerError();
                        break;
                    case 4:
                        onPlayerUpdate(params);
                        break;
                    case 5:
                        onPlayerPause();
                        break;
                    case 6:
                        onPlayerResume();
                        break;
                    case 8:
                        onPlayerComplete();
                        break;
                    case 11:
                        onMoveIdle();
                        break;
                    case 12:
                        onDetachToWindow();
                        break;
                    case 13:
                        onAttachToWindow();
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Finds the overlay by id inside the container's parent and removes whatever view carries that
     * id; it does nothing when the container has no ViewGroup parent.
     */
    public void removeBrokenView() {
        if (mFeedVideoView == null) {
            return;
        }
        if (mFeedVideoView.getParent() instanceof ViewGroup) {
            ViewGroup cellView = (ViewGroup) mFeedVideoView.getParent();
            View brokenView = cellView.findViewById(R.id.ad_feed_broken_window_view);
            QADUtil.safeRemoveChildView(brokenView);
        }
    }

}
