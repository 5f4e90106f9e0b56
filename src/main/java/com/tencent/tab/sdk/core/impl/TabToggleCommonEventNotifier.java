package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.listener.ITabToggleEventListener;

/**
 * Holds the toggle module's event listeners.
 */
final class TabToggleCommonEventNotifier extends TabEventNotifier<ITabToggleEventListener> {
}
