/*
 * Fills the definition list from the current video and handles taps on it, switching playback to
 * the tapped definition through the player features. A non-VIP user who taps the restricted entry
 * is sent to an upgrade action instead, and BD is stored as pending. applyPendingDefinition
 * performs that switch later, once the user is VIP and the player is PLAYING, triggered by a
 * VIP-info change or a PLAYING state event. Event-bus subscribers keep the check marks in step
 * with definition switches finished elsewhere and with menu resets. pendingDefinition and
 * currentDefinition are the shared state, and release() detaches the bus and VIP listeners.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.definition;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.tencent.qqlive.pay.PayApiHolder;
import com.tencent.qqlive.pay.VipInfoListener;
import com.tencent.qqlive.pay.metadata.VipUserInfo;
import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.R;
import com.tencent.videolite.android.account.AccountManager;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.business.scheme.ActionUtils;
import com.tencent.videolite.android.component.player.PlayerConfig;
import com.tencent.videolite.android.component.player.common.layer.LayerState;
import com.tencent.videolite.android.component.player.common.data.PlaybackSelection;
import com.tencent.videolite.android.component.player.common.data.PlayerStateHolder;
import com.tencent.videolite.android.component.player.common.data.DefinitionHolder;
import com.tencent.videolite.android.component.player.hierarchy.layer.ViewLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.Layer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerType;
import com.tencent.videolite.android.component.player.meta.PlayerContext;
import com.tencent.videolite.android.component.player.meta.PlayerState;
import com.tencent.videolite.android.component.stat.StatReporter;
import com.tencent.videolite.android.component.simperadapter.recycler.ItemStore;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleItem;
import com.tencent.videolite.android.component.simperadapter.recycler.SimpleRecyclerAdapter;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.datamodel.viewtype.ViewTypes;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class DefinitionPanelLayer extends ViewLayer {

    /**
     * AUTO doubles as "nothing pending". Any other value is a definition waiting for VIP status
     * and playback before it is applied.
     */
    private DefinitionBean pendingDefinition = DefinitionBean.AUTO;
    /**
     * Last definition applied by selectDefinition. onResetVideoMenuEvent compares against it to
     * ignore a selection that is already active.
     */
    private DefinitionBean currentDefinition = DefinitionBean.AUTO;

    private RecyclerView recyclerView;

    private SimpleRecyclerAdapter adapter;

    public DefinitionPanelLayer(PlayerContext playerContext, final int id, Layer parent) {
        super(playerContext, id, parent);

        // Registered so the @Subscribe methods below receive player events; release() unregisters
        // it.
        this.playerContext.getEventBus().register(this);

        recyclerView = (RecyclerView) view.findViewById(R.id.q5);
        recyclerView.setLayoutManager(new LinearLayoutManager(playerContext.getContext()));
        adapter = new SimpleRecyclerAdapter(recyclerView, new ItemStore());
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(
                new SimpleRecyclerAdapter.OnItemClickListener() {
                    @Override
                    public void onClick(RecyclerView.ViewHolder holder, int groupPosition,
                                        int childPosition) {

                        // The tag is cast to DefinitionModel below, so rows of any other view type
                        // are ignored first.
                        if (holder.getItemViewType() != ViewTypes.DEFINITION_ITEM) {
                            return;
                        }

                        DefinitionModel model = (DefinitionModel) holder.itemView.getTag();

                        if (adapter.getStore().getItems() == null || adapter.getStore()
                                .getItems()
                                .size() == 0) {
                            return;
                        }

                        // Tapping the row that is already selected skips switching and just closes
                        // the overlay.
                        if (!model.mIsSelected) {
                            VipUserInfo userInfo = AccountManager.getInstance()
                                    .getVipUserInfo();
                            // Missing user info counts as non-VIP.
                            boolean isVip = false;
                            if (userInfo != null) {
                                isVip = userInfo.isVip;
                            }
                            if (!isVip) {
                                // 非会员选择该清晰度时先跳转开通会员
                                if (model.mDefinition.value() == 5) {
                                    // The upgrade action is opened for the current video, and the
                                    // open is reported only while the account manager still
                                    // reports non-VIP.
                                    Action action = PlayerConfig.getInjector()
                                            .getAction(8,
                                                    DefinitionPanelLayer.this.playerContext
                                                            .getCurrentVideo());
                                    ActionUtils.open(
                                            DefinitionPanelLayer.this.playerContext
                                                    .getContext(),
                                            action);
                                    if (!AccountManager.getInstance()
                                            .isVip()) {
                                        StatReporter.report(
                                                "video_jce_pay_vip_open",
                                                "action_type",
                                                "8");
                                    }
                                    // Remember the wanted definition and return before the close
                                    // event below, so the panel stays open while the user
                                    // upgrades. applyPendingDefinition switches to it later.
                                    pendingDefinition = DefinitionBean.BD;
                                    return;
                                }
                            }

                            selectDefinition(model);

                            // A direct selection supersedes any upgrade-gated choice still
                            // waiting.
                            pendingDefinition = DefinitionBean.AUTO;
                        }

                        // Closes the definition overlay after every handled tap except the
                        // upgrade-gated one.
                        DefinitionPanelLayer.this.playerContext.getEventBus()
                                .post(new LayerState(LayerType.OVERLAY_DEFINITION, false));
                    }
                });

        // Listening for VIP changes lets a purchase made after the gated tap apply the pending
        // definition.
        PayApiHolder.getInstance().addListener(vipListener);
    }

    /**
     * Clears every row's flag before setting the chosen one, so only that row stays checked. It
     * then updates the video's stored definition, asks the player to switch and records
     * currentDefinition. The toast is shown before the switch is requested.
     */
    private void selectDefinition(DefinitionModel model) {
        ToastUtils.showLongText(playerContext.getContext(),
                playerContext.getContext().getString(R.string.id));

        for (SimpleItem item : adapter.getStore().getItems()) {
            DefinitionModel mx = (DefinitionModel) item.getModel();
            mx.mIsSelected = false;
        }
        model.mIsSelected = true;
        adapter.notifyDataSetChanged();

        if (playerContext.getCurrentVideo() != null) {
            playerContext.getCurrentVideo().setDefinition(model.mDefinition);
        }
        playerContext.getPlayerFeatures()
                .switchDefinition(model.mDefinition);
        currentDefinition = model.mDefinition;
    }

    private VipInfoListener vipListener = new VipInfoListener() {

        @Override
        public void onVipInfoChanged(int errorCode, boolean isVip) {
            // Callbacks after release, or with a non-zero error code, are ignored. Otherwise the
            // pending definition is retried, and applyPendingDefinition rechecks VIP status
            // itself.
            if (isReleased()) {
                return;
            }
            if (errorCode != 0) {
                return;
            }
            applyPendingDefinition();
        }
    };

    @Subscribe
    public void onUpdatePlayerStateEvent(PlayerStateHolder holder) {
        // Reaching PLAYING is the other trigger for a pending switch, covering a purchase that
        // completed while playback was not running.
        if (holder.getPlayerState() == PlayerState.PLAYING) {
            applyPendingDefinition();
        }
    }

    /**
     * Checks whichever row has the same value as the definition the player reports, without
     * touching currentDefinition or pendingDefinition. The event is ignored while the layer is
     * inactive.
     */
    @Subscribe
    public void onSwitchDefFinishEvent(DefinitionHolder event) {
        if (!isActive()) {
            return;
        }

        DefinitionBean bean = event.getDefinition();
        if (bean == null) {
            return;
        }

        for (SimpleItem item : adapter.getStore().getItems()) {
            DefinitionModel mx = (DefinitionModel) item.getModel();
            mx.mIsSelected = mx.mDefinition.value() == bean.value();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Both conditions are read fresh here, so a call while paused or before VIP is confirmed
     * leaves the pending value in place for the next trigger. Example: with BD pending, VIP true
     * and PLAYING, the row whose value equals BD's is checked, the video and player switch to BD,
     * and pending returns to AUTO.
     */
    private void applyPendingDefinition() {
        if (pendingDefinition == DefinitionBean.AUTO) {
            return;
        }
        boolean isPlaying = playerContext.getPlayerInfo()
                .getState() == PlayerState.PLAYING;
        boolean isVip = AccountManager.getInstance().isVip();
        if (isPlaying && isVip) {

            for (SimpleItem item : adapter.getStore().getItems()) {
                DefinitionModel mx = (DefinitionModel) item.getModel();
                mx.mIsSelected = mx.mDefinition.value() == pendingDefinition.value();
            }
            adapter.notifyDataSetChanged();

            if (playerContext.getCurrentVideo() != null) {
                playerContext.getCurrentVideo().setDefinition(pendingDefinition);
            }

            playerContext.getPlayerFeatures()
                    .switchDefinition(pendingDefinition);

            pendingDefinition = DefinitionBean.AUTO;
        }
    }

    /**
     * Returns null when there is no current video or its list is empty. Rows are matched to the
     * video's current definition by getEName. For example, list [A, B, C] with current B gives
     * only B selected; with no current definition every row is unselected.
     */
    private List<DefinitionModel> buildDefinitionModels() {
        if (playerContext.getCurrentVideo() == null || AndroidUtils.isEmpty(
                playerContext.getCurrentVideo().getDefinitionList())) {
            return null;
        }

        List<DefinitionModel> items = new ArrayList<>();
        List<DefinitionBean> fmts = playerContext.getCurrentVideo()
                .getDefinitionList();

        DefinitionBean definition;
        if (playerContext.getCurrentVideo().getDefinition() != null) {
            definition = playerContext.getCurrentVideo().getDefinition();
        } else {
            definition = playerContext.getCurrentVideo().getDefinition();
        }

        for (DefinitionBean fmt : fmts) {
            if (definition == null) {
                items.add(new DefinitionModel(fmt, false));
                continue;
            }

            if (fmt.getEName().equals(definition.getEName())) {
                items.add(new DefinitionModel(fmt, true));
            } else {
                items.add(new DefinitionModel(fmt, false));
            }
        }

        return items;
    }

    @Override
    public void show() {
        super.show();
        // Rebuilt on every show, so the list reflects the current video's definitions and
        // selection rather than those from the last time the panel was open.
        adapter.getStore().clear();
        adapter.setStore(adapter.getStore().addItems(buildDefinitionModels()));
    }

    @Override
    public void onExit() {
        super.onExit();
        // Drops any upgrade-gated choice so it is not applied after the panel has exited.
        pendingDefinition = DefinitionBean.AUTO;
    }

    @Override
    public void release() {
        super.release();
        // The RecyclerView teardown is posted to the main thread because it touches views. The bus
        // and VIP listener are detached directly, so no further events reach the layer.
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                recyclerView.setAdapter(null);
                recyclerView.removeAllViews();
            }
        });

        playerContext.getEventBus().unregister(this);
        PayApiHolder.getInstance().removeListener(vipListener);

    }

    @Subscribe
    public void onResetVideoMenuEvent(PlaybackSelection selection) {
        if (selection.getDefinition() == null) {
            return;
        }
        if (adapter == null || adapter.getStore() == null || adapter.getStore()
                .getItems() == null) {
            return;
        }

        // Repeats of the already applied definition are ignored, compared by value().
        if (currentDefinition.value() == selection.getDefinition().value()) {
            return;
        }

        if (adapter.getStore().getItems().size() == 0) {
            return;
        }

        // The first row with the same value is selected as a tap would select it, toast included,
        // and any pending choice is dropped. With no matching row, nothing changes.
        for (SimpleItem item : adapter.getStore().getItems()) {
            DefinitionModel model = (DefinitionModel) item.getModel();
            if (selection.getDefinition().value() == model.mDefinition.value()) {
                selectDefinition(model);
                pendingDefinition = DefinitionBean.AUTO;
                break;
            }
        }

    }
}
