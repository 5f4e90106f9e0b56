/*
 * Groups per-toggle change listeners by toggle key, with one TabToggleInfoEventNotifier created
 * for each key through createEventNotifier.
 */
package com.tencent.tab.sdk.core.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.tencent.tab.sdk.core.export.listener.ITabToggleInfoListener;

/**
 * 功能开关属性变化分组事件通知类
 */
final class TabToggleInfoGroupEventNotifier extends TabEventGroupNotifier<String, ITabToggleInfoListener,
        TabToggleInfoGroupEventNotifier.TabToggleInfoEventNotifier> {


    public TabToggleInfoGroupEventNotifier() {
    }

    @NonNull
    @Override
    public TabToggleInfoEventNotifier createEventNotifier() {
        return new TabToggleInfoEventNotifier();
    }

    /**
     * Only non-empty strings count as valid group keys.
     */
    @Override
    public boolean isEventKeyValid(String key) {
        return !TextUtils.isEmpty(key);
    }



    public static final class TabToggleInfoEventNotifier extends TabEventNotifier<ITabToggleInfoListener> {
    }
}
