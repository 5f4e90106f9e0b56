/*
 * Base for feed cells that can host an attached player. It meets IAttachableItem by delegating the
 * play manager, play params, play key and player state callback to its BaseAttachableVM, and
 * returns fixed defaults for the rest. The anchor view is found by taking the cell's adapter
 * position, asking the RecyclerView's layout manager for that item view, then looking up the
 * subclass's anchor id inside it. It is therefore null while the row is not laid out or the
 * adapter is not a ModuleFeedsAdapter.
 */
package com.tencent.submarine.business.mvvm.attachable;

import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qqlive.modules.adapter_architecture.AdapterContext;
import com.tencent.qqlive.modules.adapter_architecture.CardAdapter;
import com.tencent.qqlive.modules.attachable.export.ViewPlayParams;
import com.tencent.qqlive.modules.attachable.impl.AttachPlayManager;
import com.tencent.qqlive.modules.attachable.impl.IAttachableItem;
import com.tencent.qqlive.modules.attachable.impl.IAttachableSupplier;
import com.tencent.qqlive.modules.attachable.impl.IPlayerEventHandler;
import com.tencent.qqlive.modules.mvvm_adapter.MVVMCardView;
import com.tencent.qqlive.protocol.pb.Block;
import com.tencent.submarine.basic.mvvm.ModuleFeedsAdapter;
import com.tencent.submarine.basic.mvvm.controller.BaseSectionController;
import com.tencent.submarine.business.mvvm.base.SingleCell;

public abstract class BaseAttachableCell<V extends MVVMCardView<VM>, VM extends BaseAttachableVM>
    extends SingleCell<V, VM> implements IAttachableItem {

  public BaseAttachableCell(@NonNull AdapterContext adapterContext,
      @NonNull BaseSectionController baseSectionController,
      @Nullable Block block) {
    super(adapterContext, baseSectionController, block);
  }

  /**
   * Exposure rate is measured on the same view the player anchors to.
   */
  @Override
  public View getExposureRateAnchorView() {
    return getAnchorView();
  }

  @Override
  public boolean canPlayNext() {
    return false;
  }

  @Override
  public boolean isFloatMode() {
    return false;
  }

  @Override
  public float getPlayableExposureRate() {
    // Float.MIN_VALUE is the smallest positive float, about 1.4e-45, not zero or a negative
    // number.
    return Float.MIN_VALUE;
  }

  @Override
  public void onBindPlayerEventHandler(IPlayerEventHandler iPlayerEventHandler) {
  }

  @Override
  public void bindAttachPlayManager(AttachPlayManager attachPlayManager) {
    // The manager is kept on the VM, and the VM is also returned as the player state callback.
    getVM().setAttachPlayManager(attachPlayManager);
  }

  @Override
  public Object getPlayerStateCallback() {
    return getVM();
  }

  @Override
  public IAttachableSupplier getSubIAttachableSupplier() {
    return getVM().getSubIAttachableSupplier();
  }

  @Override
  public ViewPlayParams getPlayParams() {
    return getVM().getPlayParams();
  }

  @Override
  public String getPlayKey() {
    return getVM().getPlayKey();
  }

  @Override
  public View getAnchorView() {
    return getAnchorView(getAnchorViewId());
  }

  /**
   * Returns null when the index is negative, the adapter is not a ModuleFeedsAdapter, no item view
   * is laid out at that position, or no child has the id. For example, index 3 scrolled off screen
   * gives a null item view and so null.
   */
  private View getAnchorView(@IdRes int anchorViewId) {
    View targetView = null;
    AdapterContext context = getAdapterContext();
    CardAdapter adapter = context.getAdapter();
    int index = getIndexInAdapter();
    if (index >= 0 && adapter instanceof ModuleFeedsAdapter) {
      RecyclerView recyclerView = adapter.getRecyclerView();
      RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
      View itemView = layoutManager.findViewByPosition(index);
      if (itemView != null) {
        targetView = itemView.findViewById(anchorViewId);
      }
    }
    return targetView;
  }

  /**
   * The id of the view inside the item layout that the player anchors to.
   */
  @IdRes
  public abstract int getAnchorViewId();
}
