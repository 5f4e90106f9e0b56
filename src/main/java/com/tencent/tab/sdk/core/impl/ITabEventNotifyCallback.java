package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

/**
 * What to do with each listener a notifier holds.
 */
interface ITabEventNotifyCallback<EventListener> {
    void onNotifyItem(@NonNull EventListener eventListener);
}
