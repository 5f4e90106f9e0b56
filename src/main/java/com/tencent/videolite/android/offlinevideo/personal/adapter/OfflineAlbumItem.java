/*
 * Draws a personal-section tile for an offline album. It shows the group's cover and album name in
 * a box a third of the usable screen width at 16:9, with a gap before every tile except the first.
 * bindAction builds an action whose URL carries the group id and the album name as parameters,
 * keyed to the container view.
 */
package com.tencent.videolite.android.offlinevideo.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.personal.models.MyOfflineAlbumModel;

import java.util.HashMap;
import java.util.List;

/**
 * 离线下载的合集缓存项
 */
public class OfflineAlbumItem extends SimpleItem<MyOfflineAlbumModel> {

    public OfflineAlbumItem(MyOfflineAlbumModel model) {
        super(model);
    }

    @Override
    public int getViewType() {
        return ViewTypes.viewType43;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g7;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new OfflineAlbumHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Nothing is bound without the group, since the cover and the title both read from it.
        if (mModel == null || mModel.mOriginData == null) {
            return;
        }
        OfflineAlbumHolder offlineAlbumHolder = (OfflineAlbumHolder) holder;
        // Only the first margin argument varies: 0 for the first tile, 4 dp otherwise.
        if (isFirst()) {
            ViewUtils.setMargins(offlineAlbumHolder.itemView, 0, -100, -100, -100);
        } else {
            ViewUtils.setMargins(offlineAlbumHolder.itemView, ScreenUtil.dp2px(4.0F), -100, -100, -100);
        }
        ImageLoadRequest.create().load(offlineAlbumHolder.cover, mModel.mOriginData.coverUrl).display();
        offlineAlbumHolder.titleText.setText(StringUtils.nullToEmpty(mModel.mOriginData.albumName));
    }

    public static class OfflineAlbumHolder extends RecyclerView.ViewHolder {
        View container;
        LiteImageView cover;
        TextView titleText;

        public OfflineAlbumHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.p9);
            cover = itemView.findViewById(R.id.pg);
            titleText = itemView.findViewById(R.id.b4);
            Context context = itemView.getContext();
            float screenWith = ViewUtils.getScreenWidth(context);
            float leftPadding = ViewUtils.dp2px(context, 16.0f);
            float rightPadding = ViewUtils.dp2px(context, 16.0f);
            float itemMargin = ViewUtils.dp2px(context, 4.0f);
            // Same layout as the downloading tile. For example, a 1080 px screen with 48 px
            // paddings and a 12 px margin gives a 320 x 180 px box with a cover 168 px tall.
            float itemWidth = (screenWith - leftPadding - rightPadding - 2 * itemMargin) / 3;
            float itemHeight = itemWidth / 16 * 9;
            ViewUtils.setSize(container, (int) itemWidth, (int) itemHeight);
            ViewUtils.setSize(cover, (int) itemWidth, (int) (itemHeight - ScreenUtil.dp2px(4.0F)));
            ViewUtils.setSize(itemView, (int) itemWidth, -100);
        }
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {
        final Action action = new Action();
        // The URL is rebuilt from the current group on every call, and the two chained appendParam
        // calls put the group id and album name on one URL.
        action.url = ActionUtils.baseUrlBuilder("OfflineAlbumActivity")
                .appendParam("groupId", mModel.mOriginData.groupId)
                .appendParam("albumName", mModel.mOriginData.albumName).getUrl();
        actionMap.put(R.id.p9, action);
    }
}
