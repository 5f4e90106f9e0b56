// plain stand-in for the canvas ad engine's root view: it keeps the page JSON and shows nothing
package com.tencent.qqlive.qadcore.canvasad.legonative;

import android.content.Context;
import android.widget.FrameLayout;

import org.json.JSONObject;

public class LNRootView extends FrameLayout {
    private JSONObject source;

    public LNRootView(Context context) {
        super(context);
    }

    public void buildUIByJson(JSONObject source) {
        this.source = source;
    }
}
