/*
 * Singleton preload listener registered with AttachableConfig. Only the overloads that take an
 * AttachContext do any work: they forward the video list and context to PreloadNotifier, with this
 * manager as the source. The single-argument overloads and onDestroy are empty.
 */
package com.tencent.submarine.attach;

import com.tencent.qqlive.modules.attachable.impl.AttachContext;
import com.tencent.qqlive.modules.attachable.impl.IPlayerPreloadListener;
import com.tencent.qqlive.modules.attachable.impl.PreloadNotifier;

import java.util.List;

public class AttachPreloadManager implements IPlayerPreloadListener {

    public static class InstanceHolder {
        private static final AttachPreloadManager INSTANCE = new AttachPreloadManager();

        private InstanceHolder() {}

        public static AttachPreloadManager getPreloadManagerInstance() {
            return InstanceHolder.INSTANCE;
        }
    }

    public static AttachPreloadManager getInstance() {
        return InstanceHolder.getPreloadManagerInstance();
    }

    @Override
    public void preloadPlayer(List<Object> videoInfoList) {}

    @Override
    public void preloadData(List<Object> videoInfoList) {}

    /**
     * The raw list is passed on as received, with no filtering or copying here.
     */
    @Override
    public void preloadPlayer(List videoInfoList, AttachContext attachContext) {
        PreloadNotifier.notifyPreloadPlayer(this, videoInfoList, attachContext);
    }

    @Override
    public void preloadData(List videoInfoList, AttachContext attachContext) {
        PreloadNotifier.notifyPreloadData(this, videoInfoList, attachContext);
    }

    @Override
    public void onDestroy() {
    }
}
