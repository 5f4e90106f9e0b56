package com.tencent.qqlive.qadreport.advrreport;

import android.view.View;

import com.tencent.qqlive.protocol.pb.AdOrderItem;

/**
 * Gives a VR helper the ad's view and order item, read anew on every call.
 */
public interface IVrProvider {

    View getAdView();

    AdOrderItem getAdOrderItem();
}
