/*
 * Binds one APK download row from its model's ApkRecord. The icon URL feeds both a blurred
 * background image and a rounded icon. The download state decides whether the row shows a progress
 * bar and size or an action button, and it picks the status text and its color. Edit mode shows a
 * check view holding the model's selection. Clicks on the row and on the button both go through
 * one listener, which forwards to the item click listener set on the item and then reports the
 * click to EventCollector.
 */
package com.tencent.videolite.android.offlineapk;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.apkmanager.api.ApkRecord;
import com.facebook.drawee.generic.RoundingParams;
import com.tencent.videolite.android.basiccomponent.image.BlurTransform;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.basicapi.helper.UIHelper;
import com.tencent.videolite.android.basicapi.utils.StorageUtils;
import com.tencent.videolite.android.component.imageloader.ImageLoader;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.offlinevideo.edit.CheckView;
import com.tencent.videolite.android.offlinevideo.storage.OfflineUtils;

import java.util.HashMap;
import java.util.List;

public class OfflineApkItem extends SimpleItem<OfflineApkModel> {

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new OfflineApkHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder vh, int position, List payloads) {
        ((OfflineApkHolder) vh).itemView.setOnClickListener(clickListener);
        ((OfflineApkHolder) vh).actionButton.setOnClickListener(clickListener);
        ApkRecord apkRecord = mModel.mOriginData;

        ((OfflineApkHolder) vh).nameText.setText(apkRecord.downloadParams.apkName());
        // The background image uses the same icon URL, passed through the item's BlurTransform
        // postprocessor.
        ImageLoader.getInstance().load(((OfflineApkHolder) vh).thumb, apkRecord.downloadParams.iconUrl())
                .setPostprocessor(imageCache)
                .display();

        ((OfflineApkHolder) vh).icon.getHierarchy().setRoundingParams(RoundingParams.fromCornersRadius(ScreenUtil.dp2px(6.0F)));
        ImageLoader.getInstance().load(((OfflineApkHolder) vh).icon, apkRecord.downloadParams.iconUrl())
                .setPlaceholder(R.drawable.go, ImageView.ScaleType.FIT_CENTER)
                .display();

        DownloadStateV2 state = apkRecord.downloadState;
        // Finished tasks hide the progress bar and size with INVISIBLE, which keeps their layout
        // space. Unfinished tasks remove the button with GONE.
        if (DownloadStateV2.isDownloadFinished(state)) {
            UIHelper.setVisibility(((OfflineApkHolder) vh).actionButton, View.VISIBLE);
            UIHelper.setVisibility(((OfflineApkHolder) vh).progressBar, View.INVISIBLE);
            UIHelper.setVisibility(((OfflineApkHolder) vh).sizeText, View.INVISIBLE);
        } else {
            UIHelper.setVisibility(((OfflineApkHolder) vh).actionButton, View.GONE);
            UIHelper.setVisibility(((OfflineApkHolder) vh).sizeText, View.VISIBLE);
            UIHelper.setVisibility(((OfflineApkHolder) vh).progressBar, View.VISIBLE);

            // Percent is downloaded over total times 100, truncated to an int. For example,
            // 3,000,000 of 12,000,000 bytes gives 25.0 and then 25. A total of zero or less shows
            // 0 and skips the division.
            if (apkRecord.downloadParams.totalFileSize() > 0) {
                float percent = apkRecord.downloadedFileSize * 100.0f / apkRecord.downloadParams.totalFileSize();
                ((OfflineApkHolder) vh).progressBar.setProgress((int) percent);
            } else {
                ((OfflineApkHolder) vh).progressBar.setProgress(0);
            }
        }

        // The check state is set before the check view is shown, so a recycled view never shows a
        // stale mark.
        if (mModel.isEditMode()) {
            ((OfflineApkHolder) vh).checkView.setChecked(mModel.isSelected());
            UIHelper.setVisibility(((OfflineApkHolder) vh).checkView, View.VISIBLE);
        } else {
            UIHelper.setVisibility(((OfflineApkHolder) vh).checkView, View.GONE);
        }

        // The size text shows the total file size, but only once some bytes have been downloaded.
        // Before that it is blank.
        if (apkRecord.downloadedFileSize > 0) {
            ((OfflineApkHolder) vh).sizeText.setText(StorageUtils.formatSize(apkRecord.downloadParams.totalFileSize()));
        } else {
            ((OfflineApkHolder) vh).sizeText.setText("");
        }

        state = mModel.mOriginData.downloadState;
        // The status color has two values: one while downloading, another in every other state.
        final boolean isDowning = DownloadStateV2.isDownloading(state);
        ((OfflineApkHolder) vh).statusText.setTextColor(((OfflineApkHolder) vh).statusText.getResources().getColor(
                isDowning ? R.color.b4 : R.color.b3));


        // States are checked in order: finished, downloading, waiting, pausing, then a fallback
        // string. While downloading, the speed is divided by 1000 and truncated before formatting;
        // for example, 256,500 becomes 256.
        if (DownloadStateV2.isDownloadFinished(state)) {
            ((OfflineApkHolder) vh).statusText.setText(R.string.fb);
        } else if (isDowning) {
            ((OfflineApkHolder) vh).statusText.setText(OfflineUtils.formatSizeKb((int) (mModel.getSpeed() / 1000)));
        } else if (DownloadStateV2.isWaiting(state)) {
            ((OfflineApkHolder) vh).statusText.setText(R.string.fd);
        } else if (DownloadStateV2.isPausing(state)) {
            ((OfflineApkHolder) vh).statusText.setText(R.string.fc);
        } else {
            ((OfflineApkHolder) vh).statusText.setText(R.string.fa);
        }
    }

    /**
     * Looks up each child view once per holder, so later binds only set content.
     */
    static class OfflineApkHolder extends RecyclerView.ViewHolder {
        TextView nameText;
        TextView statusText;
        TextView sizeText;
        LiteImageView icon;
        LiteImageView thumb;
        SeekBar progressBar;
        CheckView checkView;
        Button actionButton;


        public OfflineApkHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.bb);
            statusText = itemView.findViewById(R.id.tq);
            sizeText = itemView.findViewById(R.id.fi);
            icon = itemView.findViewById(R.id.b_);
            thumb = itemView.findViewById(R.id.ba);
            progressBar = itemView.findViewById(R.id.fh);
            checkView = itemView.findViewById(R.id.da);
            actionButton = itemView.findViewById(R.id.cg);
        }
    }

    /**
     * Each item instance creates its own BlurTransform and reuses it on every bind.
     */
    private BlurTransform imageCache = new BlurTransform(25);

    /**
     * The item click listener is called only when one is set. The click is reported to
     * EventCollector either way.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (getOnItemClickListener() != null) {
                getOnItemClickListener().onClick(v);
            }

            mModel.isEditMode();
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    public OfflineApkItem(OfflineApkModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fv;
    }

    @Override
    public int getViewType() {
        // The view type is fixed, so every APK row shares one pool of recycled views.
        return ViewTypes.OFFLINE_APK;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actionMap) {
    }

    /**
     * Rows supply no impression data.
     */
    @Override
    public Object getImpression() {
        return null;
    }

}
