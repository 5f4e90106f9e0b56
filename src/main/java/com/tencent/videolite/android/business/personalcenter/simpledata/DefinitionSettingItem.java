/*
 * Draws one selectable definition row in a recycler list from a DefinitionSettingModel's title and
 * checked flag. bindView renders the title as HTML text, picks the check icon, then hands clicks
 * on the row container to the adapter's item click listener; the item adds no actions and reports
 * no impression.
 */
package com.tencent.videolite.android.business.personalcenter.simpledata;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.TextViewUtil;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

public class DefinitionSettingItem extends SimpleItem<DefinitionSettingModel> {

  public DefinitionSettingItem(DefinitionSettingModel model) {
    super(model);
  }

  @Override
  public int getViewType() {
    return ViewTypes.viewType41;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.cr;
  }

  @Override
  protected RecyclerView.ViewHolder createHolder(View view) {
    return new ViewHolder(view);
  }

  @Override
  protected void bindView(RecyclerView.ViewHolder x, final int position, List list) {
    ViewHolder holder = (ViewHolder) x;
    TextViewUtil.setHtmlText(holder.titleView, mModel.mOriginData.title);
    // Checked rows show drawable g9 and unchecked ones gx; both branches set an image, so a
    // recycled holder never keeps the previous row's icon.
    if (mModel.mOriginData.checked) {
      holder.iconView.setImageResource(R.drawable.g9);
    } else {
      holder.iconView.setImageResource(R.drawable.gx);
    }

    holder.container.setOnClickListener(getOnItemClickListener());
  }

  @Override
  public void bindAction(HashMap hashMap) {}

  @Override
  public Object getImpression() {
    return null;
  }

  /**
   * Looks up its views once when the holder is made, so bindView only fills them.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    ViewGroup container;
    TextView titleView;
    ImageView iconView;

    public ViewHolder(View itemView) {
      super(itemView);
      container = (ViewGroup) itemView.findViewById(R.id.s4);
      titleView = (TextView) itemView.findViewById(R.id.s5);
      iconView = (ImageView) itemView.findViewById(R.id.s9);
    }
  }
}
