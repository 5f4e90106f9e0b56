/*
 * Callback that receives the view of a bottom tip once it is hidden.
 */
package com.tencent.submarine.android.component.playerwithui.layer.listener;

import android.view.View;

public interface BottomTipsHideCallback {
    void onTipsHide(View view);
}
