/*
 * A HippyViewGroup that carries a wormhole id string, set and read by callers. It also declares a
 * callback interface that receives such a view together with its id.
 */
package com.tencent.common.wormhole.views;

import android.content.Context;

import com.tencent.mtt.hippy.views.view.HippyViewGroup;

public class HippyWormholeView extends HippyViewGroup {

    private String mWormholeId;

    public HippyWormholeView(Context context) {
        super(context);
    }

    public String getWormholeId() {
        return mWormholeId;
    }

    public void setWormholeId(String wormholeId) {
        mWormholeId = wormholeId;
    }

    public interface OnWormholeViewListener {
        void onViewAdd(HippyWormholeView view, String wormholeId);
    }
}
