/*
 * Parses an inside-anchor response by handing its anchor item list to the video anchor-list
 * parser.
 */
package com.tencent.qqlive.qadcache.cachemanager;

import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse;

/**
 * @see com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorResponse 插片广告类型的小程序预加载的数据提供者
 */
public class MiddleVideoADMiniProgramManager extends AnchorListVideoADMiniProgramManager<AdInsideAnchorResponse> {

    @Override
    public boolean parseCacheParams(AdInsideAnchorResponse response) {
        if (response == null) {
            return false;
        }
        // A null anchorItemList also yields false there.
        return parseAdAnchorItemList(response.anchorItemList);
    }
}
