/*
 * Tracks the image requests of one scheduling group so that full image loads wait until every
 * first-frame request has finished. Request callbacks record each submit in requestMap by id and
 * keep first-frame URLs in an ordered set; a new first-frame submit interrupts every full-image
 * request still in flight through the registered IImageTask listeners. When a success, failure or
 * release empties the first-frame set, a 200 ms main-thread timer runs doTask, which asks each
 * listener whose URL is marked ready in imageInfoMap to load its full image. After release, every
 * callback returns early.
 */
package com.tencent.qqlive.modules.vb.image.impl.firstframe.schedule;

import android.text.TextUtils;
import android.util.LruCache;

import com.tencent.qqlive.modules.vb.image.impl.firstframe.VBImageScheduleManager;
import com.tencent.qqlive.modules.vb.image.impl.utils.VBImageScheduleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class VBBaseImageTaskScheduleMgr implements IVBImageReuqestCallback, VBTimerTaskSchedule.Task {

    /**
     * 兜底任务延时执行的时间
     */
    private static final int CALL_FULL_IMG_TASK_DELAY_TIME = 200;

    /**
     * Listeners are notified in registration order; they are only removed all at once by release.
     */
    private List<IImageTask> mImageTaskListenerMgr = new ArrayList<>();

    /**
     * Holds URLs, not ids, of first-frame requests in flight; two requests for the same URL share
     * one entry, so the first of them to finish removes it for both.
     */
    private Set<String> fetchingFirstFrameRequestList = new LinkedHashSet<>();

    /**
     * Maps request id to URL for full-image requests in flight; it is drained whenever a
     * first-frame request is submitted.
     */
    private Map<String, String> fetchingFullImgRequestMap = new HashMap<>();

    /**
     * Holds each submitted request until it succeeds, fails or is released; callbacks for ids not
     * found here do nothing.
     */
    private Map<String, ImageTaskInfo> requestMap = new HashMap<>();

    /**
     * Real URLs, with the first-frame suffix stripped by getRealUrlString, that are marked ready
     * for a full-image load; only true is stored, and past 32 entries the least recently used mark
     * is dropped, so an old URL can lose its mark.
     */
    private LruCache<String, Boolean> imageInfoMap = new LruCache<>(32);

    private VBTimerTaskSchedule mTimerTaskSchedule = new VBTimerTaskSchedule(CALL_FULL_IMG_TASK_DELAY_TIME, this);

    private boolean isDestroyed = false;

    public void registerImageTaskSchedule(IImageTask task) {
        mImageTaskListenerMgr.add(task);
    }

    public void release() {
        // Set before clearing so that callbacks arriving afterwards return early instead of
        // refilling the emptied collections.
        isDestroyed = true;
        mImageTaskListenerMgr.clear();
        fetchingFirstFrameRequestList.clear();
        fetchingFullImgRequestMap.clear();
        requestMap.clear();
        imageInfoMap.evictAll();
        mTimerTaskSchedule.release();
    }

    public void log(String info) {
        VBImageScheduleManager.getInstance().getLogger().log("image_schedule", info);
    }

    private void cancelAnimatedImgRequestWhenFirstFrameRequestSubmit() {
        // Entries are removed through the iterator while walking, which avoids
        // ConcurrentModificationException; each entry is dropped before listeners are asked to
        // interrupt it.
        Iterator<Map.Entry<String, String>> it = fetchingFullImgRequestMap.entrySet().iterator();
        while(it.hasNext()) {
           Map.Entry<String, String> entry = it.next();
           String url = entry.getValue();
           String id = entry.getKey();
           it.remove();
           log("on submit cancel fetching anim img, id : + " + id + ", url : " + url);
           for (IImageTask imageTask: mImageTaskListenerMgr) {
                imageTask.onInterruptRequestIfNeed(id, url);
           }
        }
    }


    private void notifyUpdateFetchedImgUrl(ImageTaskInfo imageTaskInfo, boolean hasSuffix) {
        String realImgUrl = imageTaskInfo.mImgUrl;
        // Only first-frame requests get the suffix: a first-frame success with hasSuffix reports
        // appendFirstFrameSuffix(url), while full-image requests always report the stored URL.
        if (imageTaskInfo.mLoadType == VBImageRequestLoadType.LOAD_FIRST_FRAME && hasSuffix) {
            realImgUrl = VBImageScheduleUtils.appendFirstFrameSuffix(imageTaskInfo.mImgUrl);
        }
        for (IImageTask task: mImageTaskListenerMgr) {
            task.onFetchSuccess(imageTaskInfo.mRequestId, realImgUrl);
        }
    }

    private void removeAndCheckWhetherAllFirstFrameRequestIsDone(ImageTaskInfo imageTaskInfo) {
        if (imageTaskInfo.mLoadType == VBImageRequestLoadType.LOAD_FIRST_FRAME) {
            fetchingFirstFrameRequestList.remove(imageTaskInfo.mImgUrl);
            // Each time the set becomes empty the timer restarts, so the full-image load starts
            // 200 ms after the last first-frame request ends.
            if (fetchingFirstFrameRequestList.isEmpty()) {
                mTimerTaskSchedule.doTaskDelay();
            }
        }
        else if (imageTaskInfo.mLoadType == VBImageRequestLoadType.LOAD_FULL_IMG) {
            fetchingFullImgRequestMap.remove(imageTaskInfo.mRequestId);
        }
    }

    @Override
    public void doTask() {
        // Rechecked because a first-frame submit during the delay does not cancel the timer; in
        // that case nothing loads until the set empties again.
        if (fetchingFirstFrameRequestList.isEmpty()) {
            log("---------------------on all first_frame request clear, start load animated img--------------------");
            for (IImageTask imageTask: mImageTaskListenerMgr) {
                if (TextUtils.isEmpty(imageTask.getRequestUrl())) {
                    continue;
                }
                // Only listeners whose current URL was marked by a success or a suffixed failure
                // are asked to load; an unmarked or evicted URL is skipped.
                Boolean isSuccess = imageInfoMap.get(imageTask.getRequestUrl());
                if (isSuccess != null && isSuccess) {
                    imageTask.onCallLoadFullImg();
                }
            }
        }
    }

    @Override
    public void onRequestCanceled(String id) {
        if (isDestroyed) {
            log("call on force cancel when has destroyed");
            return;
        }
        log("on force cancel success : " + id);
    }

    @Override
    public void onRequestFailed(String id, Throwable throwable) {
        if (isDestroyed) {
            log("call on fail when has destroyed");
            return;
        }
        ImageTaskInfo imageTaskInfo = requestMap.get(id);
        if (imageTaskInfo != null) {
            log("on fetch failed id : " + id + ", url : " + imageTaskInfo.mImgUrl + ", cause : " + (throwable != null ? throwable.getCause() : "null"));
            // A failed request whose URL has the first-frame suffix still marks its real URL, so
            // the full image is tried even though the first frame could not load.
            if (VBImageScheduleUtils.hasFirstFrameSuffix(imageTaskInfo.mImgUrl)) {
                imageInfoMap.put(VBImageScheduleUtils.getRealUrlString(imageTaskInfo.mImgUrl), true);
            }
            removeAndCheckWhetherAllFirstFrameRequestIsDone(imageTaskInfo);
            requestMap.remove(id);
        }
    }

    @Override
    public void onRequestReleased(String id) {
        if (isDestroyed) {
            log("call on release when has destroyed");
            return;
        }
        ImageTaskInfo imageTaskInfo = requestMap.get(id);
        if (imageTaskInfo != null) {
            log("on fetch released id : " + id + ", url : " + imageTaskInfo.mImgUrl);
            removeAndCheckWhetherAllFirstFrameRequestIsDone(imageTaskInfo);
            requestMap.remove(id);
        }
    }

    @Override
    public void onRequestSubmit(String id, VBImageRequestLoadType loadType, String url) {
        if (isDestroyed) {
            log("call on submit when has destroyed");
            return;
        }
        ImageTaskInfo imageTaskInfo = new ImageTaskInfo();
        imageTaskInfo.mImgUrl = url;
        imageTaskInfo.mLoadType = loadType;
        imageTaskInfo.mRequestId = id;
        // A repeated id overwrites the earlier entry.
        requestMap.put(id, imageTaskInfo);
        log("on submit id : " + id + ", url : " + url + ", loadType : " + imageTaskInfo.mLoadType + ", requestMapSize : " + requestMap.size());
        if (loadType == VBImageRequestLoadType.LOAD_FIRST_FRAME) {
            fetchingFirstFrameRequestList.add(url);
            // Any first-frame submit interrupts all full-image requests in flight, so first frames
            // are fetched ahead of full images.
            cancelAnimatedImgRequestWhenFirstFrameRequestSubmit();
        }
        else if (loadType == VBImageRequestLoadType.LOAD_FULL_IMG) {
            fetchingFullImgRequestMap.put(id, url);
        }
    }

    @Override
    public void onRequestSuccess(String id, boolean isPlaceHolder, boolean isFinalSuccess) {
        if (isDestroyed) {
            log("call on set when has destroyed");
            return;
        }
        ImageTaskInfo imageTaskInfo = requestMap.get(id);
        if (imageTaskInfo != null) {
            log("on fetch success id : " + id + ", url : " + imageTaskInfo.mImgUrl);
            // isFinalSuccess alone is enough to mark the URL ready and to report it with the
            // suffix, even when the stored URL lacks the suffix.
            boolean hasFirstFrameSuffix = isFinalSuccess || VBImageScheduleUtils.hasFirstFrameSuffix(imageTaskInfo.mImgUrl);
            if (hasFirstFrameSuffix) {
                imageInfoMap.put(VBImageScheduleUtils.getRealUrlString(imageTaskInfo.mImgUrl), true);
            }
            notifyUpdateFetchedImgUrl(imageTaskInfo, hasFirstFrameSuffix);
            removeAndCheckWhetherAllFirstFrameRequestIsDone(imageTaskInfo);
            requestMap.remove(id);
        }
    }

    /**
     * Snapshot of one submitted request, looked up by id when its callbacks arrive.
     */
    public static class ImageTaskInfo {
        public String mImgUrl;
        public String mRequestId;
        public VBImageRequestLoadType mLoadType;
    }

    public interface IImageTask {

        /**
         * 当第一帧请求都完成后，则当前任务去请求兜底请求。
         */
        void onCallLoadFullImg();

        /**
         * 当收到打断请求的信号后，如果这个请求满足打断条件，则要求进行打断操作
         * @param id 被打断的ID
         * @param url 被打断的URL
         */
        void onInterruptRequestIfNeed(String id, String url);

        /**
         * 本次图片已经获取完毕。可以刷新展示这个图片了
         * @param id 获取的ID
         * @param url 获取成功的图片
         */
        void onFetchSuccess(String id, String url);

        /**
         * 获取当前任务最后请求的URL
         * @return 最后请求的URL
         */
        String getRequestUrl();
    }
}
