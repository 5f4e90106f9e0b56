/*
 * Hosts a nested horizontal RecyclerView that shows the collection posters and the count tile as
 * one row of the outer list. bindView turns the model's raw list into inner models and refills the
 * holder's own SimpleRecyclerAdapter store. It collapses the whole row to zero size when nothing
 * survived the conversion. attached and detached pass the row's attachment state to the inner
 * ImpressionRecyclerView. The row itself registers no action or impression.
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
import com.tencent.videolite.android.data.model.CollectionHoriCountModel;
import com.tencent.videolite.android.data.model.CollectionHoriListModel;
import com.tencent.videolite.android.data.model.CollectionHoriModel;
import com.tencent.videolite.android.datamodel.litejce.CollectionUiInfo;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CollectionHoriListAdapter extends SimpleItem<CollectionHoriListModel> {
    public CollectionHoriListAdapter(CollectionHoriListModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ct;
    }

    /**
     * Each holder owns its inner adapter and ItemStore, so a reused holder keeps its old store and
     * bindView must clear it before adding.
     */
    public static class ListViewHolder extends RecyclerView.ViewHolder{
        SimpleRecyclerAdapter innerAdapter;
        ImpressionRecyclerView recyclerView;

        public ListViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.u9);
            // Horizontal and not reversed, so items run left to right in list order.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
            innerAdapter = new SimpleRecyclerAdapter(recyclerView, new ItemStore());
            recyclerView.setAdapter(innerAdapter);
            // With a null item animator, refilling the store on rebind redraws without change
            // animations.
            recyclerView.setItemAnimator(null);
        }
    }

    @Override
    public void attached(RecyclerView.ViewHolder holder) {
        super.attached(holder);
        final ListViewHolder listViewHolder = (ListViewHolder) holder;
        // Flags the inner list visible while the row is attached; detached clears the flag again.
        listViewHolder.recyclerView.setIsVisibility(true);
    }

    @Override
    public void detached(RecyclerView.ViewHolder holder) {
        super.detached(holder);
        final ListViewHolder listViewHolder = (ListViewHolder) holder;
        listViewHolder.recyclerView.setIsVisibility(false);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new ListViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        final ListViewHolder innerHolder = (ListViewHolder) holder;
        List<SimpleModel> models = buildModels(mModel.mOriginData);
        // clear() runs first so models from an earlier binding of this recycled holder do not pile
        // up; the chained addItems fills the same store.
        innerHolder.innerAdapter.getStore().clear().addItems(models);
        // The refilled store object is handed back to the same adapter it was read from.
        innerHolder.innerAdapter.setStore(innerHolder.innerAdapter.getStore());
        // Only the normal-item count decides visibility, so a list whose entries were all dropped
        // by buildModels hides the row.
        if (innerHolder.innerAdapter.getStore().getNormalCount() > 0) {
            setViewVisible(holder.itemView, true);
        } else {
            setViewVisible(holder.itemView, false);
        }
    }

    /**
     * Casts to RecyclerView.LayoutParams, so the view must be a direct child of a RecyclerView.
     * Hiding zeroes both sizes as well as setting GONE; showing restores wrap-content height and
     * match-parent width. setLayoutParams comes last so the changed params are applied.
     */
    public void setViewVisible(View v, boolean isVisibility) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) v.getLayoutParams();
        if (isVisibility) {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            v.setVisibility(View.VISIBLE);
        } else {
            params.height = 0;
            params.width = 0;
            v.setVisibility(View.GONE);
        }
        v.setLayoutParams(params);
    }

    /**
     * Keeps list order and maps each element by type: a CollectionUiInfo becomes a
     * CollectionHoriModel and an Integer becomes a CollectionHoriCountModel. Any other element,
     * null included, is skipped. For [info, info, 20] the result is two poster models followed by
     * one count model. dataList itself must not be null.
     */
    private List<SimpleModel> buildModels(List dataList) {
        List<SimpleModel> result = new ArrayList<>();
        for (Object data: dataList) {
            if (data instanceof CollectionUiInfo) {
                result.add(new CollectionHoriModel((CollectionUiInfo) data));
            }
            if (data instanceof Integer) {
                result.add(new CollectionHoriCountModel((Integer) data));
            }
        }
        return result;
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType61;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {

    }

    @Override
    public Object getImpression() {
        return null;
    }
}
