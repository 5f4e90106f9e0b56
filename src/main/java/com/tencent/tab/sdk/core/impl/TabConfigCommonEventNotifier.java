package com.tencent.tab.sdk.core.impl;

import com.tencent.tab.sdk.core.export.listener.ITabConfigEventListener;

/**
 * Holds the config module's event listeners.
 */
final class TabConfigCommonEventNotifier extends TabEventNotifier<ITabConfigEventListener> {
}
