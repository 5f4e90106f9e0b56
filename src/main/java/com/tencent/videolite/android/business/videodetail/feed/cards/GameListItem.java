/*
 * Shows a horizontally scrolling row of cards nested inside a feed item. The holder builds its own
 * RecyclerView, layout manager and adapter once. bindView fills the adapter by turning each
 * template item into a model through ModelFactory, and remembers which model it was filled from so
 * that rebinds skip the rebuild. attached and detached pass the row's on-screen state to the inner
 * ImpressionRecyclerView.
 */
package com.tencent.videolite.android.business.videodetail.feed.cards;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.framework.utils.ModelFactory;
import com.tencent.videolite.android.business.videodetail.feed.model.GameListModel;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONAGameListItem;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class GameListItem extends SimpleItem<GameListModel> {
    public GameListItem(GameListModel model) {
        super(model);
    }


    public static class GameListHolder extends RecyclerView.ViewHolder {
        ImpressionRecyclerView recyclerView;
        LinearLayoutManager layoutManager;
        SimpleRecyclerAdapter adapter;
        /**
         * Model the inner adapter was last filled from; bindView compares it by reference.
         */
        GameListModel model;

        public GameListHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.q5);
            // With no item animator, full refreshes redraw without change animations.
            recyclerView.setItemAnimator(null);
            layoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            recyclerView.setLayoutManager(layoutManager);
            // Each holder owns its own item store, so nested rows never share items.
            ItemStore mStore = new ItemStore();
            adapter = new SimpleRecyclerAdapter(recyclerView, mStore);
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new GameListHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        GameListHolder h = (GameListHolder) holder;
        // rebuild the inner list only when the holder is bound to a different model
        if (h.model != mModel) {
            h.adapter.getStore().clear();
            h.adapter.getStore().addItems(buildItemModels(mModel.mOriginData.data));
            h.adapter.notifyDataSetChanged();
            // Scrolls back to the first card, so a reused holder does not keep the previous row's
            // scroll offset.
            h.layoutManager.scrollToPositionWithOffset(0, 0);
            h.model = mModel;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bq;
    }

    @Override
    public int getViewType() {
        return 28;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> hashMap) {

    }

    @Override
    public Object getImpression() {
        // The row's impression comes from the list-level origin data, not from its nested cards.
        if (mModel.mOriginData != null) {
            return mModel.mOriginData.impression;
        }
        return null;
    }

    @Override
    public void attached(RecyclerView.ViewHolder holder) {
        // Pairs with detached: the flag is true only between attach and detach of this holder.
        super.attached(holder);
        ((GameListHolder) holder).recyclerView.setIsVisibility(true);
    }

    @Override
    public void detached(RecyclerView.ViewHolder holder) {
        super.detached(holder);
        ((GameListHolder) holder).recyclerView.setIsVisibility(false);
    }

    private List<SimpleModel> buildItemModels(ArrayList<TemplateItem> items) {
        // Null input gives null rather than an empty list.
        if (items == null) {
            return null;
        }
        LinkedList<SimpleModel> models = new LinkedList<>();
        for (int i = 0; i < items.size(); i++) {
            TemplateItem item = items.get(i);
            // The item type number becomes the factory key as a decimal string, so 27 becomes
            // "27". Items for which the factory returns null are dropped, so the inner list can be
            // shorter than the input.
            SimpleModel model = (SimpleModel) ModelFactory.createModel(item, item.itemType + "");
            if (model != null) {
                models.add(model);
            }
        }
        return models;
    }
}
