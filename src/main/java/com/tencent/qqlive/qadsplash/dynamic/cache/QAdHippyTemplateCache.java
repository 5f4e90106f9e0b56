/*
 * Writes feed templates from a template response to disk. The public entry moves to an IO thread,
 * keeps only groups whose update info has ad type "feedTemplate", and handles them one after
 * another. Each group hands its elements to StorageRunnable tasks and blocks on a CountDownLatch
 * until every element reports an end. Element tasks record failures in the two instance fields
 * under this object's lock. A fully successful group saves its update time under the key
 * QAdTemplateManager reads for its next request, and the outer listener gets onFinish once per
 * feed group, or once with success when none exists.
 */
package com.tencent.qqlive.qadsplash.dynamic.cache;

import androidx.annotation.NonNull;

import com.tencent.qqlive.ona.protocol.jce.AdTemplateElement;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateGroup;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateResponse;
import com.tencent.qqlive.ona.protocol.jce.AdTemplateUpdateInfo;
import com.tencent.qqlive.qadsplash.dynamic.cache.storage.FeedCDNStorage;
import com.tencent.qqlive.qadsplash.dynamic.cache.storage.IElementStorage;
import com.tencent.qqlive.qadstorage.QAdDRTemplateUpdateInfoStorage;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.qqlive.utils.CollectionUtils;
import com.tencent.vigx.dynamicrender.androidimpl.ThreadManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

public class QAdHippyTemplateCache implements ITemplateCache {

    private static final String TAG = "QAdHippyTemplateCache";

    /**
     * Reset to true for each group and cleared when any element of that group fails.
     */
    private boolean      downLoadSuccess = true;
    /**
     * Error string passed to onFinish: null while the group has no failure, otherwise the latest
     * failure message or STORE_TIME_OUT.
     */
    private String       mErrorCode;

    @Override
    public void updateDiskCacheASync(@NonNull int requestId, @NonNull final AdTemplateResponse response,
                                     @NonNull final Listener outerListener) {
        ThreadManager.getInstance().execIo(new Runnable() {
            @Override
            public void run() {
                ArrayList<AdTemplateGroup> templateGroups = response.templateGroups;
                List<AdTemplateGroup> feedGroups = getFeedGroup(templateGroups);
                // With no feed groups the listener still gets one successful onFinish, so a caller
                // counting on it is released; the loop below then does nothing.
                if (feedGroups.isEmpty()) {
                    outerListener.onFinish(true, null);
                }
                // Groups run in sequence on this one IO task because each call blocks until its
                // elements end, so one group's flags are reset before the next group's tasks
                // start.
                for (AdTemplateGroup templateGroup : feedGroups) {
                    updateDiskCacheAsync(requestId, templateGroup, outerListener);
                }
            }
        });
    }

    /**
     * Null groups, groups without update info and groups of any other ad type are dropped.
     */
    private List<AdTemplateGroup> getFeedGroup(ArrayList<AdTemplateGroup> templateGroups) {
        return CollectionUtils.filter(templateGroups, new CollectionUtils.Filter<AdTemplateGroup>() {
            @Override
            public boolean doFilter(AdTemplateGroup o) {
                if (o != null) {
                    AdTemplateUpdateInfo updateInfo = o.updateInfos;
                    return updateInfo != null && "feedTemplate".equals(updateInfo.adType);
                }
                return false;
            }
        });
    }

    private void updateDiskCacheAsync(int requestId, @NonNull AdTemplateGroup response,
                                      @NonNull Listener outerListener) {
        downLoadSuccess = true;
        mErrorCode = null;
        AdTemplateUpdateInfo info = response.updateInfos;
        if (info == null) {
            QAdLog.d(TAG, "updateDiskCache : info is null ");
            return;
        }

        ArrayList<AdTemplateElement> elements = response.templateElements;
        if (elements == null) {
            QAdLog.d(TAG, "updateDiskCache : templateElements is null ");
            outerListener.onFinish(false, ErrorCode.ELEMENTS_NULLERROR);
            return;
        }

        QAdLog.d(TAG, "updateDiskCache : adType" + info.adType + "; elements count: " + elements.size());
        // One count per element. With an empty element list the count is zero, await returns at
        // once, and the group counts as a success, so its update time is still saved.
        CountDownLatch count = new CountDownLatch(elements.size());

        for (AdTemplateElement element : elements) {
            ThreadManager.getInstance().execIo(new StorageRunnable(info, element, count, outerListener));
        }

        try {
            // Returns once every StorageRunnable of this group has called finish.
            count.await();
        } catch (InterruptedException e) {
            downLoadSuccess = false;
            mErrorCode = ErrorCode.STORE_TIME_OUT;
            QAdLog.e(TAG, e);
        }

        if (downLoadSuccess) {
            // Skipped after any failure, so the stored time stays as it was and the next request
            // sends the older time again.
            QAdDRTemplateUpdateInfoStorage.putLong("feedTemplate", info.updateTime);
        }

        // Runs once per group that passed both null checks. The early return for missing update
        // info skips onFinish entirely.
        outerListener.onFinish(downLoadSuccess, mErrorCode);
    }

    /**
     * Stores one element on an IO thread and counts the group's latch down once, on whichever
     * terminal callback comes first. Example: with three elements where one fails its CDN
     * download, that task calls fail and then finish, the other two finish after onStoreEnd(true),
     * and onFinish reports false with the failed message.
     */
    public class StorageRunnable implements Runnable {
        public AdTemplateUpdateInfo    info;
        public AdTemplateElement       element;
        public CountDownLatch          latch;
        public Listener                listener;

        public StorageRunnable(@NonNull AdTemplateUpdateInfo info, @NonNull AdTemplateElement element, @NonNull CountDownLatch latch,
                               @NonNull Listener listener) {
            this.element = element;
            this.info = info;
            this.latch = latch;
            this.listener = listener;
        }

        /**
         * Guards the latch so that a failure callback followed by onStoreEnd for the same element
         * counts down only once; a second count would release the group before another element
         * ended.
         */
        private boolean                finished;

        private synchronized void finish() {
            if (!finished) {
                finished = true;
                latch.countDown();
            }
        }

        /**
         * Writes under the outer instance's lock because several element tasks can fail at the
         * same time; the last writer's message becomes the group's error string.
         */
        private void fail(Object message) {
            synchronized (QAdHippyTemplateCache.this) {
                downLoadSuccess = false;
                mErrorCode = (String) message;
            }
        }

        @Override
        public void run() {
            // Each element gets its own directory, built from the ad type and the element id.
            String rootDir = CacheFileUtil.generateCacheFileDir(info.adType, String.valueOf(element.id));
            FeedCDNStorage storage = new FeedCDNStorage();
            storage.storeElementSync(rootDir, info, element, new IElementStorage.Listener() {
                @Override
                public void onCDNDownLoadEnd(boolean isSucc, Object message) {
                    listener.onCDNDownLoadEnd(element.id, isSucc, message);
                    // A failed download ends the element here; if onStoreEnd also arrives later,
                    // finish ignores the second call.
                    if (!isSucc) {
                        fail(message);
                        finish();
                    }
                }

                @Override
                public void onCDNDownLoadStart() {
                    listener.onCDNDownLoadStart(element.id);
                }

                @Override
                public void onStoreEnd(boolean isSucc) {
                    listener.onStoreEnd(element.id, isSucc);
                    synchronized (QAdHippyTemplateCache.this) {
                        // The AND keeps a failure already recorded by any element; a successful
                        // store never sets the flag back to true.
                        downLoadSuccess &= isSucc;
                    }
                    finish();
                }

                @Override
                public void onUnzipEnd(boolean isSucc, Object message) {
                    listener.onUnzipEnd(element.id, isSucc, message);
                    // A failed unzip ends the element in the same way as a failed download.
                    if (!isSucc) {
                        fail(message);
                        finish();
                    }
                }

                @Override
                public void onUnzipStart() {
                    listener.onUnzipStart(element.id);
                }
            });
        }
    }
}
