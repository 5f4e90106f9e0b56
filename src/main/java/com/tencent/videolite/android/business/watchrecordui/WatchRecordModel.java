/*
 * Row model for one watch-history entry: it wraps WatchRecordUiData and creates the
 * WatchRecordItem that draws it. It also carries the edit-mode and selection flags, which the
 * activity sets when building rows and the item reads when binding.
 */
package com.tencent.videolite.android.business.watchrecordui;

import com.tencent.videolite.android.business.framework.ui.editable.contract.Selectable;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.model.SimpleModel;
import com.tencent.videolite.android.datamodel.litejce.WatchRecordUiData;

public class WatchRecordModel extends SimpleModel<WatchRecordUiData> implements Selectable {

  public static final int SHOW_LOCATION_WATCH_CONTINUE = 1;

  /**
   * The two flags are independent: turning edit mode off does not clear the selection.
   */
  private boolean mIsEditMode;
  private boolean mIsSelected;

  public WatchRecordModel(WatchRecordUiData originData) {
    super(originData);
  }

  @Override
  public SimpleItem createItem() {
    return new WatchRecordItem(this);
  }

  @Override
  public void setEditMode(boolean mode) {
    mIsEditMode = mode;
  }

  public boolean isEditMode() {
    return mIsEditMode;
  }

  @Override
  public void setSelected(boolean selected) {
    mIsSelected = selected;
  }

  @Override
  public boolean isSelected() {
    return mIsSelected;
  }

  @Override
  public int getInnerNum() {
    return 1;
  }
}
