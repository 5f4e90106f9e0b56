/*
 * Carries everything the player needs about one video as plain mutable state: the ids that locate
 * it and the next one, display text, play mode and source data, definitions, position and skip
 * settings, pre-play and favorite state, and the report maps. Beyond getters and setters it has
 * only a few derived checks. getKeyId picks a key from lid, cid and vid, hasNextVideo looks at
 * nextVid, isShortPrePlay mirrors isPrePlay, and isCreatorVideo tests creatorInfo for null. No
 * value is validated and no method synchronizes, so fields hold exactly what callers last set.
 */
package com.tencent.submarine.android.component.player.api;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.android.component.player.api.meta.DefinitionSource;
import com.tencent.submarine.android.component.player.api.meta.PlayType;
import com.tencent.submarine.android.component.player.api.outer.DefinitionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 播放器的视频信息：要播放的视频、播放位置、清晰度、试看、收藏、分享与上报参数。
 * 位置与跳过头尾的时间以毫秒计，试看起点与试看时长以秒计。
 */
public class VideoInfo {
    /**
     * Lowest-ranked of the three ids that getKeyId tries; it is used only after lid and cid.
     */
    private String vid;
    private String cid;
    private String lid;
    private String collectionId;
    private String historyVid;
    private String nextVid;
    private String nextCid;
    private String title;
    private String subTitle;
    private String posterUrl;
    private int videoType;
    /**
     * Boxed, so null stands for no ratio given, apart from any real value including 0.
     */
    private Float streamRatio;

    /**
     * Defaults to online on-demand playback; setPlayType stores whatever it is given, null
     * included.
     */
    private PlayType playType = PlayType.ONLINE_VOD;
    private String xmlAsset;
    private String flowId;
    private String quickVideoJsonStr;
    private String scene;

    private DefinitionBean currentDefinition;
    private List<DefinitionBean> supportedDefinitions;
    private int definitionSource = DefinitionSource.TYPE_UN_KNOW;

    private long currentPosition;
    private long duration;
    private long videoSkipStart;
    private long videoSkipEnd;
    private boolean forceSkipHead;
    private boolean loopPlay;
    private boolean shouldHideAd;
    /**
     * Both flags start true, so a new instance shows the end-of-play tips and allows caching until
     * a caller turns them off.
     */
    private boolean showPlayEndTips = true;
    private boolean canCacheVideoInfo = true;
    private boolean fromFeeds;

    // 试看
    private boolean isCanPlay = true;
    /**
     * Backs both isPrePlay and isShortPrePlay.
     */
    private boolean isPrePlay;
    private int payType;
    private long prePlayTime;
    private long prePlayStartPos;

    // 收藏
    private int favoriteStatus;
    private int favoriteObjectType;

    private ShareInfo shareInfo;
    private CreatorInfo creatorInfo;
    /**
     * Created eagerly so getSourcePagesInfo returns an object on a fresh instance;
     * setSourcePagesInfo can still replace it with null.
     */
    private SourcePagesInfo sourcePagesInfo = new SourcePagesInfo();

    /**
     * Starts as an empty HashMap, and getReportMap hands out this same map, so callers add report
     * keys in place; setReportMap swaps the reference and can leave it null.
     */
    private Map<String, String> reportMap = new HashMap<>();
    /**
     * pageParams and tabInfoReportMap start null, unlike reportMap, so readers have to handle
     * null.
     */
    private Map<String, Object> pageParams;
    private Map<String, Object> tabInfoReportMap;

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getLid() {
        return lid;
    }

    public void setLid(String lid) {
        this.lid = lid;
    }

    public String getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    /**
     * 收藏对象的 key：依次取第一个非空的 lid、cid、vid。
     */
    public String getKeyId() {
        // lid and cid are returned untouched once they pass the Utils.isEmpty check. The final vid
        // fallback is checked only for null, which becomes an empty string; an empty vid comes
        // back unchanged.
        if (!Utils.isEmpty(lid)) {
            return lid;
        } else if (!Utils.isEmpty(cid)) {
            return cid;
        }
        return vid == null ? "" : vid;
    }

    public String getHistoryVid() {
        return historyVid;
    }

    public void setHistoryVid(String historyVid) {
        this.historyVid = historyVid;
    }

    public String getNextVid() {
        return nextVid;
    }

    public void setNextVid(String nextVid) {
        this.nextVid = nextVid;
    }

    public String getNextCid() {
        return nextCid;
    }

    public boolean hasNextVideo() {
        // Only nextVid decides this; nextCid plays no part, so a next cid without a next vid
        // reports no next video.
        return !Utils.isEmpty(nextVid);
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setPosterUrl(String posterUrl) {
        this.posterUrl = posterUrl;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }

    public void setStreamRatio(Float streamRatio) {
        this.streamRatio = streamRatio;
    }

    public PlayType getPlayType() {
        return playType;
    }

    public void setPlayType(PlayType playType) {
        this.playType = playType;
    }

    public String getXmlAsset() {
        return xmlAsset;
    }

    public void setXmlAsset(String xmlAsset) {
        this.xmlAsset = xmlAsset;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
    }

    public String getQuickVideoJsonStr() {
        return quickVideoJsonStr;
    }

    public void setQuickVideoJsonStr(String quickVideoJsonStr) {
        this.quickVideoJsonStr = quickVideoJsonStr;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public DefinitionBean getCurrentDefinition() {
        return currentDefinition;
    }

    public void setCurrentDefinition(DefinitionBean currentDefinition) {
        this.currentDefinition = currentDefinition;
    }

    public List<DefinitionBean> getSupportedDefinitions() {
        // Returns the stored list itself, so changes a caller makes to it show up here too.
        return supportedDefinitions;
    }

    public void setSupportedDefinitions(List<DefinitionBean> supportedDefinitions) {
        this.supportedDefinitions = supportedDefinitions;
    }

    public int getDefinitionSource() {
        return definitionSource;
    }

    public long getCurrentPosition() {
        return currentPosition;
    }

    /**
     * Stored as given, with no clamp to duration or to the skip range.
     */
    public void setCurrentPosition(long currentPosition) {
        this.currentPosition = currentPosition;
    }

    public long getDuration() {
        return duration;
    }

    public long getVideoSkipStart() {
        return videoSkipStart;
    }

    /**
     * Stored without any check against videoSkipEnd or duration.
     */
    public void setVideoSkipStart(long videoSkipStart) {
        this.videoSkipStart = videoSkipStart;
    }

    public long getVideoSkipEnd() {
        return videoSkipEnd;
    }

    public void setVideoSkipEnd(long videoSkipEnd) {
        this.videoSkipEnd = videoSkipEnd;
    }

    public boolean isForceSkipHead() {
        return forceSkipHead;
    }

    public void setForceSkipHead(boolean forceSkipHead) {
        this.forceSkipHead = forceSkipHead;
    }

    public boolean isLoopPlay() {
        return loopPlay;
    }

    public void setLoopPlay(boolean loopPlay) {
        this.loopPlay = loopPlay;
    }

    public boolean getShouldHideAd() {
        return shouldHideAd;
    }

    public void setShouldHideAd(boolean shouldHideAd) {
        this.shouldHideAd = shouldHideAd;
    }

    public boolean isShowPlayEndTips() {
        return showPlayEndTips;
    }

    public void setShowPlayEndTips(boolean showPlayEndTips) {
        this.showPlayEndTips = showPlayEndTips;
    }

    public boolean isCanCacheVideoInfo() {
        return canCacheVideoInfo;
    }

    public void setCanCacheVideoInfo(boolean canCacheVideoInfo) {
        this.canCacheVideoInfo = canCacheVideoInfo;
    }

    public boolean isFromFeeds() {
        return fromFeeds;
    }

    public void setFromFeeds(boolean fromFeeds) {
        this.fromFeeds = fromFeeds;
    }

    public void setIsCanPlay(boolean isCanPlay) {
        this.isCanPlay = isCanPlay;
    }

    public boolean isPrePlay() {
        return isPrePlay;
    }

    public void setIsPrePlay(boolean isPrePlay) {
        this.isPrePlay = isPrePlay;
    }

    /**
     * 本次播放是试看：试看结束即停，不缓存进度，不续播下一个。
     */
    public boolean isShortPrePlay() {
        // Reads the same field as isPrePlay, so setIsPrePlay controls both getters.
        return isPrePlay;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public long getPrePlayTime() {
        return prePlayTime;
    }

    public void setPrePlayTime(long prePlayTime) {
        this.prePlayTime = prePlayTime;
    }

    public long getPrePlayStartPos() {
        return prePlayStartPos;
    }

    public void setPrePlayStartPos(long prePlayStartPos) {
        this.prePlayStartPos = prePlayStartPos;
    }

    public int getFavoriteStatus() {
        return favoriteStatus;
    }

    public void setFavoriteStatus(int favoriteStatus, int favoriteObjectType) {
        // One call updates both status and object type; setFavoriteObjectType changes the type
        // alone and leaves the status as it was.
        this.favoriteStatus = favoriteStatus;
        this.favoriteObjectType = favoriteObjectType;
    }

    public int getFavoriteObjectType() {
        return favoriteObjectType;
    }

    public void setFavoriteObjectType(int favoriteObjectType) {
        this.favoriteObjectType = favoriteObjectType;
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    public CreatorInfo getCreatorInfo() {
        return creatorInfo;
    }

    public void setCreatorInfo(CreatorInfo creatorInfo) {
        this.creatorInfo = creatorInfo;
    }

    public boolean isCreatorVideo() {
        // Derived from creatorInfo alone: true once any CreatorInfo is set, and false again after
        // setCreatorInfo(null).
        return creatorInfo != null;
    }

    public SourcePagesInfo getSourcePagesInfo() {
        return sourcePagesInfo;
    }

    public void setSourcePagesInfo(SourcePagesInfo sourcePagesInfo) {
        this.sourcePagesInfo = sourcePagesInfo;
    }

    public Map<String, String> getReportMap() {
        return reportMap;
    }

    public void setReportMap(Map<String, String> reportMap) {
        this.reportMap = reportMap;
    }

    public Map<String, Object> getPageParams() {
        return pageParams;
    }

    public void setPageParams(Map<String, Object> pageParams) {
        this.pageParams = pageParams;
    }

    public Map<String, Object> getTabInfoReportMap() {
        return tabInfoReportMap;
    }

    public void setTabInfoReportMap(Map<String, Object> tabInfoReportMap) {
        this.tabInfoReportMap = tabInfoReportMap;
    }
}
