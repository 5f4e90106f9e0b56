/*
 * Cache settings: off by default, limit of 5, plus string values.
 */
package com.tencent.qqlive.config.model;

import java.util.ArrayList;

public class CacheConfig {
    public boolean enabled = false; // 是否开启缓存
    public int limit = 5; // 缓存上限
    public ArrayList<String> values;
}
