/*
 * A list row that hosts a horizontal nested list of episode cells built from its model's VideoData
 * list. On each bind it rebuilds the child items and selects the episode whose vid matches the
 * highlight vid. It scrolls to that episode, reports reaching the end or start as events 1 and 2,
 * and turns a child click into a sub-position plus an outer click. bindView stores the nested
 * adapter in innerAdapter. appendEpisodes and prependEpisodes rely on that field, so they run
 * after a bind. Those two methods change the model list at once and the nested store later on the
 * main thread.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.episode.adapter;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basiccomponent.scroll.LinearScrollListener;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.model.FSVideoEpisodeHoriListModel;
import com.tencent.videolite.android.business.videodetail.outerlayer.episode.model.FSVideoEpisodeHoriModel;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemProvider;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选集可滑动列表Item
 *
 */

public class EpisodeHoriListItem extends SimpleItem<FSVideoEpisodeHoriListModel> implements ItemProvider {

    /**
     * The child items of the store built by the latest bind, exposed through getItems.
     */
    private ArrayList<SimpleItem> childItems;

    /**
     * Adapter of the last bound holder's nested list, captured in bindView and reused when
     * episodes are appended or prepended.
     */
    private SimpleRecyclerAdapter innerAdapter;

    public EpisodeHoriListItem(FSVideoEpisodeHoriListModel model) {
        super(model);
    }

    @Override
    public ArrayList<SimpleItem> getItems() {
        return childItems;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.c6;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new ListViewHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder vh, final int position, List list) {
        final ListViewHolder holder = (ListViewHolder) vh;

        // Children are rebuilt from the whole model list on every bind, so episodes added earlier
        // by append or prepend appear after a rebind.
        List<FSVideoEpisodeHoriModel> items = new ArrayList<>();
        for (VideoData videoData : mModel.mOriginData) {
            items.add(new FSVideoEpisodeHoriModel(videoData));
        }

        ItemStore itemStore = new ItemStore();
        itemStore.addItems(items);
        this.childItems = itemStore.getItems();
        // Index stays 0 when no vid matches, so the list scrolls to its start. If several match,
        // each is selected and the last one decides the scroll target. With vids a, b, c and
        // highlight b, index becomes 1.
        int index = 0;
        //找出高亮视频所在的位置，并设置各item的选中状态

        for (int i = 0; i < itemStore.getItems().size(); i++) {
            SimpleItem item = itemStore.getItemAt(i);
            if (item.getViewType() == ViewTypes.viewType11) {
                String vid = ((EpisodeHoriItem) item).getModel().mOriginData.vid;
                // Each child's vid is dereferenced, so it must not be null; a null highlight vid
                // simply matches nothing.
                if (vid.equals(mModel.getHighlightVid())) {
                    index = i;
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }
        holder.recyclerView.scrollToPosition(index);
        innerAdapter = (SimpleRecyclerAdapter) holder.recyclerView.getAdapter();
        innerAdapter.setStore(itemStore);
        // Impressions are re-evaluated now that the nested list holds a new store.
        holder.recyclerView.refreshImpression();

        // 事件类型：1 滑到末尾，2 滑到开头
        if (holder.scrollListener != null) {
            holder.recyclerView.removeOnScrollListener(holder.scrollListener);
        }
        // Edge events go to the outer event listener with the nested list as the view, 1 at the
        // end and 2 at the start, and are dropped when no event listener is set.
        holder.scrollListener = new LinearScrollListener((LinearLayoutManager) holder.recyclerView.getLayoutManager()) {
            @Override
            public void onReachEnd() {
                if (getOnEventListener() == null) {
                    return;
                }
                getOnEventListener().dispatch(holder.recyclerView, 1);
            }

            @Override
            public void onReachStart() {
                if (getOnEventListener() == null) {
                    return;
                }
                getOnEventListener().dispatch(holder.recyclerView, 2);
            }
        };
        holder.recyclerView.addOnScrollListener(holder.scrollListener);

        // A child click records the child's position through setSubPos, then calls this row's own
        // click listener with the nested list.
        innerAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder vh, int position, int eventType) {
                setSubPos(position);
                getOnItemClickListener().onClick(holder.recyclerView);
            }
        });
    }

    /**
     * The model list grows on the calling thread, while the store update is posted to the main
     * thread. Between the two, the model and the shown list briefly differ.
     */
    public void appendEpisodes(List<VideoData> videoDatas) {
        mModel.mOriginData.addAll(videoDatas);
        final List<FSVideoEpisodeHoriModel> items = new ArrayList<>();
        for (VideoData videoData : videoDatas) {
            items.add(new FSVideoEpisodeHoriModel(videoData));
        }
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                innerAdapter.getStore().addItems(items);
                // Passing the store back to setStore, as bindView does with a new store, makes the
                // adapter take up the added items.
                innerAdapter.setStore(innerAdapter.getStore());
            }
        });
    }

    public void prependEpisodes(List<VideoData> videoDatas) {
        // New episodes go in front of the existing ones, keeping their given order, both in the
        // model and in the store at position 0.
        mModel.mOriginData.addAll(0, videoDatas);
        final List<FSVideoEpisodeHoriModel> items = new ArrayList<>();
        for (VideoData videoData : videoDatas) {
            items.add(new FSVideoEpisodeHoriModel(videoData));
        }
        MainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                innerAdapter.getStore().insertItems(0, items);
                innerAdapter.setStore(innerAdapter.getStore());
            }
        });
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType10;
    }


    @Override
    public void bindAction(HashMap<Integer, Object> payloads) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    /**
     * Each holder builds its nested list once, with a horizontal linear layout, an 8 dp right gap
     * per child and an adapter over an empty store. It keeps the current scroll listener so a
     * later bind can remove it.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder {

        ViewGroup container;

        ImpressionRecyclerView recyclerView;

        RecyclerView.OnScrollListener scrollListener;

        public ListViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dx);
            recyclerView = itemView.findViewById(R.id.x6);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL,
                    false);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // The gap is added to the right of every child, the last one included.
                    outRect.right = DensityUtils.dpToPx(view.getContext(), 8);
                }
            });
            SimpleRecyclerAdapter adapter = new SimpleRecyclerAdapter(recyclerView, new ItemStore());
            recyclerView.setAdapter(adapter);
        }
    }

}
