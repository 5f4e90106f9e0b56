/*
 * Panels built on this broadcast HIDE_VOLUME when shown and SHOW_VOLUME when hidden, each after
 * the parent's show or hide.
 */
package com.tencent.submarine.android.component.playerwithui.panel;

import android.content.Intent;

public abstract class HideVolumeBasePanel extends AbstractPlayerPanel {

    @Override
    public void show() {
        super.show();
        send("com.tencent.PLAYER_CHANGE_ACTION", "INTENT_NAME", "HIDE_VOLUME");
    }

    public void send(String action, String name, String info) {
        Intent intent = new Intent(action);
        intent.putExtra(name, info);
        // The broadcast needs the layer view's context; without a layer view nothing is sent.
        if (null != getLayerView()) {
            getLayerView().getContext().sendBroadcast(intent);
        }
    }

    @Override
    public void hide() {
        super.hide();
        send("com.tencent.PLAYER_CHANGE_ACTION", "INTENT_NAME", "SHOW_VOLUME");
    }
}
