/*
 * Shows a horizontally scrolling list of posters nested inside an outer list row. On bind, the
 * model's TemplateItem list is converted into view models through ModelFactory. This happens only
 * when the holder last showed a different model object, so rebinding the same object keeps the
 * nested scroll position. attached and detached pass a visibility flag to the nested
 * ImpressionRecyclerView as the row enters and leaves the outer list.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.business.framework.utils.ModelFactory;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.ONAHoriPosterListItem;
import com.tencent.videolite.android.datamodel.litejce.TemplateItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class HoriPosterListItem extends SimpleItem<ONAHoriPosterListItem> {

    public HoriPosterListItem(ONAHoriPosterListItem onaGridPosterListItem) {
        super(onaGridPosterListItem);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    public int getViewType() {
        return 21;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * The model object last loaded into this holder, compared by identity to decide whether
         * the nested list must be rebuilt.
         */
        ONAHoriPosterListItem    mLastData;
        LinearLayoutManager      mLayoutManager;
        SimpleRecyclerAdapter    mSimpleAdapter;
        ImpressionRecyclerView   mRecyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.q5);
            // With no item animator, the full data swap on rebind redraws without change
            // animations.
            mRecyclerView.setItemAnimator(null);
            mLayoutManager = new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false);
            mRecyclerView.setLayoutManager(mLayoutManager);
            ItemStore store = new ItemStore();
            mSimpleAdapter = new SimpleRecyclerAdapter(mRecyclerView, store);
            mRecyclerView.setAdapter(mSimpleAdapter);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ca;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // A recycled holder that now shows another model object is rebuilt, while the same object
        // is left as it is.
        if (viewHolder.mLastData != mModel) {
            viewHolder.mSimpleAdapter.getStore().clear();
            viewHolder.mSimpleAdapter.getStore().addItems(convertResponseDataToViewModel(mModel.data));
            viewHolder.mSimpleAdapter.notifyDataSetChanged();
            // Returns the nested list to its first poster, so a recycled holder does not keep the
            // previous row's scroll position.
            viewHolder.mLayoutManager.scrollToPositionWithOffset(0, 0);
            // Recorded only after the rebuild, so the identity check above skips later binds of
            // the same model.
            viewHolder.mLastData = mModel;
        }
    }

    @Override
    public Object getImpression() {
        return mModel.impression;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionBinder) {
    }

    @Override
    public void attached(RecyclerView.ViewHolder holder) {
        // Tells the nested list that its row is now attached to the outer list.
        super.attached(holder);
        ((ViewHolder) holder).mRecyclerView.setIsVisibility(true);
    }

    @Override
    public void detached(RecyclerView.ViewHolder holder) {
        // Tells the nested list that its row has left the outer list.
        super.detached(holder);
        ((ViewHolder) holder).mRecyclerView.setIsVisibility(false);
    }

    /**
     * Each TemplateItem is built through ModelFactory using its itemType as a string key. Entries
     * for which the factory returns null are dropped, so the result can be shorter than the input.
     * A null input gives null, and an empty input gives an empty list.
     */
    private List<SimpleModel> convertResponseDataToViewModel(ArrayList<TemplateItem> responseItemList) {
        if (responseItemList == null) {
            return null;
        }
        List<SimpleModel> list = new LinkedList<>();
        for (int i = 0; i < responseItemList.size(); i++) {
            TemplateItem responseItem = responseItemList.get(i);
            SimpleModel model = (SimpleModel) ModelFactory.createModel(responseItem, responseItem.itemType + "");
            if (model != null) {
                list.add(model);
            }
        }
        return list;
    }
}
