// Part of the plain stand-in for the QIMEI device-id SDK (see core/QimeiProvider): receives the
// SDK's log lines.
package com.tencent.qimei.log;

public interface IObservableLog {
    void onLog(String message);
}
