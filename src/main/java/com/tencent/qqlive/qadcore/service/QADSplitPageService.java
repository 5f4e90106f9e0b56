package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.qadcommon.splitpage.h5.IAdSplitPageWebView;
import com.tencent.qqlive.qadcommon.splitpage.player.ISplitPagePlayer;

/**
 *  对外分账业务，用于处理分账视图
 */
public interface QADSplitPageService {
    /**
     * 创建分账页面的 WebView
     */
    IAdSplitPageWebView newAdSplitPageWebView();

    /**
     * 分账播放器 SpitPagePlayer
     */
    ISplitPagePlayer newSpitPagePlayer();
}
