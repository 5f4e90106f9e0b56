/*
 * Feed cell for a big video item that also acts as a PlayItem for the feed player. It builds a
 * BigVideoView and an ONABigVideoVM, finds its play area inside a RecyclerView and forwards player
 * state changes to the view model. The view model also supplies the video id and the layout id.
 */
package com.tencent.videolite.android.mvvm.cells;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMView;
import com.tencent.qqlive.recycler.layout.grid.Fraction;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.utils.RecyclerViewUtils;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.layout.LayoutSpecCache;
import com.tencent.videolite.android.datamodel.litejce.ONABigVideoItem;
import com.tencent.videolite.android.feedplayer.player.StateEvent;
import com.tencent.videolite.android.feedplayer.item.PlayItem;
import com.tencent.videolite.android.mvvm.view.BigVideoView;
import com.tencent.videolite.android.mvvm.vm.ONABigVideoVM;

public class ONABigVideoCell extends BaseCell<MVVMView<ONABigVideoVM>, ONABigVideoVM, ONABigVideoItem> implements PlayItem {

    @Override
    public ONABigVideoVM createViewModel(ONABigVideoItem data) {
        return createBigVideoViewModel(data);
    }

    @Override
    public MVVMView createView(Context context) {
        return createBigVideoHolder(context);
    }

    protected ONABigVideoCell() {
        super(null, null, null);
    }

    public ONABigVideoVM createBigVideoViewModel(ONABigVideoItem data) {
        return new ONABigVideoVM(data, getAdapterContext());
    }

    public BigVideoView createBigVideoHolder(Context context) {
        return new BigVideoView(context);
    }

    @Override
    public View getPlayView(ViewGroup parent) {
        // The parent must be a RecyclerView; any other ViewGroup fails this cast with a
        // ClassCastException.
        RecyclerView recyclerView = (RecyclerView) parent;
        // Only linear layout managers are handled, and a position of -1 also gives null; in either
        // case the player gets no view.
        if(!(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return null;
        }
        if (getPosition() == -1) {
            return null;
        }
        // Looks up the view with id pg inside the item at this cell's position.
        return RecyclerViewUtils.findViewInPosition(recyclerView, getPosition(), R.id.pg);
    }

    @Override
    public void onPlayEvent(StateEvent stateEvent) {
        initObservers().onPlayStateChanged(stateEvent);
    }

    @Override
    public boolean needPlay(int adapterPosition) {
        // Every item of this type is eligible at any position, plays automatically and continues
        // to the next item; the cell itself serves as the video info.
        return true;
    }

    @Override
    public Object getVideoInfo() {
        return this;
    }

    @Override
    public boolean isAutoPlay() {
        return true;
    }

    @Override
    public boolean isAutoPlayNext() {
        return true;
    }

    @Override
    public int getViewType() {
        // The fixed type 2 is separate from getViewType(int) below, which takes the layout id from
        // the view model.
        return 2;
    }

    public String getVideoKey() {
        return initObservers().getVid();
    }

    @Override
    public Fraction getLayoutSpec() {
        return LayoutSpecCache.getSpec(1, 1);
    }

    @Override
    public int getViewType(int position) {
        return initObservers().getLayoutId();
    }
}
