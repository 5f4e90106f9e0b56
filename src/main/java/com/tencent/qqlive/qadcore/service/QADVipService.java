/*
 * Single Optional query for the user's VIP state, returned as a plain int drawn from VIP_STATE.
 * The source-retained annotation is not applied to the return type, so nothing stops any other int
 * from coming back.
 */
package com.tencent.qqlive.qadcore.service;

import com.tencent.qqlive.qadcore.service.annotation.Optional;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * VIP 相关服务
 */
public interface QADVipService {
//  注意：使用方法保持一致即可，定义可以不一样
    @Retention(RetentionPolicy.SOURCE)
    @interface VIP_STATE {
        int VIP_STATE_UNKNOWN = -1;                         // 初始状态,没登陆/超时
        int VIP_STATE_NOT_LOGIN = 0;                        // 没有登陆
        int VIP_STATE_LOGIN = 1;                            // 非VIP,已登录
        int VIP_STATE_HOLLYWOOD_Vip = 2;                    // 超级影视会员
        int VIP_STATE_HOLLYWOOD_Vip_SUPPLEMENTARY = 11;     // vip 补充状态单独放在 >= 10
    }

    /**
     * name：getVipState
     * value: {@link VIP_STATE}
     */
    @Optional
    int getVipState();
}
