/*
 * Keeps the state of one video detail page: the video now playing, the video queued next, and the
 * episode lists received for the page. The lists are held in three maps keyed by play key, for
 * square cards, left-picture cards and cover cards. Callers seed the current video with
 * loadFromBundle or loadFromResponse and store lists with the put methods. They then advance with
 * moveToNextVideo, which searches the current key's lists first and then the later keys in
 * playKeyList. Lookups by vid scan only the left-picture and square maps. Share item and cast
 * policy are cached fields that are refreshed from the lists on each read.
 */
package com.tencent.videolite.android.business.videodetail.data;

import android.text.TextUtils;

import com.tencent.qqlive.utils.AndroidUtils;
import com.tencent.videolite.android.business.videodetail.callback.VideoDetailListener;
import com.tencent.videolite.android.business.videodetail.feed.model.DetailsCoverModel;
import com.tencent.videolite.android.business.videodetail.feed.model.VideoLeftPicModel;
import com.tencent.videolite.android.component.player.tracer.PlayerTracer;
import com.tencent.videolite.android.datamodel.litejce.CollectionInfo;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsCoverList;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoLeftPicList;
import com.tencent.videolite.android.datamodel.litejce.ONADetailsVideoSquareList;
import com.tencent.videolite.android.datamodel.litejce.ShareItem;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.datamodel.litejce.VideoDetailsResponse;
import com.tencent.videolite.android.datamodel.model.VideoBean;
import com.tencent.videolite.android.datamodel.model.VideoDetailBundleBean;
import com.tencent.videolite.android.util.common.ObservableValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoDetailDataCenter {

    /**
     * Exposes the collection observable; this class only stores it through the setter and returns
     * it through this getter.
     */
    public ObservableValue<CollectionInfo> getCollectionCallback() {
        return collectionCallback;
    }

    public void setCollectionCallback(ObservableValue<CollectionInfo> collectionCallback) {
        this.collectionCallback = collectionCallback;
    }

    /**
     * Stored and returned as given; no other method in this class reads it.
     */
    private int currentIndex;
    /**
     * castPolicy and shareItem are caches filled by updateShareInfoByVid. Both keep their last
     * values when no list holds the current vid.
     */
    private int castPolicy;
    private ShareItem shareItem;
    // 当前播放的视频
    private VideoBean currentVideo = new VideoBean();
    // 预播放的视频
    private VideoBean preloadVideo = new VideoBean();
    // 左图列表
    private HashMap<String, LeftPicListData> leftPicListMap = new HashMap<>();

    // 方形卡
    private HashMap<String, SquareListData> squareListMap = new HashMap<>();
    // cover卡
    private HashMap<String, CoverListData> coverListMap = new HashMap<>();


    /**
     * Only stored and returned by its getter and setter.
     */
    private String channelKey;
    /**
     * Ordered play keys that findNextVideo walks once the current key's lists have no next entry.
     * While it is null, no step to another key happens.
     */
    private ArrayList<String> playKeyList;

    /**
     * May be null; in that case the put methods skip the onDetailUpdated notification.
     */
    private VideoDetailListener listener;
    private ObservableValue<CollectionInfo> collectionCallback;

    public VideoDetailDataCenter(VideoDetailListener listener) {
        this.listener = listener;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    /**
     * Refreshes the cache from the current vid before returning, so the result follows whichever
     * video is current at call time.
     */
    public ShareItem getShareItem() {
        updateShareInfoByVid(getCurrentVid());
        return shareItem;
    }

    /**
     * Performs the same refresh as getShareItem, so each call rescans both list maps.
     */
    public int getCastPolicy() {
        updateShareInfoByVid(getCurrentVid());
        return castPolicy;
    }
    /**
     * 当通过页面传值初始化数据
     */
    public void loadFromBundle(VideoDetailBundleBean bundleBean) {
        // Delegates with an empty extra string, so reportParams come from the bundle alone.
        loadFromBundleWithParams(bundleBean, "");
    }
    public void loadFromBundleWithParams(VideoDetailBundleBean bundleBean, String incomingReportParams) {
        // Fields are written into the existing currentVideo instance rather than a new one, so a
        // reference already obtained from getCurrentVideo sees the update.
        currentVideo.setUseHistory(bundleBean.isUseHistory());
        // The multiplier is a long, so the product is computed as a long and cannot overflow an
        // int; 90 becomes 90000.
        currentVideo.setSkipStart(bundleBean.skipStart * 1000L);
        currentVideo.setVid(bundleBean.vid);
        currentVideo.setCid(bundleBean.cid);
        currentVideo.setLid(bundleBean.lid);
        currentVideo.setSpeed(bundleBean.speed);
        currentVideo.setPlayKey(bundleBean.playKey);
        currentVideo.setExpansion(bundleBean.mExpansion);
        // Runs after the vid and playKey are set, because findNextVideo searches from them. The
        // lists must already be stored for a next video to be found.
        preloadVideo = findNextVideo(currentVideo);
        Impression impression = new Impression();
        impression.reportKey = bundleBean.reportKey;
        // Extra params are joined with an ampersand: "a=1" plus "b=2" gives "a=1&b=2".
        if (!TextUtils.isEmpty(incomingReportParams)) {
            impression.reportParams = bundleBean.reportParams + "&" + incomingReportParams;
        } else {
            impression.reportParams = bundleBean.reportParams;
        }
        currentVideo.setImpression(impression);
        // If no list holds the vid, the lookup falls back to currentVideo itself, since its vid
        // was just set. The title and complaint action are then copied onto themselves unchanged.
        VideoBean data = getVideoDataByVid(bundleBean.vid);
        if (data != null) {
            currentVideo.setTitle(data.getTitle());
            currentVideo.setComplaintAction(data.getComplaintAction());
        }

        PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailDataCenter", bundleBean.vid,
                "setCurrentVideo from bean : current video : " + currentVideo + ", preload video : " + preloadVideo);

    }

    /**
     * 当通过接口下发数据初始化数据
     */
    public void loadFromResponse(VideoDetailsResponse response) {
        // Unlike loadFromBundle, this leaves history, skip start, speed, expansion and impression
        // as they already were on currentVideo.
        currentVideo.setVid(response.vid);
        currentVideo.setCid(response.cid);
        currentVideo.setLid(response.lid);
        VideoBean data = getVideoDataByVid(response.vid);
        if (data != null) {
            currentVideo.setTitle(data.getTitle());
            currentVideo.setComplaintAction(data.getComplaintAction());
        }
        // playKey is set after the title lookup but before findNextVideo, which needs it to pick
        // the starting list.
        currentVideo.setPlayKey(response.defaultPlayKey);
        preloadVideo = findNextVideo(currentVideo);
        PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailDataCenter", response.vid,
                "setCurrentVideo from bean : current video : " + currentVideo + ", preload video : " + preloadVideo);

    }

    public String getCurrentVid() {
        return currentVideo.getVid();
    }

    public String getCurrentCid() {
        return currentVideo.getCid();
    }

    public String getCurrentLid() {
        return currentVideo.getLid();
    }

    public void setPlayKeyList(ArrayList<String> playKeyList) {
        this.playKeyList = playKeyList;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    /**
     * On false, both currentVideo and preloadVideo stay unchanged.
     */
    public boolean moveToNextVideo() {
        //先在当前playKey下取下一集，有则退出返回
        VideoBean nextVideo = findNextVideo(currentVideo);
        if (nextVideo == null) {
            PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailDataCenter",
                    currentVideo == null ? "" : currentVideo.getVid(), "moveToNextVideo, no next video");
            return false;
        }
        // The preload target is recomputed from the new current video. For example, with episodes
        // a, b and c and a current, the move makes b current and c preloaded.
        currentVideo = nextVideo;
        preloadVideo = findNextVideo(currentVideo);
        PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailDataCenter",
                currentVideo == null ? "" : currentVideo.getVid(), "moveToNextVideo : current video : "
                        + currentVideo + ", preload video : " + preloadVideo);
        return true;
    }

    /**
     * Looks first for the entry after from's vid within from's own play key. Only when that fails
     * does it walk the later keys of playKeyList and return the first video of the first key that
     * has any.
     */
    private VideoBean findNextVideo(VideoBean from) {
        VideoBean result = findVideoAfter(from.getPlayKey(), from.getVid());
        if (result != null) {
            return result;
        }
        if (playKeyList == null) {
            return null;
        }

        // A key missing from playKeyList gives indexOf -1, so the scan starts at the first key.
        // Example: with keys [k1, k2, k3], k1 used up and k2 empty, k3's first video is returned.
        int curIndex = playKeyList.indexOf(from.getPlayKey());
        for (int i = curIndex + 1; i < playKeyList.size(); i++) {
            String nextKey = playKeyList.get(i);
            VideoBean findVideo = firstVideoOfKey(nextKey);
            if (findVideo != null) {
                // Overwrites the play key that fillVideoBean took from the list's dataKey with the
                // key from playKeyList.
                findVideo.setPlayKey(nextKey);
                return findVideo;
            }
        }

        return null;
    }

    public VideoBean getCurrentVideo() {
        return currentVideo;
    }

    public VideoBean getPreloadVideo() {
        return preloadVideo;
    }

    /**
     * Returns a new VideoBean for the entry right after vid, trying the square list stored under
     * playKey and then the left-picture list under the same key. Returns null when neither list
     * has a following entry.
     */
    private VideoBean findVideoAfter(String playKey, String vid) {
        VideoBean bean = new VideoBean();
        SquareListData sqData = squareListMap.get(playKey);
        if (sqData != null && sqData.squareModel != null && sqData.squareModel.mOriginData != null
                && !AndroidUtils.isEmpty(sqData.squareModel.mOriginData.videoList)) {
            // 未找到当前视频时不取下一集
            int foundIndex = sqData.squareModel.mOriginData.videoList.size();
            // Worked case for a list of 3: a vid at index 1 gives index 2. A vid at index 2 gives
            // 3, which is not below 3, so the left-picture list is tried next. A missing vid
            // leaves foundIndex at 3 with the same result.
            for (int j = 0; j < sqData.squareModel.mOriginData.videoList.size(); j++) {
                VideoData video = sqData.squareModel.mOriginData.videoList.get(j);
                // Entries without a vid are skipped and can never match.
                if (video.vid == null) {
                    continue;
                }

                if (video.vid.equals(vid)) {
                    foundIndex = j;
                    break;
                }
            }

            if (foundIndex + 1 < sqData.squareModel.mOriginData.videoList.size()) {
                // The square branch takes the play key from the list's origin dataKey, while the
                // left-picture branch uses LeftPicListData.dataKey. Both are copied from the same
                // origin dataKey at construction.
                fillVideoBean(bean, sqData.squareModel.mOriginData.videoList.get(foundIndex + 1),
                        sqData.squareModel.mOriginData.dataKey);
                return bean;
            }
        }

        LeftPicListData lfSqData = leftPicListMap.get(playKey);
        // Unlike the square branch, an empty list passes this check; the loop then runs zero times
        // and a size of 0 fails the bound below.
        if (lfSqData != null && lfSqData.leftPicModel != null && lfSqData.leftPicModel.mOriginData != null
                && lfSqData.leftPicModel.mOriginData.videoList != null) {
            int foundIndex = lfSqData.leftPicModel.mOriginData.videoList.size();
            for (int j = 0; j < lfSqData.leftPicModel.mOriginData.videoList.size(); j++) {
                VideoData video = lfSqData.leftPicModel.mOriginData.videoList.get(j);
                if (video.vid == null) {
                    continue;
                }

                if (video.vid.equals(vid)) {
                    foundIndex = j;
                    break;
                }
            }

            if (foundIndex + 1 < lfSqData.leftPicModel.mOriginData.videoList.size()) {
                fillVideoBean(bean, lfSqData.leftPicModel.mOriginData.videoList.get(foundIndex + 1),
                        lfSqData.dataKey);
                return bean;
            }
        }
        return null;
    }

    /**
     * Builds a VideoBean from index 0 of the square list under playKey, or else from index 0 of
     * the left-picture list. The square branch also requires a non-null dataKey. Returns null when
     * neither list has entries.
     */
    private VideoBean firstVideoOfKey(String playKey) {
        VideoBean bean = new VideoBean();
        SquareListData sqData = squareListMap.get(playKey);
        if (sqData != null && sqData.squareModel.mOriginData != null
                && sqData.squareModel.mOriginData.dataKey != null
                && !AndroidUtils.isEmpty(sqData.squareModel.mOriginData.videoList)) {
            fillVideoBean(bean, sqData.squareModel.mOriginData.videoList.get(0),
                    sqData.squareModel.mOriginData.dataKey);
            return bean;
        }

        LeftPicListData lfSqData = leftPicListMap.get(playKey);
        if (lfSqData != null && lfSqData.leftPicModel != null && lfSqData.leftPicModel.mOriginData != null
                && !AndroidUtils.isEmpty(lfSqData.leftPicModel.mOriginData.videoList)) {
            fillVideoBean(bean, lfSqData.leftPicModel.mOriginData.videoList.get(0),
                    lfSqData.leftPicModel.mOriginData.dataKey);
            return bean;
        }
        return null;
    }

    /**
     * Searches every left-picture list and then every square list, returning a fresh VideoBean for
     * the first entry whose vid matches. HashMap order decides which list wins when several lists
     * hold the vid.
     */
    public VideoBean getVideoDataByVid(String vid) {
        if (TextUtils.isEmpty(vid)) {
            PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailDataCenter", vid, "getVideoDataByVid vid is null");
            return null;
        }
        //maybe should use cache
        for (Map.Entry<String, LeftPicListData> entry : leftPicListMap.entrySet()) {
            LeftPicListData lfSqData = entry.getValue();
            if (lfSqData.leftPicModel == null || lfSqData.leftPicModel.mOriginData == null ||
                    AndroidUtils.isEmpty(lfSqData.leftPicModel.mOriginData.videoList)) {
                continue;
            }

            // Walks a copy of the stored list rather than the stored list itself.
            ArrayList<VideoData> copyList = new ArrayList<>(lfSqData.leftPicModel.mOriginData.videoList);
            for (VideoData it : copyList) {
                if (vid.equals(it.vid)) {
                    VideoBean bean = new VideoBean();
                    fillVideoBean(bean, it, lfSqData.leftPicModel.mOriginData.dataKey);
                    return bean;
                }
            }
        }

        for (Map.Entry<String, SquareListData> entry : squareListMap.entrySet()) {
            SquareListData sqData = entry.getValue();
            if (sqData.squareModel == null || sqData.squareModel.mOriginData == null ||
                    AndroidUtils.isEmpty(sqData.squareModel.mOriginData.videoList)) {
                continue;
            }

            ArrayList<VideoData> copyList = new ArrayList<>(sqData.squareModel.mOriginData.videoList);
            for (VideoData it : copyList) {
                if (vid.equals(it.vid)) {
                    VideoBean bean = new VideoBean();
                    fillVideoBean(bean, it, sqData.squareModel.mOriginData.dataKey);
                    return bean;
                }
            }
        }

        // Last resort: returns the currentVideo instance itself, not a copy, so changes the caller
        // makes to it change the current video.
        if (currentVideo != null && vid.equals(currentVideo.getVid())) {
            PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailDataCenter", vid, "used old video data:" + currentVideo);
            return currentVideo;
        }

        PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailDataCenter", vid, "not found video data");
        return null;
    }

    /**
     * cid comes from parentId, and shouldStoreHistory is true for any non-zero value (0 gives
     * false, 1 or 2 give true). Pay status, title and complaint action are copied unchanged.
     */
    private void fillVideoBean(VideoBean bean, VideoData videoData, String playKey) {
        bean.setVid(videoData.vid);
        bean.setCid(videoData.parentId);
        bean.setShouldStoreHistory(videoData.shouldStoreHistory != 0);
        bean.setPayStatus(videoData.payStatus);
        bean.setCidPayStatus(videoData.cidPayStatus);
        bean.setPlayKey(playKey);
        bean.setTitle(videoData.title);
        bean.setComplaintAction(videoData.complaintAction);
    }

    /**
     * There is no break on a match, so every matching entry overwrites the cache. Square lists are
     * scanned after left-picture lists, so a square match wins over a left-picture one. With no
     * match, the cached values stay as they were.
     */
    public void updateShareInfoByVid(String vid) {
        if (TextUtils.isEmpty(vid)) {
            PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailDataCenter", vid, "getVideoDataByVid vid is null");
            return;
        }
        //maybe should use cache
        for (Map.Entry<String, LeftPicListData> entry : leftPicListMap.entrySet()) {
            LeftPicListData lfSqData = entry.getValue();
            if (lfSqData.leftPicModel == null || lfSqData.leftPicModel.mOriginData == null ||
                    AndroidUtils.isEmpty(lfSqData.leftPicModel.mOriginData.videoList)) {
                continue;
            }

            ArrayList<VideoData> copyList = new ArrayList<>(lfSqData.leftPicModel.mOriginData.videoList);
            for (VideoData it : copyList) {
                if (vid.equals(it.vid)) {
                    shareItem = it.shareItem;
                    castPolicy = it.castPolicy;

                }
            }
        }

        for (Map.Entry<String, SquareListData> entry : squareListMap.entrySet()) {
            SquareListData sqData = entry.getValue();
            if (sqData.squareModel == null || sqData.squareModel.mOriginData == null ||
                    AndroidUtils.isEmpty(sqData.squareModel.mOriginData.videoList)) {
                continue;
            }

            ArrayList<VideoData> copyList = new ArrayList<>(sqData.squareModel.mOriginData.videoList);
            for (VideoData it : copyList) {
                if (vid.equals(it.vid)) {
                    shareItem = it.shareItem;
                    castPolicy = it.castPolicy;
                }
            }
        }
        PlayerTracer.infoWithTag("PlayerTrace_HostPlaySchedule_DetailDataCenter", vid, "not found video data");
    }

    /**
     * Replaces any entry under the same key. onDetailUpdated fires only when a listener exists and
     * notifyDataChanged is true.
     */
    public void putCoverListData(String key, CoverListData listData, boolean notifyDataChanged) {
        coverListMap.put(key, listData);
        if (listener != null && notifyDataChanged) {
            listener.onDetailUpdated();
        }
    }

    public CoverListData getCoverListData(String key) {
        return coverListMap.get(key);
    }

    /**
     * Returns null for an unknown key. Otherwise it returns a new list that wraps each cover entry
     * in a new DetailsCoverModel, in list order. The stored coverList must be non-null, because
     * its size is read directly.
     */
    public List<DetailsCoverModel> getCoverModels(String curKey) {
        CoverListData curData = coverListMap.get(curKey);
        if (curData == null) {
            return null;
        }
        List<DetailsCoverModel> dataList = new ArrayList<>();
        for (int i = 0; i < curData.coverModel.mOriginData.coverList.size(); i++) {
            DetailsCoverModel model = new DetailsCoverModel(curData.coverModel.mOriginData.coverList.get(i));
            dataList.add(model);
        }
        return dataList;
    }

    /**
     * Follows the same replace-and-notify rule as putCoverListData.
     */
    public void putLeftPicListData(String key, LeftPicListData listData, boolean notifyDataChanged) {
        leftPicListMap.put(key, listData);
        if (listener != null && notifyDataChanged) {
            listener.onDetailUpdated();
        }
    }

    public LeftPicListData getLeftPicListData(String key) {
        return leftPicListMap.get(key);
    }

    /**
     * Works like getCoverModels but over videoList, which must likewise be non-null for a known
     * key.
     */
    public List<VideoLeftPicModel> getLeftPicModels(String curKey) {
        LeftPicListData curData = leftPicListMap.get(curKey);
        if (curData == null) {
            return null;
        }
        List<VideoLeftPicModel> dataList = new ArrayList<>();
        for (int i = 0; i < curData.leftPicModel.mOriginData.videoList.size(); i++) {
            VideoLeftPicModel model = new VideoLeftPicModel(curData.leftPicModel.mOriginData.videoList.get(i));
            dataList.add(model);
        }
        return dataList;
    }

    /**
     * Follows the same replace-and-notify rule as putCoverListData.
     */
    public void putSquareListData(String key, SquareListData listData, boolean notifyDataChanged) {
        squareListMap.put(key, listData);
        if (listener != null && notifyDataChanged) {
            listener.onDetailUpdated();
        }
    }

    /**
     * HashMap iteration order is unspecified, so "first" is whichever key the key set yields
     * first, not the first one stored. On an empty map, the empty-string key is looked up, which
     * gives null unless an entry was stored under it.
     */
    public SquareListData getFirstSquareListData() {
        String key = "";
        for (String it : squareListMap.keySet()) {
            key = it;
            break;
        }
        return squareListMap.get(key);
    }

    /**
     * Left-picture data takes precedence over square data under the same key, and cover data is
     * never returned here.
     */
    public Object getListDataByKey(String key) {
        LeftPicListData lfSqData = leftPicListMap.get(key);
        if (lfSqData != null) {
            return lfSqData;
        }

        SquareListData sqData = squareListMap.get(key);
        if (sqData != null) {
            return sqData;
        }
        return null;
    }

    @Override
    public String toString() {
        // currentVideo starts as a new VideoBean and is only ever replaced by a non-null next
        // video, so reading its playKey cannot hit null.
        return "[VideoDetailDataCenter : vid=" + getCurrentVid() + ", cid=" + getCurrentCid() + ", lid="
                + getCurrentLid() + ", playKey=" + getCurrentVideo().getPlayKey() + "]";
    }

    /**
     * Collects entries from the current vid to the end of the current key's square list, then does
     * the same for that key's left-picture list. With [a, b, c] and b current, the result is [b,
     * c]. A list that lacks the vid adds nothing, and the result is an empty list rather than null
     * when nothing matches.
     */
    public List<VideoData> getPlayingVideoList() {
        if (currentVideo == null) {
            return null;
        }
        List<VideoData> videoDataList = new ArrayList<>();
        SquareListData sqData = squareListMap.get(currentVideo.getPlayKey());
        if (sqData != null && sqData.squareModel.mOriginData != null
                && !AndroidUtils.isEmpty(sqData.squareModel.mOriginData.videoList)) {
            // Once set, isCurrent stays true, so every later entry is included, even one without a
            // vid.
            boolean isCurrent = false;
            for (int j = 0; j < sqData.squareModel.mOriginData.videoList.size(); j++) {
                VideoData video = sqData.squareModel.mOriginData.videoList.get(j);
                if (video.vid != null && video.vid.equals(currentVideo.getVid())) {
                    isCurrent = true;
                }
                if (isCurrent) {
                    videoDataList.add(video);
                }
            }
        }

        LeftPicListData lfSqData = leftPicListMap.get(currentVideo.getPlayKey());
        if (lfSqData != null && lfSqData.leftPicModel.mOriginData != null
                && lfSqData.leftPicModel.mOriginData.videoList != null) {
            boolean isCurrent = false;
            for (int j = 0; j < lfSqData.leftPicModel.mOriginData.videoList.size(); j++) {
                VideoData video = lfSqData.leftPicModel.mOriginData.videoList.get(j);
                if (video.vid != null && video.vid.equals(currentVideo.getVid())) {
                    isCurrent = true;
                }
                if (isCurrent) {
                    videoDataList.add(video);
                }
            }
        }
        return videoDataList;
    }
}
