package com.tencent.tab.sdk.core.impl;

/**
 * Kinds of data the toggle module keeps: toggles by toggle key.
 */
enum TabToggleDataType {
    ToggleKey
}
