// Part of the plain stand-in for the QIMEI device-id SDK (see core/QimeiProvider): told the ids
// once the service has issued them.
package com.tencent.qimei.sdk;

public interface IAsyncQimeiListener {
    void onQimeiDispatch(Qimei qimei);
}
