// plain stand-in for the canvas ad engine's renderer: it builds no widgets from the page JSON
package com.tencent.qqlive.qadcore.canvasad.legonative;

import org.json.JSONObject;

public class LNRenderer {

    public LNWidget renderWidget(JSONObject source, LNWidget parent) {
        return null;
    }
}
