package com.tencent.tab.sdk.core.impl;

/**
 * Toggle module events: per-key info changes, and the common ones (request finished, read).
 */
enum TabToggleEventType {
    Info,
    Common
}
