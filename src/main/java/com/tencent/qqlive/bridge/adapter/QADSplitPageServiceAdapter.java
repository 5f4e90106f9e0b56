package com.tencent.qqlive.bridge.adapter;

import com.tencent.qqlive.qadcommon.splitpage.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;
import com.tencent.qqlive.qadcommon.splitpage.vn.IAdSplitPageVideoNativeFragment;
import com.tencent.qqlive.qadconfig.util.QADUtilsConfig;
import com.tencent.qqlive.qadcore.service.QADServiceHandler;

/**
 * The split page's web view, player and video-native page come from the host, through
 * QADUtilsConfig's service handler. Without a handler each is null.
 */
public final class QADSplitPageServiceAdapter {

    public static IAdSplitPageWebView getAdSplitPageWebView() {
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        return handler != null ? handler.newAdSplitPageWebView() : null;
    }

    public static ISplitPagePlayer getAdSplitPagePlayer() {
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        return handler != null ? handler.newSpitPagePlayer() : null;
    }

    public static IAdSplitPageVideoNativeFragment getAdSplitPageVNFragment() {
        QADServiceHandler handler = QADUtilsConfig.getServiceHandler();
        return handler != null ? handler.newAdSplitPageVideoNativeFragment() : null;
    }
}
