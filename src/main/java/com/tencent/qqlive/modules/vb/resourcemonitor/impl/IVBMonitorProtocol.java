package com.tencent.qqlive.modules.vb.resourcemonitor.impl;

import android.content.Context;

/**
 * IVBMonitorProtocol: the operations that its implementations in the project provide.
 */
public interface IVBMonitorProtocol {
    void beginScene();

    void close();

    void endScene();

    boolean isStarted();

    void open(Context context);

    /** The monitor's type name: "FPS", "MEMORY" or "CPU". */
    String getVBMonitorName();
}
