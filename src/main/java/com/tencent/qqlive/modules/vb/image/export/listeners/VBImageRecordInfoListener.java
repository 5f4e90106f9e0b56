package com.tencent.qqlive.modules.vb.image.export.listeners;

import com.tencent.qqlive.modules.vb.image.export.bean.VBRecordInfo;

/**
 * Receives the load record of each image request from VBImageLoadCollector.
 */
public interface VBImageRecordInfoListener {
    /** True to get a success record at render end, with the render duration, instead of at final set. */
    boolean collectRenderDuration();

    void result(VBRecordInfo info);
}
