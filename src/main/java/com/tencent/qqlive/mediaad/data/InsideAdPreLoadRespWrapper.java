/*
 * A plain holder filled by InsideAdResponseDataProvider in one pass. On failure only the flag and
 * the error info are set; on success the flag, the response and both lists are set, so the getters
 * for the other outcome return null.
 */
package com.tencent.qqlive.mediaad.data;

import com.tencent.qqlive.ona.protocol.jce.AdInsideVideoResponse;

import java.util.List;

/**
 * Result of an inside-ad preload request as the preroll controller takes it over: on success the
 * response and the ad lists parsed from it, on failure the error info.
 */
public class InsideAdPreLoadRespWrapper {
    /**
     * Defaults to false, so a wrapper that is never passed to setSuccess reads as failed.
     */
    private boolean mIsSuccess;
    /**
     * Stays null on the success path.
     */
    private PreLoadErrorInfo mPreLoadErrorInfo;
    private AdInsideVideoResponse mAdInsideVideoResponse;
    private List<AdVideoItemWrapper> mInsideVideoItems;
    /**
     * The provider sets this to a CopyOnWriteArrayList, while the video item list is a plain
     * ArrayList.
     */
    private List<AdInsideEmptyItemWrapper> mEmptyAdList;

    public boolean isSuccess() {
        return mIsSuccess;
    }

    public void setSuccess(boolean success) {
        this.mIsSuccess = success;
    }

    public PreLoadErrorInfo getPreLoadErrorInfo() {
        return mPreLoadErrorInfo;
    }

    public void setPreLoadErrorInfo(PreLoadErrorInfo preLoadErrorInfo) {
        this.mPreLoadErrorInfo = preLoadErrorInfo;
    }

    public AdInsideVideoResponse getAdInsideVideoResponse() {
        return mAdInsideVideoResponse;
    }

    public void setAdInsideVideoResponse(AdInsideVideoResponse adInsideVideoResponse) {
        this.mAdInsideVideoResponse = adInsideVideoResponse;
    }

    public List<AdVideoItemWrapper> getInsideVideoItems() {
        return mInsideVideoItems;
    }

    public void setInsideVideoItems(List<AdVideoItemWrapper> insideVideoItems) {
        this.mInsideVideoItems = insideVideoItems;
    }

    public List<AdInsideEmptyItemWrapper> getEmptyAdList() {
        return mEmptyAdList;
    }

    public void setEmptyAdList(List<AdInsideEmptyItemWrapper> emptyAdList) {
        this.mEmptyAdList = emptyAdList;
    }
}
