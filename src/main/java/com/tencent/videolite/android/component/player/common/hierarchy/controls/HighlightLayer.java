/*
 * Shows the current video's column id as a tappable label in the player and reports its clicks and
 * exposures. It registers on the event bus in the constructor and unregisters in release. A new
 * active session fills or hides the label, a LOADING_VIDEO state hides it, and compact
 * display-mode events report exposure while the label is on screen. Tapping posts StateHolder(1)
 * when a video is present.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.report.ReportAssistant;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.SessionHolder;
import com.tencent.videolite.android.component.player.common.data.StateHolder;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.player.meta.VideoInfo;

import org.greenrobot.eventbus.Subscribe;

import java.util.Map;

public class HighlightLayer extends ComponentLayer {

    private TextView textView;

    /**
     * Clicks with no current video post nothing and report nothing, but the event collector still
     * records them.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (playerContext.getCurrentVideo() != null) {
                playerContext.getEventBus().post(new StateHolder(1));
                reportClick();
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    public HighlightLayer(PlayerContext playerContext, int textViewId) {
        super(playerContext, textViewId);
        getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost host, int... resIds) {
        textView = (TextView) host.findView(resIds[0]);
        textView.setOnClickListener(clickListener);
        // The enabled state follows the layer's focus at creation, and later its visibility
        // through setVisible.
        textView.setEnabled(focused);
        // Hidden until a session brings a non-empty column id.
        DensityUtils.setVisible(textView, false);
    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder playerStateHolder) {
        // Hides the label as soon as a new video starts loading, before its session info arrives.
        if (playerStateHolder.getPlayerState() == PlayerState.LOADING_VIDEO) {
            DensityUtils.setVisible(textView, false);
        }
    }

    @Subscribe
    public void onUpdateVideoInfoEvent(SessionHolder infoEvent) {
        // Events for inactive sessions are ignored, leaving the label as it was.
        if (!infoEvent.isActive()) {
            return;
        }
        VideoInfo info = playerContext.getCurrentVideo();
        // A missing video or an empty column id hides the label; otherwise the id itself becomes
        // the label text.
        if (info == null || TextUtils.isEmpty(info.getColumnId())) {
            DensityUtils.setVisible(textView, false);
        } else {
            textView.setText(info.getColumnId());
            DensityUtils.setVisible(textView, true);
        }
    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder mainControllerVisibilityEvent) {
        // Checks both the parent layer's root view and the label, so no exposure is reported
        // while the label itself is hidden.
        if (mainControllerVisibilityEvent.isCompact() && parentLayer.getRootView().getVisibility() == View.VISIBLE
                && textView != null && textView.getVisibility() == View.VISIBLE) {
            reportExposure();
        }
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        if (textView != null) {
            // A disabled label does not fire its click listener, so the label takes no clicks
            // while the layer is hidden.
            textView.setEnabled(visible);
        }
    }

    @Override
    public void onExit() {
        DensityUtils.setVisible(textView, false);
    }

    @Override
    public void release() {
        // Unregisters before the base release so that events stop first.
        getEventBus().unregister(this);
        super.release();
    }

    /**
     * Click and exposure reports share their parameters and keys and differ only in the report
     * type; the module id is taken from the screen mode at report time.
     */
    protected void reportClick() {
        Map<String, String> params = getReportParams();
        new ReportAssistant()
                .setButtonClickType()
                .addParams(params)
                .setModId(getScreenModeName())
                .setReportKey(getReportKey())
                .setSubModId(getReportKey())
                .report();
    }

    protected void reportExposure() {
        Map<String, String> params = getReportParams();
        new ReportAssistant()
                .setExposureType()
                .addParams(params)
                .setModId(getScreenModeName())
                .setReportKey(getReportKey())
                .setSubModId(getReportKey())
                .report();
    }

    private String getScreenModeName() {
        // Status flag 2 selects the name full; otherwise the name is small.
        return playerContext.getPlayerInfo().hasStatusFlag(2) ? "full" : "small";
    }

    @Override
    public String getReportKey() {
        return "highlight";
    }
}
