/*
 * Callbacks through which network, video-definition, login and player-init changes reach the
 * quick-play data layer; QuickPlayDataHandler implements them and refreshes its cached video info
 * in response.
 */
package com.tencent.qqlive.modules.vb.quickplay.impl;

import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayNetCacheKey;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayVideoCacheKey;

/**
 * Description: 状态变化回调
 */
interface IPlayStatusChangeListener {

    void onNetStatusChange(QuickPlayNetCacheKey netStatus);

    void onVideoStatusChange(QuickPlayVideoCacheKey videoStatus);

    /*内部回调 begin*/
    void onLoginStatusChanged(String loginStatus);

    void onPlayInitFinish();
    /*内部回调 end*/

}
