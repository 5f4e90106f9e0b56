package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.service.DlnaController;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.player.common.data.flag.IndexHolder;
import com.tencent.videolite.android.component.player.common.data.flag.LevelHolder;
import com.tencent.videolite.android.component.player.common.data.flag.PlaceholderHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.report.ReportAssistant;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

/**
 * <p>
 * 投屏功能图标展示
 * </p>
 */
public class ThrowScreenLayer extends ComponentLayer {

    private ImageView iconView;
    /**
     * Built at report time and reads the current video; vid and cid are added only when
     * getCurrentVideo() is non-null.
     */
    ReportAssistant.ReportExtraAdapter reportParams = new ReportAssistant.ReportExtraAdapter() {
        @Override
        public Map<String, String> generate() {
            ArrayMap<String, String> params = new ArrayMap<>(3);
            if (playerContext.getCurrentVideo() != null) {
                params.put("vid", playerContext.getCurrentVideo().getVid());
                params.put("cid", playerContext.getCurrentVideo().getCid());
            }
            // is_throw is 1 or 0 from isThrowable, evaluated each time generate runs.
            params.put("is_throw", isThrowable() ? "1" : "0");
            return params;
        }
    };
    /**
     * Exposure is reported only while status flag 2 equals this value.
     */
    private boolean autoThrow;

    public ThrowScreenLayer(PlayerContext playerContext, boolean autoThrow, int... viewIds) {
        super(playerContext, viewIds);
        this.autoThrow = autoThrow;
        // Subscribes at construction; release unsubscribes.
        playerContext.getEventBus().register(this);
    }

    private void refreshIcon() {
        if (playerContext.isFeatureOn()) {
            iconView.setVisibility(View.GONE);
        } else {
            iconView.setVisibility(View.VISIBLE);
        }
        // Alpha is set whether or not the icon is visible, for example 0.6 for a video with source
        // type 1.
        iconView.setAlpha(isThrowable() ? 1.0f : 0.6f);
    }

    private boolean isThrowable() {
        // Only source type 0 is castable; no current video counts as not castable.
        return playerContext.getCurrentVideo() != null
                && playerContext.getCurrentVideo().getSourceType() == 0;
    }

    @Override
    public void initViews(LayerHost host, int... viewIds) {
        iconView = (ImageView) host.findView(viewIds[0]);
        iconView.setOnClickListener(throwClickListener);
    }

    @Override
    public void hide() {
        super.hide();
    }

    @Override
    public void show() {
        // Refresh runs after the base show, so each appearance reflects the current feature state
        // and video.
        super.show();
        refreshIcon();
    }

    @Override
    public void release() {
        playerContext.getEventBus().unregister(this);
        super.release();
    }

    @Subscribe
    public void onCastVideoStateChangeEvent(LevelHolder event) {
        int level = event.getLevel();
        // Only levels 1 and 11 refresh the icon; other levels leave it unchanged.
        if (level == 1 || level == 11) {
            refreshIcon();
        }
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder event) {
        // Flag 2 is read before the focus check; unfocused layers neither refresh nor report.
        boolean isFull = playerContext.getPlayerInfo().hasStatusFlag(2);
        if (!focused) {
            return;
        }
        refreshIcon();
        if (event.isCompact()) {
            // For example, with autoThrow false an exposure is reported only while flag 2 is
            // clear, and its mod id is then "full".
            if (isFull != autoThrow) {
                return;
            }
            new ReportAssistant()
                    .setExposureType()
                    .setReportKey("throwscreen")
                    .setModId(isFull ? "small" : "full")
                    .setThirdModId("throwscreen")
                    .addParams(reportParams).report();
        }
    }

    private void reportClick() {
        // Reported before the castability check, so blocked clicks are counted too. Mod id is
        // "small" when flag 2 is set and "full" otherwise, matching the exposure report.
        boolean isFull = playerContext.getPlayerInfo().hasStatusFlag(2);
        new ReportAssistant()
                .setButtonClickType()
                .setReportKey("throwscreen")
                .setModId(isFull ? "small" : "full")
                .setThirdModId("throwscreen")
                .addParams(reportParams).report();
    }


    @Override
    public void onExit() {
    }

    private View.OnClickListener throwClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            reportClick();
            if (!isThrowable()) {
                ToastUtils.showShortText(getContext(), "当前视频由于版权原因无法投屏");
            } else {
                playerContext.getEventBus().post(new DisplayModeHolder(2));
                // The controller is looked up at click time. No device posts PlaceholderHolder; an
                // existing device posts IndexHolder(1), after the mode change in both cases.
                DlnaController controller = ServiceRegistry.get(DlnaController.class);
                if (controller.getDevice() == null) {
                    playerContext.getEventBus().post(new PlaceholderHolder());
                } else {
                    playerContext.getEventBus().post(new IndexHolder(1));
                }
            }
            // Every click is reported to EventCollector, castable or not.
            EventCollector.getInstance().onViewClicked(view);
        }
    };
}
