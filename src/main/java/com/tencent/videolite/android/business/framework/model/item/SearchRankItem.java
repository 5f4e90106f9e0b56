/*
 * Binds one row of a search ranking list in a RecyclerView. The adapter builds a ViewHolder from
 * the layout, then bindView fills it from mModel.mOriginData: it picks an order icon from
 * changeOrder and a position background from the adapter position. bindAction, getImpression and
 * bindElement hand the row's action and impression data to callers, keyed by the same id as the
 * clickable container.
 */
package com.tencent.videolite.android.business.framework.model.item;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.framework.model.SearchRankModel;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;

import java.util.HashMap;
import java.util.List;

public class SearchRankItem extends SimpleItem<SearchRankModel> {

  public SearchRankItem(SearchRankModel model) {
    super(model);
  }

  @Override
  protected RecyclerView.ViewHolder createHolder(View view) {
    return new ViewHolder(view);
  }

  @Override
  protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
    ViewHolder holder = (ViewHolder) viewHolder;
    // changeOrder picks one of three icons by its sign alone, so values of 5 and 1 show the same
    // image.
    if (mModel.mOriginData.changeOrder > 0) {
      holder.order_iv.setImageResource(R.drawable.ha);
    } else if (mModel.mOriginData.changeOrder == 0) {
      holder.order_iv.setImageResource(R.drawable.h8);
    } else {
      holder.order_iv.setImageResource(R.drawable.h7);
    }
    TextInfoUtils.applyTextInfo(holder.position_tv, mModel.mOriginData.position);
    TextInfoUtils.applyTextInfo(holder.title_tv, mModel.mOriginData.title);

    // mutate() gives this drawable its own state, so the alpha set below does not change the same
    // resource shown in other rows.
    Drawable drawable = holder.itemView.getContext().getResources().getDrawable(R.drawable.h9);
    drawable.mutate();
    // Only the first three positions share the h9 drawable, faded by alpha out of 255: position 0
    // is fully opaque, 1 is 204 (80%) and 2 is 153 (60%). Position 3 and beyond get a separate
    // drawable.
    switch (position) {
      case 0:
        holder.position_tv.setBackground(drawable);
        break;
      case 1:
        drawable.setAlpha(204);
        holder.position_tv.setBackground(drawable);
        break;
      case 2:
        drawable.setAlpha(153);
        holder.position_tv.setBackground(drawable);
        break;
      default:
        holder.position_tv.setBackground(
            holder.itemView.getContext().getResources().getDrawable(R.drawable.h_));
        break;
    }
    // The listener is set again on every bind because holders are recycled between rows.
    holder.container.setOnClickListener(getOnItemClickListener());
  }

  @Override
  protected int getLayoutId() {
    return R.layout.d7;
  }

  @Override
  public int getViewType() {
    return 16;
  }

  @Override
  public void bindAction(HashMap<Integer, Object> actionDelegate) {
    // The action is put only when it has a non-empty url; otherwise the map is left untouched.
    if (mModel.mOriginData != null
        && mModel.mOriginData.action != null
        && !TextUtils.isEmpty(mModel.mOriginData.action.url)) {
      actionDelegate.put(R.id.dx, mModel.mOriginData.action);
    }
  }

  @Override
  public Object getImpression() {
    return mModel.mOriginData.impression;
  }

  @Override
  public void bindElement(HashMap<Integer, Object> element) {
    // Unlike bindAction, this put has no null check, so a null impression still creates an entry.
    element.put(R.id.dx, mModel.mOriginData.impression);
  }

  public static class ViewHolder extends RecyclerView.ViewHolder {

    ViewGroup container;
    ImageView order_iv;
    TextView title_tv;
    TextView position_tv;

    /**
     * The four child views are looked up once, when the holder is created, so bindView can reuse
     * them on every bind.
     */
    public ViewHolder(View itemView) {
      super(itemView);
      container = (ViewGroup) itemView.findViewById(R.id.dx);
      order_iv = (ImageView) itemView.findViewById(R.id.n9);
      title_tv = (TextView) itemView.findViewById(R.id.vn);
      position_tv = (TextView) itemView.findViewById(R.id.p7);
    }
  }
}
