/*
 * Renders a detail-feed card that holds a nested vertical list of video rows and an optional
 * expand label. A full bind builds a fresh nested adapter from the first showNum entries of the
 * model's video list. The row whose vid matches the highlight vid is marked selected. Taps on a
 * row go to setSubPos and then to the card's own click listener. A bind with payloads only relays
 * per-row change notices to the nested adapter already in place. The built rows are kept in
 * subItems so that getItems can return them.
 */
package com.tencent.videolite.android.business.videodetail.feed.cards;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.UIHelper;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsVideoLeftPicListModel;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoLeftPicModel;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemPayload;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemProvider;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.litejce.VideoData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 表示详情页信息流列表的ONA 显示视频列表
 */
public class DetailsVideoLeftPicListItem extends SimpleItem<DetailsVideoLeftPicListModel> implements ItemProvider {

    /**
     * Rows produced by the last buildSubAdapter call; null until a full bind with a non-empty
     * video list has run, and left unchanged by binds that hide the list.
     */
    private ArrayList<SimpleItem> subItems;

    public DetailsVideoLeftPicListItem(DetailsVideoLeftPicListModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bx;
    }


    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new DetailsListHolder(view);
    }

    @Override
    public void bindSubViewGroup(RecyclerView.ViewHolder holder, List<ViewGroup> subViewGroups) {
        // Adds the nested list as this card's sub view group in the caller's collection.
        subViewGroups.add(((DetailsListHolder) holder).recyclerView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        DetailsListHolder viewHolder = (DetailsListHolder) holder;

        // Payload path: each payload's first argument is read as a row position in the nested
        // list, defaulting to 0 when absent, and a new payload for that row is sent to the nested
        // adapter; for example an argument of 2 calls notifyItemChanged(2, payload), so only that
        // row rebinds and the full bind below is skipped.
        List<ItemPayload> itemPayloads = ItemPayload.findAll(position, payloads);
        if (!itemPayloads.isEmpty()) {
            for (ItemPayload itemPayload : itemPayloads) {
                int panelPos = itemPayload.getArg(0) == null? 0 : (int) itemPayload.getArg(0);
                ItemPayload subOne = ItemPayload.create(panelPos, 0);
                RecyclerView.Adapter panelAdapter = viewHolder.recyclerView.getAdapter();
                panelAdapter.notifyItemChanged(panelPos, subOne);
            }

            return;
        }

        // The anonymous click listener below captures this final copy of the holder.
        final DetailsListHolder finalViewHolder = viewHolder;
        Context context = viewHolder.itemView.getContext();
        // A new layout manager is set on every full bind, replacing any from an earlier bind of a
        // recycled holder.
        viewHolder.recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));


        // 是否显示扩展布局
        ArrayList<VideoData> videoDataList = mModel.mOriginData.videoList;
        // With no videos both the list and the expand label are hidden, and the method returns
        // before any adapter is built.
        if (CollectionUtils.size(videoDataList) == 0) {
            UIHelper.setVisibility(viewHolder.recyclerView, View.GONE);
            UIHelper.setVisibility(viewHolder.expandView, View.GONE);
            return;
        }
        UIHelper.setVisibility(viewHolder.recyclerView, View.VISIBLE);

        // The expand label shows only when the list holds more videos than are displayed; for
        // example showNum 3 with 5 videos shows it, and showNum 5 with 5 videos hides it and
        // clears its listener.
        boolean showExpended = mModel.mOriginData.showNum < videoDataList.size();
        if (showExpended) {
            UIHelper.setVisibility(viewHolder.expandView, View.VISIBLE);
            TextInfoUtils.applyTextInfo(viewHolder.expandView, mModel.mOriginData.expendText);
            viewHolder.expandView.setOnClickListener(getOnItemClickListener());
        } else {
            UIHelper.setVisibility(viewHolder.expandView, View.GONE);
            viewHolder.expandView.setOnClickListener(null);
        }

        // Every full bind creates a new item store and adapter, so selection and row contents
        // always reflect the current model.
        ItemStore subItemStore = buildSubAdapter();
        SimpleRecyclerAdapter subAdapter = new SimpleRecyclerAdapter(viewHolder.recyclerView, subItemStore);
        viewHolder.recyclerView.setAdapter(subAdapter);
        subAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder holder, int pos, int viewId) {
                // The tapped row position is passed to setSubPos before the card listener runs, so
                // that listener is called after the position is recorded.
                setSubPos(pos);
                DetailsVideoLeftPicListItem.this.getOnItemClickListener().onClick(finalViewHolder.recyclerView);
            }
        });

        // A tap on the card outside the nested rows calls the same listener without setting a row
        // position.
        viewHolder.itemView.setOnClickListener(getOnItemClickListener());
    }

    private ItemStore buildSubAdapter() {
        ItemStore itemStore = new ItemStore();

        List items = new ArrayList<>();
        // Bounded by both the list size and showNum; for 5 videos and showNum 3 rows 0 to 2 are
        // built, and a showNum of 0 or less builds none.
        for (int i = 0; i < mModel.mOriginData.videoList.size() && i < mModel.mOriginData.showNum; i++) {
            items.add(new VideoLeftPicModel(mModel.mOriginData.videoList.get(i)));
        }
        // The store receives models, and its getItems returns SimpleItem objects, which are
        // checked below for VideoLeftPicItem.
        itemStore.addItems(items);

        subItems = itemStore.getItems();
        for (SimpleItem item : itemStore.getItems()) {
            if (item instanceof VideoLeftPicItem) {
                String vid = ((VideoLeftPicItem) item).getModel().mOriginData.vid;
                // Only a row with a matching vid is selected, and every other row is explicitly
                // cleared, so a rebind with a new highlight vid moves the selection.
                if (vid.equals(mModel.getHighlightVid())) {
                    item.setSelected(true);
                } else {
                    item.setSelected(false);
                }
            }
        }

        return itemStore;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> hashMap) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public ArrayList<SimpleItem> getItems() {
        return subItems;
    }

    @Override
    public int getViewType() {
        // Fixed view type 14 tells the adapter which layout and holder this card uses.
        return 14;
    }

    /**
     * Looks up the nested list and the expand label once per inflated card.
     */
    public static class DetailsListHolder extends RecyclerView.ViewHolder {

        ImpressionRecyclerView recyclerView;
        TextView expandView;

        public DetailsListHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.js);
            expandView = itemView.findViewById(R.id.gk);
        }
    }

}
