/*
 * Draws one on/off setting row in a recycler list from a SwitchSettingModel, which keeps title and
 * state in its own fields rather than in wrapped data. bindView shows the title as HTML text,
 * chooses the switch icon and passes clicks on the container to the adapter's item click listener;
 * no actions or impressions are reported.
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

public class SwitchSettingItem extends SimpleItem<SwitchSettingModel> {

  public SwitchSettingItem(SwitchSettingModel model) {
    super(model);
  }

  @Override
  public int getViewType() {
    return ViewTypes.viewType40;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.cu;
  }

  @Override
  protected RecyclerView.ViewHolder createHolder(View view) {
    return new ViewHolder(view);
  }

  @Override
  protected void bindView(RecyclerView.ViewHolder x, final int position, List list) {
    ViewHolder holder = (ViewHolder) x;
    TextViewUtil.setHtmlText(holder.titleView, mModel.title);
    // Disabled wins over the switch state: a model with isDisable true shows gg even when switchOn
    // is true, and the click listener is still attached.
    if(mModel.isDisable){
      holder.switchIcon.setImageResource(R.drawable.gg);
    }else if (mModel.switchOn) {
      holder.switchIcon.setImageResource(R.drawable.h1);
    } else {
      holder.switchIcon.setImageResource(R.drawable.h0);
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
   * Views are looked up once per holder and reused across binds.
   */
  public static class ViewHolder extends RecyclerView.ViewHolder {
    ViewGroup container;
    TextView titleView;
    ImageView switchIcon;

    public ViewHolder(View itemView) {
      super(itemView);
      container = (ViewGroup) itemView.findViewById(R.id.sc);
      titleView = (TextView) itemView.findViewById(R.id.sd);
      switchIcon = (ImageView) itemView.findViewById(R.id.sb);
    }
  }
}
