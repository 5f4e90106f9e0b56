/*
 * Lists the playback speeds, applies the chosen one to the player and sends speed stats. show()
 * rebuilds five speed models, carries the previous selection over by name, and stamps each item
 * with the vid and cid. Taps, PlaybackSelection events and pending speeds all end in
 * selectSpeed(), which marks the matching row, posts a SpeedHolder, sets the player speed and
 * reports the change. The panel listens on the player's event bus from construction until
 * release(). A PLAYING event seen while the player is still VIDEO_PREPARED triggers
 * applyPendingSpeed().
 */
package com.tencent.videolite.android.component.player.common.hierarchy.speed_layer;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.framework.ui.ImpressionRecyclerView;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.common.data.PlaybackSelection;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.SpeedHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemFilter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;
import com.tencent.videolite.android.log2.TraceLog;

import org.greenrobot.eventbus.Subscribe;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 设置播放倍速的浮层
 */
public class SpeedPanel extends ViewLayer {


    /**
     * Points at the instance in the current store after show(). It is null until buildSpeedList or
     * a matching selectSpeed sets it, and it survives show() calls so the choice is kept.
     */
    private SpeedModel selectedSpeed;

    private SimpleRecyclerAdapter adapter;

    private ImpressionRecyclerView impressionList;

    public SpeedPanel(PlayerContext playerContext, int priority, Layer parent) {
        super(playerContext, priority, parent);
        // This registration is undone in release(). Without it, neither @Subscribe handler runs.
        playerContext.getEventBus().register(this);
        impressionList = view.findViewById(R.id.q5);
        impressionList.setLayoutManager(new LinearLayoutManager(playerContext.getContext()));
        ItemStore store = new ItemStore();
        adapter = new SimpleRecyclerAdapter(impressionList, store);
        impressionList.setAdapter(adapter);
        adapter.setOnItemClickListener(new SimpleRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onClick(RecyclerView.ViewHolder viewHolder, int pos, int id) {
                // Only speed rows react to taps; the model is read from the row view's tag.
                if (viewHolder.getItemViewType() != ViewTypes.SPEED_ITEM) {
                    return;
                }
                SpeedModel model = (SpeedModel) viewHolder.itemView.getTag();
                reportClick(model);
                selectSpeed(model, true);
                // After the speed is applied, the overlay is closed by posting a LayerState with
                // false for OVERLAY_SPEED.
                SpeedPanel.this.playerContext.getEventBus().post(new LayerState(LayerType.OVERLAY_SPEED, false));
            }
        });
    }

    /**
     * Matches by name: it marks the store row with the same name, repoints selectedSpeed at that
     * row's model, and sets the player speed from the passed model. If no row matches, for example
     * before the first show() or for 2.0X, selectedSpeed keeps its old value, and that old value
     * is what SpeedHolder carries.
     */
    private void selectSpeed(SpeedModel model, boolean showToast) {
        String preSpeedInShareUrl = (playerContext.getCurrentVideo() != null && !TextUtils.isEmpty(playerContext.getCurrentVideo().getShareUrl()))
                ? playerContext.getCurrentVideo().getShareUrl()
                : "";

        // Compares the name with the string held as the current video's share URL. With no video
        // or an empty value, it compares against an empty string, which a name ending in X never
        // equals.
        if (model.getName().equals(preSpeedInShareUrl)) {
            return;
        }

        for (SimpleItem item : adapter.getStore().getItems()) {
            SpeedModel speedModel = (SpeedModel) item.getModel();
            if (speedModel.getName().equals(model.getName())) {
                speedModel.mIsSelected = true;
                selectedSpeed = speedModel;
            } else {
                speedModel.mIsSelected = false;
            }
        }
        //UI反馈
        playerContext.getEventBus().post(new SpeedHolder(selectedSpeed));
        adapter.notifyDataSetChanged();

        //真实播放器设置指定倍速
        playerContext.getPlayerFeatures().setPlaySpeed(model.getSpeed());
        reportSpeedChange(model);

        if (showToast) {
            // The pattern keeps one or two decimals: 1.0 shows as 1.0, 1.25 as 1.25 and 0.5 as
            // 0.5.
            DecimalFormat format = new DecimalFormat("0.0#");//格式化倍速数值
            ToastUtils.showLongText(playerContext.getContext(), playerContext.getContext().getString(R.string.player_speed_changed, format.format(selectedSpeed.getSpeed())));
        }

    }

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder playerStateHolder) {
        // The pending speed is triggered only by a PLAYING event that arrives while the player
        // info still reads VIDEO_PREPARED.
        if (playerStateHolder.getPlayerState() == PlayerState.PLAYING) {
            if (playerContext != null && playerContext.getPlayerInfo().getState() == PlayerState.VIDEO_PREPARED) {
                applyPendingSpeed();
            }
        }
    }

    /**
     * A share URL that parses as a float is applied without a toast and cleared, so it is used
     * once. A parse failure is logged and falls through. Otherwise, a selection other than 1.0X is
     * re-applied and the overlay is closed. With no selection, or with 1.0X, the kept speed is
     * reported, using speed_normal when the selection is null.
     */
    private void applyPendingSpeed() {
        //优先应用待设置的倍速，否则恢复已选倍速
        if (playerContext.getCurrentVideo() != null && !TextUtils.isEmpty(playerContext.getCurrentVideo().getShareUrl())) {
            try {
                float shareSpeed = Float.parseFloat(playerContext.getCurrentVideo().getShareUrl());
                selectSpeed(new SpeedModel(shareSpeed), false);
                playerContext.getCurrentVideo().setShareUrl("");
                return;
            } catch (Exception e) {
                TraceLog.illegalTrace("", "", e.getMessage());
            }
        }
        if (selectedSpeed != null && !selectedSpeed.isAutoSpeed()) {
            selectSpeed(selectedSpeed, false);
            playerContext.getEventBus().post(new LayerState(LayerType.OVERLAY_SPEED, false));
            return;
        }
        reportSpeedKeep(selectedSpeed);
    }

    @Override
    public void show() {
        super.show();
        adapter.getStore().clear();
        // Fresh models are built on each show, so mIsSelected flags from earlier lists do not
        // carry over. buildSpeedList carries the selection across by name.
        adapter.setStore(adapter.getStore().addItems(buildSpeedList()));
        // The filter callback stamps each item with the current vid and cid, using empty strings
        // when there is no video, for SpeedItem's exposure report. It returns false for every
        // item.
        adapter.getStore().filter(new ItemFilter() {
            @Override
            public boolean matches(SimpleItem simpleItem) {
                simpleItem.setExtra("SpeedItem_Vid", playerContext.getCurrentVideo() != null ? playerContext.getCurrentVideo().getVid() : "");
                simpleItem.setExtra("SpeedItem_Cid", playerContext.getCurrentVideo() != null ? playerContext.getCurrentVideo().getCid() : "");
                return false;
            }
        });
        impressionList.setIsVisibility(true);
    }

    @Override
    public void hide() {
        super.hide();
        impressionList.setIsVisibility(false);
    }

    /**
     * The speeds are 0.25 + i * 0.25 for i from 1 to 5, giving 0.5, 0.75, 1.0, 1.25 and 1.5, all
     * exact floats, so the names run from 0.5X to 1.5X. With no selection, 1.0X is chosen.
     * Otherwise, the row whose name matches selectedSpeed is marked and becomes selectedSpeed. A
     * selected name that is not in the list marks no row.
     */
    private List<SpeedModel> buildSpeedList() {
        List<SpeedModel> list = new ArrayList<>();
        for (int i = 1; i <= 5; i++) {
            SpeedModel model = new SpeedModel(0.25f + i * 0.25f);
            list.add(model);
        }
        if (selectedSpeed == null) {
            for (SpeedModel speedModel : list) {
                if (speedModel.isAutoSpeed()) {
                    speedModel.mIsSelected = true;
                    selectedSpeed = speedModel;
                    break;
                }
            }
        } else {
            for (SpeedModel speedModel : list) {
                if (speedModel.getName().equals(selectedSpeed.getName())) {
                    speedModel.mIsSelected = true;
                    selectedSpeed = speedModel;
                    break;
                }
            }
        }
        return list;
    }

    @Override
    public void onExit() {
        super.onExit();
    }


    @Override
    public void release() {
        super.release();
        // Detaching the adapter and removing the views is posted to the main thread, while
        // unregistering from the bus happens on the calling thread.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                impressionList.setAdapter(null);
                impressionList.removeAllViews();
            }
        });
        playerContext.getEventBus().unregister(this);
    }

    /**
     * Sends the common_button_item_click stat with the vid and cid read from the current video at
     * this moment, or empty strings without one.
     */
    private void reportClick(SpeedModel model) {
        HashMap<String, String> values = new HashMap<>();
        values.put("data_type", "button");
        values.put("reportKey", "speed_change");
        values.put("mod_id", "full");
        putSubModId(model, values);
        values.put("vid", playerContext.getCurrentVideo() != null ? playerContext.getCurrentVideo().getVid() : "");
        values.put("cid", playerContext.getCurrentVideo() != null ? playerContext.getCurrentVideo().getCid() : "");
        StatReporter.report("common_button_item_click", values);
    }

    /**
     * status_reason 1 marks a change made through selectSpeed, against 0 in reportSpeedKeep. Both
     * reports go to common_function_status.
     */
    private void reportSpeedChange(SpeedModel model) {
        TraceLog.trace("SpeedPanel", "", "reportSpeedChange");
        HashMap<String, String> values = new HashMap<>();
        values.put("data_type", "button");
        values.put("reportKey", "speed_change");
        values.put("mod_id", "full");
        putSubModId(model, values);
        values.put("status_reason", "1");
        values.put("function_status", "success");
        values.put("vid", playerContext.getCurrentVideo() != null ? playerContext.getCurrentVideo().getVid() : "");
        values.put("cid", playerContext.getCurrentVideo() != null ? playerContext.getCurrentVideo().getCid() : "");
        StatReporter.report("common_function_status", values);
    }

    private void reportSpeedKeep(SpeedModel model) {
        TraceLog.trace("SpeedPanel", "", "reportSpeedKeep");
        HashMap<String, String> values = new HashMap<>();
        values.put("data_type", "button");
        values.put("reportKey", "speed_change");
        values.put("mod_id", "full");
        putSubModId(model, values);
        values.put("status_reason", "0");
        values.put("function_status", "success");
        values.put("vid", playerContext.getCurrentVideo() != null ? playerContext.getCurrentVideo().getVid() : "");
        values.put("cid", playerContext.getCurrentVideo() != null ? playerContext.getCurrentVideo().getCid() : "");
        StatReporter.report("common_function_status", values);
    }

    /**
     * A null model maps to speed_normal. Otherwise, a speed within 0.05 of a list value gets that
     * value's id, for example 1.25 gives speed_up, and a speed outside every band adds no
     * sub_mod_id.
     */
    private void putSubModId(SpeedModel model, HashMap<String, String> values) {
        if (model == null) {
            values.put("sub_mod_id", "speed_normal");
        } else {
            if (Math.abs(model.mOriginData.floatValue() - 0.5f) <= 0.05f) {
                values.put("sub_mod_id", "speed_ddown");
            }
            if (Math.abs(model.mOriginData.floatValue() - 0.75f) <= 0.05f) {
                values.put("sub_mod_id", "speed_down");
            }
            if (Math.abs(model.mOriginData.floatValue() - 1.0f) <= 0.05f) {
                values.put("sub_mod_id", "speed_normal");
            }
            if (Math.abs(model.mOriginData.floatValue() - 1.25f) <= 0.05f) {
                values.put("sub_mod_id", "speed_up");
            }
            if (Math.abs(model.mOriginData.floatValue() - 1.5f) <= 0.05f) {
                values.put("sub_mod_id", "speed_uup");
            }
        }
    }

    @Subscribe
    public void onResetVideoMenuEvent(PlaybackSelection event) {
        // The label is parsed as a speed and applied without a toast, and the video's share URL is
        // then cleared. A null label is ignored. A non-numeric label throws NumberFormatException,
        // which is logged.
        if (event.getLabel() != null) {
            try {
                float speed = Float.parseFloat(event.getLabel());
                selectSpeed(new SpeedModel(speed), false);
                playerContext.getCurrentVideo().setShareUrl("");
            } catch (Exception e) {
                TraceLog.illegalTrace("", "", e.getMessage());
            }
        }
    }
}
