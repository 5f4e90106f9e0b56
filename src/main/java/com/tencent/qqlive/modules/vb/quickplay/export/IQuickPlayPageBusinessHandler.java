package com.tencent.qqlive.modules.vb.quickplay.export;

import com.tencent.qqlive.protocol.pb.PageRequest;
import com.tencent.qqlive.protocol.pb.PageResponse;

/**
 * Description: 页面分发
 */
public interface IQuickPlayPageBusinessHandler {

    /**
     * 判断当前页面素材是否可用
     *
     * @param builder 页面请求
     * @return true表示素材可以使用
     */
    boolean isEnable(PageRequest.Builder builder);

    /**
     * page流程的请求处理
     *
     * @param pageRequestBuilder page流程请求对象
     */
    void onHandleRequest(PageRequest.Builder pageRequestBuilder);

    /**
     * page流程的返回处理
     *
     * @param pageResponse page流程返回
     */
    void onHandleResponse(PageResponse pageResponse);

}
