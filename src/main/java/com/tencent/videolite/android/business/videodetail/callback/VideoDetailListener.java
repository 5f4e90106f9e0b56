/*
 * Declares a single callback, onDetailUpdated, taking no arguments and returning nothing.
 */
package com.tencent.videolite.android.business.videodetail.callback;

public interface VideoDetailListener {

    void onDetailUpdated();
}
