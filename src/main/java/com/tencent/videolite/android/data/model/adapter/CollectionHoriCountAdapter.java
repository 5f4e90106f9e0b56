/*
 * Renders the trailing count tile of the horizontal collection strip. bindView shows the model's
 * value followed by a plus sign. bindAction registers an Action pointing to the
 * MyCollectionListActivity url under R.id.q4, the same id the holder uses for the count text. The
 * tile is squared once in the holder's constructor and has no impression object.
 */
package com.tencent.videolite.android.data.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.data.model.CollectionHoriCountModel;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

public class CollectionHoriCountAdapter extends SimpleItem<CollectionHoriCountModel> {

    public CollectionHoriCountAdapter(CollectionHoriCountModel model){
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d0;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new CountViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        final CountViewHolder countViewHolder = (CountViewHolder) holder;
        // mOriginData is concatenated as it is, so a value of 20 shows as "20+".
        countViewHolder.countText.setText(mModel.mOriginData + "+");
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType60;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {
        // A new Action is built on each call and does not depend on the model, so every count tile
        // opens the same list.
        Action action = new Action();
        action.url = ActionUtils.baseUrlBuilder("MyCollectionListActivity").getUrl();
        actionMap.put(R.id.q4, action);
    }

    @Override
    public Object getImpression() {
        return null;
    }

    public static class CountViewHolder extends RecyclerView.ViewHolder{
        TextView countText;

        public CountViewHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.q4);
            //view尺寸
            Context context = itemView.getContext();
            // 宽高相同，取海报16:9时的高度
            int containerSize = (int) ((ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 16) * 2 - ViewUtils.dp2px(context, 4)) / 3 / 16.0f * 9);
            // The side equals the 16:9 poster height, computed with a single 4dp gap. At 1080px
            // and density 3 that is (1080 - 96 - 12) / 3 = 324, then 324 / 16 * 9 = 182.25, cast
            // to 182, so the whole item becomes 182 x 182px.
            ViewUtils.setSize(itemView, containerSize, containerSize);
        }
    }
}
