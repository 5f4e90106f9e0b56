/*
 * Shows the offline episode picker as a RecyclerView built from the playlist source's records, and
 * marks as selected the record whose vid matches the player's current video. The constructor binds
 * the list, installs click, touch and spacing handlers and builds the adapter; hide() rebuilds the
 * store and scrolls to the playing row. A download listener is registered when the parent layer is
 * set and removed in release(); it appends each newly finished download to the end of the list on
 * the main thread. Tapping an episode selects it, opens the player activity for its vid and
 * groupId, and posts an event that closes the overlay.
 */
package com.tencent.videolite.android.offlinevideo.player.outerlayer;

import android.annotation.SuppressLint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.RecyclerScrollHelper;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemFilter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.model.OfflineConstants;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.api.OfflineServiceLocator;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.api.download.listener.DownloadListener2;
import com.tencent.videolite.android.offlinevideo.player.outerlayer.model.OfflineVideoEpisodeModel;
import com.tencent.videolite.android.offlinevideo.player.playback.OfflineVideoSource;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

import java.util.ArrayList;
import java.util.List;

public class OfflineVideoSelectionView extends ViewLayer {

    private OfflineVideoSource playlistManager;
    private SimpleRecyclerAdapter adapter;
    private RecyclerView recyclerView;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Position of the currently playing record in the list last built by buildModels, or -1 when
     * no record matches; refreshEpisodes scrolls to it.
     */
    private int selectedIndex = -1;
    // 2：网格样式，0：列表样式
    private int uiStyle = 0;

    private DownloadListener2 downloadListener = new DownloadListener2(true) {
        @Override
        public void onStateChanged(final OfflineDownloadState state, OfflineConstants.OfflineErrorCode errorCode, final OfflineRecord task) {
            // The state change is handed to the main thread before anything touches the adapter,
            // because RecyclerView adapters must be changed on that thread.
            ThreadManager2.getInstance().runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    if (state == OfflineDownloadState.FINISH) {
                        // By the time the runnable runs, the layer may be released, and the
                        // adapter stays null when the view was built with a null source.
                        if (isReleased() || adapter == null) {
                            return;
                        }

                        ItemStore store = adapter.getStore();
                        // Records without a playable url are skipped, and nothing is appended to
                        // an empty list, so an empty picker stays empty until refreshEpisodes
                        // rebuilds it.
                        if (!OfflineUtils.hasUrl(task) || AndroidUtils.isEmpty(store.getItems())) {
                            return;
                        }
                        OfflineVideoEpisodeModel model = new OfflineVideoEpisodeModel(task);
                        model.setUiStyle(uiStyle);
                        // 将下载完成的视频插入到选集库中
                        adapter.getStore().insertItem(store.getItems().size(), model);
                        // After the insert the size has grown by one, so size - 1 is the new row:
                        // with 5 items the model goes in at index 5 and index 5 is notified.
                        adapter.notifyItemInserted(store.getItems().size() - 1);
                    }
                }
            });
        }
    };

    /**
     * Built in a field initializer, so it reads playerContext right after the superclass
     * constructor returns; of the gestures, only single taps do anything.
     */
    private GestureDetector gestureDetector = new GestureDetector(playerContext.getContext(), new GestureDetector.OnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            closeSelection();
            // Returns false so the tap is not consumed by the detector.
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            return false;
        }
    });

    /**
     * With a null source the constructor returns early, leaving recyclerView and adapter null,
     * which the later null checks guard against.
     */
    public OfflineVideoSelectionView(PlayerContext playerContext, int id, Layer parentLayer, OfflineVideoSource playlistManager) {
        super(playerContext, id, parentLayer);
        this.playlistManager = playlistManager;
        if (playlistManager == null) {
            return;
        }
        // The style comes from the source's getIndex(): 2 gives a grid and 0 a list. It must be
        // set before bindViews and setupListeners, which build the layout manager and models from
        // it.
        uiStyle = playlistManager.getIndex();
        bindViews();
        setupListeners();
    }

    @Override
    public void setParentLayer(Layer parentLayer) {
        // Each time a parent layer is set the download listener is added, and release() removes
        // it.
        super.setParentLayer(parentLayer);
        // 添加下载回调
        OfflineServiceLocator.getService().addListener(downloadListener);
    }

    @Override
    public void release() {
        super.release();
        // The view teardown is posted to the main thread; clearing the adapter and the decoration
        // detaches the list from this layer's objects.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (recyclerView == null) {
                    return;
                }
                recyclerView.removeAllViews();
                recyclerView.setAdapter(null);
                recyclerView.removeItemDecoration(itemDecoration);
            }
        });
        // 移除下载回调
        OfflineServiceLocator.getService().removeListener(downloadListener);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners() {
        // A click on the root view outside the list closes the picker and is reported to
        // EventCollector.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeSelection();
                EventCollector.getInstance().onViewClicked(v);
            }
        });
        // Gives each item 8dp of space below and 4dp on each side, so neighbouring cells end up
        // 8dp apart horizontally.
        itemDecoration = new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.bottom = DensityUtils.dp2px(view.getContext(), 8);
                outRect.left = DensityUtils.dp2px(view.getContext(), 4);
                outRect.right = DensityUtils.dp2px(view.getContext(), 4);
            }
        };
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returns false so the RecyclerView still gets the event for scrolling and item
                // clicks.
                gestureDetector.onTouchEvent(event);
                return false;
            }
        });
        // setupAdapter relies on recyclerView from bindViews and on uiStyle, so it runs last.
        setupAdapter();
    }

    @Override
    public void hide() {
        super.hide();
        // Rebuilding on every hide means the next opening shows the source's current playlist and
        // selection.
        refreshEpisodes();
    }

    private void closeSelection() {
        // Closing is done by posting a hidden LayerState for the picker's layer type on the player
        // event bus, not by hiding this view directly.
        playerContext.getEventBus().post(new LayerState(LayerType.OVERLAY_VIDEO_SELECTION, false));
    }

    private void bindViews() {
        recyclerView = (RecyclerView) view.findViewById(R.id.u9);
    }

    private void refreshEpisodes() {
        if (isReleased() || playerContext == null || adapter == null) {
            return;
        }
        // A new store replaces the old one, so rows appended by the download listener remain only
        // if the source's getItems() now returns them.
        ItemStore store = new ItemStore().addItems(buildModels(playlistManager.getItems()));
        adapter.setStore(store);
        // Scrolls only when buildModels found the playing video in the list.
        if (selectedIndex != -1) {
            // 滑动到当前播放的位置
            RecyclerScrollHelper.scrollToPosition(recyclerView, selectedIndex, 300);
        }
    }

    private void setupAdapter() {
        // createLayoutManager returns null for any uiStyle other than 0 or 2.
        recyclerView.setLayoutManager(createLayoutManager());
        List<SimpleModel> models = buildModels(playlistManager.getItems());
        ItemStore store = new ItemStore().addItems(models);
        adapter = new SimpleRecyclerAdapter(recyclerView, store);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int position, int viewType) {
                ItemStore store = adapter.getStore();
                // Ignores stale positions that fall outside the current store, for example after
                // the store was replaced.
                if (store == null || AndroidUtils.isEmpty(store.getItems()) || position >= store.getItems().size()) {
                    return;
                }
                SimpleItem item = store.getItemAt(position);
                if (item == null) {
                    return;
                }
                // Only episode rows change the selection and open a video; a click on any other
                // view type just closes the picker.
                if (holder.getItemViewType() == ViewTypes.OFFLINE_VIDEO_EPISODE) {
                    // 先将所有选集取消选中
                    adapter.getStore().filter(new ItemFilter() {
                        @Override
                        public boolean matches(SimpleItem item) {
                            // 如果是同一类型的
                            if (item.getViewType() == ViewTypes.OFFLINE_VIDEO_EPISODE) {
                                // 取消选中
                                item.setSelected(false);
                            }
                            return false;
                        }
                    });

                    item.setSelected(true);
                    // 刷新 UI
                    adapter.setStore(adapter.getStore());

                    // The cast relies on every OFFLINE_VIDEO_EPISODE row carrying an
                    // OfflineVideoEpisodeModel.
                    OfflineVideoEpisodeModel model = (OfflineVideoEpisodeModel) item.getModel();
                    if (model.mOriginData == null) {
                        // With no origin record, this return also skips closeSelection, so the
                        // picker stays open.
                        return;
                    }
                    Action action = new Action();
                    // The target is identified by vid and groupId only.
                    action.url = ActionUtils.baseUrlBuilder("PlayOfflineVideoActivity")
                            .appendParam("vid", model.mOriginData.vid)
                            .appendParam("groupId", model.mOriginData.groupId)
                            .getUrl();
                    // 开启新 Activity
                    ActionUtils.open(playerContext.getActivity(), action);
                }
                // 关闭选集库
                closeSelection();
            }
        });

        recyclerView.setAdapter(adapter);
    }

    // offlinerecord to simpleItem
    private List<SimpleModel> buildModels(List<OfflineRecord> tasks) {
        // Reset before the scan so an old index is never kept; if several records match, the last
        // one wins.
        selectedIndex = -1;
        if (AndroidUtils.isEmpty(tasks)) {
            return new ArrayList<>();
        }
        List<SimpleModel> models = new ArrayList<>();
        int i = 0;
        for (OfflineRecord task : tasks) {
            OfflineVideoEpisodeModel model = createModel(task);
            // Example: with records A, B and C and the player on B, only B is selected and
            // selectedIndex becomes 1.
            if (model.mOriginData.vid.equals(playerContext.getVideoId())) {
                model.setSelected(true);
                selectedIndex = i;
            } else {
                model.setSelected(false);
            }

            models.add(model);
            i++;
        }
        return models;
    }

    private OfflineVideoEpisodeModel createModel(OfflineRecord task) {
        OfflineVideoEpisodeModel model = new OfflineVideoEpisodeModel(task);
        // Any style other than 0 or 2 leaves the model's own default style.
        if (uiStyle == 2) {
            model.setUiStyle(2);
        } else if (uiStyle == 0) {
            model.setUiStyle(0);
        }
        return model;
    }

    private RecyclerView.LayoutManager createLayoutManager() {
        if (isGridStyle()) {
            // A vertical grid with 8 columns.
            return new GridLayoutManager(playerContext.getContext(), 8, GridLayoutManager.VERTICAL, false);
        }
        if (isListStyle()) {
            return new LinearLayoutManager(playerContext.getContext(), LinearLayoutManager.VERTICAL, false);
        }
        // No layout manager is returned for any other style value.
        return null;
    }

    private boolean isGridStyle() {
        return uiStyle == 2;
    }

    private boolean isListStyle() {
        return uiStyle == 0;
    }
}
