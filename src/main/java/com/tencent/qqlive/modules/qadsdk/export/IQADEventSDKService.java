/*
 * Event service on the SDK side: it notifies events, registers or unregisters node listeners, and
 * fires an event at a given node.
 */
package com.tencent.qqlive.modules.qadsdk.export;

import com.tencent.qadsdk.IQADNode;
import com.tencent.qadsdk.IQADNodeListener;

public interface IQADEventSDKService {

    void onNotifyEvent(int eventId, Object... objects);

    boolean registerListener(IQADNodeListener listener);

    void unregisterListener(IQADNodeListener listener);

    boolean fireEvent(IQADNode target, int eventId, Object... objects);

}
