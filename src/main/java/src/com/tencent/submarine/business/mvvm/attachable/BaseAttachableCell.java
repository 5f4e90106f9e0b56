/*
 * Base for list cells whose view hosts inline playback. It implements AttachableItem by delegating
 * the play params, play key, attach manager and sub-supplier to its BaseAttachableVM. It finds its
 * anchor view in the RecyclerView by adapter position and the id from getAnchorViewId. Subclasses
 * supply the view model, the item view and the anchor id.
 */
package com.tencent.submarine.business.mvvm.attachable;

import bindable.CellBindable;

import android.content.Context;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.attachable.impl.AttachPlayManager;
import com.tencent.qqlive.modules.attachable.impl.AttachableItem;
import com.tencent.qqlive.modules.attachable.impl.AttachablePlayerEventHandler;
import com.tencent.qqlive.modules.attachable.impl.AttachableSupplier;
import com.tencent.qqlive.protocol.pb.Block;

import cell.BaseCell;

import adapter.AdapterContext;
import adapter.AdapterHost;

import item.ItemContext;

import recycler.RecyclerAdapter;

import play.PlayParams;

import cellbase.CellVM;
import cellbase.ItemView;

public abstract class BaseAttachableCell<V extends CellBindable<VM>, VM extends BaseAttachableVM> extends BaseCell
        implements AttachableItem {

    public BaseAttachableCell(AdapterContext adapterContext, ItemContext itemContext,
                              Block block) {
        super(adapterContext, itemContext, block);
    }

    @Override
    public abstract CellVM createVM(Object block);

    @Override
    public abstract ItemView<V, VM> getItemView(Context context);

    /**
     * 返回播放锚点view的ID
     */
    @IdRes
    public abstract int getAnchorViewId();

    // ------------------ 实现AttachableItem接口 ------------------------------

    @Override
    public PlayParams getPlayParams() {
        // The cell VM must be a BaseAttachableVM; otherwise this cast throws.
        return ((BaseAttachableVM) getCellVM()).getPlayParams();
    }

    /**
     * Stores the manager on the view model, where getAttachPlayManager returns it.
     */
    @Override
    public void bindAttachPlayManager(AttachPlayManager attachPlayManager) {
        ((BaseAttachableVM) getCellVM()).setAttachPlayManager(attachPlayManager);
    }

    @Override
    public View getAnchorView() {
        return getAnchorView(getAnchorViewId());
    }

    @Override
    public View getExposureRateAnchorView() {
        return getAnchorView();
    }

    @Override
    public String getPlayKey() {
        return ((BaseAttachableVM) getCellVM()).getPlayKey();
    }

    /**
     * Defaults: no auto-advance, no float mode, and a playable exposure rate of Float.MIN_VALUE.
     * That is the smallest positive float, a threshold just above zero.
     */
    @Override
    public boolean canPlayNext() {
        return false;
    }

    @Override
    public float getPlayableExposureRate() {
        return Float.MIN_VALUE;
    }

    @Override
    public boolean isFloatMode() {
        return false;
    }

    /**
     * Ignores the handler; subclasses can override this to keep it.
     */
    @Override
    public void onBindPlayerEventHandler(AttachablePlayerEventHandler handler) {

    }

    @Override
    public Object getPlayerStateCallback() {
        // The view model itself is returned as the player state callback object.
        return getCellVM();
    }

    @Override
    public AttachableSupplier getSubIAttachableSupplier() {
        return ((BaseAttachableVM) getCellVM()).getSubIAttachableSupplier();
    }

    /**
     * Returns null when the index is negative, the host is not a RecyclerAdapter, or the row has
     * no laid-out view. Example: for index 7 while only rows 0 to 5 are laid out,
     * findViewByPosition gives null, so there is no anchor.
     */
    private View getAnchorView(int layoutId) {
        View anchorView = null;

        AdapterHost adapterHost = getAdapterContext().getAdapterHost();
        int itemIndex = getIndexInAdapter();
        if (itemIndex >= 0 && adapterHost instanceof RecyclerAdapter) {
            RecyclerView recyclerView = adapterHost.getRecyclerView();
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            View itemView = layoutManager.findViewByPosition(itemIndex);
            if (itemView != null) {
                anchorView = itemView.findViewById(layoutId);
            }
        }
        return anchorView;
    }


}
