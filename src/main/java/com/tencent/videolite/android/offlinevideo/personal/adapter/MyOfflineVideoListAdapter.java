/*
 * Renders one row that holds a nested horizontal RecyclerView of offline videos, fed from the list
 * in the model's mOriginData. Each holder owns its own SimpleRecyclerAdapter and ItemStore,
 * created once. On every bind the store is emptied and refilled with this model's items. When that
 * leaves no items, the whole row is collapsed to zero size and hidden. Taps are not handled at
 * this level; each inner item supplies its own action.
 */
package com.tencent.videolite.android.offlinevideo.personal.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.personal.models.MyOfflineVideoListModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MyOfflineVideoListAdapter extends SimpleItem<MyOfflineVideoListModel> {

    public MyOfflineVideoListAdapter(MyOfflineVideoListModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new MyOfflineVideoListHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int i, List list) {
        MyOfflineVideoListHolder holder_ = (MyOfflineVideoListHolder) holder;
        // Every element of mOriginData must already be a SimpleModel, because toSimpleModels only
        // casts. Any other type throws ClassCastException, and a null list throws
        // NullPointerException.
        List<SimpleModel> models = toSimpleModels(mModel.mOriginData);
        // Clearing first matters because holders are recycled: without it, a reused row would show
        // the previous row's videos followed by this one's.
        holder_.adapter.getStore().clear().addItems(models);
        holder_.adapter.setStore(holder_.adapter.getStore());

        // The count is checked after refilling, so an empty list yields a hidden, zero-size row
        // instead of a blank gap in the outer list.
        if (holder_.adapter.getStore().getNormalCount() > 0) {
            setViewVisible(holder.itemView, true);
        } else {
            setViewVisible(holder.itemView, false);
        }
    }

    /**
     * The view must be a direct child of a RecyclerView, since its layout params are cast to
     * RecyclerView.LayoutParams. Visible rows get width -1 (MATCH_PARENT) and height -2
     * (WRAP_CONTENT). Hidden rows get 0 by 0 as well as GONE. The params are set back on the view
     * so the change is laid out.
     */
    public void setViewVisible(View view, boolean visible) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        if (visible) {
            lp.height = -2;
            lp.width = -1;
            view.setVisibility(View.VISIBLE);
        } else {
            lp.height = 0;
            lp.width = 0;
            view.setVisibility(View.GONE);
        }
        view.setLayoutParams(lp);
    }

    private List<SimpleModel> toSimpleModels(List list) {
        List<SimpleModel> models = new ArrayList<>();
        for (Object data : list) {
            SimpleModel simpleModel = (SimpleModel) data;
            models.add(simpleModel);
        }
        return models;
    }

    @Override
    public int getViewType() {
        return ViewTypes.VIEW_TYPE_MY_OFFLINE_VIDEO_LIST;
    }

    @Override
    public void bindAction(HashMap hashMap) {
        //noop 在 MyOfflineVideoItemAdapter 中设置
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gj;
    }

    public static class MyOfflineVideoListHolder extends RecyclerView.ViewHolder {

        ImpressionRecyclerView recyclerView;
        SimpleRecyclerAdapter adapter;

        public MyOfflineVideoListHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.u9);

            // Children scroll sideways because this LinearLayoutManager is horizontal and not
            // reversed.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(),
                    LinearLayoutManager.HORIZONTAL, false));

            adapter = new SimpleRecyclerAdapter(recyclerView,
                    new ItemStore()
            );

            recyclerView.setAdapter(adapter);

            // With no item animator, replacing the store contents on each bind changes the items
            // without animation.
            recyclerView.setItemAnimator(null);

        }
    }


}
