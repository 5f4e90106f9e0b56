/*
 * Int codes for ad request results, gathered in a source-retention annotation. 0 means success,
 * and every failure code is negative, in the range -11005 to -11017 with each value in it used
 * once.
 */
package com.tencent.qqlive.report.videoad.dp3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class QAdRequestErrorCode {
    /**
     * Declaration order does not follow numeric order; for example -11008 is listed before -11007.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ErrorCode {

        /**
         * 请求成功
         */
        int SUCCESS = 0;

        /**
         * ADXMediaBiddingSPPTask执行出错。执行出错有ADXTask的子类实现，此处填具体的代号。
         */
        int ERR_SPP_MT_TASK_EXE = -11008;

        /**
         * 总请求包内jceStruct为nil,解析出错
         */
        int ERR_REQ_JCE_DECODE = -11007;

        /**
         * ADXMediaRegInfo的接口为空，返回nil(ADXRequest.ClientInfo.AdRegInfo)
         */
        int ERR_ADTYPE = -11005;

        /**
         * 总请求包内JceStruct为nil,命令字cmd出错。
         */
        int ERR_CMD = -11006;

        /**
         * 编码AdRspBody structure时候出错
         */
        int ERR_RSP_JCE_ENCODE = -11009;

        /**
         * 请求成功，但是没有广告返回(游戏页面提示没有广告),此处会给前端返回一个空打底OrderItem
         */
        int ERR_RSP_NO_AD = -11010;

        /**
         * 频次控制没有广告返回（游戏页面提示没有广告），此处会给前端返回一个空打底OrderItem
         */
        int ERR_VIP_FRE_NO_AD = -11011;

        /**
         * 调度平台（SPA）接口请求失败。
         */
        int ERR_SPA_REQ_NET = -11012;

        /**
         * adx请求网络出错。
         */
        int ERR_ADX_REQ_NET = -11013;

        /**
         * ADX多pb聚合的结果，解析出来的JSON是nil
         */
        int ERR_ADX_JSON = -11014;

        /**
         * AID服务查询失败
         */
        int ERR_AID_SVR = -11015;

        /**
         * 广告信息，解析出错
         */
        int ERR_PARSE_LIVEMSG = -11016;

        /**
         * adx的用户信息错误
         */
        int ERR_USER_VIEW_NO_AD = -11017;
    }

}
