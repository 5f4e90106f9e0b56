/*
 * Binds one offline video, taken from the model's mOriginData, into a card that shows a cover
 * image and a title. It also supplies the tap action that opens PlayOfflineVideoActivity for that
 * video. The holder sizes each card once, when it is created, from the screen width. bindView then
 * only sets the spacing, loads the poster and sets the text.
 */
package com.tencent.videolite.android.offlinevideo.personal.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.personal.models.MyOfflineVideoModel;

import java.util.HashMap;
import java.util.List;

public class MyOfflineVideoItemAdapter extends SimpleItem<MyOfflineVideoModel> {

    public MyOfflineVideoItemAdapter(MyOfflineVideoModel mModel) {
        super(mModel);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new MyOfflineVideoItemHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int i, List list) {
        // Nothing is bound when the model or its data is null, so a recycled holder keeps the
        // cover and title it showed before.
        if (mModel == null || mModel.mOriginData == null) {
            return;
        }
        MyOfflineVideoItemHolder holder_ = (MyOfflineVideoItemHolder) holder;
        // Only the first card gets 0 as the first margin argument; each later card gets 4dp, which
        // matches the two 4dp gaps counted in the holder's width formula. The other three
        // positions always receive -100 unchanged.
        if (isFirst()) {
            ViewUtils.setMargins(holder_.itemView, 0, -100, -100, -100);
        } else {
            ViewUtils.setMargins(holder_.itemView, ScreenUtil.dp2px(4), -100, -100, -100);
        }
        ImageLoadRequest.create().load(holder_.cover, mModel.mOriginData.posterUrl).display();
        // A null video name is shown as empty text rather than being passed to setText as null.
        holder_.title.setText(StringUtils.nullToEmpty(mModel.mOriginData.videoName));
    }

    @Override
    public int getViewType() {
        return ViewTypes.VIEW_TYPE_MY_OFFLINE_VIDEO_ITEM;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> hashMap) {
        // The URL routes to PlayOfflineVideoActivity with vid, groupId and uiType as parameters.
        // That activity parses its intent into an OfflineVideoBundleBean and rejects it if
        // invalid. The action is stored under R.id.dx for the caller to attach.
        Action action = new Action();
        action.url = ActionUtils.baseUrlBuilder("PlayOfflineVideoActivity")
                .appendParam("vid", mModel.mOriginData.vid)
                .appendParam("groupId", mModel.mOriginData.groupId)
                .appendParam("uiType", mModel.mOriginData.uiType).getUrl();
        hashMap.put(R.id.dx, action);
    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g5;
    }

    public static class MyOfflineVideoItemHolder extends RecyclerView.ViewHolder {

        LiteImageView cover;
        TextView title;

        public MyOfflineVideoItemHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.pg);
            title = itemView.findViewById(R.id.x_);

            Context context = itemView.getContext();
            // 每行三个封面：屏幕宽度减去两侧 16dp 边距和两个 4dp 间距
            float coverWidth = (ViewUtils.getScreenWidth(context)
                    - ViewUtils.dp2px(context, 16) * 2
                    - ViewUtils.dp2px(context, 4) * 2) / 3;
            // Worked example: a 1080px-wide screen at 3x density gives (1080 - 96 - 24) / 3 =
            // 320px per card, and the cover height is 320 / 16 * 9 = 180px, a 16:9 frame. The item
            // view gets the same width, so the card is exactly as wide as its cover.
            ViewUtils.setSize(cover, (int) coverWidth, (int) (coverWidth / 16 * 9));
            ViewUtils.setSize(itemView, (int) coverWidth, -100);
        }
    }


}
