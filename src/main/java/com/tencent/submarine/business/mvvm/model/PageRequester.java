/*
 * Turns page params, an optional page context and optional extra data into a PageRequest and sends
 * it through the shared PB service to a fixed callee and function. The service's callbacks are
 * adapted to IResponseListener. The constructor registers the PageResponse adapter for
 * PageRequest, so every instance has done this before any send.
 */
package com.tencent.submarine.business.mvvm.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.tencent.qqlive.modules.vb.pb.export.IVBPBListener;
import com.tencent.qqlive.modules.vb.pb.service.IVBPBService;
import com.tencent.qqlive.protocol.pb.Any;
import com.tencent.qqlive.protocol.pb.ExtraData;
import com.tencent.qqlive.protocol.pb.PageRequest;
import com.tencent.qqlive.protocol.pb.PageResponse;
import com.tencent.submarine.basic.network.pb.VBPBServiceWrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 单纯Feed流请求的Request
 */
class PageRequester {

    /**
     * onFailure receives the service's error code as its first argument; the request id is not
     * passed on.
     */
    public interface IResponseListener {

        void onSuccess(int requestId, PageRequest request, PageResponse response);

        void onFailure(int errCode, PageResponse response, Throwable throwable);
    }

    /**
     * The callee and function name are fixed, so every page request goes to the same service
     * method.
     */
    private static final String PAGE_REQUEST_CALLEE = "trpc.submarine.access.access";
    private static final String PAGE_REQUEST_FUNC = "/trpc.submarine.access.access/SubmarineAccess";

    @NonNull
    private IVBPBService pbService;
    private boolean isHomeFeed;

    public PageRequester() {
        pbService = VBPBServiceWrapper.getInstance();

        // Maps the request class to the adapter the service uses to decode its response.
        Map map = new HashMap<>();
        map.put(PageRequest.class, PageResponse.ADAPTER);
        pbService.init(map);
    }
    /**
     * 构建的请求体Body信息
     */
    @NonNull
    private PageRequest buildPageRequest(@NonNull Map<String, String> pageParams,
                                         @Nullable Map<String, String> pageContext,
                                         @Nullable Map<Integer, Any> extraPbDataMap) {
        PageRequest.Builder builder = new PageRequest.Builder();
        builder.page_params(pageParams);
        // extra_data is set only when a map is given; an empty map is still sent.
        if (extraPbDataMap != null) {
            builder.extra_data(new ExtraData(extraPbDataMap));
        }
        // A null or empty context is left out, so first-page requests carry no page_context.
        if (pageContext != null && !pageContext.isEmpty()) {
            builder.page_context(pageContext);
        }
        // Runs last, just before build, so an override sees the params, context and extra data
        // already set.
        inflateBuilder(builder);
        return builder.build();
    }

    /**
     * 生成监听器
     *
     * @param listener 额外的监听器
     * @return 返回合法的监听器，如果参数为null，则生成一个空监听器
     */
    @NonNull
    private IVBPBListener<PageRequest, PageResponse> makeListener(IResponseListener listener) {
        // With a null listener both callbacks do nothing, so a request can be sent without anyone
        // waiting for its result.
        return new IVBPBListener<PageRequest, PageResponse>() {
            @Override
            public void onSuccess(int requestId, PageRequest request, PageResponse response) {
                if (listener != null) {
                    listener.onSuccess(requestId, request, response);
                }
            }

            // Only the error code, response and throwable go on; requestId and request are
            // dropped.
            @Override
            public void onFailure(int requestId, int errCode, PageRequest request, PageResponse response, Throwable throwable) {
                if (listener != null) {
                    listener.onFailure(errCode, response, throwable);
                }
            }
        };
    }

    /**
     * Empty here. A subclass can override it to add fields to every request.
     */
    public void inflateBuilder(PageRequest.Builder builder) {
    }
    /**
     * 发送请求
     */
    @NonNull
    public RequestTask sendRequest(@NonNull Map<String, String> pageParams,
                                   @Nullable Map<String, String> pageContext,
                                   @Nullable IResponseListener listener,
                                   @Nullable Map<Integer, Any> extraPbDataMap) {
        PageRequest request = buildPageRequest(pageParams, pageContext, extraPbDataMap);
        IVBPBListener<PageRequest, PageResponse> pbListener = makeListener(listener);

        // The request is sent and the method returns without waiting for the reply.
        pbService.send(request,PAGE_REQUEST_CALLEE,
                PAGE_REQUEST_FUNC, null,
                pbListener);
        return new RequestTask();
    }

    public void setIsHomeFeed(boolean isHomeFeed) {
        this.isHomeFeed = isHomeFeed;
    }
}
