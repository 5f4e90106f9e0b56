/*
 * Collects statistics for one canvas ad view and turns them into a flat JSONObject for reporting.
 * The statistics are the ad ids, view height, stay and load durations, orientation and per-video
 * data. Callers fill the fields through setters and add videos one at a time with addVideoItem.
 * toJsonObject then joins each per-video field into its own comma-separated string, so position n
 * in every string belongs to the same video. getAndSetIsReport reads and replaces the reported
 * flag in one synchronized step. The class and VideoItem are Serializable, so the whole record,
 * including the video list, can go through Java serialization.
 */
package com.tencent.qqlive.qadcore.canvasad;

import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadcore.utility.AdCoreSystemUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class AdCanvasMonitor implements Serializable {

    /**
     * Stays null until the first addVideoItem call. While it is null, toJsonObject leaves out all
     * five video keys.
     */
    private List<VideoItem> videos;

    private int viewHeight;

    private long stayDuration;

    private long loadDuration;

    private String oid;

    private String soid;

    private int isLandScape;

    private String adtype;

    private boolean isReported;

    private String data;

    /**
     * Items are kept in call order and duplicates are not removed. That order sets each video's
     * position in the comma-separated strings.
     */
    public void addVideoItem(VideoItem videoItem) {
        if (videos == null) {
            videos = new ArrayList<>();
        }
        videos.add(videoItem);
    }

    public String getAdtype() {
        return adtype;
    }

    /**
     * Returns the previous flag and stores the new one under this object's lock. For example,
     * calling with true on a fresh object returns false, and each later call with true returns
     * true.
     */
    public synchronized boolean getAndSetIsReport(boolean isReported) {
        boolean oldIsReport = this.isReported;
        this.isReported = isReported;
        return oldIsReport;
    }

    public int getIsLandScape() {
        return isLandScape;
    }

    public String getOid() {
        return oid;
    }

    public String getSoid() {
        return soid;
    }

    public long getStayDuration() {
        return stayDuration;
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public void setAdtype(String adtype) {
        this.adtype = adtype;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setIsLandScape(int isLandScape) {
        this.isLandScape = isLandScape;
    }

    public void setLoadDuration(long loadDuration) {
        this.loadDuration = loadDuration;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setSoid(String soid) {
        this.soid = soid;
    }

    public void setStayDuration(long stayDuration) {
        this.stayDuration = stayDuration;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
    }

    /**
     * With org.json, putting a null value removes the key, so unset strings such as oid or data
     * are absent rather than null. The two try blocks are separate, so a failure while writing the
     * stats still lets data and pf be added.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("bid", "10001008");
            jsonObject.put("oid", oid);
            jsonObject.put("soid", soid);
            jsonObject.put("adtype", adtype);
            jsonObject.put("viewHeight", viewHeight);
            jsonObject.put("stayDuration", stayDuration);
            jsonObject.put("loadDuration", loadDuration);
            jsonObject.put("isLandScape", isLandScape);
            // A non-null but empty list still writes all five video keys, each as an empty string.
            if (videos != null) {
                StringBuilder videoIdSb = new StringBuilder();
                StringBuilder videoDuration = new StringBuilder();
                StringBuilder videoType = new StringBuilder();
                StringBuilder videoMaxViewed = new StringBuilder();
                StringBuilder videoLoad = new StringBuilder();

                // i counts the items written, so a comma goes before every item except the first.
                // Two videos with ids A and B and no max-viewed value set give videoId "A,B" and
                // videoMaxViewed "-1,-1". A null id appears as "null".
                int i = 0;
                for (VideoItem video : videos) {
                    if (i > 0) {
                        videoIdSb.append(",");
                        videoDuration.append(",");
                        videoType.append(",");
                        videoMaxViewed.append(",");
                        videoLoad.append(",");
                    }
                    videoIdSb.append(video.videoId);
                    videoDuration.append(video.videoDuration);
                    videoType.append(video.videoType);
                    videoMaxViewed.append(video.videoMaxViewed);
                    videoLoad.append(video.videoLoad);
                    i++;
                }
                jsonObject.put("videoId", videoIdSb.toString());
                jsonObject.put("videoDuration", videoDuration.toString());
                jsonObject.put("videoType", videoType.toString());
                jsonObject.put("videoMaxViewed", videoMaxViewed.toString());
                jsonObject.put("videoLoad", videoLoad.toString());
            }
        } catch (Throwable e) {
            Log.e("AdCanvasStat", e);
        }
        try {
            jsonObject.put("data", data);
            jsonObject.put("pf", AdCoreSystemUtil.getPf());
        } catch (Throwable e) {
            Log.e("AdCanvasStat", e);
        }
        return jsonObject;
    }

    /**
     * Data for one video in the canvas. The outer class reads these private fields directly when
     * building the report. The -1 defaults are sent as "-1" when the matching setter was never
     * called.
     */
    public static class VideoItem implements Serializable {
        //视频id
        private String videoId;
        //视频时长
        private int videoDuration;
        //视频播放位置，0前贴，1后帖
        private int videoType;
        //视频最大播放位置
        private int videoMaxViewed = -1;
        //视频首播耗时
        private long videoLoad = -1;


        public int getVideoMaxViewed() {
            return videoMaxViewed;
        }

        public void setVideoDuration(int videoDuration) {
            this.videoDuration = videoDuration;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public void setVideoLoad(long videoLoad) {
            this.videoLoad = videoLoad;
        }

        public void setVideoMaxViewed(int videoMaxViewed) {
            this.videoMaxViewed = videoMaxViewed;
        }

        public void setVideoType(int videoType) {
            this.videoType = videoType;
        }

    }
}
