package com.tencent.qqlive.modules.vb.resourcemonitor.impl.capture;

import androidx.annotation.Nullable;

/**
 * Receives what one monitor collects: opened and closed with the monitor, and handed each
 * collected sample on the main thread.
 */
public interface IVBDataCapture<T> {
    void open();

    void close();

    void dataUpdate(@Nullable T data);
}
