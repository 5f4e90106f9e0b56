/*
 * Shows or hides a hint view based on pay results for the current video, registering on the bus
 * once the view is bound and unregistering on release.
 */
package com.tencent.videolite.android.component.player.common.hierarchy.controls;

import android.view.View;
import android.widget.TextView;

import com.tencent.videolite.android.component.player.hierarchy.layer.ComponentLayer;
import com.tencent.videolite.android.component.player.hierarchy.meta.LayerHost;
import com.tencent.qqlive.paylogic.PayModel;
import com.tencent.videolite.android.component.player.longvideo_player.event.pay.PayResultHolder;

import org.greenrobot.eventbus.Subscribe;

public class VipHintLayer extends ComponentLayer {
    private PayModel.PayStateInfo vipInfo;

    private TextView hintView;

    protected VipHintLayer() {
        // Passes a null context and null resource ids to the base layer.
        super(null, null);
    }

    @Override
    public void initViews(LayerHost host, int... resIds) {
        hintView = (TextView) host.findView(resIds[0]);
        hintView.setEnabled(focused);
        hintView.setVisibility(View.GONE);
        getEventBus().register(this);
    }

    @Subscribe
    public void onUpdatePayResultEvent(PayResultHolder stateHolder) {
        if (playerContext.getCurrentVideo() == null) {
            return;
        }
        // Disabled pay results leave both the hint and the stored pay state untouched.
        if (!stateHolder.enabled) {
            return;
        }

        // The hint shows only when the current video reports isResumed; otherwise it is hidden.
        if (playerContext.getCurrentVideo().isResumed()) {
            hintView.setVisibility(View.VISIBLE);
        } else {
            hintView.setVisibility(View.GONE);
        }
        vipInfo = stateHolder.payState;
    }

    @Override
    public void onExit() {
        // Hides the hint on exit; the stored pay state stays.
        hintView.setVisibility(View.GONE);
    }

    @Override
    public void release() {
        super.release();
        getEventBus().unregister(this);
    }
}
