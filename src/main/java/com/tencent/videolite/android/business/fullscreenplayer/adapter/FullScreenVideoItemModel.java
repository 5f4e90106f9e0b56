/*
 * Adapter cell for one full-screen video item: builds a match-parent FullScreenVideoView, binds it
 * to a FullScreenVideoVM made from the item, and takes a 1x1 layout span. The constructor attaches
 * an ImpressionTracker under "tag_impression" to the object returned by initObservers(), which
 * also supplies the layout id used as a view type and is told to prepare in onPrepare. Two cells
 * count as equal when their items carry short videos with the same vid.
 */
package com.tencent.videolite.android.business.fullscreenplayer.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.ProviderAdapter;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.impression.ImpressionTracker;
import com.tencent.videolite.android.business.fullscreenplayer.mvvm.BasePlayItemCell;
import com.tencent.videolite.android.business.fullscreenplayer.view.FullScreenVideoView;
import com.tencent.videolite.android.business.fullscreenplayer.vm.FullScreenVideoVM;
import com.tencent.videolite.android.component.mvvm.controller.SectionController;
import com.tencent.videolite.android.component.mvvm.layout.LayoutSpecCache;
import com.tencent.videolite.android.datamodel.litejce.ONAFullScreenVideoItem;

public class FullScreenVideoItemModel extends BasePlayItemCell<FullScreenVideoView, FullScreenVideoVM, ONAFullScreenVideoItem> {

    private ONAFullScreenVideoItem videoItem;

    public FullScreenVideoItemModel(AdapterContext context, SectionController section, ONAFullScreenVideoItem item) {
        super(context, section, item);
        videoItem = item;
        ImpressionTracker impressionTracker = new ImpressionTracker();
        impressionTracker.setPageView(this);
        initObservers().putExtra("tag_impression", impressionTracker);
    }

    @Override
    public FullScreenVideoView createView(Context context) {
        FullScreenVideoView view = new FullScreenVideoView(context);
        // Match-parent in both directions so each video row fills the whole list viewport.
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(lp);
        return view;
    }

    @Override
    public FullScreenVideoVM createViewModel(ONAFullScreenVideoItem data) {
        return new FullScreenVideoVM(getAdapterContext(), data);
    }

    @Override
    public Fraction getLayoutSpec() {
        return LayoutSpecCache.getSpec(1, 1);
    }

    /**
     * The position-based view type comes from the observer's layout id, while the no-argument
     * overload below returns the fixed value 7.
     */
    @Override
    public int getViewType(int pos) {
        return initObservers().getLayoutId();
    }

    /**
     * Finds this cell's row through the layout manager and returns its R.id.p0 child; gives null
     * when the position is negative, the adapter is not an MVVMViewHolder, or no view is laid out
     * at that position.
     */
    @Override
    public View getAttachView() {
        ProviderAdapter adapter = getAdapterContext().getProviderAdapter();
        int position = getPosition();
        if(position >= 0 && adapter instanceof MVVMViewHolder){
            RecyclerView.LayoutManager layoutManager = adapter.getRecyclerView().getLayoutManager();
            View positionView = layoutManager.findViewByPosition(position);
            if(positionView != null){
                return positionView.findViewById(R.id.p0);
            }
        }
        return null;
    }

    @Override
    public int getViewType() {
        return 7;
    }

    @Override
    public void onPrepare() {
        initObservers().prepare();
    }

    public ONAFullScreenVideoItem getItem() {
        return videoItem;
    }

    /**
     * Falls back to the superclass check when either item or short video is null or the vids
     * differ; TextUtils.equals also treats two null vids as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof FullScreenVideoItemModel) {
            ONAFullScreenVideoItem newItem = ((FullScreenVideoItemModel) o).getItem();
            ONAFullScreenVideoItem oldItem = getItem();
            // 同一视频 vid 视为相同
            if (newItem != null && oldItem != null && newItem.shortVideo != null && oldItem.shortVideo != null
                    && TextUtils.equals(newItem.shortVideo.vid, oldItem.shortVideo.vid)) {
                return true;
            }
        }
        return super.equals(o);
    }
}
