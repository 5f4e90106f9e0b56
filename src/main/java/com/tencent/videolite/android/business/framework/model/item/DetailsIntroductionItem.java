/*
 * Shows a details introduction as a list item with two lines of text. The constructor hands the
 * model to the base class, and the code reads it back as mModel. createHolder wraps the inflated
 * layout in a ViewHolder that looks up both TextViews once. bindView then fills those views from
 * the model's video title and subtitle. No impression data or actions are attached to the item.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.business.framework.R;
import com.tencent.videolite.android.component.simperadapter.recycler.d;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsIntroduction;

import java.util.HashMap;
import java.util.List;

public class DetailsIntroductionItem extends d<ONADetailsIntroduction> {

  public DetailsIntroductionItem(ONADetailsIntroduction model) {
    super(model);
  }

  @Override
  public Object getImpression() {
    return null;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.item_details_introduction;
  }

  @Override
  public int getViewType() {
    return 10;
  }

  @Override
  protected RecyclerView.w createHolder(View holderView) {
    return new ViewHolder(holderView);
  }

  @Override
  protected void bindView(RecyclerView.w holder, int position, List payloads) {
    ViewHolder viewHolder = (ViewHolder) holder;
    // Each title is checked on its own. When the check passes, the string is parsed as HTML
    // markup; otherwise it is shown unchanged as plain text.
    if (com.tencent.videolite.android.business.framework.utils.d.a(mModel.subTitle)) {
      viewHolder.sub_title.setText(Html.fromHtml(mModel.subTitle));
    } else {
      viewHolder.sub_title.setText(mModel.subTitle);
    }
    if (com.tencent.videolite.android.business.framework.utils.d.a(mModel.videoTitle)) {
      viewHolder.main_title.setText(Html.fromHtml(mModel.videoTitle));
    } else {
      viewHolder.main_title.setText(mModel.videoTitle);
    }
  }

  @Override
  public void bindAction(HashMap<Integer, Object> actions) {
  }

  public static class ViewHolder extends RecyclerView.w {

    TextView main_title;
    TextView sub_title;

    public ViewHolder(View itemView) {
      super(itemView);
      main_title = itemView.findViewById(R.id.main_title);
      sub_title = itemView.findViewById(R.id.sub_title);
    }
  }
}
