/*
 * Declares two no-argument callbacks, one for an impression and one for a re-impression.
 */
package com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks;

/**
 * Description: 用于对外暴露曝光信息
 */

public interface ImpressionListener {

    void onImpression();

    void onReImpression();
}
