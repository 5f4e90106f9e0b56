package com.tencent.tab.sdk.core.impl;

import androidx.annotation.NonNull;

/**
 * Holds listeners of one kind and calls each of them back.
 */
interface ITabEventNotifier<EventListener> {
    boolean isEmpty();

    void notifyEventListeners(@NonNull ITabEventNotifyCallback<EventListener> eventNotifyCallback);
}
