package com.tencent.videolite.android.mvvm.binding2;

import androidx.lifecycle.Observer;
import android.view.View;

import com.tencent.qqlive.modules.mvvm_architecture.binding.SingleObserverLiveData;

/**
 * 按 tag 将观察者绑定到 View 上，重复绑定时先移除旧的观察者
 */
public class LifecycleBinder {

    /**
     * Any observer already stored under this tag is removed before the new one is registered, so
     * one tag keeps at most one observer.
     */
    public static void bind(View host, String tag, SingleObserverLiveData liveData, Observer lifecycleOwner) {
        // The key is derived from the tag's hash, so two tags with equal keys share one slot and
        // replace each other.
        int tagId = tag.hashCode();
        if ((tagId >>> 24) < 2) {
            tagId |= 0x80000000;
        }
        Object holder = host.getTag(tagId);
        if (holder instanceof ObserverHolder) {
            ((ObserverHolder) holder).observer.removeObserver(((ObserverHolder) holder).lifecycleOwner);
        }
        host.setTag(tagId, new ObserverHolder(liveData, lifecycleOwner));
    }

    private static class ObserverHolder {

        public SingleObserverLiveData observer;
        public Observer lifecycleOwner;

        public ObserverHolder(SingleObserverLiveData observer, Observer lifecycleOwner) {
            this.observer = observer;
            this.lifecycleOwner = lifecycleOwner;
            // Registered with observeForever, so no lifecycle removes it. Here it is removed only
            // when a later bind under the same tag replaces it.
            observer.observeForever(lifecycleOwner);
        }

    }
}
