/*
 * Base class for the detail-feed item logic classes: attachRefreshManager ignores a null
 * presenter, otherwise stores it and then calls onAttached, so subclasses can read refreshManager
 * there; onDetached is an empty hook.
 */
package com.tencent.videolite.android.business.videodetail.feed.logic;

import com.tencent.videolite.android.component.refreshmanager.datarefresh.DataRefreshPresenter;
import com.tencent.videolite.android.log2.TraceLog;

public abstract class AbsItemLogic {
  protected DataRefreshPresenter refreshManager;

  public void attachRefreshManager(DataRefreshPresenter manager) {
    if (manager == null) {
      TraceLog.illegalTrace("AbsItemLogic", "", "refreshManager must not be null");
      return;
    }
    this.refreshManager = manager;
    onAttached();
  }

  public void onDetached() {
  }

  protected abstract void onAttached();

}
