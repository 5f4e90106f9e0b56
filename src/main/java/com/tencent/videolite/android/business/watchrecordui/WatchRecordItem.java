/*
 * Renders one watch-history row in a RecyclerView from a WatchRecordModel that wraps
 * WatchRecordUiData. bindView reads the model's edit and selection flags to show the check box. It
 * then fills in the poster, the title, a progress label computed from the record's watched time
 * against the total time, and any decoration labels. The poster's impression object feeds both
 * getImpression and bindElement, and a row with no poster is blanked instead of filled.
 */
package com.tencent.videolite.android.business.watchrecordui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.framework.ui.editable.view.CheckView;
import com.tencent.videolite.android.business.framework.ui.mark.MarkData;
import com.tencent.videolite.android.business.framework.ui.mark.MarkLabelView;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.TextInfo;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WatchRecordItem extends SimpleItem<WatchRecordModel> {

  public WatchRecordItem(WatchRecordModel model) {
    super(model);
  }

  @Override
  protected RecyclerView.ViewHolder createHolder(View itemView) {
    return new WatchRecordHolder(itemView);
  }

  @Override
  public Object getImpression() {
    // Returns null when either poster level is missing, so a row without a poster reports no
    // impression.
    return mModel.mOriginData.poster == null || mModel.mOriginData.poster.poster == null ? null : mModel.mOriginData.poster.poster.impression;
  }

  @Override
  public void bindElement(HashMap<Integer, Object> elementMap) {
    if (mModel.mOriginData.poster == null || mModel.mOriginData.poster.poster == null) {
      return;
    }
    // The impression is keyed by the same id that the holder uses to find the row's container
    // view.
    elementMap.put(R.id.dx, mModel.mOriginData.poster.poster.impression);
  }

  @Override
  protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
    WatchRecordHolder recordHolder = (WatchRecordHolder) holder;
    // The check box is shown only in edit mode, but both branches set its checked state, so a
    // recycled view never keeps the previous row's tick.
    if (mModel.isEditMode()) {
      DensityUtils.setVisible(recordHolder.checkView, true);
      recordHolder.checkView.setChecked(mModel.isSelected());
      ViewUtils.setMargins(recordHolder.checkContainer, 0, -100, -100, -100);
    } else {
      DensityUtils.setVisible(recordHolder.checkView, false);
      recordHolder.checkView.setChecked(mModel.isSelected());
      ViewUtils.setMargins(recordHolder.checkContainer, 0, -100, -100, -100);
    }
    // A tap anywhere on the row goes to the adapter's item listener, which in the list activity
    // either toggles selection or opens the poster's action.
    recordHolder.container.setOnClickListener(getOnItemClickListener());

    // When the poster is missing, the row's poster, texts and label are cleared.
    if (mModel.mOriginData.poster == null || mModel.mOriginData.poster.poster == null) {
      // Each field is cleared explicitly because the holder is recycled and would otherwise still
      // show the previous row's poster and text.
      recordHolder.posterImage.setImageDrawable(null);
      recordHolder.titleText.setText("");
      recordHolder.timeText.setText("");
      ViewUtils.setVisibility(recordHolder.labelView, View.GONE);
      return;
    }

    ImageLoadRequest.create().load(recordHolder.posterImage, mModel.mOriginData.poster.poster.imageUrl).display();

    TextInfoUtils.applyTextInfo(recordHolder.titleText, mModel.mOriginData.poster.poster.firstLine);

    // The percent formatter multiplies by 100 and rounds to a whole percent, so 0.456 becomes 46%.
    NumberFormat nf = NumberFormat.getPercentInstance();
    String labelStr;
    // Example with totalTime 1000: videoTime 10 or less gives the under-1% label, videoTime 1000
    // gives the finished label, and videoTime 300 gives proportion 0.3, shown as "30%" after the
    // watched-up-to prefix.
    if (mModel.mOriginData.record.videoTime <= mModel.mOriginData.totalTime * 0.01f) {
      labelStr = "观看不足1%";
    } else if (mModel.mOriginData.record.videoTime == mModel.mOriginData.totalTime) {
      labelStr = "已看完";
    } else {
      float proportion = (float) mModel.mOriginData.record.videoTime / mModel.mOriginData.totalTime;
      labelStr = "观看至" + nf.format(proportion);
    }
    // The label is wrapped in a TextInfo with only its text set, so it goes through the same
    // applyTextInfo path as the title.
    TextInfoUtils.applyTextInfo(recordHolder.timeText, new TextInfo(labelStr, "", "", 0L, 0, ""));

    // With no decorations the label view is hidden; otherwise it is shown and given the
    // decorations converted to MarkData.
    if (AndroidUtils.isEmpty(mModel.mOriginData.poster.decorList)) {
      ViewUtils.setVisibility(recordHolder.labelView, View.GONE);
    } else {
      ViewUtils.setVisibility(recordHolder.labelView, View.VISIBLE);
      ArrayList<MarkData> markItems = TextInfoUtils.toMarkItems(mModel.mOriginData.poster.decorList);
      recordHolder.labelView.setLabelAttr(markItems);
    }

    return;
  }

  @Override
  public int getViewType() {
    return ViewTypes.WATCH_RECORD;
  }

  @Override
  public void bindAction(HashMap<Integer, Object> actionMap) {
  }

  @Override
  protected int getLayoutId() {
    return R.layout.c0;
  }

  /**
   * Holds the row's views, looked up once per inflated item view so that every rebind reuses them.
   */
  public static class WatchRecordHolder extends RecyclerView.ViewHolder {
    ViewGroup container;
    LiteImageView posterImage;
    TextView titleText;
    TextView timeText;

    FrameLayout checkContainer;
    CheckView checkView;

    MarkLabelView labelView;

    public WatchRecordHolder(View itemView) {
      super(itemView);
      container = itemView.findViewById(R.id.dx);
      checkContainer = itemView.findViewById(R.id.pb);
      posterImage = itemView.findViewById(R.id.pg);
      labelView = itemView.findViewById(R.id.pc);
      titleText = itemView.findViewById(R.id.h4);
      timeText = itemView.findViewById(R.id.rt);
      checkView = itemView.findViewById(R.id.da);
    }
  }

}
