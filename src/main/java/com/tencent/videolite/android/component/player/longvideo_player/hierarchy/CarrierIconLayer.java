/*
 * Shows an icon in the player only while the carrier state is ENABLE and hides it otherwise.
 * initViews finds the icon, applies the current state once, then subscribes to CarrierStateManager
 * so later changes arrive through onCarrierStateChanged. release unsubscribes, and onExit does
 * nothing.
 */
package com.tencent.videolite.android.component.player.longvideo_player.hierarchy;

import android.view.View;
import android.widget.ImageView;

import com.tencent.videolite.android.R;
import com.tencent.videolite.android.basicapi.helper.ViewUtils;
import com.tencent.videolite.android.basicapi.helper.toast.ToastUtils;
import com.tencent.videolite.android.carrier.CarrierStateManager;
import com.tencent.videolite.android.carrier.KcHelper;
import com.tencent.videolite.android.carrier.KcState;
import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.videolite.android.component.player.meta.PlayerContext;

public class CarrierIconLayer extends ComponentLayer implements CarrierStateManager.StateListener {
    protected ImageView icon;

    public CarrierIconLayer(PlayerContext playerContext, int... ids) {
        super(playerContext, ids);
    }

    @Override
    public void initViews(LayerHost host, int... ids) {
        // Only the first id is used, so a call with no ids throws ArrayIndexOutOfBoundsException.
        icon = (ImageView) host.findView(ids[0]);
        icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortRes(getContext(), R.string.ej);
                com.tencent.qqlive.module.videoreport.collect.EventCollector.getInstance().onViewClicked(v);
            }
        });
        // The state is applied before subscribing so the icon matches the current state even if no
        // change event ever arrives.
        updateVisibility(KcHelper.getCarrierState());
        CarrierStateManager.getInstance().addListener(this);
    }

    /**
     * Only KcState.ENABLE shows the icon. Any other value, null included, sets it to GONE rather
     * than INVISIBLE, so it takes no layout space.
     */
    protected void updateVisibility(KcState state) {
        if (state == KcState.ENABLE) {
            ViewUtils.setVisibility(icon, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(icon, View.GONE);
        }
    }

    @Override
    public void onCarrierStateChanged(KcState state) {
        updateVisibility(state);
    }

    @Override
    public void release() {
        super.release();
        // Pairs with the addListener call in initViews.
        CarrierStateManager.getInstance().removeListener(this);
    }

    @Override
    public void onExit() {

    }
}
