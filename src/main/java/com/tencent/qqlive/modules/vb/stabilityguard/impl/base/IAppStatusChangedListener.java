package com.tencent.qqlive.modules.vb.stabilityguard.impl.base;

/**
 * IAppStatusChangedListener: the operations that its implementations in the project provide.
 */
public interface IAppStatusChangedListener {
    void onBackground();

    void onForeground();
}
