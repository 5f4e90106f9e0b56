/*
 * Receives each finished image load record and whether it was sampled for reporting.
 */
package com.tencent.submarine.basic.imageloaderimpl.report;

import com.tencent.qqlive.modules.vb.image.export.bean.VBRecordInfo;

/**
 * 图片下载回调
 */
public interface BitmapDownloadCallback {
    void bitmapDownloadFinish(VBRecordInfo recordInfo, boolean needReport);
}
