/*
 * Provides two process-wide event buses: one for play sync events and one for video changes. Each
 * bus is a ListenerRegistry whose dispatch methods hand the work to MainThreadHandler.post instead
 * of calling listeners directly. The posted task then calls each listener in getListeners from the
 * last index to the first. Each bus is created lazily the first time its getter is called, through
 * a nested holder class, and is kept in a static final field.
 */
package com.tencent.videolite.android.business.videodetail.data;

import com.tencent.qqlive.utils.MainThreadHandler;
import com.tencent.videolite.android.datamodel.litejce.Paging;
import com.tencent.videolite.android.datamodel.litejce.VideoData;
import com.tencent.videolite.android.datamodel.model.VideoBean;
import com.tencent.videolite.android.util.common.ListenerRegistry;

import java.util.List;

public class DetailBusHolder {
    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the bus, only when
     * getPlaySyncBus first reads it. Class initialization runs once even under concurrent access.
     */
    private static class PlaySyncHolder {
        public static final PlaySyncBus bus = new PlaySyncBus();
    }

    private static class VideoCenterHolder {
        public static final VideoChangeBus center = new VideoChangeBus();
    }

    public static final PlaySyncBus getPlaySyncBus() {
        return PlaySyncHolder.bus;
    }

    public static VideoChangeBus getVideoChangeBus() {
        return VideoCenterHolder.center;
    }

    public static class PlaySyncBus extends ListenerRegistry<PlaySyncListener> {

        public void dispatchCurrentPlayDataChanged() {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<PlaySyncListener> collection = getListeners();
                    for (int j = collection.size() - 1; j >= 0; j--) {
                        PlaySyncListener observer = collection.get(j);
                        observer.onCurrentPlayDataChanged();
                    }
                }
            });
        }

        /**
         * The list and paging are captured by reference, not copied. Any change made to them
         * before the posted task runs is what the listeners see.
         */
        public void dispatchSyncVideoData(String key, int curIndex, List<VideoData> listData, Paging paging) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<PlaySyncListener> collection = getListeners();
                    for (int j = collection.size() - 1; j >= 0; j--) {
                        PlaySyncListener observer = collection.get(j);
                        observer.syncVideoData(key, curIndex, listData, paging);
                    }
                }
            });
        }
    }

    public interface PlaySyncListener {

        void onCurrentPlayDataChanged();

        void syncVideoData(String key, int curIndex, List<VideoData> listData, Paging paging);
    }

    public static class VideoChangeBus extends ListenerRegistry<VideoChangeListener> {

        public void dispatchVideoChanged(VideoBean bean) {
            MainThreadHandler.post(new Runnable() {
                @Override
                public void run() {
                    List<VideoChangeListener> collection = getListeners();
                    for (int j = collection.size() - 1; j >= 0; j--) {
                        VideoChangeListener observer = collection.get(j);
                        observer.onVideoChanged(bean);
                    }
                }
            });
        }
    }

    public interface VideoChangeListener {

        void onVideoChanged(VideoBean bean);
    }
}
