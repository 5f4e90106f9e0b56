/*
 * Renders one game card with an icon, two text lines and a progress bar that also serves as the
 * download/open button, and sends exposure and click reports for the icon and the button. bindView
 * fills the views from the model's poster and then calls refreshButtonState. That method picks a
 * label and colors from the install check and the download record, or hands over to updateProgress
 * while downloading. The last bound holder is kept in a field and the holder points back at its
 * item, so later refreshes only touch views still showing this card. getButtonStatus follows the
 * same branch order as refreshButtonState, so the reported status matches the shown button.
 */
package com.tencent.videolite.android.business.videodetail.feed.cards;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.apkmanager.api.ApkMgrRegistry;
import com.tencent.videolite.android.basicapi.helper.ScreenUtil;
import com.tencent.videolite.android.business.framework.ui.progressbar.FlexibleProgressBar;
import com.tencent.videolite.android.business.framework.utils.TextInfoUtils;
import com.tencent.videolite.android.business.videodetail.feed.model.GameDownloadModel;
import com.tencent.videolite.android.component.imageloader.ImageLoadRequest;
import com.tencent.videolite.android.component.imageloader.LiteImageView;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.datamodel.litejce.ONAGameDownloadItem;
import com.tencent.videolite.android.download.v2.dl.meta.DownloadStateV2;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;
import java.util.List;

public class GameDownloadItem extends SimpleItem<GameDownloadModel> implements ImpressionListener {
    /**
     * Last holder bound by bindView; until the first bind it is null, and the view-writing methods
     * return early.
     */
    private GameDownloadHolder holder;
    public GameDownloadItem(GameDownloadModel model) {
        super(model);
    }


    public static class GameDownloadHolder extends RecyclerView.ViewHolder {
        ViewGroup container;
        LiteImageView icon;
        TextView title;
        TextView subtitle;
        FlexibleProgressBar progressBar;
        /**
         * Back reference set on each bind; RecyclerView reuses holders, so another item may
         * overwrite it, and this item then stops drawing into it.
         */
        GameDownloadItem boundItem;

        public GameDownloadHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.dx);
            icon = itemView.findViewById(R.id.pg);
            title = itemView.findViewById(R.id.h4);
            subtitle = itemView.findViewById(R.id.rt);
            progressBar = itemView.findViewById(R.id.qc);
        }
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        return new GameDownloadHolder(itemView);
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        GameDownloadHolder h = (GameDownloadHolder) holder;
        // Both links are set before refreshButtonState runs, so its holder checks pass for this
        // bind.
        this.holder = h;
        h.boundItem = this;
        // With no poster nothing is rebound, and listeners and button state keep what the reused
        // holder last showed.
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null) {
            ImageLoadRequest.create()
                    .load(h.icon, mModel.mOriginData.poster.imageUrl)
                    .setAspectRatio(ScreenUtil.dp2px(8.0F))
                    .display();
            TextInfoUtils.applyTextInfo(h.title, mModel.mOriginData.poster.firstLine);
            TextInfoUtils.applyTextInfo(h.subtitle, mModel.mOriginData.poster.secondLine);
            // Each click reports first, then forwards to the item click listener, then notifies
            // EventCollector with the same view.
            h.container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportIconClick();
                    getOnItemClickListener().onClick(v);
                    com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v);
                }
            });
            // The button reports with its own element id and the current button status, so button
            // clicks are told apart from clicks on the card body.
            h.progressBar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    reportButtonClick();
                    getOnItemClickListener().onClick(v);
                    com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v);
                }
            });
            // Syncs the button with the install and download state at bind time.
            refreshButtonState();
        }
    }

    /**
     * The checks are ordered: an installed package wins over any download record, and a null
     * record selects the initial label. Any state not matched by the named checks falls through to
     * the same resources as pausing. Only the downloading state draws a percentage instead of a
     * fixed label. It reads mOriginData.apkInfo, so the model must carry origin data with apk
     * info.
     */
    public void refreshButtonState() {
        if (ApkMgrRegistry.getApkMgrApi().isInstalled(mModel.mOriginData.apkInfo.packageName)) {
            applyButtonState(R.string.m7,R.color.bt,R.color.bl);
        } else if (mModel.mApkRecord == null) {
            applyButtonState(R.string.m5,R.color.bk,R.color.bl);
        } else if (DownloadStateV2.isWaiting(mModel.mApkRecord.downloadState)) {
            applyButtonState(R.string.md,R.color.bv,R.color.bg);
        } else if (DownloadStateV2.isDownloading(mModel.mApkRecord.downloadState)) {
            updateProgress();
        } else if (DownloadStateV2.isPausing(mModel.mApkRecord.downloadState)) {
            applyButtonState(R.string.m8,R.color.bv,R.color.bg);
        } else if (DownloadStateV2.isDownloadFinished(mModel.mApkRecord.downloadState)) {
            applyButtonState(R.string.m6,R.color.bm,R.color.bq);
        } else {
            applyButtonState(R.string.m8,R.color.bv,R.color.bg);
        }
    }

    /**
     * Draws the percentage for the downloading state, and returns early when the holder now
     * belongs to another item or the record has no download parameters.
     */
    private void updateProgress() {
        if (holder == null || holder.boundItem != this || mModel.mApkRecord == null
                || mModel.mApkRecord.downloadParams == null) {
            return;
        }
        // A non-empty state string means a fixed label from applyButtonState is showing. It is
        // cleared and the progress colors are set once, so later calls while downloading only
        // update the fill.
        if (!TextUtils.isEmpty(holder.progressBar.getStateString())) {
            holder.progressBar.setStateString("");
            holder.progressBar.setTextColor(AppGlobals.getAppContext().getResources().getColor(R.color.bk));
            holder.progressBar.setBackgroundColor(AppGlobals.getAppContext().getResources().getColor(R.color.bg));
            holder.progressBar.setForegroundColor(AppGlobals.getAppContext().getResources().getColor(R.color.bu));
        }
        // Percent in 0 to 100; for example, 5 MB of 20 MB gives 25.0. The value is applied in
        // either direction once it differs enough from the bar's current one. An unknown size (0 or
        // less) resets the bar to 0.
        if (mModel.mApkRecord.downloadParams.totalFileSize() > 0) {
            float newProgress = mModel.mApkRecord.downloadParams.getDownloadedFileSize() * 100f / mModel.mApkRecord.downloadParams.totalFileSize();
            // only redraw once the progress has changed by at least 0.1 percent
            if (Math.abs(newProgress - holder.progressBar.getProgress()) >= 0.1) {
                holder.progressBar.setProgress(newProgress);
            }
        } else {
            holder.progressBar.setProgress(0);
        }

    }

    /**
     * Writes a fixed label with text and background colors, resolved as resource ids through the
     * app context; the foreground color is left as it was.
     */
    private void applyButtonState(int txtRes, int txtColor, int bgColor) {
        if (holder == null || holder.boundItem != this || holder.progressBar == null) {
            return;
        }
        holder.progressBar.setStateString(AppGlobals.getAppContext().getResources().getString(txtRes));
        holder.progressBar.setTextColor(AppGlobals.getAppContext().getResources().getColor(txtColor));
        holder.progressBar.setBackgroundColor(AppGlobals.getAppContext().getResources().getColor(bgColor));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.bt;
    }

    @Override
    public void bindElement(HashMap<Integer, Object> hashMap) {
        // Keyed by the container view id, so the poster impression data is tied to the card body;
        // nothing is added without a poster.
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null) {
            hashMap.put(R.id.dx, mModel.mOriginData.poster.impression);
        }
    }

    @Override
    public void bindAction(HashMap<Integer, Object> hashMap) {
        // The action is added only when it is non-null.
        if (mModel.mOriginData != null && mModel.mOriginData.poster != null && mModel.mOriginData.poster.action != null) {
            hashMap.put(R.id.dx, mModel.mOriginData.poster.action);
        }
    }

    /**
     * Exposure report for the button. For example, reportParams "a=1" with a finished download
     * sends "a=1&button_status=install". Nothing is sent without a poster action.
     */
    public void reportButtonAction(){
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.action != null) {
            new ReportAssistant()
                    .setExposureType()
                    .addParam("eid", "game_button")
                    .setReportKey(mModel.mOriginData.poster.action.reportKey)
                    .setReportParams(mModel.mOriginData.poster.action.reportParams + "&button_status=" + getButtonStatus())
                    .report();
        }
    }

    /**
     * Same report as reportButtonAction but typed as a button click; the status is read at click
     * time, before the click is forwarded.
     */
    private void reportButtonClick() {
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.action != null) {
            new ReportAssistant()
                    .setButtonClickType()
                    .addParam("eid", "game_button")
                    .setReportKey(mModel.mOriginData.poster.action.reportKey)
                    .setReportParams(mModel.mOriginData.poster.action.reportParams +  "&button_status=" + getButtonStatus())
                    .report();
        }
    }

    /**
     * Maps the refreshButtonState branches to report names; pausing and any unmatched state both
     * give "continue".
     */
    private String getButtonStatus() {
        String btnStatus;
        if (ApkMgrRegistry.getApkMgrApi().isInstalled(mModel.mOriginData.apkInfo.packageName)) {
            btnStatus = "openapp";
        } else if (mModel.mApkRecord == null) {
            btnStatus = "download";
        } else if (DownloadStateV2.isWaiting(mModel.mApkRecord.downloadState)) {
            btnStatus = "wait";
        } else if (DownloadStateV2.isDownloading(mModel.mApkRecord.downloadState)) {
            btnStatus = "downloading";
        } else if (DownloadStateV2.isPausing(mModel.mApkRecord.downloadState)) {
            btnStatus = "continue";
        } else if (DownloadStateV2.isDownloadFinished(mModel.mApkRecord.downloadState)) {
            btnStatus = "install";
        } else {
            btnStatus = "continue";
        }
        return btnStatus;
    }


    @Override
    public int getViewType() {
        // Keeps this card apart from the other game cards, which use 28 for the list and 29 for
        // the plain card.
        return 27;
    }

    @Override
    public Object getImpression() {
        // No impression object is supplied; icon exposure is sent from onImpression instead.
        return null;
    }

    @Override
    public void onImpression() {
        reportIconImpression();
    }

    @Override
    public void onReImpression() {

    }

    /**
     * Exposure and click reports for the icon reuse the poster impression's key and params, and
     * differ only in report type.
     */
    private void reportIconImpression(){
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.impression != null) {
            new ReportAssistant()
                    .setExposureType()
                    .addParam("eid", "game_icon")
                    .setReportKey(mModel.mOriginData.poster.impression.reportKey)
                    .setReportParams(mModel.mOriginData.poster.impression.reportParams)
                    .report();
        }
    }

    private void reportIconClick(){
        if (mModel.mOriginData.poster != null && mModel.mOriginData.poster.impression != null) {
            new ReportAssistant()
                    .setButtonClickType()
                    .addParam("eid", "game_icon")
                    .setReportKey(mModel.mOriginData.poster.impression.reportKey)
                    .setReportParams(mModel.mOriginData.poster.impression.reportParams)
                    .report();
        }
    }
}
