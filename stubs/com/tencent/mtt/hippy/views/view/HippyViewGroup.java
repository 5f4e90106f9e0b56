// plain stand-in for the Hippy renderer's view group (com.tencent.mtt.hippy.views.view): the Hippy
// engine is not here; this is a plain FrameLayout so the app's wormhole views can be built.
package com.tencent.mtt.hippy.views.view;

import android.content.Context;
import android.widget.FrameLayout;

public class HippyViewGroup extends FrameLayout {
    public HippyViewGroup(Context context) {
        super(context);
    }
}
