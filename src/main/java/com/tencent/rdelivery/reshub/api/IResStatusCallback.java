package com.tencent.rdelivery.reshub.api;

/**
 * An IResCallback that is also told each status change of the resource while it loads.
 */
public interface IResStatusCallback extends IResCallback {
    void onStatusUpdate(int status);
}
