/*
 * Binds one offline album group, the OfflineGroup held in the model, into a RecyclerView row. The
 * row shows a cover, the album name, a size text, a record count with a watched count, and a check
 * box for edit mode. The SimpleItem base builds the row through getLayoutId and createHolder, then
 * calls bindView each time the row is shown. bindView reads mModel.mOriginData and the model's
 * edit and selection flags, so model changes appear only after a rebind. Clicks on the whole row
 * go to the listener supplied by the base.
 */
package com.tencent.videolite.android.offlinevideo.manage.cacheadapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineGroup;
import com.tencent.videolite.android.offlinevideo.edit.CheckView;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheAlbumModel;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.List;

public class CacheAlbumAdapter extends SimpleItem<CacheAlbumModel> {
    /**
     * Cover decode size in pixels: 144 by 86 dp, converted once per adapter from the application
     * context and passed to resize so the loaded image matches the cover slot.
     */
    private int coverWidth = (int) ViewUtils.dp2px(AppGlobals.getAppContext(),
            144.0F);
    private int coverHeight = (int) ViewUtils.dp2px(AppGlobals.getAppContext(),
            86.0F);

    public CacheAlbumAdapter(CacheAlbumModel cacheAlbumModel) {
        super(cacheAlbumModel);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new AlbumViewHolder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fw;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        AlbumViewHolder cacheHolder = (AlbumViewHolder) holder;
        // Only the top margin differs between the branches: the first row sits flush and later
        // rows get 16 dp above them. Both branches set it because holders are recycled and would
        // otherwise keep the previous row's margin.
        if (isFirst()) {
            ViewUtils.setMargins(holder.itemView, -100, 0, -100, -100);
        } else {
            ViewUtils.setMargins(holder.itemView, -100, ScreenUtil.dp2px(16.0F), -100, -100);
        }

        OfflineGroup group = mModel.mOriginData;
        // With no group, the bind stops after the margin, so nothing else in the holder is touched
        // on this pass.
        if (group == null) {
            return;
        }

        ImageLoadRequest.create()
                .load(cacheHolder.cover, group.coverUrl)
                .resize(coverWidth, coverHeight)
                .display();
        cacheHolder.title.setText(StringUtils.nullToEmpty(group.albumName));

        cacheHolder.info.setText(OfflineUtils.getGroupSizeText(group));

        // An empty or missing record list formats the count string with two zeros instead of
        // calling size() on it. Otherwise the first argument is records.size() and the second is
        // the model's watched count.
        if (AndroidUtils.isEmpty(group.records)) {
            cacheHolder.countText.setText(AppGlobals.getAppContext().getResources().getString(
                    R.string.ff, 0, 0));
        } else {
            cacheHolder.countText.setText(AppGlobals.getAppContext().getResources().getString(
                    R.string.ff, group.records.size(), mModel.getHasWatchedNum()));
        }

        // The check state is set in both modes, so a hidden box already matches the selection when
        // edit mode turns on. The check area's first margin is 0 in edit mode and 16 dp otherwise.
        if (mModel.isEditMode()) {
            DensityUtils.setViewVisible(cacheHolder.checkBox, true);
            cacheHolder.checkBox.setChecked(mModel.isSelected());
            ViewUtils.setMargins(cacheHolder.checkArea, 0, -100, -100, -100);
        } else {
            DensityUtils.setViewVisible(cacheHolder.checkBox, false);
            cacheHolder.checkBox.setChecked(mModel.isSelected());
            ViewUtils.setMargins(cacheHolder.checkArea, ScreenUtil.dp2px(16.0F), -100, -100, -100);
        }

        holder.itemView.setOnClickListener(getOnItemClickListener());
    }

    @Override
    public int getViewType() {
        return ViewTypes.VIEW_TYPE_CACHE_ALBUM;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actions) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    /**
     * Caches the row's child views, looked up by id once when the holder is created, so binds do
     * no view searches.
     */
    static class AlbumViewHolder extends RecyclerView.ViewHolder {
        LiteImageView cover;
        TextView      title;
        TextView      info;
        TextView      countText;
        CheckView     checkBox;
        View          checkArea;

        AlbumViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.pg);
            title = itemView.findViewById(R.id.b4);
            info = itemView.findViewById(R.id.cq);
            countText = itemView.findViewById(R.id.hx);
            checkBox = itemView.findViewById(R.id.da);
            checkArea = itemView.findViewById(R.id.hv);
        }
    }
}
