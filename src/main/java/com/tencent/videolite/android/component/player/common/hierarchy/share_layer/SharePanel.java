/*
 * Builds the horizontal list of share targets in the player and starts a share for the tapped one.
 * show() refills the adapter's store from the static platform models, depending on which channels
 * the share service reports as available, and stamps each item with the current vid for its
 * exposure report. A tap goes through clickListener to shareItem(), which opens the share flow for
 * the current video, closes the overlay with a LayerState and reports the click. The share result
 * arrives later in the result listener and is reported as well. getSubModId is shared with
 * SharePlatformItem, so click, result and exposure reports use the same sub-module ids.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.share_layer;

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

public class SharePanel extends ViewLayer {

    /**
     * These are static models shared by every panel. show() adds the first two only when
     * CHANNEL_0_1 is available and the next two only when CHANNEL_0_3 is, while SHARE_MORE is
     * always added.
     */
    public static final SharePlatformModel SHARE_FIRST = new SharePlatformModel(R.string.js, R.drawable.kc, ShareChannel.CHANNEL_0_1);
    public static final SharePlatformModel SHARE_SECOND = new SharePlatformModel(R.string.jt, R.drawable.kd, ShareChannel.CHANNEL_0_2);
    public static final SharePlatformModel SHARE_THIRD = new SharePlatformModel(R.string.jp, R.drawable.ka, ShareChannel.CHANNEL_0_3);
    public static final SharePlatformModel SHARE_FOURTH = new SharePlatformModel(R.string.jq, R.drawable.kb, ShareChannel.CHANNEL_0_4);
    public static final SharePlatformModel SHARE_MORE = new SharePlatformModel(R.string.jn, R.drawable.k_, ShareChannel.CHANNEL_1_1);

    private SimpleRecyclerAdapter adapter;

    private ImpressionRecyclerView impressionList;

    /**
     * clickListener is a field initializer, so it is already set when the constructor hands it to
     * the adapter. The store starts empty and is filled on each show().
     */
    public SharePanel(PlayerContext playerContext, int priority, Layer parent) {
        super(playerContext, priority, parent);
        impressionList = view.findViewById(R.id.q5);
        impressionList.setLayoutManager(new LinearLayoutManager(playerContext.getContext(), LinearLayoutManager.HORIZONTAL, false));
        ItemStore store = new ItemStore();
        adapter = new SimpleRecyclerAdapter(impressionList, store);
        adapter.setOnItemClickListener(clickListener);
        impressionList.setAdapter(adapter);
    }

    /**
     * Starts sharing one ShareItem on the given channel with the player's activity. It then posts
     * a LayerState right away that hides the share overlay, without waiting for the result.
     */
    private void shareItem(ShareItem shareItem, ShareChannel type) {
        new ShareParams<>()
                .setChannel(type)
                .setActivity(playerContext.getActivity())
                .setData(shareItem)
                .setResultListener(new ShareResultListener() {
                    @Override
                    public void onShareSucceed(ShareChannel type) {
                        // The success toast depends on the channel: kind 0 channels get one
                        // message, CHANNEL_1_1 gets another, and any other channel gets none.
                        // Every success is still reported.
                        if (type.getKind() == 0) {
                            ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.i0);
                        } else if (type == ShareChannel.CHANNEL_1_1) {
                            ToastUtils.showShortRes(AppGlobals.getAppContext(), R.string.hz);
                        }
                        reportShareResult(type, ShareReportConstant.getFullDialogSubModMap(), true);
                    }

                    @Override
                    public void onShareFailed(ShareChannel type, int errorCode, String errorMsg) {
                        reportShareResult(type, ShareReportConstant.getFullDialogSubModMap(), false);
                    }

                    @Override
                    public void onShareCanceled(ShareChannel type) {
                        // A cancel is reported the same way as a failure, with success false.
                        reportShareResult(type, ShareReportConstant.getFullDialogSubModMap(), false);
                    }


                })
                .setShareType(4)
                .putExtra("mod_id", "full")
                .show();

        playerContext.getEventBus().post(new LayerState(LayerType.OVERLAY_SHARE, false));
    }


    @Override
    public void show() {
        super.show();
        // The store is cleared and refilled on every show, so the list holds one, three or five
        // entries depending on the two availability checks.
        ItemStore store = adapter.getStore();
        store.clear();
        if (ShareServer.getService().isAvailable(ShareChannel.CHANNEL_0_1)) {
            store.addItem(SHARE_FIRST).addItem(SHARE_SECOND);
        }
        if (ShareServer.getService().isAvailable(ShareChannel.CHANNEL_0_3)) {
            store.addItem(SHARE_THIRD).addItem(SHARE_FOURTH);
        }
        store.addItem(SHARE_MORE);
        // The filter is used to visit every item and set the current video's vid, or an empty
        // string when there is no video, which SharePlatformItem reads back for its exposure
        // report. It returns false for each item.
        store.filter(new ItemFilter() {

            @Override
            public boolean matches(SimpleItem simpleItem) {
                simpleItem.setExtra("ShareListItem_Vid", playerContext.getCurrentVideo() != null ? playerContext.getCurrentVideo().getVid() : "");
                return false;
            }
        });
        adapter.setStore(store);
        impressionList.setIsVisibility(true);
    }

    @Override
    public void hide() {
        super.hide();
        impressionList.setIsVisibility(false);
    }

    private SimpleRecyclerAdapter.OnItemClickListener clickListener =
            new SimpleRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onClick(RecyclerView.ViewHolder viewHolder, int pos, int id) {
                    super.onClick(viewHolder, pos, id);
                    // The cast assumes each store entry is a SharePlatformItem.
                    SharePlatformItem item = (SharePlatformItem) adapter.getItem(pos);
                    VideoInfo videoInfo = playerContext.getCurrentVideo();
                    // Without a current video, nothing is shared or reported.
                    if (videoInfo == null) {
                        return;
                    }
                    ShareChannel channel = item.getModel().mShareType;
                    shareItem(videoInfo.getShareItem(), channel);
                    reportClick(channel, ShareReportConstant.getFullDialogSubModMap());
                }
            };

    /**
     * Reports the tap with mod id full, a sub-module id resolved by getSubModId and the player's
     * report parameters.
     */
    private void reportClick(ShareChannel type, HashMap<ShareChannel, String> dataMap) {
        new ShareCallbackProvider<ReportAssistant>()
                .getCallback()
                .createItem(type)
                .setModId("full")
                .setSubModId(getSubModId(dataMap, type))
                .addParams(PlayerContext.createReportProvider(playerContext))
                .report();
    }

    /**
     * Has the same shape as reportClick but is built with createItemForState, so the outcome flag
     * is carried. Failures and cancels both pass false.
     */
    private void reportShareResult(ShareChannel type, HashMap<ShareChannel, String> dataMap, boolean success) {
        new ShareCallbackProvider<ReportAssistant>()
                .getCallback()
                .createItemForState(type, success)
                .setModId("full")
                .setSubModId(getSubModId(dataMap, type))
                .addParams(PlayerContext.createReportProvider(playerContext))
                .report();
    }

    /**
     * A channel missing from the map, or mapped to null, yields top_otherShare.
     */
    public static String getSubModId(HashMap<ShareChannel, String> dataMap, ShareChannel type) {
        String subModId = dataMap.get(type);
        if (subModId == null) {
            return "top_otherShare";
        }
        return subModId;
    }
}
