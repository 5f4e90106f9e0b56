package com.tencent.qqlive.modules.vb.watchhistory.export;

/**
 * VideoBase - 观看历史PB双向同步插卡配置服务
 * <ol>
 *     <li>{@link #funcWithRequestType(PBServiceRequestType)}需按具体不同业务定制功能函数名</li>
 *     <li>{@link #calleeWithRequestType(PBServiceRequestType)}需按具体不同业务定制计费/反作弊名等</li>
 * </ol>
 */
public interface IVBWatchHistoryPBServiceConfig {

    /**
     * PB协议服务请求类型
     */
    enum PBServiceRequestType {
        /**
         * 数据拉取
         */
        FETCH,
        /**
         * 数据上传
         */
        UPLOAD,
        /**
         * 数据删除
         */
        DELETE
    }

    /**
     * 当PB协议请求时，根据请求类型{@link PBServiceRequestType}构建新的请求协议类型，函数名需由具体业务侧定制
     *
     * @param requestType 请求服务类型
     * @return 获取此类型请求对应的请求函数名
     */
    String funcWithRequestType(PBServiceRequestType requestType);

    /**
     * 当PB协议请求时，根据请求类型{@link PBServiceRequestType}构建新的请求协议类型，计费/反作弊名等需由具体业务侧定制
     *
     * @param requestType 请求服务类型
     * @return 获取此类型请求对应的计费/反作弊名等
     */
    String calleeWithRequestType(PBServiceRequestType requestType);

}
