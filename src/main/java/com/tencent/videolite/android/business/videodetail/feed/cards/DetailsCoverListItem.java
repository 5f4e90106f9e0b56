/*
 * Shows a card that holds a vertical nested list of at most showNum covers, plus an expand text
 * when more covers exist. Each bindView builds a fresh ItemStore of DetailsCoverModel entries, a
 * new LinearLayoutManager and a new SimpleRecyclerAdapter, replacing whatever the recycled holder
 * carried. A click on a nested row first records its position with setSubPos and then forwards to
 * the card's own click listener with the inner recycler as the view, so the listener can read
 * which cover was chosen. The inner recycler is also handed out as a sub view group.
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
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsCoverListModel;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsCoverModel;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.litejce.CoverData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailsCoverListItem extends SimpleItem<DetailsCoverListModel> {


    public DetailsCoverListItem(DetailsCoverListModel model) {
        super(model);
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actions) {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bx;
    }

    @Override
    public int getViewType() {
        // Fixed view type 13; it must not collide with another item type in the same adapter, or
        // holders built for a different layout would be reused here.
        return 13;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View root) {
        return new CoverListHolder(root);
    }

    @Override
    public void bindSubViewGroup(RecyclerView.ViewHolder holder, List<ViewGroup> container) {
        CoverListHolder coverListHolder = (CoverListHolder) holder;
        container.add(coverListHolder.coverRecycler);
    }

    @Override
    public void attached(RecyclerView.ViewHolder viewHolder) {
        super.attached(viewHolder);
    }

    @Override
    public void detached(RecyclerView.ViewHolder viewHolder) {
        super.detached(viewHolder);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List payload) {
        CoverListHolder holder = (CoverListHolder) viewHolder;
        ArrayList<CoverData> coverData = mModel.mOriginData.coverList;
        // With no covers, both the list and the expand text are hidden and binding stops early, so
        // no new adapter is installed; any adapter left from an earlier binding stays attached to
        // the now hidden recycler.
        if (CollectionUtils.size(coverData) == 0) {
            ViewUtils.setVisibility(holder.coverRecycler, View.GONE);
            ViewUtils.setVisibility(holder.expandText, View.GONE);
            return;
        } else {
            ViewUtils.setVisibility(holder.coverRecycler, View.VISIBLE);
        }
        // Expand appears only when covers outnumber showNum: showNum 3 with 5 covers shows it,
        // while showNum 5 with 5 covers hides it.
        boolean showExpand = mModel.mOriginData.showNum < coverData.size();
        if (showExpand) {
            ViewUtils.setVisibility(holder.expandText, View.VISIBLE);
            holder.expandText.setOnClickListener(getOnItemClickListener());
            TextInfoUtils.applyTextInfo(holder.expandText, mModel.mOriginData.expendText);
        } else {
            ViewUtils.setVisibility(holder.expandText, View.GONE);
            // The listener is cleared so a recycled holder does not keep a click target on hidden
            // text.
            holder.expandText.setOnClickListener(null);
        }
        ItemStore itemStore = new ItemStore();
        List items = new ArrayList<>();
        // Both bounds apply: showNum 3 with 2 covers yields 2 rows, and a showNum of 0 yields no
        // rows while the recycler stays visible.
        for (int i = 0; i < mModel.mOriginData.showNum && i < coverData.size(); i++) {
            items.add(new DetailsCoverModel(coverData.get(i)));
        }
        itemStore.addItems(items);
        Context context = holder.itemView.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        holder.coverRecycler.setLayoutManager(layoutManager);
        SimpleRecyclerAdapter recyclerAdapter = new SimpleRecyclerAdapter(holder.coverRecycler, itemStore);
        holder.coverRecycler.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder, int pos, int viewId) {
                // The sub-position has to be set before forwarding, since the card listener
                // receives only the recycler view and not the row index.
                setSubPos(pos);
                getOnItemClickListener().onClick(holder.coverRecycler);
            }
        });
        holder.itemView.setOnClickListener(getOnItemClickListener());
    }

    public static class CoverListHolder extends RecyclerView.ViewHolder {

        ImpressionRecyclerView coverRecycler;
        TextView expandText;

        public CoverListHolder(View itemView) {
            super(itemView);
            coverRecycler = itemView.findViewById(R.id.js);
            expandText = itemView.findViewById(R.id.gk);
        }
    }
}
