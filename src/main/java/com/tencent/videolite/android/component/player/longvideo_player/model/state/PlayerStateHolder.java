/*
 * Groups three public mutable fields with no methods; each field starts at its Java default, null
 * or false.
 */
package com.tencent.videolite.android.component.player.longvideo_player.model.state;

import com.tencent.qqlive.paylogic.g;
import com.tencent.videolite.android.component.player.longvideo_player.event.PayEventMgr;

public class PlayerStateHolder {
    public g.b_2 payState;
    public PayEventMgr.PayEventListener adInfo;
    public boolean               enabled;
}
