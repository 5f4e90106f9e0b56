/*
 * Called with the AttachPlayManager that is being destroyed.
 */
package com.tencent.qqlive.modules.attachable.impl;

public interface OnDestroyListener {

    void onDestroy(AttachPlayManager manager);
}
