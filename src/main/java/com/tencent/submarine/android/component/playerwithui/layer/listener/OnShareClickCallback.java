/*
 * No-argument share-click callback, unlike OnShareClickListener, which receives ShareInfo.
 */
package com.tencent.submarine.android.component.playerwithui.layer.listener;

public interface OnShareClickCallback {
    void onShareClick();
}
