/*
 * Renders the last tile of the horizontal watch-history strip. It shows the model's number with a
 * trailing plus sign. A tap on the count view maps to an action whose URL is built for
 * WatchRecordListActivity. The holder makes the tile square, with its side derived from the screen
 * width.
 */
package com.tencent.videolite.android.data.model.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.data.model.WatchRecordHoriCountModel;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.HashMap;
import java.util.List;

public class WatchRecordCountItem extends SimpleItem<WatchRecordHoriCountModel> {
    public WatchRecordCountItem(WatchRecordHoriCountModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new WatchRecordCountHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        WatchRecordCountHolder viewHolder = (WatchRecordCountHolder) holder;
        // For a value of 12 the tile reads "12+".
        viewHolder.countView.setText(String.valueOf(mModel.mOriginData) + "+");
    }

    @Override
    public int getViewType() {
        return ViewTypes.WATCH_RECORD_HORI_COUNT;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {
        Action action = new Action();
        // The action is stored under the count view's id, so it belongs to that view rather than
        // to the whole item.
        action.url = ActionUtils.baseUrlBuilder("WatchRecordListActivity").getUrl();
        actionMap.put(R.id.q4, action);
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d0;
    }

    public static class WatchRecordCountHolder extends RecyclerView.ViewHolder {

        TextView countView;

        public WatchRecordCountHolder(View itemView) {
            super(itemView);
            countView = (TextView) itemView.findViewById(R.id.q4);
            Context context = itemView.getContext();
            // 宽高比 √
            int itemHeight = (int) ((ViewUtils.getScreenWidth(context) - ViewUtils.dp2px(context, 16) * 2
                    - ViewUtils.dp2px(context, 4)) / 3 / 16 * 9);
            // Side = (screen width − 2×16dp margins − one 4dp gap) / 3 / 16 × 9, computed in
            // floating point and then truncated. At 1080px and density 3 that is (1080 − 96 − 12)
            // / 3 / 16 × 9 = 182.25, so 182px for both width and height.
            ViewUtils.setSize(itemView, itemHeight, itemHeight);
        }
    }
}
