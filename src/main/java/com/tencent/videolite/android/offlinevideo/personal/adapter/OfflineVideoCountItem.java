/*
 * Draws the square tile that shows the offline video total as the model's value followed by a plus
 * sign. It maps the count text view to an action for the offline video management screen. Its side
 * is the height of the 16:9 tiles beside it.
 */
package com.tencent.videolite.android.offlinevideo.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.personal.models.MyOfflineVideoCountModel;

import java.util.HashMap;
import java.util.List;

/**
 * 离线下载的影片总数项
 */
public class OfflineVideoCountItem extends SimpleItem<MyOfflineVideoCountModel> {
    public OfflineVideoCountItem(MyOfflineVideoCountModel model) {
        super(model);
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType31;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g6;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new VideoCountHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        VideoCountHolder videoCountHolder = (VideoCountHolder) holder;
        // Only the first margin argument varies: 0 for the first tile, 4 dp otherwise.
        if (isFirst()) {
            ViewUtils.setMargins(videoCountHolder.itemView, 0, -100, -100, -100);
        } else {
            ViewUtils.setMargins(videoCountHolder.itemView, ScreenUtil.dp2px(4.0F), -100, -100, -100);
        }
        // String concatenation formats the value, e.g. a count of 99 shows "99+".
        videoCountHolder.countText.setText(mModel.mOriginData + "+");
    }

    public static class VideoCountHolder extends RecyclerView.ViewHolder {
        TextView countText;

        public VideoCountHolder(View itemView) {
            super(itemView);
            countText = itemView.findViewById(R.id.fb);
            Context context = itemView.getContext();
            float screenWith = ViewUtils.getScreenWidth(context);
            float leftPadding = ViewUtils.dp2px(context, 16.0f);
            float rightPadding = ViewUtils.dp2px(context, 16.0f);
            float itemMargin = ViewUtils.dp2px(context, 4.0f);
            // Width is computed as for the other tiles, but only the 16:9 height is used, for both
            // sides. A 1080 px screen with 48 px paddings and a 12 px margin gives width 320 and
            // so a 180 x 180 px square.
            float itemWidth = (screenWith - leftPadding - rightPadding - 2 * itemMargin) / 3;
            int itemHeight = (int) (itemWidth / 16 * 9);
            ViewUtils.setSize(itemView, itemHeight, itemHeight);
        }
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {
        // The action is keyed by the count text view's id, since this holder looks up no container
        // view.
        final Action action = new Action();
        action.url = ActionUtils.baseUrlBuilder("OfflineVideoMgrActivity").getUrl();
        actionMap.put(R.id.fb, action);
    }
}
