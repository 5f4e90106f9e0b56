/*
 * Event payload carrying the integer download state reported to event listeners.
 */
package com.tencent.qqlive.immersivead.qadevent;

import com.tencent.qqlive.qadcore.event.IQAdEventObject;

/**
 * 通知更新DownLoadState状态的eventObject
 */
public class QAdDownLoadStateParams extends IQAdEventObject {
    public int downLoadState;
}
