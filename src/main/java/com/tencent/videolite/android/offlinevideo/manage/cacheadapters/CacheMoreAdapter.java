/*
 * Shows a fixed "more" row in the cache list whose layout needs no data binding. The only work
 * done on each bind is attaching the click listener supplied by the SimpleItem base. The
 * CacheMoreVideoModel passed in serves as the item's model, but none of its fields are read here.
 */
package com.tencent.videolite.android.offlinevideo.manage.cacheadapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheMoreVideoModel;

import java.util.HashMap;
import java.util.List;

public class CacheMoreAdapter extends SimpleItem<CacheMoreVideoModel> {

    public CacheMoreAdapter(CacheMoreVideoModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new MoreViewHolder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fx;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        MoreViewHolder cacheHolder = (MoreViewHolder) holder;
        // Set on every bind so a recycled view always carries this item's listener.
        cacheHolder.itemView.setOnClickListener(getOnItemClickListener());
    }

    @Override
    public int getViewType() {
        return ViewTypes.VIEW_TYPE_CACHE_MORE_VIDEO;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actions) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    /**
     * Holds no child views, because the row acts only as a click target.
     */
    static class MoreViewHolder extends RecyclerView.ViewHolder {
        MoreViewHolder(View itemView) {
            super(itemView);

        }
    }
}
