/*
 * Measures how much of the current, previous and next pages of a looping pager are on screen and
 * passes each percentage to that page's ImpressionTracker. setIsVisibility starts or stops a 300
 * ms poll on ImpressionThread. Each poll posts the measurement to the main thread and queues
 * itself again while visible stays true. Trackers are read from the "tag_impression" extra that
 * ImpressionPagerAdapter attaches.
 */
package com.tencent.videolite.android.business.framework.ui;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;

import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.videolite.android.basiccomponent.ui.SSViewPager;
import com.tencent.videolite.android.business.framework.impression.ImpressionTracker;
import com.tencent.videolite.android.business.framework.utils.ImpressionThread;
import com.tencent.videolite.android.business.framework.utils.ViewVisibility;
import com.tencent.videolite.android.component.simperadapter.pager.ViewItem;

import java.util.ArrayList;

public class ImpressionLoopViewPager extends SSViewPager {

  /**
   * Set only by setIsVisibility. It is read both by the poll on ImpressionThread and by the
   * measurement on the main thread.
   */
  private boolean visible;

  public ImpressionLoopViewPager(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // 可见期间每300ms轮询一次曝光
  private Runnable pollRunnable = new Runnable() {

    @Override
    public void run() {
      // Queued copies are removed first, so a poll that runs after visibility went false ends the
      // cycle.
      ImpressionThread.cancelTask(pollRunnable);
      if (visible) {
        // Pager state and view geometry are read on the main thread, hence the post.
        new Handler(Looper.getMainLooper())
            .post(new Runnable() {

              @Override
              public void run() {
                reportVisibleItems();
              }
            });
        ImpressionThread.postTask(pollRunnable, 300);
      }
    }
  };

  public void setIsVisibility(boolean visibility) {
    this.visible = visibility;
    if (visibility) {
      ImpressionThread.postTask(pollRunnable, 300);
    } else {
      ImpressionThread.cancelTask(pollRunnable);
    }
  }

  /**
   * 上报当前及前后两个ViewItem
   */
  private void reportVisibleItems() {
    // Checked again because the posted measurement may run after visibility was turned off.
    if (!visible) {
      return;
    }

    PagerAdapter adapter1 = getAdapter();
    if (!(adapter1 instanceof ImpressionPagerAdapter)) {
      return;
    }

    ImpressionPagerAdapter adapter = (ImpressionPagerAdapter) adapter1;

    ArrayList<ViewItem> items = new ArrayList<>();

    //获取当前显示的Item
    ViewItem item0 = adapter.getItem(getCurrentItem());
    if (item0 != null) {
      items.add(item0);
    }

    //加载上一个Item
    int item1Index = getCurrentItem() == 0 ? adapter.getCount() - 1 : getCurrentItem() - 1;
    // Indices wrap around: with 5 pages at index 0 the previous index is 4, and at index 4 the
    // next is 0. With one page all three indices are 0.
    ViewItem item1 = adapter.getItem(item1Index);
    if (item1 != null) {
      items.add(item1);
    }

    //加载下一个Item
    int item2Index = getCurrentItem() == adapter.getCount() - 1 ? 0 : getCurrentItem() + 1;
    ViewItem item2 = adapter.getItem(item2Index);
    if (item2 != null) {
      items.add(item2);
    }

    if (CollectionUtils.size(items) == 0) {
      return;
    }

    //计算可见度
    for (int i = 0; i < items.size(); i++) {
      ImpressionTracker impressionDelegate =
          (ImpressionTracker) items.get(i).getExtra("tag_impression");
      if (impressionDelegate != null) {
        Rect visibleRect = new Rect();
        // The pager's on-screen rectangle is the area each page's view is measured against.
        getGlobalVisibleRect(visibleRect);
        int percent = ViewVisibility.getVisiblePercent(visibleRect, items.get(i).getView());
        impressionDelegate.setVisiblePercent(percent);
      }
    }
  }
}
