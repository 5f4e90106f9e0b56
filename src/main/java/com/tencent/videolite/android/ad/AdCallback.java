/*
 * Callback passed from renderAds down to AdFilterChain when ad cells are built.
 */
package com.tencent.videolite.android.ad;

public interface AdCallback {

    void onComplete();

}
