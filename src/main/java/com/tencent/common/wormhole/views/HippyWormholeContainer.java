/*
 * A HippyViewGroup that adds nothing beyond the Context constructor.
 */
package com.tencent.common.wormhole.views;

import android.content.Context;

import com.tencent.mtt.hippy.views.view.HippyViewGroup;

public class HippyWormholeContainer extends HippyViewGroup {

    public HippyWormholeContainer(Context context) {
        super(context);
    }

}
