/*
 * Contract for outside code: it receives the shown splash view, votes on whether a hot start may
 * show, and reports a splash type, where -1 means it takes no part.
 */
package com.tencent.qqlive.qadsplash.splash;

import com.tencent.qqlive.qadsplash.view.QAdSplashView;

public interface HotStartSplashListener
{
    // 把展示的广告给与出去。
    void showSplash(QAdSplashView splashView, int adType);

    // 返回热启动能否展示的结果，0为允许展示，-1为不参与
    int getShowResult();

    // 返回当前开屏的展示类型，-1为不参与
    int getSplashType();
}
