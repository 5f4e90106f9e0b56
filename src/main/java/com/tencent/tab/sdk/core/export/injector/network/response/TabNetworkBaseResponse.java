/*
 * Mirrors the request base class for responses: a self-typed builder collects a request id and an
 * optional payload, and build() passes it to the constructor, which copies both into final fields
 * read through getters. The id starts at the request class's DEFAULT_REQUEST_ID, so a response
 * built without requestId(...) reports -1.
 */
package com.tencent.tab.sdk.core.export.injector.network.response;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.tab.sdk.core.export.injector.network.request.TabNetworkBaseRequest;

/**
 * 网络响应基类
 *
 * 能力：
 * - 必须指定的参数构造（@NonNull）
 * - 可选参数可选构造（@Nullable）
 * - 一次构建，无法修改
 */
public abstract class TabNetworkBaseResponse<
        Data,
        ResponseBuilder extends TabNetworkBaseResponse.Builder<Data, ResponseBuilder, Response>,
        Response extends TabNetworkBaseResponse<Data, ResponseBuilder, Response>
        > {
    /**
     * 建造者
     */
    public static abstract class Builder<
            Data,
            ResponseBuilder extends Builder<Data, ResponseBuilder, Response>,
            Response extends TabNetworkBaseResponse<Data, ResponseBuilder, Response>
            > {

        /**
         * Starts at -1 rather than 0, so an id of 0 set by a caller stays distinguishable from an
         * unset one.
         */
        public long mRequestId = TabNetworkBaseRequest.DEFAULT_REQUEST_ID;
        public Data mData = null;

        @NonNull
        public abstract Response build();

        @NonNull
        public abstract ResponseBuilder getSelf();

        /**
         * 请求唯一标识
         *
         * @param requestId 请求唯一标识
         */
        public ResponseBuilder requestId(long requestId) {
            this.mRequestId = requestId;
            return getSelf();
        }

        /**
         * 请求业务数据
         *
         * @param data 业务数据
         */
        public ResponseBuilder data(@Nullable Data data) {
            // Unlike the request builder, null is accepted here, and getData() returns null
            // whenever no payload was set.
            this.mData = data;
            return getSelf();
        }
    }

    /**
     * 请求唯一标识
     */
    private final long mRequestId;

    /**
     * 业务数据
     */
    @Nullable
    private final Data mData;

    public TabNetworkBaseResponse(
            @NonNull Builder<Data, ResponseBuilder, Response> builder
    ) {
        // Both values are copied without checks; the fallback for the id comes only from the
        // builder's field initializer.
        this.mRequestId = builder.mRequestId;
        this.mData = builder.mData;
    }

    /**
     * get业务数据
     *
     * @return 业务数据，如果无，则为空
     */
    @Nullable
    public Data getData() {
        return mData;
    }

    /**
     * get请求唯一标识
     * 未设置时为{@link TabNetworkBaseRequest#DEFAULT_REQUEST_ID}
     *
     * @return 请求唯一标识
     */
    public long getRequestId() {
        return this.mRequestId;
    }
}
