/*
 * Carries the outcome of one feed request to observers: error fields and the refresh type in every
 * case, and on success the new playlist items, candidates and paging. A success has both errorCode
 * and serverCode at 0.
 */
package com.tencent.videolite.android.business.fullscreenplayer.data;

import com.tencent.videolite.android.business.framework.model.ItemHolder;
import com.tencent.videolite.android.datamodel.litejce.Paging;

import java.util.List;

public class FeedResult {

    /**
     * 成功更新视频流后的异步结果
     */
    public List<ItemHolder> playlist;
    public List<ItemHolder> candidates;
    public Paging paging;

    public int errorCode;
    public int serverCode;
    public String errorMessage;
    public int refreshType;

    public FeedResult(int errorCode, int serverCode, String errorMessage, int requestType) {
        this.errorCode = errorCode;
        this.serverCode = serverCode;
        this.errorMessage = errorMessage;
        this.refreshType = requestType;
    }
}
