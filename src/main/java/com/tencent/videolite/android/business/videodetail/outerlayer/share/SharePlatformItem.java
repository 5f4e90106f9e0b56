/*
 * Recycler item that renders one SharePlatformModel as an icon plus a title. Taps on the row go to
 * the adapter's item click listener, which SharePanelLayer supplies. Each impression sends a
 * report for the item's channel, using the vid and cid extras that SharePanelLayer.show() stored
 * on the item.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.share;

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

public class SharePlatformItem extends SimpleItem<SharePlatformModel> implements ImpressionListener {

    public static class SharePlatformHolder extends RecyclerView.ViewHolder {

        ImageView iconView;
        TextView titleView;

        public SharePlatformHolder(View itemView) {
            super(itemView);
            iconView = (ImageView) itemView.findViewById(R.id.oe);
            titleView = (TextView) itemView.findViewById(R.id.of);
        }

        public void bind(SharePlatformModel model) {
            iconView.setImageResource(model.mImgRes);
            titleView.setText(model.mTextRes);
        }
    }

    public SharePlatformItem(SharePlatformModel model) {
        super(model);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.d8;
    }

    @Override
    protected RecyclerView.ViewHolder createHolder(View itemView) {
        SharePlatformHolder holder = new SharePlatformHolder(itemView);
        // Attaching the adapter's listener to the whole row is what routes taps to
        // SharePanelLayer's click handler.
        holder.itemView.setOnClickListener(getOnItemClickListener());
        return holder;
    }

    @Override
    protected void bindView(RecyclerView.ViewHolder holder, int position, List payloads) {
        // Holders of any other type are skipped rather than cast.
        if (holder == null || !(holder instanceof SharePlatformHolder)) {
            return;
        }

        SharePlatformHolder ph = (SharePlatformHolder) holder;
        ph.bind(getModel());
    }

    @Override
    public int getViewType() {
        return ViewTypes.SHARE_PLATFORM;
    }

    @Override
    public void bindAction(HashMap<Integer, Object> actions) {

    }

    @Override
    public Object getImpression() {
        return null;
    }

    /**
     * Only first impressions report; onReImpression sends nothing.
     */
    @Override
    public void onImpression() {
        reportShare(mModel.mShareType, ShareReportConstant.getFullDialogSubModMap());
    }

    @Override
    public void onReImpression() {

    }

    private void reportShare(ShareChannel channel, HashMap<ShareChannel, String> subModMap) {
        // Uses createItemAlt, a different report item from the click and result reports in
        // SharePanelLayer, with the same "full" mod id and sub-module lookup.
        ReportAssistant assistant = (ReportAssistant) new ShareCallbackProvider<>().getCallback().createItemAlt(channel);
        assistant.setModId("full")
                .setSubModId(SharePanelLayer.getSubMod(subModMap, channel))
                .addParam("vid", (String) getExtra("ShareListItem_Vid"))
                .addParam("cid", (String) getExtra("ShareListItem_Cid"))
                .report();
    }
}
