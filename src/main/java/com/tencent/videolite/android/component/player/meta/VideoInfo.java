/*
 * Holds the metadata of one video for the player: ids, titles, URLs, definition, payment and
 * playback state, mostly behind plain getters and setters. Flags live in a VideoFlags bit set and
 * extra key/value pairs in a VideoExtras map, both owned by this object. Two values are derived
 * rather than stored as given: the definition falls back to the player configuration when null,
 * and the video quality is recomputed from that definition on each read. Report parameters are
 * built lazily and refreshed from the current fields on every access. Equality and hashing rest on
 * vid alone.
 */
package com.tencent.videolite.android.component.player.meta;

import com.tencent.submarine.android.component.player.api.meta.PlayType;

import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.component.player.PlayerConfigMgr;
import com.tencent.videolite.android.datamodel.litejce.Action;
import com.tencent.videolite.android.datamodel.litejce.CollectionInfo;
import com.tencent.videolite.android.datamodel.litejce.ShareItem;
import com.tencent.videolite.android.datamodel.model.DefinitionBean;
import com.tencent.videolite.android.util.common.ObservableValue;

import java.util.List;

public final class VideoInfo {

    /**
     * Starts empty rather than null, so hasVid is false for a freshly built object.
     */
    private String vid = "";

    private String cid = "";

    private String coverUrl = "";

    private String subtitle = "";

    private String episodeTitle = "";

    /**
     * Read from the player configuration when the object is built; field initializers run before
     * the constructor body, so the constructor can already compare it to AUTO.
     */
    private DefinitionBean definition = PlayerConfigMgr.INSTANCE.getDefinition();

    private VideoFlags flags = new VideoFlags();

    private VideoExtras extras = new VideoExtras();

    private PlayType playType =  PlayType.ONLINE_VOD;

    private int payType;

    private long tryPlayTime;

    private String title = "";

    private String sourceUrl = "";

    private String programName = "";

    private String logoUrl = "";

    private long duration;

    private DefinitionBean curDefinition;

    private List<DefinitionBean> definitionList;

    private int videoQuality;

    private String pageId;

    private String extraInfo;

    private long videoSkipStart;

    private long videoSkipEnd;

    private int sourceType;

    /**
     * Set back to 0 together with resumed by resetResume.
     */
    private long playPosition;

    private boolean finished;

    private String dataKey;

    /**
     * Created on the first getController call and reused afterwards.
     */
    private PlayerReportParams controller;

    private ShareItem shareItem;

    private long bufferTime = 0L;

    private int payStatus;

    private String reportTag = "";

    private boolean autoPlay;

    private boolean fullScreen;

    private boolean resumed;

    private boolean continuous;
    private boolean captionEnabled;

    ////////////////////////////////extra entities//////////////////////////////////
    private String lang;

    private String shareUrl;

    private Action playAction;
    private int castPolicy;

    private ObservableValue<CollectionInfo> collectionCallback;

    private String previewUrl = "";

    private Action exitAction;

    /**
     * Defaults to 16:9, about 1.778 width over height.
     */
    private float aspectRatio = 16.0f /9.0f;

    private String channelId = "";

    private String columnId;

    /**
     * The starting videoQuality is chosen by comparing English names with DefinitionBean.AUTO, not
     * by comparing DefinitionBean instances.
     */
    public VideoInfo() {
        // 1 for auto definition, 3 for any fixed definition
        if (definition.getEName().equals(DefinitionBean.AUTO.getEName())) {
            this.videoQuality = 1;
        } else {
            this.videoQuality = 3;
        }
    }

    /**
     * Clears only the bit of value 4 and leaves every other flag as it was.
     */
    public void clearPlayFlags() {
        flags.removeFlags(4);
    }

    public String getVid() {
        return AndroidUtils.getStringValue(vid, "");
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return AndroidUtils.getStringValue(cid, "");
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getCoverUrl() {
        return AndroidUtils.getStringValue(coverUrl, "");
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public PlayType getPlayType() {
        return playType;
    }

    public void setPlayType(PlayType playType) {
        this.playType = playType;
    }

    public String getTitle() {
        return AndroidUtils.getStringValue(title, "");
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Returns the field as stored, without the getStringValue pass that most other text getters
     * use.
     */
    public String getSourceUrl() {
        return sourceUrl;
    }

    public void setSourceUrl(String sourceUrl) {
        this.sourceUrl = sourceUrl;
    }

    public String getProgramName() {
        return AndroidUtils.getStringValue(programName, "");
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getLogoUrl() {
        return AndroidUtils.getStringValue(logoUrl, "");
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Falls back to the configured definition whenever the field is null, for example after
     * setDefinition(null), and keeps that value for later reads.
     */
    public DefinitionBean getDefinition() {
        if (null == definition) {
            definition = PlayerConfigMgr.INSTANCE.getDefinition();
        }
        return definition;
    }

    public void setDefinition(DefinitionBean definition) {
        this.definition = definition;
    }

    public List<DefinitionBean> getDefinitionList() {
        return definitionList;
    }

    public void setDefinitionList(List<DefinitionBean> definitionList) {
        this.definitionList = definitionList;
    }

    public String getPageId() {
        return AndroidUtils.getStringValue(pageId, "");
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public String getCidText() {
        return AndroidUtils.getStringValue(cid, "");
    }

    public void setExtraInfo(String extraInfo) {
        this.extraInfo = extraInfo;
    }

    public long getVideoSkipStart() {
        return videoSkipStart;
    }

    public void setVideoSkipStart(long videoSkipStart) {
        this.videoSkipStart = videoSkipStart;
    }

    public long getVideoSkipEnd() {
        return videoSkipEnd;
    }

    public int getSourceType() {
        return sourceType;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    /**
     * Each flag is a bit mask: addFlag(1) then addFlag(4) leaves 5 stored, and hasFlag(5) is then
     * true while hasFlag(2) is false.
     */
    public void addFlag(int flag) {
        flags.addFlags(flag);
    }

    public void removeFlag(int flag) {
        flags.removeFlags(flag);
    }

    public boolean hasFlag(int flag) {
        return flags.hasFlags(flag);
    }

    public DefinitionBean getCurDefinition() {
        return curDefinition;
    }

    public void setCurDefinition(DefinitionBean curDefinition) {
        this.curDefinition = curDefinition;
    }

    public String getSubtitle() {
        return AndroidUtils.getStringValue(subtitle, "");
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * Returns the held VideoExtras itself, so params put on it change this object's extras.
     */
    public VideoExtras getExtras() {
        return extras;
    }

    public void setExtras(VideoExtras extras) {
        this.extras = extras;
    }

    /**
     * Recomputes the quality from getDefinition on every call, so a value given to setVideoQuality
     * is replaced here; the result also follows any later setDefinition.
     */
    public int getVideoQuality() {
        if (getDefinition().getEName().equals(DefinitionBean.AUTO.getEName())) {
            this.videoQuality = 1;
        } else {
            this.videoQuality = 3;
        }

        return this.videoQuality;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }

    /**
     * Tests the raw field: true only for a non-null, non-empty vid.
     */
    public boolean hasVid() {
        return !TextUtils.isEmpty(vid);
    }

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public String getEpisodeTitle() {
        return AndroidUtils.getStringValue(episodeTitle, "");
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.episodeTitle = episodeTitle;
    }

    public long getBufferTime() {
        return bufferTime;
    }

    public void setBufferTime(long bufferTime) {
        this.bufferTime = bufferTime;
    }

    public String getDataKey() {
        return AndroidUtils.getStringValue(dataKey, "");
    }

    public void setDataKey(String dataKey) {
        this.dataKey = dataKey;
    }

    /**
     * Builds the report parameters once, then re-applies this object's current fields on every
     * call, so callers always get values matching the latest metadata.
     */
    public PlayerReportParams getController() {
        if (null == controller) {
            controller = new PlayerReportParams(this);
        }
        controller.applyVideoMeta(this);
        return controller;
    }

    public void setShareItem(ShareItem shareItem) {
        this.shareItem = shareItem;
    }

    public ShareItem getShareItem() {
        return shareItem;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public String getReportTag() {
        return AndroidUtils.getStringValue(reportTag, "");
    }

    public void setReportTag(String reportTag) {
        this.reportTag = reportTag;
    }

    public long getTryPlayTime() {
        return tryPlayTime;
    }

    public void setTryPlayTime(long tryPlayTime) {
        this.tryPlayTime = tryPlayTime;
    }

    /**
     * True only when episodeTitle is non-null and non-empty.
     */
    public boolean hasEpisodeTitle() {
        return !TextUtils.isEmpty(episodeTitle);
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isResumed() {
        return resumed;
    }

    public void setResumed(boolean resumed) {
        this.resumed = resumed;
    }

    public boolean isContinuous() {
        return continuous;
    }

    public void setContinuous(boolean continuous) {
        this.continuous = continuous;
    }

    public void setCaptionEnabled(boolean captionEnabled) {
        this.captionEnabled = captionEnabled;
    }

    public String getLang() {
        return lang;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Action getPlayAction() {
        return playAction;
    }

    public void setCastPolicy(int castPolicy) {
        this.castPolicy = castPolicy;
    }

    public void setPlayAction(Action playAction) {
        this.playAction = playAction;
    }

    public ObservableValue<CollectionInfo> getCollectionCallback() {
        return collectionCallback;
    }

    public void setCollectionCallback(ObservableValue<CollectionInfo> collectionCallback) {
        this.collectionCallback = collectionCallback;
    }

    /**
     * Clears resume state as a pair, position back to 0 and resumed false; other playback fields
     * such as finished are left alone.
     */
    public void resetResume() {
        playPosition = 0;
        resumed = false;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj == null) {
            return false;
        }

        if (!(obj instanceof VideoInfo)) {
            return false;
        }

        VideoInfo temp = (VideoInfo) obj;
        if (vid == null) {
            return false;
        } else if (!vid.equals(temp.vid)) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((vid == null) ? 0 : vid.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "VideoInfo{" +
                "mVid='" + vid + '\'' +
                ", mCid='" + cid + '\'' +
                ", mPlayType=" + playType +
                ", mPayType=" + payType +
                ", mTryPlayTime=" + tryPlayTime +
                ", mTitle='" + title + '\'' +
                ", mDuration=" + duration +
                ", mVideoSkipStart=" + videoSkipStart +
                ", mVideoSkipEnd=" + videoSkipEnd +
                '}';
    }

    public String getPreviewUrl() {
        return AndroidUtils.getStringValue(previewUrl, "");
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public Action getExitAction() {
        return exitAction;
    }

    public void setExitAction(Action exitAction) {
        this.exitAction = exitAction;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }
}
