/*
 * Single no-argument callback for a reset event, with no data passed.
 */
package com.tencent.videolite.android.component.refreshmanager.swipetoloadlayout;

public interface ResetListener {

    /** 复位事件回调 */
    void onReset();

}
