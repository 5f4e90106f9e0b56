/*
 * A Hippy view group that carries a wormhole id and a root id, and meets ITKDWormhole by returning
 * itself as its view. The wormhole id starts null and the root id starts at -1 until their setters
 * run.
 */
package com.tencent.common.wormhole.views;

import android.content.Context;
import android.view.View;

import com.tencent.mtt.hippy.views.view.HippyViewGroup;

public class TKDWormholeView extends HippyViewGroup implements ITKDWormhole {
    public String wormholeId;

    public int rootId = -1;

    public TKDWormholeView(Context context) {
        super(context);
    }

    public int getRootId() {
        return rootId;
    }

    public String getWormholeId() {
        return wormholeId;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }

    public void setWormholeId(String wormholeId) {
        this.wormholeId = wormholeId;
    }

    @Override
    public View getView() {
        return this;
    }
}
