/*
 * Shows the current playback speed as a label that opens the speed overlay when tapped. It
 * registers on the event bus in the constructor and unregisters in release. Speed-switch events
 * update the remembered speed and its name, and active-session events decide whether the label
 * shows. Level events 1 and 11 recheck that, and compact display-mode events report exposure while
 * the label is visible and status flag 2 is clear.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.view.View;
import android.widget.TextView;

import com.tencent.qqlive.module.videoreport.collect.EventCollector;
import com.tencent.qqlive.utils.DensityUtils;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.component.player.common.data.SessionHolder;
import com.tencent.videolite.android.component.player.common.data.SpeedHolder;
import com.tencent.videolite.android.component.player.common.data.flag.LevelHolder;
import com.tencent.videolite.android.component.player.common.hierarchy.speed_layer.SpeedModel;
import com.tencent.videolite.android.component.player.common.layer.DisplayModeHolder;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;

public class SpeedLayer extends ComponentLayer {

    private TextView speedText;
    /**
     * Last speed reported by a switch event. onExit does not reset it, so a later video shows the
     * same name.
     */
    private SpeedModel currentSpeed;
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // The overlay is requested and the click reported only when a video is present.
            if (playerContext.getCurrentVideo() != null) {
                reportClick();
                playerContext.getEventBus().post(new LayerState(LayerType.OVERLAY_SPEED, true));
            }
            EventCollector.getInstance().onViewClicked(v);
        }
    };

    public SpeedLayer(PlayerContext playerContext, int... resIds) {
        super(playerContext, resIds);
        getEventBus().register(this);
    }

    @Override
    public void initViews(LayerHost host, int... resIds) {
        speedText = (TextView) host.findView(resIds[0]);
        speedText.setOnClickListener(clickListener);
        speedText.setEnabled(focused);
        // Hidden until an active session arrives.
        DensityUtils.setVisible(speedText, false);
    }

    @Override
    public void onExit() {
        DensityUtils.setVisible(speedText, false);
    }

    @Override
    public void release() {
        getEventBus().unregister(this);
        super.release();
    }

    @Subscribe
    public void onSwitchSpeedFinishEvent(SpeedHolder event) {
        // An event without a speed model is ignored, keeping the previous label.
        if (event.speedModel != null) {
            currentSpeed = event.speedModel;
            speedText.setText(currentSpeed.getName());
        }
    }

    @Subscribe
    public void onUpdateVideoInfoEvent(SessionHolder holder) {
        if (!holder.isActive()) {
            return;
        }
        if (playerContext.getCurrentVideo() == null) {
            // With no current video the label is hidden and its text left as it was.
            DensityUtils.setVisible(speedText, false);
            return;
        }
        // Before any speed switch, the label shows a default text instead of a speed name.
        if (currentSpeed == null) {
            speedText.setText("倍速");
        } else {
            speedText.setText(currentSpeed.getName());
        }
        // The label is visible only while isFeatureOn() is false, and the same rule is reapplied
        // on level events 1 and 11.
        DensityUtils.setVisible(speedText, !playerContext.isFeatureOn());
    }

    @Subscribe
    public void onCastVideoStateChangeEvent(LevelHolder event) {
        int level = event.getLevel();
        // Other levels leave the visibility unchanged.
        if (level == 1 || level == 11) {
            DensityUtils.setVisible(speedText, !playerContext.isFeatureOn());
        }

    }

    @Subscribe
    public void onMainControllerVisibilityEvent(DisplayModeHolder mainControllerVisibilityEvent) {
        // Exposure is skipped while status flag 2 is set.
        if (!playerContext.getPlayerInfo().hasStatusFlag(2)) {
            if (mainControllerVisibilityEvent.isCompact() && speedText.getVisibility() == View.VISIBLE) {
                reportExposure();
            }
        }
    }

    /**
     * Both reports send the same fixed button keys, plus vid and cid when a player config exists;
     * exposure and click differ only in the event name.
     */
    private void reportExposure() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data_type", "button");
        params.put("reportKey", "speed_change");
        params.put("mod_id", "full");
        params.put("sub_mod_id", "bottom_speed");
        if (getPlayerConfig() != null) {
            params.put("vid", getPlayerConfig().getVid());
            params.put("cid", getPlayerConfig().getCid());
        }
        StatReporter.report("common_function_exposure", params);
    }

    private void reportClick() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("data_type", "button");
        params.put("reportKey", "speed_change");
        params.put("mod_id", "full");
        params.put("sub_mod_id", "bottom_speed");
        if (getPlayerConfig() != null) {
            params.put("vid", getPlayerConfig().getVid());
            params.put("cid", getPlayerConfig().getCid());
        }
        StatReporter.report("common_button_item_click", params);
    }
}
