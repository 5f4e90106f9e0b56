package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.qadcommon.split_page.page.PageCallback;
import com.tencent.qqlive.qadcommon.split_page.view.SplitPagePlayer;

/**
 *  对外分账业务，用于处理分账视图
 */
public interface QADSplitPageService {
    /**
     * 创建分账页面的 WebView
     */
    PageCallback newAdSplitPageWebView();

    /**
     * 分账播放器 SpitPagePlayer
     */
    SplitPagePlayer newSpitPagePlayer();
}
