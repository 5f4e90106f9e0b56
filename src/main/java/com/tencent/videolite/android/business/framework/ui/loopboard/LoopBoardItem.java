/*
 * Pager page that shows a LoopBoard poster sized to the screen's short side and exposes its
 * impression data. The image size is fixed in the constructor, and bindView loads the poster and
 * makes it clickable. When the poster is null, getImpression and getTitle return null and
 * prepareTags adds no tag.
 */
package com.tencent.videolite.android.business.framework.ui.loopboard;

import android.util.Log;
import android.view.View;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.impression.ImpressionTracker;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.pager.ViewItem;
import com.tencent.videolite.android.datamodel.litejce.LoopBoard;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.List;

public class LoopBoardItem extends ViewItem<LoopBoard> {

  int[] colors = {0xff000000, 0xffff0000, 0xff0000ff};

  private int itemWidth;
  private int itemHeight;

  public LoopBoardItem(LoopBoard data) {
    super(data);
    // Inset per side is 2 dp plus a dimension resource, subtracted twice from the short screen
    // side.
    int padding = (int) ViewUtils.dp2px(AppGlobals.getAppContext(), 2)
        + ViewUtils.getDimenPixelSize(R.dimen.du);
    itemWidth = ViewUtils.getScreenShortSide() - padding * 2;
    // Height is width times 9/16, truncated: a 1020 px width gives 573 px.
    itemHeight = (int) (itemWidth * 0.5625f);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.ac;
  }

  @Override
  protected void bindView(View view, int position, List payloads) {
    LiteImageView liteImageView = view.findViewById(R.id.bv);
    // Without a poster, nothing is loaded and no click listener is set.
    if (this.data.poster != null) {
      ImageLoadRequest.create()
          .load(liteImageView, this.data.poster.imageUrl)
          .resize(itemWidth, itemHeight)
          .display();
      liteImageView.setOnClickListener(getClickHandler());
    }
  }

  @Override
  public Object getImpression() {
    // Test mode logs the tracker attached by ImpressionPagerAdapter together with the position and
    // image URL.
    if (AppGlobals.isTestMode()) {
      ImpressionTracker impression = (ImpressionTracker) getExtra("tag_impression");
      Log.e("LoopBoardPager", " position = " + getPosition() +
          "   percent = " + impression.getVisiblePercent() +
          "  url = " + (data.poster != null ? data.poster.imageUrl : null));
    }
    return data.poster != null ? data.poster.impression : null;
  }

  @Override
  public void prepareTags(HashMap<Integer, Object> diff) {
    if (this.data.poster != null) {
      // Keyed by the image view's id, so the poster's impression data is tied to that view.
      diff.put(R.id.bv, this.data.poster.impression);
    }
  }

  @Override
  public CharSequence getTitle() {
    return this.data.poster != null ? this.data.poster.imageUrl : null;
  }

}
