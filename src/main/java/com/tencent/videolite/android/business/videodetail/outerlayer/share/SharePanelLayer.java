/*
 * Drives the player's share panel, a horizontal recycler of share platform buttons. Each show()
 * rebuilds the list from scratch: it adds the WeChat pair and the QQ pair only when the share
 * service reports those channels available, always adds copy link last, then tags every item with
 * the current video's vid and cid. A tap reads the tapped item's channel, starts sharing the
 * current video's share item through ShareParams, reports the click, and posts a LayerState that
 * hides the share overlay. The result listener later shows a toast and reports success or failure,
 * with sub-module ids taken from getSubMod.
 */
package com.tencent.videolite.android.business.videodetail.outerlayer.share;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemFilter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.litejce.ShareItem;
import com.tencent.videolite.android.datamodel.model.ShareReportConstant;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.api.ShareParams;
import com.tencent.videolite.android.share.api.ShareServer;
import com.tencent.videolite.android.share.callback.ShareCallbackProvider;
import com.tencent.videolite.android.share.callback.ShareResultListener;
import com.tencent.videolite.android.util.AppGlobals;

import java.util.HashMap;

public class SharePanelLayer extends ViewLayer {
    /**
     * Static models, one per channel, reused by every show() call and every panel instance.
     */
    public static final SharePlatformModel wechatSessionModel = new SharePlatformModel(
            R.string.js, R.drawable.kc, ShareChannel.WECHAT_FRIEND);
    public static final SharePlatformModel wechatTimelineModel = new SharePlatformModel(
            R.string.jt, R.drawable.kd, ShareChannel.WECHAT_TIMELINE);
    public static final SharePlatformModel qqModel = new SharePlatformModel(
            R.string.jp, R.drawable.ka, ShareChannel.QQ_FRIEND);
    public static final SharePlatformModel qzoneModel = new SharePlatformModel(
            R.string.jq, R.drawable.kb, ShareChannel.QZONE);
    public static final SharePlatformModel copyLinkModel = new SharePlatformModel(
            R.string.jn, R.drawable.k_, ShareChannel.COPY_LINK);
    private SimpleRecyclerAdapter adapter;
    private ImpressionRecyclerView recyclerView;

    public SharePanelLayer(PlayerContext playerContext, int layerStyle, Layer parent) {
        super(playerContext, layerStyle, parent);

        // The inflated layout must hold an ImpressionRecyclerView under this id, or the cast
        // fails.
        recyclerView = (ImpressionRecyclerView) view.findViewById(R.id.q5);
        recyclerView.setLayoutManager(new LinearLayoutManager(playerContext.getContext(), LinearLayoutManager.HORIZONTAL, false));

        // Starts empty; items are added only in show(), so the list stays blank until the layer is
        // shown.
        ItemStore store = new ItemStore();

        adapter = new SimpleRecyclerAdapter(recyclerView, store);
        adapter.setOnItemClickListener(clickListener);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Field initializers run before the rest of the constructor body, so this listener is already
     * set when the constructor hands it to the adapter.
     */
    private SimpleRecyclerAdapter.OnItemClickListener clickListener = new SimpleRecyclerAdapter.OnItemClickListener() {
        @Override
        public void onClick(RecyclerView.ViewHolder holder, int position, int viewType) {
            super.onClick(holder, position, viewType);
            // The cast holds because show() only adds SharePlatformModel entries, whose createItem
            // returns a SharePlatformItem.
            SharePlatformItem item = (SharePlatformItem) adapter.getItem(position);

            VideoInfo videoInfo = playerContext.getCurrentVideo();
            // With no current video there is nothing to share, so neither the share nor the click
            // report happens.
            if (videoInfo == null) {
                return;
            }

            ShareChannel shareType = item.getModel().mShareType;
            shareItem(videoInfo.getShareItem(), shareType);
            // The click report is sent as soon as the share starts, whatever its outcome; the
            // outcome is reported separately by the result listener.
            reportShare(shareType, ShareReportConstant.getFullDialogSubModMap());
        }
    };

    @Override
    public void show() {
        super.show();
        ItemStore store = adapter.getStore();
        // Clearing first stops repeated show() calls from duplicating buttons. Example: with
        // WeChat available and QQ not, the list becomes the two WeChat models followed by copy
        // link, three entries.
        store.clear();
        if (ShareServer.getService().isAvailable(ShareChannel.WECHAT_FRIEND)) {
            store.addItem(wechatSessionModel)
                    .addItem(wechatTimelineModel);
        }
        if (ShareServer.getService().isAvailable(ShareChannel.QQ_FRIEND)) {
            store.addItem(qqModel)
                    .addItem(qzoneModel);
        }

        store.addItem(copyLinkModel);
        // Attaches the current video's ids to every item for reporting; never excludes an item
        store.filter(new ItemFilter() {
            @Override
            public boolean matches(SimpleItem item) {
                // The current video is looked up at show() time for each item, with an empty
                // string stored when none is playing; SharePlatformItem reads these extras back
                // for its impression report.
                item.setExtra("ShareListItem_Vid", playerContext.getCurrentVideo() != null ? playerContext.getCurrentVideo().getVid() : "");
                item.setExtra("ShareListItem_Cid", playerContext.getCurrentVideo() != null ? playerContext.getCurrentVideo().getCid() : "");
                return false;
            }
        });

        // Hands the rebuilt store back to the adapter so the displayed list matches it.
        adapter.setStore(store);
        recyclerView.setIsVisibility(true);
    }

    @Override
    public void hide() {
        super.hide();
        recyclerView.setIsVisibility(false);
    }

    /**
     * Builds a single share request for the given channel and data, tied to the player's activity,
     * and shows it at once.
     */
    private void shareItem(ShareItem shareItem, ShareChannel channel) {
        new ShareParams<>()
                .setChannel(channel)
                .setActivity(playerContext.getActivity())
                .setData(shareItem)
                .setResultListener(new ShareResultListener() {
                    @Override
                    public void onShareSucceed(ShareChannel channel) {
                        // Channels whose kind is 0 get one toast and copy link gets another, while
                        // any other channel gets none; every success is then reported with status
                        // true.
                        if (channel.getKind() == 0) {
                            ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.mc);
                        } else if (channel == ShareChannel.COPY_LINK) {
                            ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.ma);
                        }
                        reportShareResult(channel, ShareReportConstant.getFullDialogSubModMap(), true);
                    }

                    @Override
                    public void onShareFailed(ShareChannel channel, int errorCode, String msg) {
                        // Failure and cancellation are both reported with status false and show no
                        // toast.
                        reportShareResult(channel, ShareReportConstant.getFullDialogSubModMap(), false);
                    }

                    @Override
                    public void onShareCanceled(ShareChannel channel) {
                        reportShareResult(channel, ShareReportConstant.getFullDialogSubModMap(), false);
                    }
                })
                .setShareType(2)
                .putExtra("mod_id", "full")
                .show();
        // Posted as soon as the share request is shown, without waiting for its result, so the
        // share overlay is told to hide while sharing is still under way.
        playerContext.getEventBus().post(new LayerState(LayerType.OVERLAY_SHARE, false));
    }

    private void reportShare(ShareChannel channel, HashMap<ShareChannel, String> subModMap) {
        // The click report uses createItem, while result reports use createItemForState; both are
        // cast to ReportAssistant and share the "full" mod id.
        ReportAssistant assistant = (ReportAssistant) new ShareCallbackProvider<>().getCallback().createItem(channel);
        assistant.setModId("full")
                .setSubModId(getSubMod(subModMap, channel))
                .addParams(PlayerContext.createReportProvider(playerContext))
                .report();
    }

    private void reportShareResult(ShareChannel channel, HashMap<ShareChannel, String> subModMap, boolean status) {
        ReportAssistant assistant = (ReportAssistant) new ShareCallbackProvider<>().getCallback().createItemForState(channel, status);
        assistant.setModId("full")
                .setSubModId(getSubMod(subModMap, channel))
                .addParams(PlayerContext.createReportProvider(playerContext))
                .report();
    }

    /**
     * Falls back to "top_otherShare" for any channel missing from the map, so the sub-module id is
     * never null; the map itself must not be null.
     */
    public static String getSubMod(HashMap<ShareChannel, String> subModMap, ShareChannel channel) {
        String subMod = subModMap.get(channel);
        return subMod != null ? subMod : "top_otherShare";
    }
}
