/*
 * Binds one folder row that summarizes a group of downloading videos. The row shows the folder
 * record's poster and byte progress and a count taken from the model's data. It also shows either
 * a live speed with a Lottie animation, or a state text from OfflineUtils with a static icon.
 * bindView takes the record from getFolderRecord and the state from getFolderDownloadState.
 * attached and detached run as the row enters and leaves the window; they restart or stop the
 * animation from the same state, so it plays only while a downloading row is attached. The check
 * box and the row click follow the same pattern as the other cache rows.
 */
package com.tencent.videolite.android.offlinevideo.manage.cacheadapters;

import androidx.appcompat.widget.AppCompatSeekBar;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.offlinevideo.api.data.model.OfflineRecord;
import com.tencent.videolite.android.offlinevideo.api.download.constants.OfflineDownloadState;
import com.tencent.videolite.android.offlinevideo.edit.CheckView;
import com.tencent.videolite.android.offlinevideo.manage.models.CachingFolderModel;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.List;

public class CachingFolderAdapter extends SimpleItem<CachingFolderModel> {

    public CachingFolderAdapter(CachingFolderModel cachingFolderModel) {
        super(cachingFolderModel);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new FolderViewHolder(itemView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.g1;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        FolderViewHolder cacheHolder = (FolderViewHolder) holder;
        OfflineRecord record = mModel.getFolderRecord();
        // With no folder record, the poster is cleared with an empty URL and the bar is emptied.
        // The count still uses the size of the model's data, and the status text is built for the
        // UNKNOWN state.
        if (record == null) {
            ImageLoadRequest.create()
                    .load(cacheHolder.cover, "")
                    .display();
            cacheHolder.progressBar.setProgress(0);
            cacheHolder.countText.setText(cacheHolder.itemView.getResources().getString(R.string.fk,
                                                                                       AndroidUtils.size(mModel.mOriginData)));
            cacheHolder.statusText.setText(OfflineUtils.getPausedOrErrorText(OfflineDownloadState.UNKNOWN));
        } else {
            ImageLoadRequest.create()
                    .load(cacheHolder.cover, record.posterUrl)
                    .display();
            int progress = 0;
            // Progress is the downloaded share of the total as a whole percent, capped at 100, and
            // left at 0 when the total is 0 or less so there is no division by zero. For example,
            // 30 MB of 120 MB gives 0.25 * 100 = 25. The float cast stops the division from
            // truncating every partial download to 0.
            if (record.totalFileSize > 0) {
                progress = Math.min(100, (int) ((float) record.currentDownloadSize / record.totalFileSize * 100));
            }
            OfflineUtils.setSeekProgress(cacheHolder.progressBar, progress);
            OfflineDownloadState currentState = mModel.getFolderDownloadState();
            // While downloading, the count string also includes the current item's title, and the
            // status shows the normal speed formatted in KB in one color. The animation replaces
            // the icon. Any other state shows the plain count and a state text in another color,
            // and shows the icon with the animation stopped and hidden.
            if (currentState == OfflineDownloadState.DOWNLOADING) {
                String productionTitle = OfflineUtils.getItemTitle(record);
                cacheHolder.countText.setText(cacheHolder.itemView.getResources()
                                                      .getString(R.string.fl, AndroidUtils.size(mModel.mOriginData),
                                                                 productionTitle));
                cacheHolder.statusText.setTextColor(cacheHolder.statusText.getContext()
                                                             .getResources()
                                                             .getColor(R.color.b4));
                cacheHolder.statusText.setText(OfflineUtils.formatSizeKb(mModel.getNormalSpeed()));
                DensityUtils.setViewVisible(cacheHolder.icon, false);
                cacheHolder.downloadAnimation.playAnimation();
                DensityUtils.setViewVisible(cacheHolder.downloadAnimation, true);
            } else {
                cacheHolder.countText.setText(cacheHolder.itemView.getResources()
                                                      .getString(R.string.fk, AndroidUtils.size(mModel.mOriginData)));
                cacheHolder.statusText.setTextColor(cacheHolder.statusText.getContext()
                                                             .getResources()
                                                             .getColor(R.color.b3));
                cacheHolder.statusText.setText(OfflineUtils.getPausedOrErrorText(currentState));
                DensityUtils.setViewVisible(cacheHolder.icon, true);
                cacheHolder.downloadAnimation.cancelAnimation();
                DensityUtils.setViewVisible(cacheHolder.downloadAnimation, false);
            }
        }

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
    public void attached(RecyclerView.ViewHolder holder) {
        // Makes the hook a no-op for holders of other row types.
        if (!(holder instanceof FolderViewHolder)) {
            return;
        }
        FolderViewHolder cacheHolder = (FolderViewHolder) holder;
        OfflineDownloadState currentState = mModel.getFolderDownloadState();
        if (currentState == OfflineDownloadState.DOWNLOADING) {
            DensityUtils.setViewVisible(cacheHolder.icon, false);
            if (!cacheHolder.downloadAnimation.isAnimating()) {
                cacheHolder.downloadAnimation.playAnimation();
            }
            DensityUtils.setViewVisible(cacheHolder.downloadAnimation, true);
        } else {
            DensityUtils.setViewVisible(cacheHolder.icon, true);
            cacheHolder.downloadAnimation.cancelAnimation();
            DensityUtils.setViewVisible(cacheHolder.downloadAnimation, false);
        }
    }

    @Override
    public void detached(RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FolderViewHolder)) {
            return;
        }
        FolderViewHolder cacheHolder = (FolderViewHolder) holder;
        if (cacheHolder.downloadAnimation.isAnimating()) {
            cacheHolder.downloadAnimation.cancelAnimation();
        }
    }

    @Override
    public int getViewType() {
        return ViewTypes.VIEW_TYPE_CACHING_FOLDER;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actions) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        LiteImageView            cover;
        TextView                 statusText;
        AppCompatSeekBar         progressBar;
        CheckView                checkBox;
        ImageView                icon;
        TextView                 countText;
        TextView                 extraText;
        View                     checkArea;
        LottieAnimationView      downloadAnimation;

        FolderViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.pg);
            statusText = itemView.findViewById(R.id.cr);
            progressBar = itemView.findViewById(R.id.cp);
            progressBar.setMax(100);
            checkBox = itemView.findViewById(R.id.da);
            icon = itemView.findViewById(R.id.hw);
            countText = itemView.findViewById(R.id.cs);
            extraText = itemView.findViewById(R.id.tb);
            downloadAnimation = itemView.findViewById(R.id.fm);
            checkArea = itemView.findViewById(R.id.hv);
            // The cover view itself is sized to 144 by 86 dp once, at holder creation. The album
            // rows instead pass that size to the image request.
            int coverWidth = (int) ViewUtils.dp2px(AppGlobals.getAppContext(),
                                                   144.0F);
            int coverHeight = (int) ViewUtils.dp2px(AppGlobals.getAppContext(),
                                                    86.0F);
            ViewUtils.setSize(cover, coverWidth, coverHeight);
        }
    }

}
