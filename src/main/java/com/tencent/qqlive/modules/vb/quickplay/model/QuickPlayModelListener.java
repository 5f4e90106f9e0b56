/*
 * Bridges a model's load-finished notification to an ITVKLoadFinishListener, attaching the net and
 * video cache keys captured when the request was made. It reads the response stored on the
 * QuickPlayModel rather than the result code, so a failed load, which stores no response on a new
 * model, forwards nothing.
 */
package com.tencent.qqlive.modules.vb.quickplay.model;

import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayNetCacheKey;
import com.tencent.qqlive.modules.vb.quickplay.cache.QuickPlayVideoCacheKey;
import com.tencent.qqlive.modules.vb.quickplay.utils.QuickPlayLogHelper;
import com.tencent.qqlive.protocol.pb.TVKPlayGetBatchVInfoResponse;
import com.tencent.qqlive.utils.Utils;

public class QuickPlayModelListener implements BaseModel.IModelListener {
    private final QuickPlayNetCacheKey requestQuickPlayNetCacheKey;
    private final QuickPlayVideoCacheKey requestQuickPlayVideoCacheKey;
    private final ITVKLoadFinishListener mLoadFinishListener;

    public QuickPlayModelListener(QuickPlayNetCacheKey netCacheKey, QuickPlayVideoCacheKey videoState, ITVKLoadFinishListener loadFinishListener){
       this.requestQuickPlayNetCacheKey = netCacheKey;
       this.requestQuickPlayVideoCacheKey = videoState;
       mLoadFinishListener = loadFinishListener;
    }

    @Override
    public void onLoadFinish(BaseModel model, int resultCode, boolean isLoadNextPage, boolean isHaveNextPage, boolean isReport) {
        QuickPlayLogHelper.log("QuickPlayModelListener::onLoadFinish:" + resultCode);
        if(!(model instanceof QuickPlayModel)){
            return;
        }
        QuickPlayModel quickPlayModel = (QuickPlayModel)model;
        TVKPlayGetBatchVInfoResponse response = quickPlayModel.getTVKInfoResponse();
        if(response == null || Utils.isEmpty(response.videoList)){
            QuickPlayLogHelper.log("QuickPlayModelListener::onLoadFinish:data empty");
            return;
        }
        handleTVKVInfoList(response);
    }

    private void handleTVKVInfoList(TVKPlayGetBatchVInfoResponse tvkPlayGetBatchVInfoResponse) {
        // The response was checked just before, so in practice only a null listener stops the call
        // here.
        if (mLoadFinishListener == null || tvkPlayGetBatchVInfoResponse == null) {
            return;
        }
        mLoadFinishListener.onTVKLoadFinish(requestQuickPlayNetCacheKey, requestQuickPlayVideoCacheKey, tvkPlayGetBatchVInfoResponse.videoList);
    }
}
