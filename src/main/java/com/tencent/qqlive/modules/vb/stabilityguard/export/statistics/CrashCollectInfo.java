/*
 * Holds one collection result in four stores: params and extras as insertion-ordered string maps,
 * binary byteData, and a set of attachment paths, plus the CrashMetaInfo that CrashInfoCollector
 * attaches after merging. Getters return the live collections, so a caller that changes them
 * changes this object.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.export.statistics;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * 聚合信息采集对象，保存所有的采集结果数据
 */
public class CrashCollectInfo {

    /**
     * 存放所有基础信息采集结果
     */
    private final Map<String, String> params = new LinkedHashMap<>();

    /**
     * 拓展信息采集结果
     */
    private final Map<String, String> extras = new LinkedHashMap<>();

    /**
     * 拓展二进制信息
     */
    private final Map<String, byte[]> byteData = new LinkedHashMap<>();

    private final Set<String> attachmentPaths = new HashSet<>();

    private CrashMetaInfo crashMetaInfo;

    public Set<String> getAttachmentPaths() {
        return attachmentPaths;
    }

    public Map<String, byte[]> getByteData() {
        return byteData;
    }

    @NonNull
    public CrashMetaInfo getCrashMetaInfo() {
        return crashMetaInfo;
    }

    public String getExtra(String key) {
        return extras.get(key);
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public String getParam(String key) {
        return params.get(key);
    }

    public Map<String, String> getParams() {
        return params;
    }

    /**
     * Null or empty input is ignored; otherwise the entries are added and replace values under the
     * same keys.
     */
    public void putAllByteData(Map<String, byte[]> byteData) {
        if (byteData == null || byteData.size() == 0) {
            return;
        }
        this.byteData.putAll(byteData);
    }

    /**
     * Empty paths are dropped, and the set removes duplicates, with no defined iteration order.
     */
    public void putAttachmentPath(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        attachmentPaths.add(path);
    }

    public void putAttachmentPaths(Set<String> paths) {
        if (paths == null || paths.isEmpty()) {
            return;
        }
        attachmentPaths.addAll(paths);
    }

    /**
     * Unlike putParam and putExtra, this also stores a null value;
     * generateCompressedMultiPartByteData later skips null or empty values.
     */
    public void putByteData(String key, byte[] value) {
        this.byteData.put(key, value);
    }

    /**
     * This and putParam skip null values and store the toString of any other value. A repeated key
     * replaces the old value but keeps the key's first position.
     */
    public void putExtra(String key, Object value) {
        if (value != null) {
            this.extras.put(key, value.toString());
        }
    }

    public void putParam(String key, Object value) {
        if (value != null) {
            this.params.put(key, value.toString());
        }
    }

    public void setCrashMetaInfo(CrashMetaInfo crashMetaInfo) {
        this.crashMetaInfo = crashMetaInfo;
    }

}
