/*
 * Binds one offline video record, the OfflineRecord in the model, into a RecyclerView row. The row
 * shows a poster, the name, the formatted file size, a watch-progress bar with a status line, and
 * a check box for edit mode. SimpleItem builds the row through getLayoutId and createHolder and
 * calls bindView on every display. bindView reads the record, the model's watch progress, and its
 * edit and selection flags. A missing record clears the texts and the bar, so a recycled row does
 * not show another video's data.
 */
package com.tencent.videolite.android.offlinevideo.manage.cacheadapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.StringUtils;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.edit.CheckView;
import com.tencent.videolite.android.offlinevideo.manage.models.CacheVideoModel;

import java.util.HashMap;
import java.util.List;

public class CacheVideoAdapter extends SimpleItem<CacheVideoModel> {

    public CacheVideoAdapter(CacheVideoModel cacheVideoModel) {
        super(cacheVideoModel);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new VideoViewHolder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fy;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        VideoViewHolder cacheHolder = (VideoViewHolder) holder;
        // Same spacing rule as the album rows: the first row is flush, and later rows get 16 dp
        // above them.
        if (isFirst()) {
            ViewUtils.setMargins(holder.itemView, -100, 0, -100, -100);
        } else {
            ViewUtils.setMargins(holder.itemView, -100, ScreenUtil.dp2px(16.0F), -100, -100);
        }

        OfflineRecord record = mModel.mOriginData;

        // The cover is loaded with an empty URL so the recycled view drops any previous image. The
        // bind then stops before the check box and the click listener are set.
        if (record == null) {
            ImageLoadRequest.create()
                    .load(cacheHolder.cover, "")
                    .display();
            cacheHolder.title.setText("");
            cacheHolder.info.setText("");
            cacheHolder.statusText.setText("");
            cacheHolder.progressBar.setProgress(0);
            return;
        }

        ImageLoadRequest.create()
                .load(cacheHolder.cover, record.posterUrl)
                .display();
        cacheHolder.title.setText(StringUtils.nullToEmpty(record.videoName));

        // The size shown is the record's total file size, not the amount downloaded.
        cacheHolder.info.setText(StorageUtils.formatSize(record.totalFileSize));

        // Watch progress is used as a percentage on the bar's 0..100 scale. A value of 100 or more
        // fills the bar and shows one fixed string. Values from 1 to 99 are shown directly: for
        // example, 42 sets the bar to 42 and is formatted into the status string. A value of 0 or
        // below empties the bar and shows another fixed string.
        if (mModel.getWatchProgress() >= 100) {
            cacheHolder.progressBar.setProgress(100);
            cacheHolder.statusText.setText(holder.itemView.getResources().getString(R.string.g2));
        } else if (mModel.getWatchProgress() > 0) {
            cacheHolder.progressBar.setProgress(mModel.getWatchProgress());
            cacheHolder.statusText.setText(holder.itemView.getResources()
                                                   .getString(R.string.g1, mModel.getWatchProgress()));
        } else {
            cacheHolder.progressBar.setProgress(0);
            cacheHolder.statusText.setText(holder.itemView.getResources().getString(R.string.g8));
        }

        // Same edit-mode handling as the album rows: the box's visibility follows edit mode, its
        // check state always mirrors the selection, and the check area's first margin is 0 or 16
        // dp.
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
        return ViewTypes.VIEW_TYPE_CACHE_VIDEO;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actions) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        LiteImageView cover;
        TextView      title;
        TextView      info;
        TextView      statusText;
        CheckView     checkBox;
        View          checkArea;
        SeekBar       progressBar;

        VideoViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.pg);
            title = itemView.findViewById(R.id.x_);
            info = itemView.findViewById(R.id.x7);
            statusText = itemView.findViewById(R.id.xt);
            checkBox = itemView.findViewById(R.id.da);
            checkArea = itemView.findViewById(R.id.pb);
            progressBar = itemView.findViewById(R.id.cp);
            // Fixes the bar's scale at 0..100, so the percentage from getWatchProgress maps
            // directly onto it without conversion.
            progressBar.setMax(100);
        }
    }
}
