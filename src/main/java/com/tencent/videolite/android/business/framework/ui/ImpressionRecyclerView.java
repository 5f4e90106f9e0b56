/*
 * Polls, while marked visible, how much of each on-screen row is shown and pushes that percentage
 * into the row's ImpressionTracker. setIsVisibility starts or stops a 300 ms poll on
 * ImpressionThread and passes the same flag to every registered child list or looping pager, so
 * one call on the outer list drives all nested trackers. Each poll posts the measurement to the
 * main thread. There, trackers are looked up under the "tag_impression" extra of
 * SimpleRecyclerAdapter items or of MVVM cells' view models.
 */
package com.tencent.videolite.android.business.framework.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.tencent.qqlive.modules.mvvm_adapter.MVVMViewHolder;
import com.tencent.videolite.android.basiccomponent.ui.SuperRecyclerView;
import com.tencent.videolite.android.business.framework.impression.ImpressionTracker;
import com.tencent.videolite.android.business.framework.utils.ImpressionThread;
import com.tencent.videolite.android.business.framework.utils.ViewVisibility;
import com.tencent.videolite.android.component.mvvm.base.BaseCell;
import com.tencent.videolite.android.component.mvvm.base.BaseVM;
import com.tencent.videolite.android.component.simperadapter.AdapterConfig;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.component.simperadapter.recycler.debug.TitleDecorator;

import java.util.ArrayList;
import java.util.List;

public class ImpressionRecyclerView extends SuperRecyclerView {

  private boolean visible;

  /**
   * Nested impression views that follow this list's visibility. registerChild fills it and
   * unregisterChild empties it.
   */
  private List<ImpressionRecyclerView> childRecyclerViews = new ArrayList<>();
  private List<ImpressionLoopViewPager> childPagers = new ArrayList<>();

  /**
   * Main-thread handler used both to run measurements and to update debug titles.
   */
  private Handler handler;
  /**
   * Reused across passes. It holds this list's global visible area, which is the reference for
   * every row's percentage.
   */
  private Rect visibleRect = new Rect();

  public ImpressionRecyclerView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.handler = new Handler(Looper.getMainLooper());
    init();
  }

  @Override
  public void init() {
    super.init();
  }

  // 可见期间每300ms轮询一次曝光
  private Runnable pollRunnable = new Runnable() {

    @Override
    public void run() {
      // Any queued copy is dropped before rescheduling, so turning visibility off lets the cycle
      // end at the next run.
      ImpressionThread.cancelTask(pollRunnable);
      if (visible) {
        // The layout manager and item views must be touched on the main thread, so the measurement
        // is posted.
        handler.post(new Runnable() {

          @Override
          public void run() {
            reportVisibleImpressions();
          }
        });
        ImpressionThread.postTask(pollRunnable, 300);
      }
    }
  };

  /**
   * Reports the visible items now, without waiting for the next poll.
   */
  public void refreshImpression() {
    // Runs on the caller's thread and still does nothing while not visible.
    reportVisibleImpressions();
  }

  private void reportVisibleImpressions() {
    if (!visible) {
      return;
    }
    LayoutManager layoutManager = getLayoutManager();
    if (layoutManager == null) {
      return;
    }

    Adapter adapter1 = getAdapter();
    if (adapter1 == null) {
      return;
    }

    if (getAdapter() instanceof SimpleRecyclerAdapter) {
      SimpleRecyclerAdapter adapter = (SimpleRecyclerAdapter) getAdapter();

      int firstVisiblePosition = findFirstVisiblePosition(layoutManager);
      int lastVisiblePosition = findLastVisiblePosition(layoutManager);
      // A value of -1 means there are no visible rows, or the layout manager is one these helpers
      // do not recognise.
      if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
        return;
      }

      getGlobalVisibleRect(visibleRect);

      // The range is inclusive: first 3 and last 6 measure four rows. Rows with no laid-out view
      // or no item are skipped.
      for (int position = firstVisiblePosition; position <= lastVisiblePosition; position++) {
        final View view = layoutManager.findViewByPosition(position);

        if (view == null) {
          continue;
        }

        SimpleItem item = adapter.getItem(position);

        if (item == null) {
          continue;
        }

        Object o = item.getExtra("tag_impression");
        if (o instanceof ImpressionTracker) {
          final ImpressionTracker tracker = (ImpressionTracker) o;
          int percent = ViewVisibility.getVisiblePercent(visibleRect, view);
          tracker.setVisiblePercent(percent);

          // Debug-only overlay that writes position, impression count and percent onto the row's
          // title, posted to the main thread.
          if (AdapterConfig.isEnabled()) {
            final int reportPosition = position;
            handler.post(new Runnable() {

              @Override
              public void run() {
                TitleDecorator.updateTitle(
                    view, ":" + reportPosition + "\nreportCount = " + tracker.getImpressionCount()
                        + "\npercent = " + tracker.getVisiblePercent());
              }
            });
          }
        }
      }
    }

    if (getAdapter() instanceof MVVMViewHolder) {
      MVVMViewHolder adapter = (MVVMViewHolder) getAdapter();

      int firstVisiblePosition = findFirstVisiblePosition(layoutManager);
      int lastVisiblePosition = findLastVisiblePosition(layoutManager);

      if (firstVisiblePosition == -1 || lastVisiblePosition == -1) {
        return;
      }

      getGlobalVisibleRect(visibleRect);

      for (int position = firstVisiblePosition; position <= lastVisiblePosition; position++) {
        final View view = layoutManager.findViewByPosition(position);

        if (view == null) {
          continue;
        }

        // Cells come from the adapter's provider. The tracker lives on the view model returned by
        // initObservers(), and cells without a BaseVM are skipped.
        BaseCell item = (BaseCell) adapter.getProvider().getItem(position);

        if (item == null || !(item.initObservers() instanceof BaseVM)) {
          continue;
        }

        Object o = ((BaseVM) item.initObservers()).getExtra("tag_impression");

        if (o instanceof ImpressionTracker) {
          int percent = ViewVisibility.getVisiblePercent(visibleRect, view);
          ((ImpressionTracker) o).setVisiblePercent(percent);
        }
      }
    }
  }

  /**
   * The child adopts this list's current visibility at once, so one registered while visible
   * starts polling immediately. Registering the same view twice adds it twice.
   */
  public void registerChild(ViewGroup viewGroup) {
    if (viewGroup instanceof ImpressionRecyclerView) {
      ImpressionRecyclerView view = (ImpressionRecyclerView) viewGroup;
      this.childRecyclerViews.add(view);
      view.setIsVisibility(visible);
    }
    if (viewGroup instanceof ImpressionLoopViewPager) {
      ImpressionLoopViewPager view = (ImpressionLoopViewPager) viewGroup;
      this.childPagers.add(view);
      view.setIsVisibility(visible);
    }
  }

  /**
   * Removes one matching entry and forces the child invisible so its poll stops, even if it was
   * never registered.
   */
  public void unregisterChild(ViewGroup viewGroup) {
    if (viewGroup instanceof ImpressionRecyclerView) {
      ImpressionRecyclerView viewPager1 = (ImpressionRecyclerView) viewGroup;
      this.childRecyclerViews.remove(viewPager1);
      viewPager1.setIsVisibility(false);
    }

    if (viewGroup instanceof ImpressionLoopViewPager) {
      ImpressionLoopViewPager viewPager1 = (ImpressionLoopViewPager) viewGroup;
      this.childPagers.remove(viewPager1);
      viewPager1.setIsVisibility(false);
    }
  }

  /**
   * Recursive: each child runs this same method, so nested lists and pagers switch together.
   */
  public void setIsVisibility(boolean isVisibility) {
    this.visible = isVisibility;
    if (isVisibility) {
      ImpressionThread.postTask(pollRunnable, 300);
    } else {
      ImpressionThread.cancelTask(pollRunnable);
    }
    for (int i = 0; i < childRecyclerViews.size(); i++) {
      childRecyclerViews.get(i).setIsVisibility(isVisibility);
    }
    for (int i = 0; i < childPagers.size(); i++) {
      childPagers.get(i).setIsVisibility(isVisibility);
    }
  }

  @Override
  protected void onVisibilityChanged(View changedView, int visibility) {
    // Only logs. Polling is driven solely by setIsVisibility, not by view visibility changes.
    Log.d("SuperRecyclerView", "onVisibilityChanged: " + visibility);
  }

  @Override
  protected void onWindowVisibilityChanged(int visibility) {
    super.onWindowVisibilityChanged(visibility);
  }

  /**
   * Returns -1 for layout managers other than LinearLayoutManager and its subclasses, which makes
   * every reporting pass exit early. Subclasses can override it for other layouts.
   */
  protected int findFirstVisiblePosition(LayoutManager layoutManager) {
    if (layoutManager instanceof LinearLayoutManager) {
      return ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
    }
    return -1;
  }

  protected int findLastVisiblePosition(LayoutManager layoutManager) {
    if (layoutManager instanceof LinearLayoutManager) {
      return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
    }
    return -1;
  }
}
