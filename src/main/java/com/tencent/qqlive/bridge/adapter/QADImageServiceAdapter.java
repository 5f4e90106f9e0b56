package com.tencent.qqlive.bridge.adapter;

import com.tencent.mtt.hippy.adapter.image.HippyImageLoader;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

/**
 * The image loader that the Hippy and wormhole engines use comes from the host, through
 * QADUtilsConfig's service handler. Without a handler it is null.
 */
public final class QADImageServiceAdapter {

    public static HippyImageLoader getHippyImageLoader() {
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        return handler != null ? handler.getHippyImageLoader() : null;
    }
}
