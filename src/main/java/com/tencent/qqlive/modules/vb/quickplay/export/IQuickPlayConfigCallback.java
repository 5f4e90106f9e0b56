package com.tencent.qqlive.modules.vb.quickplay.export;

import com.tencent.qqlive.protocol.pb.TVKPlayAppInfo;
import com.tencent.qqlive.protocol.pb.TVKPlayUserInfo;
import com.tencent.qqlive.protocol.pb.TVKPlayVideoInfo;

import java.util.List;

/**
 * Description: 方案配置
 */
public interface IQuickPlayConfigCallback {

    /**
     * 构造pb请求
     *
     * @return pb路由对应的tvk请求
     */
    TVKPlayAppInfo getTVKPlayAppInfo(String traceId);

    /**
     * 构造pb请求
     *
     * @return tvk请求中相对可变部分，具体是什么看版本
     */
    TVKPlayUserInfo getTVKPlayUserInfo();

    /**
     * 构造pb请求
     *
     * @return tvk请求中所有的vid参数
     */
    TVKPlayVideoInfo getTVKPlayVideoInfo(List<String> vidListParam);

    /**
     * @return 清晰度
     */
    String getDefinition();

    /**
     * @return 平台参数
     */
    String getPlatform();

    /**
     * 判断订阅关系缓存是否有效，由于业务方是可以参数动态变化的，比如登录态，账号变化了
     *
     * @return true代表曾经缓存的订阅关系有效
     */
    boolean isCachedSubscriptionValid();

}
