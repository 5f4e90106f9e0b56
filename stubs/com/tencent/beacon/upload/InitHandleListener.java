// Plain stand-in for the Beacon analytics SDK: the callback interface handed to
// UserAction.initUserAction. The stand-in SDK never calls it.
package com.tencent.beacon.upload;

public interface InitHandleListener {
    void onStrategyQuerySuccess();

    void onInitEnd();
}
