/*
 * Holds a playback URL with a file id, optional HTTP headers and a TPVideoInfo. Both constructors
 * settle the file id first, taking the given one or deriving it from the URL via FlowIdGenerator,
 * then build the TPVideoInfo from that id.
 */
package com.tencent.qqlive.tvkplayer.qqliveasset.player.source;

import android.text.TextUtils;

import com.tencent.qqlive.tvkplayer.qqliveasset.player.ITVKTPVideoInfoDescriptor;
import com.tencent.qqlive.tvkplayer.tools.utils.FlowIdGenerator;
import com.tencent.thumbplayer.api.TPVideoInfo;

import java.util.Map;

/**
 * 基于url地址构建的MediaSource
 */
public class TVKUrlMediaSource implements ITVKTPVideoInfoDescriptor, ITVKMediaSource {
    private final String mUrl;
    private String mFileID;
    /**
     * Public and mutable: callers can replace it either directly or through setTPVideoInfo.
     */
    public TPVideoInfo mTPVideoInfo;
    /**
     * Null until setHttpHeaders is called.
     */
    public Map<String, String> mHttpHeaders;

    public String getUrl() {
        return mUrl;
    }

    public String getFileID() {
        return mFileID;
    }

    /**
     * Changes only mFileID; the TPVideoInfo built in the constructor keeps the earlier id unless
     * it is replaced.
     */
    public void setFileID(String fileID) {
        mFileID = fileID;
    }

    public Map<String, String> getHttpHeaders() {
        return mHttpHeaders;
    }

    public void setHttpHeaders(Map<String, String> httpHeaders) {
        mHttpHeaders = httpHeaders;
    }

    public TVKUrlMediaSource(String url) {
        mUrl = url;
        mFileID = FlowIdGenerator.generateFileId(mUrl);
        mTPVideoInfo = new TPVideoInfo.Builder().fileId(
                mFileID).build();
    }

    public TVKUrlMediaSource(String url, String fileId) {
        mUrl = url;
        // Both null and "" fall back to the generated id, so an empty fileId gives the same result
        // as the one-argument constructor.
        if (TextUtils.isEmpty(fileId)) {
            mFileID = FlowIdGenerator.generateFileId(mUrl);
        } else {
            mFileID = fileId;
        }
        mTPVideoInfo = new TPVideoInfo.Builder().fileId(
                mFileID).build();
    }

    @Override
    public TPVideoInfo getTPVideoInfo() {
        return mTPVideoInfo;
    }

    @Override
    public void setTPVideoInfo(TPVideoInfo tpVideoInfo) {
        mTPVideoInfo = tpVideoInfo;
    }

    @Override
    public boolean isValid() {
        // False for a null URL as well as for "", since TextUtils.isEmpty covers both.
        return !TextUtils.isEmpty(mUrl);
    }
}
