/*
 * Holds the context of one ad request (its type, IDs, page and refresh details, plus a free-form
 * extra map), assembled through a fluent builder. Each builder setter stores one value and returns
 * the builder. build copies the builder's current state into a new instance, field by field.
 * Fields left unset keep Java defaults: 0, false or null.
 */
package com.tencent.qqlive.qadutils.request;

import java.util.Map;

/**
 *
 * 请求上下文加载信息
 */
public class RequestContextLoadInfo {

    /**
     * 请求上下文类型
     */
    public int qadType;

    /**
     * 请求ID
     */
    public String requestId;

    /**
     * 频道ID
     */
    public String channelId;

    /**
     * 是否忽略fresh info，默认false
     */
    public boolean shouldIgnoreFreshInfo;

    /**
     * 页面刷新类型
     */
    public String pageRefreshType;

    /**
     * 是否为全量刷新
     */
    public boolean isFullRefresh;

    /**
     * 页面类型
     */
    public String pageType;

    /**
     * 请求 flowId
     */
    public String flowId;

    /**
     * 额外的信息 Map  不同的业务方做不同的处理
     */
    public Map<String, String> requestContextExtraMap;

    /**
     * The extra map is assigned by reference, so the built object and the builder hold the same
     * map instance, and later changes to that map show in both. The public fields stay writable
     * after construction.
     */
    private RequestContextLoadInfo(Builder builder) {
        this.qadType = builder.qadType;
        this.requestId = builder.requestId;
        this.channelId = builder.channelId;
        this.shouldIgnoreFreshInfo = builder.shouldIgnoreFreshInfo;
        this.pageRefreshType = builder.pageRefreshType;
        this.isFullRefresh = builder.isFullRefresh;
        this.pageType = builder.pageType;
        this.flowId = builder.flowId;
        this.requestContextExtraMap = builder.requestContextExtraMap;
    }

    /**
     * A builder can be reused: every build call creates a separate object from whatever values are
     * set at that moment.
     */
    public static final class Builder {
        private int qadType;
        private String requestId;
        private String channelId;
        private boolean shouldIgnoreFreshInfo;
        private String pageRefreshType;
        private boolean isFullRefresh;
        private String pageType;
        private String flowId;
        private Map<String, String> requestContextExtraMap;

        public RequestContextLoadInfo build() {
            return new RequestContextLoadInfo(this);
        }

        public Builder channelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public Builder flowId(String flowId) {
            this.flowId = flowId;
            return this;
        }

        public Builder isFullRefresh(boolean isFullRefresh) {
            this.isFullRefresh = isFullRefresh;
            return this;
        }

        public Builder pageRefreshType(String pageRefreshType) {
            this.pageRefreshType = pageRefreshType;
            return this;
        }

        public Builder pageType(String pageType) {
            this.pageType = pageType;
            return this;
        }

        public Builder qadType(int qadType) {
            this.qadType = qadType;
            return this;
        }

        /**
         * The map passed here is stored without copying; passing null leaves the built object's
         * extra map null.
         */
        public Builder requestContextExtraMap(Map<String, String> requestContextExtraMap) {
            this.requestContextExtraMap = requestContextExtraMap;
            return this;
        }

        public Builder requestId(String requestId) {
            this.requestId = requestId;
            return this;
        }

        public Builder shouldIgnoreFreshInfo(boolean shouldIgnoreFreshInfo) {
            this.shouldIgnoreFreshInfo = shouldIgnoreFreshInfo;
            return this;
        }
    }
}
