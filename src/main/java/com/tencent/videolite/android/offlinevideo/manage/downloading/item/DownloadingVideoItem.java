/*
 * Binds one downloading-task row in a recycler list from a DownloadingVideoModel and the
 * OfflineRecord it wraps. createHolder caches the row's views once. bindView then fills the cover,
 * a status line (speed while downloading, state text otherwise), the title, the total size and a
 * 0–100 progress bar. It shows the check box only in edit mode. A model without a record resets
 * the row to blank values instead, and row clicks go to the listener the base item supplies.
 */
package com.tencent.videolite.android.offlinevideo.manage.downloading.item;

import androidx.appcompat.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;
import com.tencent.videolite.android.basicapi.utils.NumberFormatUtils;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.simperadapter.AdapterConfig;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.debug.TitleDecorator;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.edit.CheckView;
import com.tencent.videolite.android.offlinevideo.manage.downloading.models.DownloadingVideoModel;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.List;

public class DownloadingVideoItem extends SimpleItem<DownloadingVideoModel> {

    public DownloadingVideoItem(DownloadingVideoModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View view) {
        return new DownloadingViewHolder(view);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder viewHolder, int position, List payloads) {
        final DownloadingViewHolder holder = (DownloadingViewHolder) viewHolder;
        // Applied before the null check so that blank rows keep the same spacing.
        ViewUtils.setMargins(holder.itemView, -100, ScreenUtil.dp2px(16.0F), -100, -100);

        OfflineRecord offlineRecord = mModel.mOriginData;
        // Recycled holders can still carry a previous row's values, so a record-less model clears
        // each field instead of returning early.
        if (offlineRecord == null) {
            ImageLoadRequest.create()
                    .load(holder.cover, "")
                    .display();
            holder.statusText.setText("");
            holder.infoText.setText("");
            holder.infoText.setText("");
            holder.sizeText.setText("");
            holder.progressBar.setProgress(0);
            return;
        }

        // Debug only: passes the record's last update time, to the millisecond, to TitleDecorator
        // for this row.
        if (AdapterConfig.isEnabled()) {
            String detailText = "\n" + NumberFormatUtils.formatDate(offlineRecord.lastUpdateTime, "yyyy-MM-dd HH:mm:ss:SSS");
            TitleDecorator.updateTitle(viewHolder.itemView, detailText);
        }

        ImageLoadRequest.create()
                .load(holder.cover, offlineRecord.posterUrl)
                .display();

        //这里设置视频状态和速度
        if (offlineRecord.downloadState == OfflineDownloadState.DOWNLOADING) {
            // DOWNLOADING rows show the model's normal speed through formatSizeKb, in a different
            // color. Every other state shows its state text.
            holder.statusText.setTextColor(AppGlobals.getAppContext().getResources().getColor(R.color.b4));
            holder.statusText.setText(OfflineUtils.formatSizeKb(this.mModel.getNormalSpeed()));
        } else {
            holder.statusText.setTextColor(AppGlobals.getAppContext().getResources().getColor(R.color.b3));
            holder.statusText.setText(OfflineUtils.getStateText(offlineRecord.downloadState));
        }
        //这里设置title
        String title = OfflineUtils.getItemTitle(offlineRecord);
        holder.infoText.setText(title);
        //设置文件大小
        holder.sizeText.setText(StorageUtils.formatSize(offlineRecord.totalFileSize));
        // Truncated percentage of bytes done: 30 of 120 gives 25, and 119 of 120 gives 99. A count
        // above the total, such as 130 of 120, would give 108 and is capped at 100. A zero or
        // negative total skips the division and shows 0.
        int downloadProgress;
        if (offlineRecord.totalFileSize > 0) {
            downloadProgress = (int) (((float) offlineRecord.currentDownloadSize / (float) offlineRecord.totalFileSize) * 100);
            downloadProgress = Math.min(100, downloadProgress);
        } else {
            downloadProgress = 0;
        }
        OfflineUtils.setSeekProgress(holder.progressBar, downloadProgress);
        // setChecked runs in both branches so a recycled check view never keeps another row's
        // selection. The cover's left margin is 0 in edit mode and 16dp otherwise.
        if (this.mModel.isEditMode()) {
            DensityUtils.setVisible(holder.checkView, true);
            holder.checkView.setChecked(mModel.isSelected());
            //打开编辑模式
            ViewUtils.setMargins(holder.cover, 0, -100, -100, -100);
        } else {
            DensityUtils.setVisible(holder.checkView, false);
            holder.checkView.setChecked(mModel.isSelected());
            //关闭编辑模式
            ViewUtils.setMargins(holder.cover, ScreenUtil.dp2px(16.0F), -100, -100, -100);
        }

        // Set again on every bind because holders are reused across items.
        holder.itemView.setOnClickListener(getOnItemClickListener());

    }


    @Override
    public int getViewType() {
        // Tells the adapter which holder type this row uses; it must differ from other item types
        // sharing the list.
        return ViewTypes.viewType34;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> dataSource) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g_;
    }

    static class DownloadingViewHolder extends RecyclerView.ViewHolder {
        LiteImageView cover;
        TextView infoText;
        TextView statusText;
        TextView sizeText;
        AppCompatSeekBar progressBar;
        CheckView checkView;

        DownloadingViewHolder(View view) {
            super(view);
            cover = view.findViewById(R.id.pg);
            sizeText = view.findViewById(R.id.cq);
            statusText = view.findViewById(R.id.cr);
            progressBar = view.findViewById(R.id.cp);
            checkView = view.findViewById(R.id.da);
            infoText = view.findViewById(R.id.cs);
            // Max 100 matches the percentage computed in bindView.
            progressBar.setMax(100);
        }
    }
}
