/*
 * Holds per-video parameters: the vid, cid and lid ids, play key, title, speed, start skip,
 * payment and download states, plus impression, share and complaint objects. The constructor sets
 * the string ids, play key, history vid, expansion and title to empty strings and turns history
 * storing on, so a fresh bean returns an empty string rather than null for those. Setters for vid,
 * cid, lid, title and play key ignore null arguments and keep the old value. The other setters
 * store whatever they are given.
 */
package com.tencent.videolite.android.datamodel.model;

import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.ShareItem;

public class VideoBean {

    /**
     * 是否使用历史记录 默认使用
     */
    private boolean mUseHistory = true;
    /**
     * Starts as an empty string from the constructor; setVid never replaces it with null, so
     * getVid can be read without a null check.
     */
    private String mVid;
    private String mCid;
    private String mLid;

    private Impression mImpression;
    private ShareItem mShareItem;
    private Action mComplaintAction;
    /**
     * 视频播放id
     */
    private String mPlayKey;

    // 历史记录的vid
    private String mHistoryVid;

    /**
     * 播放速度
     */
    private String mSpeed;

    /**
     * 跳过片头
     */
    private long mSkipStart;

    /**
     * Starts empty, but setExpansion stores null as given, so readers cannot rely on a non-null
     * value.
     */
    private String mExpansion;

    // 视频标题
    private String mTitle;

    // 是否上报历史记录
    private boolean mShouldStoreHistory;

    // vid付费状态
    private int mPayStatus;

    // cid付费状态
    private int mCidPayStatus;

    // 下载版权
    private int mDownloadCopyright;

    /**
     * Java would leave mShouldStoreHistory false; the constructor turns it on, so history is
     * stored unless a caller opts out. mUseHistory is true separately, from its own initialiser.
     */
    public VideoBean() {
        this.mVid = "";
        this.mCid = "";
        this.mLid = "";
        this.mPlayKey = "";
        this.mHistoryVid = "";
        this.mExpansion = "";
        this.mTitle = "";
        this.mShouldStoreHistory = true;
    }


    public boolean isUseHistory() {
        return mUseHistory;
    }

    public void setUseHistory(boolean mUseHistory) {
        this.mUseHistory = mUseHistory;
    }

    /**
     * Unlike the id fields, speed gets no value in the constructor, so this returns null until
     * setSpeed is called.
     */
    public String getSpeed() {
        return mSpeed;
    }

    public void setSpeed(String mSpeed) {
        this.mSpeed = mSpeed;
    }

    public String getVid() {
        return mVid;
    }

    public void setVid(String mVid) {
        if (mVid != null)
            this.mVid = mVid;
    }

    public String getCid() {
        return mCid;
    }

    public void setCid(String mCid) {
        if (mCid != null)
            this.mCid = mCid;
    }

    public String getLid() {
        return mLid;
    }

    public void setLid(String mLid) {
        if (mLid != null)
            this.mLid = mLid;
    }

    public void setTitle(String title) {
        if (title != null)
            this.mTitle = title;
    }

    public String getTitle() {
        return mTitle;
    }


    public Impression getImpression() {
        return mImpression;
    }

    public void setImpression(Impression mExtendParamMap) {
        this.mImpression = mExtendParamMap;
    }

    public String getPlayKey() {
        return mPlayKey;
    }

    public void setPlayKey(String mPlayKey) {
        if(mPlayKey != null) {
            this.mPlayKey = mPlayKey;
        }
    }

    public String getHistoryVid() {
        return mHistoryVid;
    }

    /**
     * There is no null check here, unlike setVid, so the history vid can become null after
     * construction.
     */
    public void setHistoryVid(String historyVid) {
        mHistoryVid = historyVid;
    }

    public long getSkipStart() {
        return mSkipStart;
    }

    public void setSkipStart(long mSkipStart) {
        this.mSkipStart = mSkipStart;
    }


    public String getExpansion() {
        return mExpansion;
    }

    public void setExpansion(String extension) {
        this.mExpansion = extension;
    }

    public boolean isShouldStoreHistory() {
        return mShouldStoreHistory;
    }

    public void setShouldStoreHistory(boolean shouldStoreHistory) {
        this.mShouldStoreHistory = shouldStoreHistory;
    }

    /**
     * 注意：此字段表示vid付费状态
     */
    public int getPayStatus() {
        return mPayStatus;
    }

    public void setPayStatus(int mPayStatus) {
        this.mPayStatus = mPayStatus;
    }

    /**
     * Kept apart from getPayStatus: this value describes the cid and the other describes the vid;
     * both default to 0.
     */
    public int getCidPayStatus() {
        return mCidPayStatus;
    }

    public void setCidPayStatus(int cidPayStatus) {
        mCidPayStatus = cidPayStatus;
    }

    public int getDownloadCopyright() {
        return mDownloadCopyright;
    }

    public void setDownloadCopyright(int downloadCopyright) {
        mDownloadCopyright =  downloadCopyright;
    }

    public void setShareItem(ShareItem mShareItem) {
        this.mShareItem = mShareItem;
    }

    public ShareItem getShareItem() {
        return mShareItem;
    }

    public Action getComplaintAction() {
        return mComplaintAction;
    }

    public void setComplaintAction(Action complaintAction) {
        this.mComplaintAction = complaintAction;
    }

    @Override
    public String toString() {
        // mPayStatus is printed under the label payType; mCidPayStatus, title and speed are left
        // out.
        return "[VideoBean : vid=" + mVid + ", playKey=" + mPlayKey + ", cid=" + mCid + ", lid=" + mLid + ", payType=" + mPayStatus + ", downloadCopyright=" + mDownloadCopyright + "]";
    }

}
