/*
 * Relays video changes from the DetailBusHolder video-change bus to registered VideoBeanCallbacks.
 * The constructor subscribes the inner listener to the bus. addCallback and removeCallback guard
 * the observer list with one lock. Each change is delivered under that lock to a copy of the list.
 */
package com.tencent.videolite.android.business.videodetail;

import com.tencent.videolite.android.business.service.VideoBeanListener;
import com.tencent.videolite.android.business.videodetail.data.DetailBusHolder;
import com.tencent.videolite.android.datamodel.model.VideoBean;

import java.util.ArrayList;
import java.util.List;

public class VideoBeanListenerHub implements VideoBeanListener {
    private List<VideoBeanCallback> observers = new ArrayList<>();
    private final Object lock = new Object();
    private DetailBusHolder.VideoChangeListener beanListener = new DetailBusHolder.VideoChangeListener() {

        @Override
        public void onVideoChanged(VideoBean videoBean) {
            // Null changes are dropped, so callbacks only ever receive a non-null VideoBean.
            if (videoBean == null) {
                return;
            }

            synchronized (lock) {
                // Iterating over a copy lets a callback add or remove callbacks during delivery.
                // The lock is reentrant, so the same thread can take it again without a
                // ConcurrentModificationException.
                for (VideoBeanCallback callback : new ArrayList<>(observers)) {
                    callback.onSuccess(videoBean);
                }
            }
        }
    };

    public VideoBeanListenerHub() {
        DetailBusHolder.getVideoChangeBus().addListener(beanListener);
    }

    @Override
    public void addCallback(VideoBeanCallback callback) {
        synchronized (lock) {
            // Null callbacks are ignored. Adding the same callback twice makes it run twice per
            // change, and each removeCallback drops one occurrence.
            if (callback != null) {
                observers.add(callback);
            }
        }
    }

    @Override
    public void removeCallback(VideoBeanCallback callback) {
        synchronized (lock) {
            if (callback != null) {
                observers.remove(callback);
            }
        }
    }
}
