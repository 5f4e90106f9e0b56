/*
 * Hosts a horizontal nested RecyclerView of watch-history entries inside one outer list row. On
 * each bind, the row's mixed source list becomes poster models (from WatchRecordUiData) and count
 * models (from Integer). These models are the types WatchRecordPosterItem and WatchRecordCountItem
 * take. The models go into the holder's own ItemStore, and the row collapses to zero size when the
 * store has no normal items. attached and detached pass the row's attach state to the inner
 * ImpressionRecyclerView.
 */
package com.tencent.videolite.android.data.model.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.data.model.WatchRecordHoriCountModel;
import com.tencent.videolite.android.data.model.WatchRecordHoriListModel;
import com.tencent.videolite.android.data.model.WatchRecordHoriModel;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordUiData;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WatchRecordListItem extends SimpleItem<WatchRecordHoriListModel> {

    public WatchRecordListItem(WatchRecordHoriListModel model) {
        super(model);
    }

    @Override
    public void attached(RecyclerView.ViewHolder holder) {
        super.attached(holder);
        WatchRecordListHolder viewHolder = (WatchRecordListHolder) holder;
        // Set true here and false in detached, so the inner list's flag follows whether this row
        // is attached to the outer list.
        viewHolder.recyclerView.setIsVisibility(true);
    }

    @Override
    public void detached(RecyclerView.ViewHolder holder) {
        super.detached(holder);
        WatchRecordListHolder viewHolder = (WatchRecordListHolder) holder;
        viewHolder.recyclerView.setIsVisibility(false);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new WatchRecordListHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        WatchRecordListHolder viewHolder = (WatchRecordListHolder) holder;
        List<SimpleModel> models = toSimpleModels(mModel.mOriginData);
        // clear() runs first so a recycled holder never keeps the previous row's entries; the
        // chained addItems needs clear() to return the store.
        viewHolder.listAdapter.getStore().clear().addItems(models);
        // Passing the same store back to the adapter is the only refresh step; no notify call is
        // made here.
        viewHolder.listAdapter.setStore(viewHolder.listAdapter.getStore());
        // If conversion yields no normal items, for example a source holding only other types, the
        // row is collapsed rather than left as an empty strip.
        if (viewHolder.listAdapter.getStore().getNormalCount() > 0) {
            setItemVisible(holder.itemView, true);
        } else {
            setItemVisible(holder.itemView, false);
        }
    }

    public void setItemVisible(View itemView, boolean isVisible) {
        // The cast needs RecyclerView layout params on the item view. Zero height and width
        // together with GONE keep a hidden row from taking space, and the final setLayoutParams
        // applies the change and requests a new layout.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (isVisible) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            itemView.setVisibility(View.VISIBLE);
        } else {
            layoutParams.height = 0;
            layoutParams.width = 0;
            itemView.setVisibility(View.GONE);
        }
        itemView.setLayoutParams(layoutParams);
    }

    private List<SimpleModel> toSimpleModels(List originData) {
        List<SimpleModel> models = new ArrayList<>();
        // Elements that are neither WatchRecordUiData nor Integer are dropped, order is kept, and
        // a null originData throws NullPointerException here.
        for (Object listItem : originData) {
            if (listItem instanceof WatchRecordUiData) {
                models.add(new WatchRecordHoriModel((WatchRecordUiData) listItem));
            }
            if (listItem instanceof Integer) {
                models.add(new WatchRecordHoriCountModel((Integer) listItem));
            }
        }
        return models;
    }

    @Override
    public int getViewType() {
        return ViewTypes.WATCH_RECORD_HORI_LIST;
    }

    @Override
    public void bindAction(HashMap actionMap) {
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ct;
    }

    public static class WatchRecordListHolder extends RecyclerView.ViewHolder {
        ImpressionRecyclerView recyclerView;
        SimpleRecyclerAdapter listAdapter;

        public WatchRecordListHolder(View itemView) {
            super(itemView);
            recyclerView = (ImpressionRecyclerView) itemView.findViewById(R.id.u9);
            // Each holder owns its horizontal layout manager, adapter and empty ItemStore, so rows
            // never share inner list state.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
            listAdapter = new SimpleRecyclerAdapter(recyclerView, new ItemStore());
            recyclerView.setAdapter(listAdapter);
            // With no item animator, the clear-and-refill in bindView swaps content without change
            // animations.
            recyclerView.setItemAnimator(null);
        }
    }


}
