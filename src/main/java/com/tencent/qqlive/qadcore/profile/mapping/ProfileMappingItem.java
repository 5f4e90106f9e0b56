/*
 * Bean for one resource in a mapping. It holds the request metadata (url, MIME type, headers, md5,
 * size, type), the download outcome (cache file, error, cost) and a priority that orders the
 * items.
 */
package com.tencent.qqlive.qadcore.profile.mapping;

import java.io.File;
import java.util.Map;

/**
 * mapping 中的一个资源条目；按 priority 从小到大排序。
 */
public class ProfileMappingItem implements Comparable<ProfileMappingItem> {
    /**
     * Matched exactly against request urls in ProfileManager.makeWebResponseFromProfile.
     */
    private String url;
    /**
     * May be empty, in which case the lookup falls back to a MIME type derived from the url.
     */
    private String mimeType;
    private int priority;
    private long resourceSize;
    private String resourceType;
    private Map<String, String> headers;
    private String md5;
    /**
     * Set once the resource is stored locally. A null or missing file makes the lookup return
     * null.
     */
    private File cacheFile;
    private int error;
    private long cost;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public long getResourceSize() {
        return resourceSize;
    }

    public void setResourceSize(long resourceSize) {
        this.resourceSize = resourceSize;
    }

    public String getResourceType() {
        return resourceType;
    }

    public void setResourceType(String resourceType) {
        this.resourceType = resourceType;
    }

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public File getCacheFile() {
        return cacheFile;
    }

    public void setCacheFile(File cacheFile) {
        this.cacheFile = cacheFile;
    }

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    @Override
    public int compareTo(ProfileMappingItem o) {
        // A null argument counts as priority 0. An item with priority 2 compares greater than
        // null, and one with priority -1 compares less.
        return Integer.compare(priority, o == null ? 0 : o.priority);
    }
}
