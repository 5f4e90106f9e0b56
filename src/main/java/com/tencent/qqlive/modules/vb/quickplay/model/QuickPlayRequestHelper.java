/*
 * Splits a vid list into pages of the configured request size and sends one QuickPlayModel request
 * per page, each reporting back to the same load-finish listener with the same cache keys. All
 * models share one ModelRequestCallback, which tracks the models whose requests are in flight.
 */
package com.tencent.qqlive.modules.vb.quickplay.model;

import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayNetCacheKey;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayVideoCacheKey;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayCacheUtils;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayConfigDataHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayLogHelper;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayUtils;
import com.tencent.qqlive.utils.Utils;

import java.util.List;

/**
 * 快速播放:请求视频状态
 */
public class QuickPlayRequestHelper {
    private final IModelRequestCallback mCommonRequestCallback;

    public QuickPlayRequestHelper() {
        mCommonRequestCallback = new ModelRequestCallback();
    }

    /**
     * Returns false only when a parameter check fails; true means the pages were dispatched, even
     * if paging produced none. Results arrive later, once per page: three pages give three
     * onTVKLoadFinish calls.
     */
    public boolean request(QuickPlayNetCacheKey netCacheKey, QuickPlayVideoCacheKey videoStatus,
                           List<String> vidList, ITVKLoadFinishListener loadFinishListener) {
        QuickPlayLogHelper.log("request::vidList:" + vidList);
        if (!checkRefreshParams(netCacheKey, videoStatus, vidList, loadFinishListener)) {
            return false;
        }
        List<List<String>> pageList = QuickPlayCacheUtils.getPageList(vidList, QuickPlayConfigDataHelper.getRequestVidSize());
        if (!Utils.isEmpty(pageList)) {
            final int pageCnt = pageList.size();
            for (int i = 0; i < pageCnt; i++) {
                requestPageData(pageList.get(i), netCacheKey, videoStatus, loadFinishListener);
            }
        }
        return true;
    }

    private boolean checkRefreshParams(QuickPlayNetCacheKey netCacheKey, QuickPlayVideoCacheKey videoStatus,
                                       List<String> vidList, ITVKLoadFinishListener loadFinishListener) {
        // Any null key, unavailable network for the key, empty vid list or missing listener
        // rejects the whole request before any model is built.
        if (netCacheKey == null || videoStatus == null) {
            return false;
        }
        if (!QuickPlayUtils.isNetAvailable(netCacheKey)) {
            return false;
        }
        if (Utils.isEmpty(vidList)) {
            return false;
        }
        if(loadFinishListener == null){
            return false;
        }
        return true;
    }

    private void requestPageData(List<String> pageVidList, QuickPlayNetCacheKey netCacheKey, QuickPlayVideoCacheKey videoStatus, ITVKLoadFinishListener loadFinishListener) {
        if (Utils.isEmpty(pageVidList)) {
            return;
        }
        // A new model per page keeps request ids and stored responses separate, so one page's
        // reply never overwrites another's.
        QuickPlayModel quickPlayModel = new QuickPlayModel();
        quickPlayModel.setRequestCallback(mCommonRequestCallback);
        QuickPlayModelListener quickPlayModelListener = new QuickPlayModelListener(netCacheKey, videoStatus, loadFinishListener);
        QuickPlayLogHelper.log("requestPageData::netCacheKey:" + netCacheKey + " VideoStatus:" + videoStatus + " pageList:" + pageVidList);
        // Reads the definition from the video cache key, so every page is requested at the same
        // definition.
        quickPlayModel.loadData(quickPlayModelListener, videoStatus.getDefinition(), pageVidList);
    }

}
