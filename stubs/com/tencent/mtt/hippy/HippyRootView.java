// plain stand-in for the Hippy renderer's root view (com.tencent.mtt.hippy): the Hippy engine is not
// here; this is a plain FrameLayout so the app's code that holds or checks a root view runs.
package com.tencent.mtt.hippy;

import android.content.Context;
import android.widget.FrameLayout;

public class HippyRootView extends FrameLayout {
    public HippyRootView(Context context) {
        super(context);
    }
}
