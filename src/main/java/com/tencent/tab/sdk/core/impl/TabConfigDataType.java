package com.tencent.tab.sdk.core.impl;

/**
 * Kinds of data the config module keeps: configs by config key.
 */
enum TabConfigDataType {
    ConfigKey
}
