/*
 * Passes the image library's load results on to a BitmapDownloadCallback, together with a per-load
 * sampling decision from the shared config. needStat always returns true.
 */
package com.tencent.submarine.basic.imageloaderimpl.report;

import com.tencent.qqlive.modules.vb.image.export.IVBImageLoadListener;
import com.tencent.qqlive.modules.vb.image.export.bean.VBRecordInfo;
import com.tencent.submarine.basic.imageloaderimpl.UrlSampleParamsConfig;
import com.tencent.submarine.basic.imageloaderimpl.UrlSampleParamsConfigHolder;

/**
 * VB上报的图片下载回调
 */
public class ImageLoadListener implements IVBImageLoadListener {

    private final BitmapDownloadCallback callback;

    public ImageLoadListener(BitmapDownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLoadResult(VBRecordInfo recordInfo) {
        // With no callback nothing happens, not even the random draw or its log line.
        if (callback == null) {
            return;
        }

        UrlSampleParamsConfig urlSampleParamsConfig = UrlSampleParamsConfigHolder.getInstance()
                .getUrlSampleParamsConfig();
        // Each result gets its own draw, so whether a load is reported is decided per call, not
        // per URL.
        callback.bitmapDownloadFinish(recordInfo, urlSampleParamsConfig.needReportImageSimple());
    }

    /**
     * 指定图片url是否需要回调
     *
     * @param imageUrl imageUrl
     * @return 默认都返回true，表示都回调
     */
    @Override
    public boolean needStat(String imageUrl) {
        return true;
    }
}
