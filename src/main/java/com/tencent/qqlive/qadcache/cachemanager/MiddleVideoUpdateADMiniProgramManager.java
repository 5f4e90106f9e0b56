/*
 * Parses an inside-anchor update response by handing its anchor item list to the video anchor-list
 * parser.
 */
package com.tencent.qqlive.qadcache.cachemanager;

import com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateResponse;

/**
 * @see com.tencent.qqlive.ona.protocol.jce.AdInsideAnchorUpdateResponse 插片广告更新类型的小程序预加载的数据提供者
 */
public class MiddleVideoUpdateADMiniProgramManager extends AnchorListVideoADMiniProgramManager<AdInsideAnchorUpdateResponse> {

    @Override
    public boolean parseCacheParams(AdInsideAnchorUpdateResponse response) {
        if (response == null) {
            return false;
        }
        // A null anchorItemList makes parseAdAnchorItemList return false as well.
        return parseAdAnchorItemList(response.anchorItemList);
    }
}
