/*
 * Hosts a horizontally cycling stack of ad cards in a RecyclerView laid out by a carousel layout
 * manager, with up to four cards visible and each card behind the front one shaded by a mask.
 * bindData passes poster data to the adapter and sizes the cards from the screen width and the
 * image aspect ratio. It then waits for the next layout before restoring the saved position, the
 * masks and the video player. Scroll callbacks from the layout manager update the masks while
 * dragging, and they move selection and the shared player between items. Auto-advance comes either
 * from a delayed task posted by startCarousel or from the player finishing a video, and both go
 * through smoothScrollToNext.
 */
package com.tencent.qqlive.qaduikit.cycle.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qadsdk.IQADPlayer;
import com.tencent.qadsdk.IQADPlayerListener;
import com.tencent.qadsdk.QADVideoData;
import com.tencent.qadsdk.SimpleQADPlayerListener;
import com.tencent.qqlive.imagelib.utils.UIUtils;
import com.tencent.qqlive.protocol.pb.AdFeedCycleCardPoster;
import com.tencent.qqlive.qadcore.thread.QAdThreadManager;
import com.tencent.qqlive.qadfeedui.R;
import com.tencent.qqlive.qaduikit.cycle.ICycleCardItemView;
import com.tencent.qqlive.qaduikit.cycle.ICycleCardView;
import com.tencent.qqlive.qaduikit.cycle.adapter.QAdCycleCardAdapter;
import com.tencent.qqlive.qaduikit.cycle.adapter.QAdCycleCardViewHolder;
import com.tencent.qqlive.qaduikit.cycle.carouselcard.TGCarouselCardLayoutManager;
import com.tencent.qqlive.qaduikit.cycle.carouselcard.TGCarouselCardLayoutManagerParams;
import com.tencent.qqlive.qaduikit.feed.model.QAdCycleCardFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.model.QAdFeedDataInfo;
import com.tencent.qqlive.qaduikit.feed.utils.QAdUIUtils;
import com.tencent.qqlive.qaduikit.feed.view.QAdFeedBaseView;
import com.tencent.qqlive.qaduikit.interfaces.OnFeedClickListener;
import com.tencent.qqlive.qadutils.QAdCycleUtil;
import com.tencent.qqlive.qadutils.QAdLog;

import java.lang.ref.WeakReference;

/**
 * 轮播卡片视图，支持图片和视频轮播卡片
 */
public class QAdFeedCycleCardView <V extends QAdFeedCycleCardView> extends QAdFeedBaseView
        implements ICycleCardView<V>, TGCarouselCardLayoutManager.IOnItemScrollListener {
    private static final String TAG = "QAdFeedCycleCardView";
    /**
     * 24dp in pixels, subtracted from the card width in updateAdapterData.
     */
    private static final int CARD_ITEM_MARGIN_LEFT = QAdUIUtils.dip2px(24);
    /**
     * Delay in milliseconds before a posted carousel task advances one card.
     */
    private static final int TIME_DELAY_AUTO_SCROLL = 3000;
    private AdFeedCycleCardPoster mPosterInfo;
    private boolean mCanScroll;
    // 轮播卡片数据及当前展示位置
    private QAdCycleCardFeedDataInfo mFeedDataInfo;
    public int mRecyclerViewMarginLeft = 0;
    public int mRecyclerViewMarginRight = 0;
    /**
     * True from updateAdapterData until the recycler view next changes layout; resetCardView does
     * nothing while it is set.
     */
    private boolean mWaitingLayout = false;
    // 是否需要上报轮播卡片的有效曝光
    public boolean mNeedReportCycleCardItemValidExposure = true;

    /**
     * Runs once per post and advances only if the window is visible when it runs; startCarousel
     * must post it again for each further step.
     */
    private Runnable carouselTask = new Runnable() {
        @Override
        public void run() {
            if (!mCanScroll) {
                return;
            }
            smoothScrollToNext();
        }
    };
    // 接收播放器的播放完成回调
    private final IQADPlayerListener mPlayerListener = new SimpleQADPlayerListener() {
        @Override
        public void onPlayerCompletion(QADVideoData videoData) {
            // The advance here does not check mCanScroll, unlike the carousel task.
            super.onPlayerCompletion(videoData);
            smoothScrollToNext();
        }
    };

    /**
     * Works once per reload. It clears the waiting flag before calling resetCardView, which would
     * otherwise return early, and then unregisters itself so later layout passes don't reset the
     * position again.
     */
    private View.OnLayoutChangeListener mLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            mWaitingLayout = false;
            resetCardView();
            mRecyclerView.removeOnLayoutChangeListener(mLayoutChangeListener);
        }
    };

    public ICycleCardView.OnCycleCardItemListener mOnCycleCardItemListener;
    private RecyclerView mRecyclerView;
    private QAdCycleCardAdapter mAdapter;
    private TGCarouselCardLayoutManager mCardLayoutManager;
    private IQADPlayer mPlayer;
    private ImageView mAdIcon;

    public QAdFeedCycleCardView(Context context) {
        this(context, null);
    }

    public QAdFeedCycleCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QAdFeedCycleCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Looks up the view holder of the front card by its real adapter position; returns null when
     * no holder exists for that position.
     */
    private ICycleCardItemView getFirstItemView() {
        QAdCycleCardViewHolder holder =
                (QAdCycleCardViewHolder) mRecyclerView.findViewHolderForAdapterPosition(
                        mCardLayoutManager.getFirstVisibleItemRealPosition()
                );
        if (holder == null) {
            return null;
        }
        return holder.getItemView();
    }

    /**
     * Does nothing when the item at realPosition has no holder in the recycler view or the holder
     * has no item view.
     */
    private void onItemSelected(int realPosition, boolean selected) {
        QAdCycleCardViewHolder holder =
                (QAdCycleCardViewHolder) mRecyclerView.findViewHolderForAdapterPosition(realPosition);
        if (holder == null) {
            return;
        }
        ICycleCardItemView itemView = holder.getItemView();
        if (itemView == null) {
            return;
        }
        // 选中的时候接收播放器的监听
        if (selected) {
            // Only video items get the player, and only on selection; deselection just forwards
            // false.
            if (itemView instanceof VideoCycleCardItemView) {
                ((VideoCycleCardItemView) itemView).setPlayer(mPlayer);
            }
        }
        itemView.onItemSelect(selected);
    }

    private void resetCardView() {
        // 页面还没布局完成及在重新加载数据中，直接返回，反正onLayoutChange之后会再调用一次resetCardView()
        if (mWaitingLayout) {
            return;
        }
        // Restores the saved card position before the front item is looked up and the masks are
        // reset.
        resetUI();
        ICycleCardItemView itemView = getFirstItemView();
        // 页面显示之后先设置默认状态
        updateMaskRightToLeft(mCardLayoutManager.getFirstVisibleItemRealPosition(), 0);
        // 页面出现后第一个为视频则播放
        if (itemView instanceof VideoCycleCardItemView) {
            ((VideoCycleCardItemView) itemView).setPlayer(mPlayer);
            // setPlayer runs first so the player is in place when updatePlayerParam is called.
            itemView.updatePlayerParam();
        }
    }

    /**
     * 从左向右滑动时刷新遮罩的透明度
     */
    private void updateMaskLeftToRight(int position, float alpha) {
        // Alpha runs from 0 to 1 as the cards move. The front card stays clear and each card
        // behind ramps toward the shade of the card after it; for example, alpha 0.5 gives 0.15,
        // 0.45 and 0.8 for the three cards behind. Cards two and three behind are touched only
        // when that many items exist.
        updateViewMask(position, 0.0f);
        updateViewMask(position + 1, (float)(alpha * 0.3));
        if (getItemCount() > 2) {
            updateViewMask(position + 2, (float)(0.3 + alpha * 0.3));
        }
        if (getItemCount() > 3) {
            updateViewMask(position + 3, (float)(0.6 + alpha * 0.4));
        }
    }

    /**
     * Mirror of updateMaskLeftToRight. Alpha 0 gives 0, 0.3, 0.6 and 1.0 from the front card back.
     * Alpha 1 shifts each card behind to the shade of the card ahead of it, giving 0, 0, 0.3 and
     * 0.6.
     */
    private void updateMaskRightToLeft(int position, float alpha) {
        updateViewMask(position, 0.0f);
        updateViewMask(position + 1, (float)(0.3 - alpha * 0.3));
        if (getItemCount() > 2) {
            updateViewMask(position + 2, (float)(0.6 - alpha * 0.3));
        }
        if (getItemCount() > 3) {
            updateViewMask(position + 3, (float)(1.0 - alpha * 0.4));
        }
    }

    @Override
    public void bindData(QAdFeedDataInfo data) {
        // Other data types are ignored, and the current cards stay in place.
        if (data instanceof QAdCycleCardFeedDataInfo) {
            QAdCycleCardFeedDataInfo dataInfo = (QAdCycleCardFeedDataInfo) data;
            updateAdapterData(dataInfo.getAdFeedCycleCardPoster());
            // 为了便于重新进入界面时重新定位
            mFeedDataInfo = dataInfo;
        }
    }

    @Override
    public int getCurrentShowItemCardIndex() {
        // -1 when the layout manager could not be built.
        return mCardLayoutManager != null ? mCardLayoutManager.getFirstVisibleItemRealPosition() : -1;
    }

    public int getItemCount() {
        return mPosterInfo != null && mPosterInfo.card_item_list != null ? mPosterInfo.card_item_list.size() : 0;
    }

    public int getLayoutResourceId() {
        return R.layout.qad_feed_cycle_card_view_layot;
    }

    public void init(Context context) {
        // Hides the base view's root, if set, before this layout is inflated into the view.
        if (mRootView != null) {
            mRootView.setVisibility(GONE);
        }
        LayoutInflater.from(context).inflate(getLayoutResourceId(), this);
        mRecyclerView = findViewById(R.id.recycler_view);
        mAdIcon = findViewById(R.id.ad_tag_in_poster);
        initRecyclerViewParams();
    }

    @Override
    public void initFeedClickListener(OnFeedClickListener onFeedClickListener) {
        super.initFeedClickListener(onFeedClickListener);
        // 通知adapter监听点击事件
        if (mAdapter != null) {
            mAdapter.initFeedClickListener(onFeedClickListener);
        }
    }

    public void initRecyclerViewParams() {
        // Margins are applied only when the recycler view sits in a RelativeLayout; otherwise both
        // stay 0 and cards take the full screen width minus CARD_ITEM_MARGIN_LEFT.
        if (mRecyclerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            mRecyclerViewMarginLeft = QAdUIUtils.dip2px(16);
            mRecyclerViewMarginRight = mRecyclerViewMarginLeft;
            int marginBottom = QAdUIUtils.dip2px(12);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.leftMargin = mRecyclerViewMarginLeft;
            layoutParams.rightMargin = mRecyclerViewMarginRight;
            layoutParams.bottomMargin = marginBottom;
            mRecyclerView.setLayoutParams(layoutParams);
        }
        mAdapter = new QAdCycleCardAdapter();
        mRecyclerView.setAdapter(mAdapter);
        //禁用嵌套滚动
        mRecyclerView.setNestedScrollingEnabled(false);
        TGCarouselCardLayoutManagerParams layoutManagerParams = new TGCarouselCardLayoutManagerParams();
        // Four visible cards match the mask code, which shades the front card and at most three
        // behind it.
        layoutManagerParams.maxVisibleItemCount = 4;
        layoutManagerParams.scrollThreshold = 0.6f;
        layoutManagerParams.horizontalOffsetPx = UIUtils.dip2px(12);
        layoutManagerParams.verticalOffsetPx = 0;
        layoutManagerParams.canScrollOverStartPosition = false;
        //实例化layoutManager ，设置参数
        mCardLayoutManager = TGCarouselCardLayoutManager.build(mRecyclerView, layoutManagerParams);
        // When build returns null, the recycler view keeps its adapter but gets no carousel layout
        // and no scroll listener.
        if (mCardLayoutManager == null) {
            return;
        }
        mRecyclerView.setLayoutManager(mCardLayoutManager);
        // Fixed size lets the recycler view skip resizing itself when adapter contents change; its
        // height is set explicitly in updateAdapterData.
        mRecyclerView.setHasFixedSize(true);
        //去除刷新动画
        mRecyclerView.setItemAnimator(null);
        // 绑定滑动监听
        mCardLayoutManager.setOnScrollListener(new WeakReference<TGCarouselCardLayoutManager.IOnItemScrollListener>(this));
    }

    @Override
    public boolean needReportCycleCardItemValidExposure() {
        return mNeedReportCycleCardItemValidExposure;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Reattaching restores the saved position, the masks and the player, unless a data reload
        // is still waiting for layout.
        resetCardView();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 离开窗口后重置有效曝光上报标志位
        setNeedReportCycleCardItemValidExposure(true);
        QAdLog.i(TAG,hashCode() + ":onDetachedFromWindow");
    }

    @Override
    public void onFractionChange(boolean fromRightToLeft, int virtualPosition, float fraction) {
        Log.d(TAG,"onFractionChange fromRightToLeft " + fromRightToLeft + " virtualPosition" + virtualPosition + " fraction" + fraction);
        // Left-to-right drags pass 1 - fraction, so fraction 0.25 becomes alpha 0.75 and the card
        // right behind the front gets a mask of 0.225.
        if (fromRightToLeft) {
            updateMaskRightToLeft(virtualPosition, fraction);
        } else {
            updateMaskLeftToRight(virtualPosition, 1.0f - fraction);
        }
    }

    @Override
    public void onItemScrolled(int previousRealPosition, int currentRealPosition, boolean isUserScrolled) {
        // Equal positions mean the front card did not change, so neither the listener nor the
        // items are notified.
        if (previousRealPosition == currentRealPosition) {
            return;
        }
        if (mOnCycleCardItemListener != null) {
            mOnCycleCardItemListener.onCycleCardItemSelect(previousRealPosition, currentRealPosition, isUserScrolled);
        }
        // The outside listener hears of the change before the items do; the old item is deselected
        // before the new one is selected and, if it is a video, given the player.
        onItemSelected(previousRealPosition, false);
        onItemSelected(currentRealPosition, true);
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Visibility also gates the carousel task. When hidden, the player is stopped; when shown,
        // the masks return to their resting values for the front card.
        mCanScroll = visibility == View.VISIBLE;
        if (mCanScroll) {
            updateMaskRightToLeft(mCardLayoutManager.getFirstVisibleItemRealPosition(), 0);
        } else {
            if (mPlayer != null) {
                mPlayer.stop();
            }
        }
    }

    public void resetUI() {
        if (mCardLayoutManager != null && mFeedDataInfo != null) {
            // Jumps without animation to the position saved in the bound data; does nothing before
            // bindData has run.
            mCardLayoutManager.scrollToPosition(mFeedDataInfo.getCycleCardPosition());
        }
    }

    @Override
    public void setNeedReportCycleCardItemValidExposure(boolean need) {
        mNeedReportCycleCardItemValidExposure = need;
    }

    @Override
    public void setOnCycleCardItemListener(OnCycleCardItemListener listener) {
        mOnCycleCardItemListener = listener;
    }

    @Override
    public void setPlayer(IQADPlayer player) {
        // Null is ignored and the current player stays; each accepted player gets this view's
        // completion listener registered.
        if (player == null) {
            return;
        }
        mPlayer = player;
        mPlayer.registerListener(mPlayerListener);
    }

    @Override
    public void smoothScrollToNext() {
        if (mCardLayoutManager != null) {
            mCardLayoutManager.smoothScrollToNext();
        }
    }

    public void startCarousel() {
        if (!mCanScroll) {
            return;
        }
        // Removing first keeps at most one pending task, so repeated calls restart the 3000 ms
        // delay instead of queuing extra advances.
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(carouselTask);
        QAdThreadManager.INSTANCE.execOnUiThreadDelay(carouselTask, TIME_DELAY_AUTO_SCROLL);
    }

    public void stopCarousel() {
        QAdThreadManager.INSTANCE.removeCallBackOnUiThread(carouselTask);
    }

    public void updateAdapterData(AdFeedCycleCardPoster cyclePoster) {
        // Needs a non-null poster and adapter; otherwise the previous data stays.
        if (cyclePoster == null || mAdapter == null) {
            return;
        }
        QAdLog.d(TAG,"updateAdapterData poster:" + cyclePoster);
        mPosterInfo = cyclePoster;
        // 卡片宽度为屏幕宽度减去RecyclerView左右margin及右侧露出的卡片区域
        int itemWidth = QAdUIUtils.getWindowScreenWidth(getContext()) - mRecyclerViewMarginLeft - mRecyclerViewMarginRight - CARD_ITEM_MARGIN_LEFT;
        // For example, a 1080 px screen with 16 dp margins of 48 px each and a 72 px peek gives
        // itemWidth 912. An aspect ratio of 16/9 then gives itemHeight 513, and the int cast drops
        // any fraction.
        int itemHeight = (int) (itemWidth / QAdCycleUtil.getImageAspectRatio(cyclePoster));
        // 加载不同数据需要重新设置height
        if (mRecyclerView.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mRecyclerView.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        }

        // The layout manager is reset before the adapter gets new sizes and items. The
        // layout-change listener is then registered and the waiting flag raised, so resetCardView
        // runs only once the new cards are laid out.
        mCardLayoutManager.reset();
        mAdapter.updateItemSize(itemWidth, itemHeight);
        mAdapter.updateData(cyclePoster.card_item_list);
        mRecyclerView.addOnLayoutChangeListener(mLayoutChangeListener);
        mWaitingLayout = true;
    }

    public void updateViewMask(int virtualPosition, float alpha) {
        // The mask methods pass position + 1 to + 3, which may exceed the item count, so virtual
        // positions are mapped to adapter positions first; cards without a holder are logged and
        // skipped.
        int realIndex = mCardLayoutManager.mapVirtualPositionToRealPosition(virtualPosition);
        QAdCycleCardViewHolder viewHolder =
                (QAdCycleCardViewHolder) mRecyclerView.findViewHolderForAdapterPosition(realIndex);
        if (viewHolder == null) {
            QAdLog.d(TAG, "childViewHolder not found position:" + virtualPosition);
            return;
        }
        QAdLog.d(TAG, "updateViewMask realPosition:" + realIndex + " alpha:" + alpha);
        viewHolder.setMaskAlpha(alpha);
    }

    @Override
    public V getView() {
        // Unchecked cast; correct only when V matches the actual class of this instance.
        return (V) this;
    }
}
