// plain stand-in for the Hippy renderer's instance context (com.tencent.mtt.hippy): the Hippy engine
// is not here; views that Hippy creates get this wrapper around the activity as their context.
package com.tencent.mtt.hippy;

import android.content.Context;
import android.content.ContextWrapper;

public class HippyInstanceContext extends ContextWrapper {

    public HippyInstanceContext(Context context) {
        super(context);
    }
}
