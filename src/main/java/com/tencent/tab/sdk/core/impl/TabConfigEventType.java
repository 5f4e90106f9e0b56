package com.tencent.tab.sdk.core.impl;

/**
 * Config module events: per-key info changes, and the common ones (request finished, read).
 */
enum TabConfigEventType {
    Info,
    Common
}
