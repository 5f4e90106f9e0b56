/*
 * Holds one ad action's type, its protobuf action and an untyped payload together as a plain
 * mutable value with public fields.
 */
package com.tencent.videolite.android.ad.action;

import com.tencent.qqlive.protocol.pb.AdAction;
import com.tencent.qqlive.protocol.pb.AdActionType;

public class ActionData {
    public AdActionType actionType;
    public AdAction action;
    public Object data;

    public ActionData(AdActionType actionType, AdAction action, Object data) {
        super();
        this.actionType = actionType;
        this.action = action;
        this.data = data;
    }
}
