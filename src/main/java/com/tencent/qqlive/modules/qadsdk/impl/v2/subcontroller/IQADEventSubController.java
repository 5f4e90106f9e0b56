/*
 * Event channel of a feed controller. fireEvent sends a node event out to registered node
 * listeners, and onNotifyEvent carries events back toward the controller.
 */
package com.tencent.qqlive.modules.qadsdk.impl.v2.subcontroller;

import com.tencent.qadsdk.IQADNode;
import com.tencent.qadsdk.IQADNodeListener;

public interface IQADEventSubController {

    boolean fireEvent(IQADNode qadNode, int nEventID, Object... objParams);

    boolean registerListener(IQADNodeListener qadNodeListener);

    void unregisterListener(IQADNodeListener qadNodeListener);

    void onNotifyEvent(int nEventID, Object... objParams);
}
