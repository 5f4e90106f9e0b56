package com.tencent.videolite.android.component.player.longvideo_player.event.pay;

import com.tencent.qqlive.paylogic.PayModel;

/**
 * The pay check's result that PayEventMgr posts: the pay state of the video, and whether the pay
 * entry is to be shown for it.
 */
public class PayResultHolder {
    public PayModel.PayStateInfo payState;
    public boolean enabled;
}
