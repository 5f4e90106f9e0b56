/*
 * Keeps an in-memory cache of detail-page navigation data, keyed by a string, where each key holds
 * a mutable NavigationWrapper. Both insertCache overloads get or create the wrapper through
 * fetchWrapperByKey and then overwrite its fields, so a later insert replaces the earlier values
 * for that key. Items are stored as rebuilt copies whose report_dict merges the extra report
 * dictionary under each item's own entries. destroy empties the whole cache.
 */
package com.tencent.qqlive.universal.videodetail.model.cache;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.protocol.pb.DetailNavigationItem;
import com.tencent.qqlive.utils.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 详情页导航数据迁移，缓存
 */
public class NavigationDataFactory {

    private final HashMap<String, NavigationWrapper> mNavigationCache = new HashMap<>();


    public void destroy() {
        mNavigationCache.clear();
    }

    /**
     * Creates and stores an empty wrapper on first use, so the result is never null and the field
     * writes made by the callers land in the cached object.
     */
    private @NonNull NavigationWrapper fetchWrapperByKey(String key) {
        NavigationWrapper wrapper = mNavigationCache.get(key);
        if(null == wrapper) {
            wrapper = new NavigationWrapper();
            mNavigationCache.put(key, wrapper);
        }
        return wrapper;
    }

    /**
     * Returns the input list unchanged when either the list or the dictionary is empty; otherwise
     * builds a new list and drops null items. For each item the shared dict is copied first and
     * the item's own report_dict is put on top, so item keys win: dict {a:1,b:2} with item {b:9}
     * gives {a:1,b:9}.
     */
    private List<DetailNavigationItem> handleNavigationItemReportDict(List<DetailNavigationItem> list, Map<String, String> dict) {
        if(Utils.isEmpty(list) || Utils.isEmpty(dict)) {
            return list;
        }

        List<DetailNavigationItem> exeList = new ArrayList<>();


        for(DetailNavigationItem item : list) {
            if(item == null) continue;
            Map<String, String> reportDict = new HashMap<>(dict);
            reportDict.putAll(item.report_dict);

            DetailNavigationItem clone = item.newBuilder().report_dict(reportDict).build();

            exeList.add(clone);
        }

        return exeList;

    }

    public  @Nullable NavigationWrapper getCache(String key) {
        return mNavigationCache.get(key);
    }

    /**
     * This overload does not touch subNavDataKey, so a value from an earlier insert for the same
     * key stays in place.
     */
    public void insertCache(@NonNull String key, @NonNull String navDataKey, @NonNull List<DetailNavigationItem> list, @NonNull Map<String, String> reportDict) {
        NavigationWrapper wrapper = fetchWrapperByKey(key);
        wrapper.navDataKey = navDataKey;
        wrapper.extraReportDict = reportDict;
        wrapper.navItems = handleNavigationItemReportDict(list, reportDict);
    }

    /**
     * Unlike the other overload, this also sets subNavDataKey, which may be null.
     */
    public void insertCache(@NonNull String key, @NonNull String navDataKey, @Nullable String subNavDataKey, @NonNull List<DetailNavigationItem> list
            , @NonNull Map<String, String> reportDict) {
        NavigationWrapper wrapper = fetchWrapperByKey(key);
        wrapper.navDataKey = navDataKey;
        wrapper.navItems = handleNavigationItemReportDict(list, reportDict);
        wrapper.extraReportDict = reportDict;
        wrapper.subNavDataKey = subNavDataKey;
    }



    public static class NavigationWrapper {
        public String navDataKey;
        public String subNavDataKey;
        public List<DetailNavigationItem> navItems;
        public Map<String, String> extraReportDict;
    }
}
