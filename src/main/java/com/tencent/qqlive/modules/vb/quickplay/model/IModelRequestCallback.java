/*
 * Hooks a QuickPlayModel calls when its request starts, fails or succeeds.
 */
package com.tencent.qqlive.modules.vb.quickplay.model;

public interface IModelRequestCallback {
    void onRequestStart(QuickPlayModel model);

    void onRequestFail(QuickPlayModel model);

    void onRequestSuccess(QuickPlayModel model);
}
