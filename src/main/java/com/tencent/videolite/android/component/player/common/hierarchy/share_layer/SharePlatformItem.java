/*
 * List item for one share target. It inflates its layout, binds the model's icon and title through
 * SharePlatformHolder, and forwards taps to the adapter's item click listener, which SharePanel
 * handles. When the list reports an exposure, it sends a report with the model's channel, the
 * sub-module id from SharePanel.getSubModId, and the vid that SharePanel.show() stored in the
 * item's extras.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.share_layer;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks.ImpressionListener;
import com.tencent.videolite.android.datamodel.model.ShareReportConstant;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.callback.ShareCallbackProvider;

import java.util.HashMap;
import java.util.List;

/**
 * 分享平台对应的Item
 */
public class SharePlatformItem extends SimpleItem<SharePlatformModel> implements ImpressionListener {

    public SharePlatformItem(SharePlatformModel model) {
        super(model);
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        // The click listener is attached once, when the holder is created, not on each bind.
        SharePlatformHolder holder = new SharePlatformHolder(itemView);
        holder.itemView.setOnClickListener(getOnItemClickListener());
        return holder;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Null holders and holders of any other type are left untouched.
        if (holder == null || !(holder instanceof SharePlatformHolder)) {
            return;
        }
        ((SharePlatformHolder) holder).bind(getModel());

    }

    @Override
    protected int getLayoutId() {
        return R.layout.gr;
    }

    @Override
    public int getViewType() {
        return ViewTypes.SHARE_PLATFORM_ITEM;
    }

    @Override
    public Object getImpression() {
        return null;
    }

    /**
     * Exposure is reported through createItemAlt, unlike the panel's click report, which uses
     * createItem.
     */
    @Override
    public void onImpression() {
        reportClick(mModel.mShareType, ShareReportConstant.getFullDialogSubModMap());
    }

    @Override
    public void onReImpression() {

    }

    @Override
    public void bindAction(HashMap<Integer, Object> hashMap) {

    }

    public static class SharePlatformHolder extends RecyclerView.ViewHolder {

        ImageView icon;
        TextView title;

        public SharePlatformHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.oe);
            title = (TextView) itemView.findViewById(R.id.of);
        }

        /**
         * The icon and title are set from the model's resource ids on every bind.
         */
        public void bind(SharePlatformModel model) {
            icon.setImageResource(model.mImgRes);
            title.setText(model.mTextRes);
        }
    }

    /**
     * The vid comes from the ShareListItem_Vid extra, so it reflects the video that was current
     * when the panel was last shown.
     */
    private void reportClick(ShareChannel type, HashMap<ShareChannel, String> dataMap) {
        new ShareCallbackProvider<ReportAssistant>()
                .getCallback()
                .createItemAlt(type)
                .setModId("full")
                .setSubModId(SharePanel.getSubModId(dataMap, type))
                .addParam("vid", (String) getExtra("ShareListItem_Vid"))
                .report();
    }
}
