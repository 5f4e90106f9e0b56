/*
 * Declares one callback that hands back a result object with a string id.
 */
package com.tencent.videolite.android.basiccomponent.ui.inflater;

/**
 * 结果回调
 */

public interface ResultCallback {

    void onResult(Object o, String id);
}
