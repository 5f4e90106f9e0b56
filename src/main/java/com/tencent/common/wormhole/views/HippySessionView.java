/*
 * A Hippy view group whose only addition is a mutable root id, which stays -1 until setRootId is
 * called.
 */
package com.tencent.common.wormhole.views;

import android.content.Context;

import com.tencent.mtt.hippy.views.view.HippyViewGroup;

public class HippySessionView extends HippyViewGroup {
    public int rootId = -1;

    public HippySessionView(Context context) {
        super(context);
    }

    public int getRootId() {
        return rootId;
    }

    public void setRootId(int rootId) {
        this.rootId = rootId;
    }
}
