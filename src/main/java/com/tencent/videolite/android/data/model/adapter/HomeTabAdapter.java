/*
 * Binds one bottom tab whose width is the screen width divided by the shared
 * HomeTabModel.sTabCount. The model's isSelected flag chooses between the selected and normal icon
 * url and text color, and hasRedDot toggles the red dot. A click first sends a button-click report
 * with eid page_bottom plus the model's reportData. It then forwards to the item click listener
 * and finally notifies EventCollector.
 */
package com.tencent.videolite.android.data.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.data.model.HomeTabModel;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.report.ReportAssistant;

import java.util.HashMap;
import java.util.List;

/** 主tab项，宽度按tab数量均分 */
public class HomeTabAdapter extends SimpleItem<HomeTabModel> {
  public HomeTabAdapter(HomeTabModel originData) {
    super(originData);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.c_;
  }

  @Override
  protected RecyclerView.ViewHolder createHolder(View view) {
    return new HomeTabViewHolder(view);
  }

  @Override
  protected void bindView(RecyclerView.ViewHolder viewHolder, int index, List payloads) {
    // A null holder ends binding before any cast or view access.
    if (viewHolder == null) {
      return;
    }
    final HomeTabViewHolder tabHolder = (HomeTabViewHolder) viewHolder;

    Context context = tabHolder.itemView.getContext();
    // sTabCount is static and shared by every tab, so it must be set before tabs bind. With a
    // 1080px screen and 5 tabs, each tab is 216px wide.
    ViewUtils.setSize(viewHolder.itemView, ViewUtils.getScreenWidth(context) / HomeTabModel.sTabCount, -100);
    tabHolder.label.setText(mModel.text);
    // Both branches set the icon and the color, so a recycled holder never keeps the other state's
    // look.
    if (mModel.isSelected) {
      ImageLoadRequest.create().load(tabHolder.icon, mModel.selectedImageUrl).display();
      tabHolder.label.setTextColor(context.getResources().getColor(R.color.b4));
    } else {
      ImageLoadRequest.create().load(tabHolder.icon, mModel.normalImageUrl).display();
      tabHolder.label.setTextColor(context.getResources().getColor(R.color.b3));
    }
    if (mModel.hasRedDot) {
      ViewUtils.setVisibility(tabHolder.redDot, View.VISIBLE);
    } else {
      ViewUtils.setVisibility(tabHolder.redDot, View.GONE);
    }
    // A new listener is created on each bind and captures mModel, so the report carries this
    // item's reportData.
    tabHolder.itemView.setOnClickListener(
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // 点击上报
          new ReportAssistant().setButtonClickType().addParam("eid", "page_bottom").addParams(mModel.reportData).report();
          getOnItemClickListener().onClick(v);
          EventCollector.getInstance().onViewClicked(v);
        }
      });
  }

  @Override
  public int getViewType() {
    return ViewTypes.homeTabViewType;
  }

  @Override
  public void bindAction(HashMap<Integer, Object> actionMap) {}

  @Override
  public Object getImpression() {
    return null;
  }

  /** ViewHolder */
  public static class HomeTabViewHolder extends RecyclerView.ViewHolder {
    ImageView redDot;
    LiteImageView icon;
    TextView label;

    public HomeTabViewHolder(View itemView) {
      super(itemView);
      redDot = itemView.findViewById(R.id.iy);
      icon = itemView.findViewById(R.id.iw);
      label = itemView.findViewById(R.id.iz);
    }
  }
}
