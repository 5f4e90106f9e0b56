/*
 * Declares one method that hands out impression data as an untyped Object.
 */
package com.tencent.videolite.android.component.simperadapter.recycler.RecyclerCallbacks;

/**
 * Description: 提供自定义的曝光信息
 */

public interface ImpressionProvider {

    Object getImpression();
}
