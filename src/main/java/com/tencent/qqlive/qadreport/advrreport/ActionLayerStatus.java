package com.tencent.qqlive.qadreport.advrreport;

import android.content.Context;

import com.tencent.qqlive.util.AdLayerUtils;

/**
 * The VR "ad_layer" of an ad shown over the player, from the screen orientation of its context.
 */
public class ActionLayerStatus {

    private final Context mContext;

    public ActionLayerStatus(Context context) {
        mContext = context;
    }

    public int getActionLayer() {
        return AdLayerUtils.getAdLayer(mContext, false);
    }
}
