/*
 * Share-click callback whose one method receives a ShareInfo, with no nullness annotation.
 */
package com.tencent.submarine.android.component.playerwithui.layer.listener;

import com.tencent.submarine.android.component.player.api.ShareInfo;

public interface OnShareClickListener {
    void onShareClick(ShareInfo shareInfo);
}
