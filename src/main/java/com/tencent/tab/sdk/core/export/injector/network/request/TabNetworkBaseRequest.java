/*
 * Defines an immutable, self-typed request: a subclass pairs a concrete Builder with a concrete
 * request, the builder's chaining setters record method, URL, payload and three timeouts, and
 * build() hands the builder to the constructor here. The constructor copies each field into a
 * final one, passing DEFAULT_METHOD and DEFAULT_URL to ObjectUtils as fallbacks for method and
 * URL. Afterwards the request exposes only getters, so reassigning builder fields does not alter a
 * request that is already built.
 */
package com.tencent.tab.sdk.core.export.injector.network.request;

import androidx.annotation.NonNull;

import com.tencent.tab.sdk.core.export.injector.network.TabNetworkMethod;
import com.tencent.tab.sdk.core.impl.ObjectUtils;

/**
 * 网络请求基类
 *
 * 能力：
 * - 必须指定的参数构造（@NonNull）
 * - 可选参数可选构造（@Nullable）
 * - 一次构建，无法修改
 */
public abstract class TabNetworkBaseRequest<
        Data,
        RequestBuilder extends TabNetworkBaseRequest.Builder<Data, RequestBuilder, Request>,
        Request extends TabNetworkBaseRequest<Data, RequestBuilder, Request>
        > {

    /**
     * Marker for an unset request id; the response builder starts its mRequestId at this value, so
     * -1 means no id was given.
     */
    public static final long DEFAULT_REQUEST_ID = -1;

    private static final String DEFAULT_URL = "";
    /**
     * Serves both as the builder's initial method and as the constructor's fallback, so a request
     * whose method was never set is POST.
     */
    private static final TabNetworkMethod DEFAULT_METHOD = TabNetworkMethod.POST;

    /**
     * 建造者
     */
    public static abstract class Builder<
            Data,
            RequestBuilder extends Builder<Data, RequestBuilder, Request>,
            Request extends TabNetworkBaseRequest<Data, RequestBuilder, Request>
            > {

        public TabNetworkMethod mMethod = DEFAULT_METHOD;
        public String mUrl = DEFAULT_URL;
        public Data mData = null;
        /**
         * The three timeouts have no initializer, so they are 0 unless set, and the constructor
         * copies them without any check.
         */
        public int mConnTimeOut;
        public int mReadTimeOut;
        public int mWriteTimeOut;

        /**
         * Concrete builders create the request here; the base constructor reads this builder's
         * public fields at that moment, so every setter must run before build().
         */
        @NonNull
        public abstract Request build();

        /**
         * Must return this builder typed as its concrete subclass; each setter returns it, so a
         * chain like url(...).data(...) keeps the subclass type and its build() yields the
         * concrete Request.
         */
        @NonNull
        public abstract RequestBuilder getSelf();

        /**
         * 网络请求方式
         *
         * @param method 请求方式
         */
        public RequestBuilder method(@NonNull TabNetworkMethod method) {
            this.mMethod = method;
            return getSelf();
        }

        /**
         * 请求url
         *
         * @param url 请求url
         */
        public RequestBuilder url(@NonNull String url) {
            this.mUrl = url;
            return getSelf();
        }

        /**
         * 请求业务数据
         *
         * @param data 业务数据
         */
        public RequestBuilder data(@NonNull Data data) {
            this.mData = data;
            return getSelf();
        }

        /**
         * 请求建立超时
         *
         * @param connTimeOut 请求建立超时时间
         */
        public RequestBuilder connTimeOut(int connTimeOut) {
            this.mConnTimeOut = connTimeOut;
            return getSelf();
        }

        /**
         * 请求读取超时
         *
         * @param readTimeOut 请求读取超时时间
         */
        public RequestBuilder readTimeOut(int readTimeOut) {
            this.mReadTimeOut = readTimeOut;
            return getSelf();
        }

        /**
         * 请求写入超时
         *
         * @param writeTimeOut 请求写入超时
         */
        public RequestBuilder writeTimeOut(int writeTimeOut) {
            this.mWriteTimeOut = writeTimeOut;
            return getSelf();
        }
    }

    /**
     * 网络请求方式
     */
    @NonNull
    private final TabNetworkMethod mMethod;

    /**
     * 业务数据
     */
    @NonNull
    private final Data mData;

    /**
     * 请求url
     */
    @NonNull
    private final String mUrl;

    /**
     * 请求建立超时
     */
    private final int mConnTimeOut;

    /**
     * 请求读取超时
     */
    private final int mReadTimeOut;

    /**
     * 请求写入超时
     */
    private final int mWriteTimeOut;

    public TabNetworkBaseRequest(@NonNull Builder<Data, RequestBuilder, Request> builder) {
        // Only method and URL get fallbacks; payload and timeouts are copied exactly as the
        // builder holds them.
        this.mMethod = ObjectUtils.getOrDefault(builder.mMethod, DEFAULT_METHOD);
        this.mUrl = ObjectUtils.getStringOrDefault(builder.mUrl, DEFAULT_URL);
        this.mData = builder.mData;
        this.mConnTimeOut = builder.mConnTimeOut;
        this.mReadTimeOut = builder.mReadTimeOut;
        this.mWriteTimeOut = builder.mWriteTimeOut;
    }

    /**
     * get请求建立超时
     */
    public int getConnTimeOut() {
        return this.mConnTimeOut;
    }

    /**
     * get业务数据
     */
    @NonNull
    public Data getData() {
        return this.mData;
    }

    /**
     * get请求方式
     */
    @NonNull
    public TabNetworkMethod getMethod() {
        return this.mMethod;
    }

    /**
     * get请求读取超时
     */
    public int getReadTimeOut() {
        return this.mReadTimeOut;
    }

    /**
     * get请求url
     */
    @NonNull
    public String getUrl() {
        return this.mUrl;
    }

    /**
     * get请求写入超时
     */
    public int getWriteTimeOut() {
        return this.mWriteTimeOut;
    }
}
