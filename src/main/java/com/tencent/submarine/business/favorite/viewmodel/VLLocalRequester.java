/*
 * Pages the locally stored favorites. All records are fetched from the favorite manager in
 * reversed order and converted to cid and vid pairs, then a slice of 20 is cut for the requested
 * page. The result carries the slice, the index to ask for next and whether more items remain.
 */
package com.tencent.submarine.business.favorite.viewmodel;

import com.tencent.qqlive.utils.Utils;
import com.tencent.submarine.business.favorite.api.FavoriteOperationVideoData;
import com.tencent.submarine.business.favorite.manager.FavoriteVideoOperationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地收藏数据加载类
 */
public class VLLocalRequester {

    private static final String TAG = "VLLocalRequester";

    // 一页的数据量
    private static final int CONTENT_COUNT_IN_ONE_PAGE = 20;

    // 本地拉取返回结果参数定义
    public static class VLLocalRequestResult {
        /**
         * The items of this page; empty when the page lies past the end.
         */
        public List<VLLocalRequestData> result;
        /**
         * The start page plus one when items were found, otherwise the start page unchanged.
         */
        public int nextPageIndex;
        public boolean hasNextPage;

        public VLLocalRequestResult(List<VLLocalRequestData> result, int nextPageIndex, boolean hasNextPage) {
            this.result = result;
            this.nextPageIndex = nextPageIndex;
            this.hasNextPage = hasNextPage;
        }
    }

    /**
     * 请求的数据
     */
    public static class VLLocalRequestData {
        private String vid;
        private String cid;

        public VLLocalRequestData(String cid, String vid) {
            this.cid = cid;
            this.vid = vid;
        }

        public String getCid() {
            return cid;
        }

        public String getVid() {
            return vid;
        }
    }

    /**
     * Null entries are dropped, and null or empty input yields an empty list rather than null.
     */
    private List<VLLocalRequestData> convertFavoriteData(List<FavoriteOperationVideoData> videoDataList) {
        List<VLLocalRequestData> vlRequestDataList = new ArrayList<>();
        if (Utils.isEmpty(videoDataList)) {
            return vlRequestDataList;
        }

        for (FavoriteOperationVideoData videoData : videoDataList) {
            if (videoData == null) {
                continue;
            }
            vlRequestDataList.add(new VLLocalRequestData(videoData.getCid(), videoData.getVid()));
        }

        return vlRequestDataList;
    }

    public VLLocalRequestResult loadLocalData(int startPageIndex) {
        List<FavoriteOperationVideoData> localVideoDataList = FavoriteVideoOperationManager.getInstance().getReverseAllLocalFavoriteVideoData();
        List<VLLocalRequestData> vlRequestDataList = convertFavoriteData(localVideoDataList);
        // Page 2 starts at item 40.
        int startIndex = startPageIndex * CONTENT_COUNT_IN_ONE_PAGE;
        // A page past the end returns an empty list, keeps the start index and reports no next
        // page.
        if (vlRequestDataList == null || vlRequestDataList.size() == 0 || startIndex >= vlRequestDataList.size()) {
            return new VLLocalRequestResult(new ArrayList<>(), startPageIndex, false);
        }
        int totalSize = vlRequestDataList.size();
        // With 45 items, page 2 starts at 40 and takes min(5, 20) = 5; next page is 3 and 45 > 60
        // is false, so no next page. Page 1 takes 20 and 45 > 40 marks a next page.
        int realAddSize = Math.min(totalSize - startIndex, CONTENT_COUNT_IN_ONE_PAGE);
        boolean hasNextPage = false;
        int nextPageIndex = startPageIndex + 1;
        if (totalSize > nextPageIndex * CONTENT_COUNT_IN_ONE_PAGE) {
            hasNextPage = true;
        }
        // The subList view is backed by the list built in this call, so it shares no list with the
        // manager.
        return new VLLocalRequestResult(vlRequestDataList.subList(startIndex, startIndex + realAddSize), nextPageIndex, hasNextPage);
    }
}
