/*
 * Looping pager adapter that gives each ViewItem passed to onConvertMappingFinish its own
 * ImpressionTracker under the "tag_impression" extra, which ImpressionLoopViewPager and
 * LoopBoardItem read back.
 */
package com.tencent.videolite.android.business.framework.ui;

import android.support.v4.view.ViewPager;

import com.tencent.videolite.android.business.framework.impression.ImpressionTracker;
import com.tencent.videolite.android.component.simperadapter.pager.LoopPagerAdapter;
import com.tencent.videolite.android.component.simperadapter.pager.ViewItem;

import java.util.List;

public class ImpressionPagerAdapter extends LoopPagerAdapter {

  public ImpressionPagerAdapter(ViewPager viewPager, List<?> datas) {
    super(viewPager, datas);
  }

  @Override
  protected void onConvertMappingFinish(ViewItem viewItem) {
    ImpressionTracker impression = new ImpressionTracker();
    viewItem.putExtra("tag_impression", impression);
    // The tracker is linked back to this item as its impression source.
    impression.setImpressionSource(viewItem);
  }

}
