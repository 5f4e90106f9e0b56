/*
 * Plain holder of player state returned by the player; the root view is held weakly.
 */
package com.tencent.qadsdk;

import android.view.View;

import com.tencent.qqlive.qadcore.data.AdPlayerData;

import java.lang.ref.WeakReference;

public class QADPlayerData {
    public WeakReference<View> mRootViewRef;
    public AdPlayerData mAdPlayerData;
    public int mFullScreenViewID;
}
