/*
 * Drives two share buttons in the player: one opens the share overlay, and the other shares the
 * current video straight to WeChat friends and reports the outcome. On display-mode events while
 * status flag 2 is clear, a focused layer shows the container only when the video has a share URL.
 * On compact events it also reports exposure for visible buttons and, once per arming, schedules
 * the WeChat button to appear after a configured delay. onExit re-arms and cancels that timer;
 * release unregisters from the bus and cancels it.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.basiccomponent.ui.EasyImageView;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.VideoInfo;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.datamodel.strategy.AppConfig;
import com.tencent.videolite.android.share.api.ShareChannel;
import com.tencent.videolite.android.share.api.ShareParams;
import com.tencent.videolite.android.share.api.ShareServer;
import com.tencent.videolite.android.share.callback.ShareCallbackProvider;
import com.tencent.videolite.android.share.callback.ShareResultListener;
import com.tencent.videolite.android.util.AppGlobals;

import org.greenrobot.eventbus.Subscribe;

public class ShareLayer2 extends ComponentLayer {

    /**
     * Both buttons are bound by id from the container. The first one also owns the delayed show
     * task, so posting and cancelling both go through it.
     */
    private EasyImageView otherShareButton, wxShareButton;

    /**
     * One-shot guard: true lets the next compact event schedule the WeChat button, it turns false
     * after scheduling, and onExit sets it back.
     */
    private boolean autoShowArmed = true;

    private LinearLayout container;

    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The other-share button only asks for the share overlay. The WeChat button shares
            // directly, and does nothing when there is no share item.
            if (v.getId() == R.id.sf) {
                reportClick("top_otherShare");
                playerContext.getEventBus().post(new LayerState(LayerType.OVERLAY_SHARE, true));
            } else if (v.getId() == R.id.ss) {
                VideoInfo videoInfo = playerContext.getCurrentVideo();
                if (videoInfo != null && videoInfo.getShareItem() != null) {
                    reportClick("top_wxShareIcon");
                    // The outcome arrives in shareCallback, which reports it under the WeChat key.
                    new ShareParams<>().setChannel(ShareChannel.WECHAT_FRIEND)
                            .setActivity(playerContext.getActivity())
                            .setData(videoInfo.getShareItem())
                            .setResultListener(shareCallback)
                            .setShareType(2)
                            .putExtra("mod_id","full")
                            .show();
                }

            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    private ShareResultListener shareCallback = new ShareResultListener() {
        @Override
        public void onShareSucceed(ShareChannel shareChannel) {
            ToastUtils.showShortText(AppGlobals.getAppContext(), "分享成功");
            reportShareResult("top_wxShareIcon", true);
        }

        // Failure and cancel both report an unsuccessful result; only success shows a toast.
        @Override
        public void onShareFailed(ShareChannel shareChannel, int errorCode, String errorMsg) {
            reportShareResult("top_wxShareIcon", false);
        }

        @Override
        public void onShareCanceled(ShareChannel shareChannel) {
            reportShareResult("top_wxShareIcon", false);
        }
    };

    private Runnable showShareIconTask = new Runnable() {
        @Override
        public void run() {
            ViewUtils.setVisibility(wxShareButton, View.VISIBLE);
            // Exposure for the newly shown button is reported only while status flag 64 is set.
            if (playerContext.getPlayerInfo().hasStatusFlag(64)){
                reportExposure("top_wxShareIcon");
            }
        }
    };

    public ShareLayer2(PlayerContext playerContext, int... resIds) {
        super(playerContext, resIds);
        getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost host, int... resIds) {
        container = (LinearLayout) host.findView(resIds[0]);
        otherShareButton = (EasyImageView) container.findViewById(R.id.sf);
        wxShareButton = (EasyImageView) container.findViewById(R.id.ss);
        otherShareButton.setOnClickListener(clickListener);
        wxShareButton.setOnClickListener(clickListener);
    }

    @Override
    public void onExit() {
        // Re-arms the delayed show, drops any pending one and hides the WeChat button, so the next
        // video starts the delay afresh.
        autoShowArmed = true;
        otherShareButton.removeCallbacks(showShareIconTask);
        ViewUtils.setVisibility(wxShareButton, View.GONE);
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        if (otherShareButton != null) {
            // The null check covers a release that happens before initViews has bound the buttons.
            otherShareButton.removeCallbacks(showShareIconTask);
        }
        super.release();
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder visibilityEvent) {
        // While status flag 2 is set, the event is ignored entirely and the container stays as it
        // was.
        if (playerContext.getPlayerInfo().hasStatusFlag(2)) {
            return;
        }

        if (focused) {
            VideoInfo videoInfo = playerContext.getCurrentVideo();
            // With no share URL there is nothing to share, so the whole container is hidden and no
            // exposure or timer follows.
            if (videoInfo == null || videoInfo.getShareItem() == null || TextUtils.isEmpty(videoInfo.getShareItem().shareUrl)) {
                ViewUtils.setVisibility(container, View.GONE);
                return;
            }
            ViewUtils.setVisibility(container, View.VISIBLE);
            if (visibilityEvent.isCompact()){
                if (otherShareButton.getVisibility() == View.VISIBLE){
                    reportExposure("top_otherShare");
                }
                if (wxShareButton.getVisibility()==View.VISIBLE){
                    reportExposure("top_wxShareIcon");
                }
            }
            // 延迟显示微信分享按钮
            if (visibilityEvent.isCompact() && autoShowArmed && ShareServer.getService().isAvailable(ShareChannel.WECHAT_FRIEND)) {
                // The configured delay is in seconds: with 3, the task is posted for 3000 ms, and
                // the long literal keeps the product in long arithmetic. Clearing the flag stops
                // later events from posting the task again.
                otherShareButton.postDelayed(showShareIconTask, AppConfig.getShareIconShowDelay() * 1000L);
                autoShowArmed = false;
            }
        }
    }

    /**
     * The three report helpers differ only in how the item is created: a click item, an alternate
     * item used for exposure, or a state item carrying the success flag. Each uses mod id full and
     * the player's report provider.
     */
    private void reportClick(String reportKey) {
        (new ShareCallbackProvider<ReportAssistant>()
                .getCallback()
                .createItem(ShareChannel.WECHAT_FRIEND))
                .setModId("full")
                .setReportKey(reportKey)
                .addParams(PlayerContext.createReportProvider(playerContext))
                .report();
    }

    private void reportExposure(String reportKey){
        (new ShareCallbackProvider<ReportAssistant>()
                .getCallback()
                .createItemAlt(ShareChannel.WECHAT_FRIEND))
                .setModId("full")
                .setReportKey(reportKey)
                .addParams(PlayerContext.createReportProvider(playerContext))
                .report();
    }

    private void reportShareResult(String reportKey,boolean isSuc){
        (new ShareCallbackProvider<ReportAssistant>()
                .getCallback()
                .createItemForState(ShareChannel.WECHAT_FRIEND,isSuc))
                .setModId("full")
                .setReportKey(reportKey)
                .addParams(PlayerContext.createReportProvider(playerContext))
                .report();
    }
}
