/*
 * Holds the main video's values in plain fields with getters and setters; nothing is checked or
 * derived, and unset fields stay null or 0. The three maps are stored by reference, so later
 * changes the player makes to a map it passed in are seen here.
 */
package com.tencent.qqlive.playerinterface;

import java.util.Map;

/**
 * The main video that the player asks ads for: ids, play type and mode, durations (ms), and the
 * ad request/report parameters handed over by the player.
 */
public class QAdVideoInfo {
    private String vid;
    private String cid;
    private int playType;
    private String playMode;
    /**
     * Durations are kept as given: no setter rejects negative values or checks the played time
     * against the duration.
     */
    private long videoDuration;
    private long skipEndMilsec;
    private long videoPlayedTime;
    /**
     * sessionId and flowId are stored as given, with no format check.
     */
    private String sessionId;
    private String flowId;
    /**
     * nextVid, nextCid and secondPlayVid are independent strings; setting one never clears the
     * others.
     */
    private String nextVid;
    private String nextCid;
    private String secondPlayVid;
    private Map<String, String> adParamsMap;
    private Map<String, String> adReportInfoMap;
    private Map<String, String> adRequestParamMap;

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

    public int getPlayType() {
        return playType;
    }

    public void setPlayType(int playType) {
        this.playType = playType;
    }

    public String getPlayMode() {
        return playMode;
    }

    public void setPlayMode(String playMode) {
        this.playMode = playMode;
    }

    public long getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(long videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getSkipEndMilsec() {
        return skipEndMilsec;
    }

    public void setSkipEndMilsec(long skipEndMilsec) {
        this.skipEndMilsec = skipEndMilsec;
    }

    public long getVideoPlayedTime() {
        return videoPlayedTime;
    }

    public void setVideoPlayedTime(long videoPlayedTime) {
        this.videoPlayedTime = videoPlayedTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getFlowId() {
        return flowId;
    }

    public void setFlowId(String flowId) {
        this.flowId = flowId;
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

    public void setNextCid(String nextCid) {
        this.nextCid = nextCid;
    }

    public String getSecondPlayVid() {
        return secondPlayVid;
    }

    public void setSecondPlayVid(String secondPlayVid) {
        this.secondPlayVid = secondPlayVid;
    }

    public void setAdParamsMap(Map<String, String> adParamsMap) {
        this.adParamsMap = adParamsMap;
    }

    public void setAdReportInfoMap(Map<String, String> adReportInfoMap) {
        this.adReportInfoMap = adReportInfoMap;
    }

    /**
     * Returns the very map last passed to setAdRequestParamMap, or null if none was set.
     */
    public Map<String, String> getAdRequestParamMap() {
        return adRequestParamMap;
    }

    /**
     * Passing null clears the request parameters.
     */
    public void setAdRequestParamMap(Map<String, String> adRequestParamMap) {
        this.adRequestParamMap = adRequestParamMap;
    }
}
