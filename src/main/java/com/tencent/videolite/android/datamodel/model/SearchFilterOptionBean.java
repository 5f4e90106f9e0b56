/*
 * Holds all options of one search filter in a Gson LinkedTreeMap, which keeps insertion order.
 */
package com.tencent.videolite.android.datamodel.model;

import com.google.gson.internal.LinkedTreeMap;

public class SearchFilterOptionBean {
    public LinkedTreeMap<String, String> option; // 过滤条件下所有选项

}
