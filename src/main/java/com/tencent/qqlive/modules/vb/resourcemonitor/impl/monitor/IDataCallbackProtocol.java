package com.tencent.qqlive.modules.vb.resourcemonitor.impl.monitor;

/**
 * Hands a monitor's samples to the listeners registered with it.
 */
interface IDataCallbackProtocol<T> {
    void notifyDataUpdate(T data);

    void registerDataUpdateListener(VBBaseMonitor.OnDataUpdateListener<T> listener);

    void unRegisterDataUpdateListener(VBBaseMonitor.OnDataUpdateListener<T> listener);
}
