// plain stand-in for the debug-info overlay module (its debug view is not part of this tree):
// no debug view is ever shown, so there is nothing to refresh.
package com.tencent.qqlive.modules.vb.debuginfo.impl;

public enum DebugInfoManager {
    INSTANCE;

    public boolean isShowDebugView() {
        return false;
    }

    public void notifyUpdateDebugView() {
    }
}
