package com.tencent.qqlive.modules.vb.resourcemonitor.impl.capture;

import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.resourcemonitor.export.VBFpsCollectData;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.VBMonitorEngine;
import com.tencent.qqlive.modules.vb.resourcemonitor.impl.report.VBCollectDataPack;

/**
 * Keeps each collected sample for the report, under the data key that the reporter names at that
 * moment. Without a key the sample is not kept.
 */
public class VBFPSDataCapture implements IVBDataCapture<VBFpsCollectData> {
    @Override
    public void open() {
    }

    @Override
    public void close() {
    }

    @Override
    public void dataUpdate(@Nullable VBFpsCollectData data) {
        String dataKey = VBMonitorEngine.getDataReport().getDataKey();
        if (data == null || dataKey == null) {
            return;
        }
        VBCollectDataPack.saveFpsCollectData(dataKey, data);
    }
}
