/*
 * Shows a row holding a nested horizontal grid of games. Each bind rebuilds the inner adapter's
 * store from the model's H5GameInfo list, wrapping every entry in a UserCenterGameInfoModel. The
 * holder creates the inner RecyclerView, its two-row horizontal GridLayoutManager and its adapter
 * once, so later binds only swap data. Attach and detach set the inner list's visibility flag to
 * match the outer row.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.model.UserCenterGameInfoModel;
import com.tencent.videolite.android.business.framework.model.UserCenterGameListModel;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

import trpc.video_app_lite.video_h5game_entry.H5GameInfo;

public class UserCenterGameListItem extends SimpleItem<UserCenterGameListModel> {

    public UserCenterGameListItem(UserCenterGameListModel data) {
        super(data);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View convertView) {
        return new ViewHolder(convertView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder itemHolder, int position, List payloads) {
        ViewHolder holder = (ViewHolder) itemHolder;

        // The store is cleared first so that items from an earlier model do not pile up when a
        // recycled holder is rebound. An empty mOriginData leaves the grid empty.
        holder.itemListAdapter.getStore().clear();
        for (H5GameInfo dataModelInfo : mModel.mOriginData) {
            holder.itemListAdapter.getStore().addItem(new UserCenterGameInfoModel(dataModelInfo));
        }
        // A full refresh is used because the whole store was replaced, not single items.
        holder.itemListAdapter.notifyDataSetChanged();
    }

    @Override
    public int getViewType() {
        return ViewTypes.USER_CENTER_GAME_LIST;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dg;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> map) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public void attached(RecyclerView.ViewHolder holder) {
        super.attached(holder);
        ViewHolder viewHolder = (ViewHolder) holder;
        // The flag follows the row's attach state: the inner ImpressionRecyclerView is marked
        // visible here and not visible in detached.
        viewHolder.recyclerView.setIsVisibility(true);
    }

    @Override
    public void detached(RecyclerView.ViewHolder holder) {
        super.detached(holder);
        ViewHolder viewHolder = (ViewHolder) holder;
        viewHolder.recyclerView.setIsVisibility(false);
    }

    private static class ViewHolder extends RecyclerView.ViewHolder {
        private ImpressionRecyclerView recyclerView;
        private SimpleRecyclerAdapter itemListAdapter;

        public ViewHolder(View view) {
            super(view);

            recyclerView = view.findViewById(R.id.q5);
            // With HORIZONTAL orientation, a span count of 2 means two rows. Items fill column by
            // column and the grid scrolls sideways.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2, LinearLayoutManager.HORIZONTAL, false));
            itemListAdapter = new SimpleRecyclerAdapter(recyclerView, new ItemStore());
            recyclerView.setAdapter(itemListAdapter);
        }
    }
}
