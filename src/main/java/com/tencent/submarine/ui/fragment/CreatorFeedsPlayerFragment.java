/*
 * Drives a creator's single-column video feed in a main RecyclerView and keeps a secondary works
 * list, the sub RecyclerView, in step with whichever video is playing. createPageLogic wires the
 * page logic, scroll and layout listeners and takes the starting vid from the bundle; after the
 * first page loads, both lists jump to that vid's position. When playback attaches to a new item,
 * selectVid and targetPosition are updated, the sub adapter is told the selected vid and the sub
 * list scrolls to it, while onOpsClick does the reverse for a click in the works list.
 * setSubRecyclerView has to run before createPageLogic, or the works module is never attached.
 */
package com.tencent.submarine.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.SimpleExtraMap;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardVM;
import com.tencent.qqlive.protocol.pb.submarine.SubmarinePageSpecialModulesKey;
import com.tencent.qqlive.utils.HandlerUtils;
import com.tencent.qqlive.utils.StringUtils;
import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.R;
import com.tencent.submarine.android.component.player.api.Player;
import com.tencent.submarine.android.component.player.api.VideoInfo;
import com.tencent.submarine.android.component.playerwithui.api.PlayerUiState;
import com.tencent.submarine.android.component.playerwithui.impl.PlayerWithUi;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnAllOpsClickListener;
import com.tencent.submarine.android.component.playerwithui.layer.listener.OnBackClickListener;
import com.tencent.submarine.basic.component.ui.swipetoloadlayout.footer.LoadMoreLinearFooter;
import com.tencent.submarine.basic.log.QQLiveLog;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.basic.mvvm.base.BaseCell;
import com.tencent.submarine.basic.mvvm.dataprovider.ModuleDataProvider;
import com.tencent.submarine.basic.refreshmanager.RefreshLogic;
import com.tencent.submarine.business.mvvm.attachable.BaseFeedsAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.attachable.CreatorFeedsAttachPlayerProxy;
import com.tencent.submarine.business.mvvm.logic.CreatorFeedsPageLogic;
import com.tencent.submarine.business.mvvm.logic.FeedPageLogic;
import com.tencent.submarine.business.mvvm.submarinevm.immersive.SubmarineImmersiveVideoBoardVM;
import com.tencent.submarine.rmonitor.OnMonitorScrollListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 创作者单列瀑布流的播放器Fragment
 */
public class CreatorFeedsPlayerFragment extends BaseFeedsPlayerFragment<CreatorFeedsAttachPlayerProxy> {
    /**
     * Handed to the base fragment through getMaxPlayCount.
     */
    private static final int MAX_PLAY_COUNT = 3;
    private static final String TAG = "CreatorFeedsPlayerFragment";
    // 当前第一个完全可见的item
    private int mFirstCompletelyVisibleItem = RecyclerView.NO_POSITION;
    private LoadMoreLinearFooter loadMoreLinearFooter;
    private OnPageListener onPageListener;
    private CreatorFeedsPageLogic creatorFeedsPageLogic;
    // 第一页是否加载完成
    private boolean isFirstPageLoadFinish;
    /**
     * Vid from the bundle's "vid" entry; null is stored as "" so the field stays non-null.
     * prepareRecyclersToTarget clears it only after it has actually scrolled to it.
     */
    @NonNull
    private String defaultVid = "";
    /**
     * Adapter position of the selected vid in the main list, recomputed after every page load and
     * whenever the selection changes; the main scroll listener compares it with
     * mFirstCompletelyVisibleItem.
     */
    private int targetPosition = 0;
    private RecyclerView subRecyclerView;
    private RecyclerView mainRecyclerView;
    /**
     * Starts empty, so the first real vid always counts as a change in checkAndSetPositionChanged.
     */
    private String selectVid = "";
    /**
     * Set by onOpsClick and consumed by the sub list scroll listener, which runs performTravels
     * once when that scroll goes idle.
     */
    private final AtomicBoolean scrolledDueToOpusClick = new AtomicBoolean(false);
    private OnAllOpsClickListener onAllOpsClickListener;
    private OnBackClickListener onBackClickListener;

    @Override
    public boolean needJoinToWatchRecord() {
        // Plays on this page are not added to the watch record.
        return false;
    }

    @Override
    public int getMaxPlayCount() {
        return MAX_PLAY_COUNT;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadMoreLinearFooter = view.findViewById(R.id.swipe_load_more_footer);
        //判断第一页是否为最后一页
        FeedPageLogic feedPageLogic = getPageLogic();
        // Covers the case where the page logic already reports no next page when the view is
        // created, so the footer shows the completed text straight away.
        if (feedPageLogic != null && !feedPageLogic.hasNextPage() && loadMoreLinearFooter != null) {
            loadMoreLinearFooter.updateLoadingText(getString(R.string.loading_more_complete));
        }

        // The back button of the error view closes the hosting activity; the EventCollector calls
        // before and after wrap the click for reporting.
        setErrorBackClickListener(view1 -> {
            EventCollector.getInstance().onViewClickedBefore(view1);
            if (!isDetached()) {
                getActivity().finish();
            }
            EventCollector.getInstance().onViewClicked(view1);
        });
    }

    @Override
    public FeedPageLogic createPageLogic(@NonNull RecyclerView recyclerView, Map<String, String> bundle, boolean loadCurrentPage) {
        // Kept so onDestroyView can remove the same listeners and getPositionByVid can read the
        // main adapter.
        mainRecyclerView = recyclerView;
        mainRecyclerView.addOnScrollListener(mMainOnScrollListener);
        mainRecyclerView.addOnLayoutChangeListener(mOnLayoutChangeListener);
        creatorFeedsPageLogic = new CreatorFeedsPageLogic(recyclerView, bundle, loadCurrentPage);
        //增加横屏首页海报展示的标识
        SimpleExtraMap adapterExtendedMap = new SimpleExtraMap(4);
        adapterExtendedMap.put("extra_land_poster", "1");
        // If setSubRecyclerView has not run yet, the works module is skipped and only an error is
        // logged.
        if (subRecyclerView != null) {
            creatorFeedsPageLogic.addSubFeedsAdapter(SubmarinePageSpecialModulesKey.SUBMARINE_PAGE_SPECIAL_MODULES_KEY_CREATOR_WORKS.getValue(),
                    subRecyclerView, adapterExtendedMap);
        } else {
            QQLiveLog.e(TAG, "subRecyclerView is null");
        }
        if (bundle != null) {
            String vid = bundle.get("vid");
            defaultVid = vid == null ? "" : vid;
            // The raw bundle vid and position go into the adapter context extras;
            // setAdapterContextExtraData parses the position as a long.
            setAdapterContextExtraData(bundle.get("vid"),
                    bundle.get("position"));

        }
        return creatorFeedsPageLogic;
    }

    /**
     * True once offset plus visible extent reaches the full range, for example offset 1200 +
     * extent 800 >= range 2000; a list shorter than its viewport (offset 0, extent 800, range 800)
     * also counts as at the bottom.
     */
    private boolean needLoadMore(RecyclerView rv) {
        int scrollExtend = rv.computeVerticalScrollExtent();
        int totalExtend = rv.computeVerticalScrollRange();
        return rv.computeVerticalScrollOffset() + scrollExtend >= totalExtend;
    }

    /**
     * True when the list is at its top edge.
     */
    private boolean needPullMore(RecyclerView rv) {
        int offset = rv.computeVerticalScrollOffset();
        return (offset <= 0);
    }

    @Override
    public RefreshLogic.IOnRefreshListener getRefreshListener() {
        // Pull-to-refresh loads the previous page instead of reloading the current one.
        return this::loadPrePageByUser;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the listeners that createPageLogic added to the main list.
        mainRecyclerView.removeOnScrollListener(mMainOnScrollListener);
        mainRecyclerView.removeOnLayoutChangeListener(mOnLayoutChangeListener);
    }

    /**
     * Scroll listener for the works list; the else-if lets at most one page request start per
     * scroll event, and when the list is at both ends at once the previous page is requested
     * first.
     */
    private final RecyclerView.OnScrollListener onScrollListener = new OnMonitorScrollListener("\u521b\u4f5c\u53f7\u4f5c\u54c1\u5217\u8868\u6ed1\u52a8") {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (!isLoadingForPrePage() && hasPrePage() && needPullMore(recyclerView)) {
                loadPrePage(null);
            } else if (!isLoadingNextPage() && hasNextPage() && needLoadMore(recyclerView)) {
                loadNextPage(null);
            }
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // 等待滑动停止的时候移动到默认播放的视频
            if (scrolledDueToOpusClick.get() && newState == RecyclerView.SCROLL_STATE_IDLE) {
                // The flag is cleared only when the manager exists, so a null manager leaves it
                // set and a later idle state tries again.
                if (getAttachPlayManager() != null) {
                    getAttachPlayManager().performTravels();
                    scrolledDueToOpusClick.set(false);
                }
            }
        }
    };
    /**
     * Scroll listener for the main list; when scrolling stops it decides whether the play list
     * must be rebuilt from the item now fully visible.
     */
    private final RecyclerView.OnScrollListener mMainOnScrollListener = new OnMonitorScrollListener("\u521b\u4f5c\u53f7\u4fe1\u606f\u6d41\u6ed1\u52a8") {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE && getAttachPlayManager() != null) {
                // 下滑和上滑移动滑动停止时,更新播放列表
                int currVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                QQLiveLog.d(TAG, "onScrollStateChanged " + mFirstCompletelyVisibleItem + " currVisibleItem " +
                        currVisibleItem + " targetPosition " + targetPosition);
                // NO_POSITION means no item is fully visible, for example one taller than the
                // viewport, so the play list is left alone.
                if (-1 != currVisibleItem) {
                    // Rebuilds when the fully visible item moved or targetPosition differs from
                    // it. Example: recorded 2, now 2, target 5 gives true; the recorded value
                    // stays 2, so each later idle while the target is still 5 rebuilds again.
                    if (currVisibleItem != mFirstCompletelyVisibleItem || targetPosition != mFirstCompletelyVisibleItem) {
                        // 根据滚动停止时当前完全可见的item确定播放列表
                        mFirstCompletelyVisibleItem = currVisibleItem;
                        // 清除播放列表,重新从上往下播放
                        getAttachPlayManager().getPlayViewOnScreen().clear();
                        getAttachPlayManager().performTravels();
                    }
                }
            }
        }
    };
    /**
     * Fills mFirstCompletelyVisibleItem on layout while it is still unset, so the first idle check
     * in the main listener has a baseline; it keeps trying on each layout until some item is fully
     * visible.
     */
    private final View.OnLayoutChangeListener mOnLayoutChangeListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // 数据加载但页面还没完成prepare
            if ((-1 == mFirstCompletelyVisibleItem) && null != mainRecyclerView) {
                mFirstCompletelyVisibleItem = ((LinearLayoutManager) mainRecyclerView.
                        getLayoutManager()).findFirstCompletelyVisibleItemPosition();
            }
        }
    };


    public void setOnPageListener(OnPageListener onPageListener) {
        this.onPageListener = onPageListener;
    }

    /**
     * Stored only; onAttachStartPlay hands it to the player proxy, so a listener set later takes
     * effect at the next play start.
     */
    public void setOnAllOpsClickListener(final OnAllOpsClickListener clickListener) {
        this.onAllOpsClickListener = clickListener;
    }

    public void setOnBackClickListener(final OnBackClickListener backClickListener) {
        this.onBackClickListener = backClickListener;
    }

    @Override
    public void afterLoadPage() {
        // Loaded pages, previous pages above all, shift adapter indices, so the selected vid is
        // looked up again; an empty selectVid gives -1.
        targetPosition = getPositionByVid(selectVid);

        if (onPageListener != null && creatorFeedsPageLogic != null) {
            onPageListener.onPageDataLoad(creatorFeedsPageLogic.getSpecialModuleExtra());
        }
        // The page listener has already been notified at this point; only the footer text update
        // is skipped.
        if (loadMoreLinearFooter == null) {
            return;
        }
        //判断是否是最后一页
        FeedPageLogic feedPageLogic = getPageLogic();
        if (feedPageLogic != null && !feedPageLogic.hasNextPage()) {
            loadMoreLinearFooter.updateLoadingText(getString(R.string.loading_more_complete));
        } else {
            loadMoreLinearFooter.updateLoadingText(getString(R.string.loading_more));
        }
    }

    @Override
    public void onLoadFirstPageFinish(int startPage, int endPage, String direction, int pageOpt) {
        super.onLoadFirstPageFinish(startPage, endPage, direction, pageOpt);
        // Runs before the flag is set; callbackFirstVideoStartPlay consumes the flag on the next
        // play start.
        prepareRecyclersToTarget();
        isFirstPageLoadFinish = true;
    }

    @Override
    public void onLastVideoPlayCompleted(@NonNull PlayerWithUi playerProxy) {
        final VideoInfo videoInfo = playerProxy.getVideoInfo();
        if (videoInfo != null) {
            // Clearing the skip start makes the restart begin at zero, so the last video loops
            // from its start.
            videoInfo.setVideoSkipStart(0L);
        }
        playerProxy.restartPlay();
    }

    @Override
    public void onAttachStartPlay(@NonNull BaseFeedsAttachPlayerProxy attachPlayerProxy) {
        super.onAttachStartPlay(attachPlayerProxy);
        // 每次播放视频，都需要重置一次player ui的监听器，让其设置到player ui上
        setPlayerUIClickListeners();
        // 视频播放移动到新位置时，要改变当前的播放vid
        changeSelectVidAndNotifySubRecycler();
        // 第一个视频开始播放的回调
        callbackFirstVideoStartPlay();
        // Posted, so the INIT state is set on a later handler pass after this callback has
        // returned.
        HandlerUtils.post(() -> setPlayerUiState(PlayerUiState.INIT));
    }

    @Override
    public void onPlayerStatusChange(Player.PlayerStatus playerStatus) {
        super.onPlayerStatusChange(playerStatus);
        QQLiveLog.i(TAG, "onPlayerStatusChange:" + playerStatus.name());

        if (onPageListener != null) {
            // Only the ad-playing status is forwarded to the page listener.
            if (playerStatus == Player.PlayerStatus.STATUS_AD_PLAYING) {
                onPageListener.onAdPlay();
            }
        }
    }

    @Override
    public void onPlayerUiStateChange(PlayerUiState uiState) {
        super.onPlayerUiStateChange(uiState);
        QQLiveLog.i(TAG, "onPlayerUiStateChange:" + uiState.name());
    }

    @Override
    public void onSplitAdPlaying(final Boolean isAdPlaying) {
        if (isAdPlaying) {
            if (onPageListener != null) {
                onPageListener.onAdPlay();
            }
        }
    }

    /**
     * 点击移动到对应的视频
     */
    public void onOpsClick(@NonNull String vid) {
        // A vid that is already selected or absent from the main list changes nothing.
        if (!checkAndSetPositionChanged(vid, selectVid)) {
            return;
        }
        // 将要停止的时候需要滑动响应
        scrolledDueToOpusClick.set(true);

        // Order: mark the vid in the works list, jump the main list at once, stop any pending
        // player resume, then scroll the works list smoothly to the same index.
        notifySubRecyclerView(vid);
        scrollRecyclerToTarget(mainRecyclerView, targetPosition);
        abortPlayerResume();
        smoothScrollRecyclerToTarget(subRecyclerView, targetPosition);
        QQLiveLog.d(TAG, "onOpsClick:" + targetPosition + " " + selectVid);
    }

    private void abortPlayerResume() {
        if (getAttachPlayerProxy() != null) {
            final PlayerWithUi player = getAttachPlayerProxy().getPlayer();
            if (player != null) {
                player.abortResume();
            }
        }
    }

    private void setPlayerUIClickListeners() {
        final CreatorFeedsAttachPlayerProxy attachPlayerProxy = getAttachPlayerProxy();
        if (attachPlayerProxy == null) {
            return;
        }
        attachPlayerProxy.setPlayerUIClickListeners(onAllOpsClickListener, onBackClickListener);
    }

    private void callbackFirstVideoStartPlay() {
        // One-shot: the flag is cleared, so only the first play after a first-page load is
        // reported.
        if (isFirstPageLoadFinish && onPageListener != null) {
            isFirstPageLoadFinish = false;
            onPageListener.onPageVideoFirstPlay();
        }
    }

    /**
     * Returns false when vid equals the current selection or is not found; on success it writes
     * both targetPosition and selectVid. Example: selection "a", vid "b" found at 4, so target
     * becomes 4, selection "b" and the result is true.
     */
    private boolean checkAndSetPositionChanged(@NonNull String vid, @NonNull String selectVid) {
        if (selectVid.equals(vid)) {
            return false;
        }
        int position = getPositionByVid(vid);
        if (position < 0) {
            return false;
        }
        this.targetPosition = position;
        this.selectVid = vid;
        return true;
    }

    /**
     * Linear scan that skips null cells and every card that is not an immersive video board; it
     * returns the index the first matching card's VM reports, not the loop index i.
     */
    @SuppressWarnings("unchecked")
    private int getIndexInAdapter(final @NonNull ModuleDataProvider moduleDataProvider,
                                  final @NonNull String vid) {
        final List<BaseCell> allListItem = moduleDataProvider.getItemList();

        if (Utils.isEmpty(allListItem)) {
            return RecyclerView.NO_POSITION;
        }

        final int size = allListItem.size();
        for (int i = 0; i < size; i++) {
            final BaseCell cardItem = allListItem.get(i);

            if (cardItem == null) {
                continue;
            }

            final MVVMCardVM cardVM = cardItem.getVM();

            if (!(cardVM instanceof SubmarineImmersiveVideoBoardVM)) {
                continue;
            }

            final ViewPlayParams viewPlayParams = ((SubmarineImmersiveVideoBoardVM) cardVM).getPlayParams();

            if (viewPlayParams == null) {
                continue;
            }

            final String currVid = viewPlayParams.getString("vid");

            if (Utils.equals(vid, currVid)) {
                return cardVM.getIndexInAdapter();
            }
        }

        return RecyclerView.NO_POSITION;
    }

    /**
     * Returns -1 when the main list is missing, the vid is empty or the adapter is not a
     * ModuleFeedsAdapter with an item provider.
     */
    private int getPositionByVid(@NonNull String vid) {
        int position = -1;
        if (mainRecyclerView == null) {
            QQLiveLog.e(TAG, "getPositionByVid:mainRecyclerView is null");
            return position;
        }
        if (StringUtils.isEmpty(vid)) {
            QQLiveLog.e(TAG, "getPositionByVid:vid is empty");
            return position;
        }
        final RecyclerView.Adapter adapter = mainRecyclerView.getAdapter();
        if (!(adapter instanceof ModuleFeedsAdapter) || ((ModuleFeedsAdapter) adapter).getItemProvider() == null) {
            QQLiveLog.e(TAG, "getPositionByVid:ModuleFeedsAdapter is invalid");
            return position;
        }
        // 特殊的模块化数据
        final ModuleDataProvider moduleDataProvider = (ModuleDataProvider) ((ModuleFeedsAdapter) adapter).getItemProvider();
        position = getIndexInAdapter(moduleDataProvider, vid);
        QQLiveLog.i(TAG, "getPositionByVid in adapter:" + position);
        return position;
    }

    /**
     * Negative positions, such as a failed lookup, are ignored.
     */
    private void smoothScrollRecyclerToTarget(RecyclerView recyclerView, int targetPosition) {
        if (recyclerView != null && targetPosition >= 0) {
            recyclerView.smoothScrollToPosition(targetPosition);
        }
    }

    /**
     * 第一页加载完成后，滚动到指定的视频位置
     */
    private void prepareRecyclersToTarget() {
        targetPosition = getPositionByVid(defaultVid);
        QQLiveLog.i(TAG, "onLoadFirstPageFinish:" + targetPosition + " " + defaultVid);
        // Position 0 is already at the top and -1 means not found, so neither scrolls; in those
        // cases defaultVid is kept.
        if (Utils.isEmpty(defaultVid) || targetPosition < 1) {
            return;
        }
        scrollRecyclerToTarget(mainRecyclerView, targetPosition);
        // The sub list uses the main list's index, so both lists are expected to hold the works in
        // the same order.
        scrollRecyclerToTarget(subRecyclerView, targetPosition);
        // Cleared so later first-page completions do not jump back to the starting vid.
        defaultVid = "";
    }

    public void smoothScrollSubRecyclerToTarget() {
        if (subRecyclerView == null) {
            return;
        }
        QQLiveLog.i(TAG, "scrollSubRecyclerToTarget:" + targetPosition);
        scrollRecyclerToTarget(subRecyclerView, targetPosition);
        // The instant jump puts the works list at the index first, and the posted smooth scroll to
        // the same index runs on a later handler pass.
        HandlerUtils.post(() -> smoothScrollRecyclerToTarget(subRecyclerView, targetPosition));
    }

    private void scrollRecyclerToTarget(RecyclerView recyclerView, int targetPosition) {
        if (recyclerView != null && targetPosition >= 0) {
            recyclerView.scrollToPosition(targetPosition);
        }
    }

    private void setAdapterContextExtraData(@NonNull String vID, @NonNull String position) {
        // position is parsed as a long before it goes into the extras.
        Map<String, Object> extraData = new HashMap<>(2);
        extraData.put("vid", vID);
        extraData.put("position", Long.parseLong(position));
        if (creatorFeedsPageLogic != null) {
            creatorFeedsPageLogic.addAdapterContextExtra(extraData);
        }
    }

    private void changeSelectVidAndNotifySubRecycler() {
        final CreatorFeedsAttachPlayerProxy creatorFeedsAttachPlayerProxy = getAttachPlayerProxy();
        if (creatorFeedsAttachPlayerProxy == null) {
            return;
        }
        // The vid of the item now playing, read from the attached proxy's play params.
        final String selectVid = creatorFeedsAttachPlayerProxy.getPlayParams().getString("vid");
        // checkAndSetPositionChanged会去处理selectVid 相关的逻辑
        if (!checkAndSetPositionChanged(selectVid, this.selectVid)) {
            return;
        }
        notifySubRecyclerView(selectVid);
        // The works list is scrolled only while it is shown; the selection extra was already
        // updated just above.
        if (subRecyclerView != null && subRecyclerView.getVisibility() == View.VISIBLE) {
            smoothScrollSubRecyclerToTarget();
        }
        QQLiveLog.i(TAG, "onAttachStartPlay:" + targetPosition + " selectVid:" + this.selectVid + " vid:" + selectVid);
    }

    private void notifySubRecyclerView(String selectVid) {
        if (subRecyclerView == null) {
            return;
        }

        final RecyclerView.Adapter adapter = subRecyclerView.getAdapter();

        if (!(adapter instanceof ModuleFeedsAdapter)) {
            return;
        }

        final AdapterContext adapterContext = ((ModuleFeedsAdapter) adapter).getContext();

        if (adapterContext == null) {
            return;
        }

        final Map<String, Object> extraMap = adapterContext.getExtra();

        if (extraMap == null) {
            return;
        }

        // The selection is written into the works adapter's shared context extras under
        // "extra_select_vid", with null stored as "", and notifyDataSetChanged then rebinds every
        // cell so each can read it.
        extraMap.put("extra_select_vid", selectVid == null ? "" : selectVid);

        adapter.notifyDataSetChanged();
    }

    public void setSubRecyclerView(RecyclerView subRecyclerView) {
        this.subRecyclerView = subRecyclerView;
        // Also attaches the paging and idle listener to the works list; must be called before
        // createPageLogic so the works adapter can be added there.
        this.subRecyclerView.addOnScrollListener(onScrollListener);
    }

    /**
     * Callbacks to the host: module extras after each page load, the first play after a first-page
     * load, and ad playback, both from the player status and from split ads.
     */
    public interface OnPageListener {
        void onPageDataLoad(Map<Integer, Object> map);

        void onPageVideoFirstPlay();

        void onAdPlay();
    }
}
