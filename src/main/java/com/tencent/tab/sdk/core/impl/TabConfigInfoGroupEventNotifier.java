/*
 * Groups config-info listeners by config key. It creates one plain TabConfigInfoEventNotifier per
 * key through createEventNotifier and treats null or empty keys as invalid using
 * TextUtils.isEmpty.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.tab.sdk.core.export.listener.ITabConfigInfoListener;

final class TabConfigInfoGroupEventNotifier extends TabEventGroupNotifier<String, ITabConfigInfoListener, TabConfigInfoGroupEventNotifier.TabConfigInfoEventNotifier> {

    public TabConfigInfoGroupEventNotifier() {
    }

    @NonNull
    @Override
    public TabConfigInfoEventNotifier createEventNotifier() {
        return new TabConfigInfoEventNotifier();
    }

    @Override
    public boolean isEventKeyValid(String key) {
        return !TextUtils.isEmpty(key);
    }

    /**
     * Adds nothing to TabEventNotifier; it only fixes the listener type for each key's group.
     */
    public static final class TabConfigInfoEventNotifier extends TabEventNotifier<ITabConfigInfoListener> {

    }
}
