package com.tencent.qqlive.modules.vb.netstate.export;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 *
 * 运营商类型
 */
@IntDef({MobileNetOperatorType.OPERATOR_TYPE_UNKNOWN, MobileNetOperatorType.OPERATOR_TYPE_NONE, MobileNetOperatorType.OPERATOR_TYPE_CHINA_MOBILE,
        MobileNetOperatorType.OPERATOR_TYPE_CHINA_UNICOM, MobileNetOperatorType.OPERATOR_TYPE_CHINA_TELECOM, MobileNetOperatorType.OPERATOR_TYPE_CHINA_TIETONG})
@Retention(RetentionPolicy.SOURCE)
public @interface MobileNetOperatorType {
    /**
     * 未知运营商
     */
    int OPERATOR_TYPE_UNKNOWN = 0;
    /**
     * 非手机网
     */
    int OPERATOR_TYPE_NONE = 1;
    /**
     * 中国移动
     */
    int OPERATOR_TYPE_CHINA_MOBILE = 2;
    /**
     * 中国联通
     */
    int OPERATOR_TYPE_CHINA_UNICOM = 3;
    /**
     * 中国电信
     */
    int OPERATOR_TYPE_CHINA_TELECOM = 4;
    /**
     * 中国铁通
     */
    int OPERATOR_TYPE_CHINA_TIETONG = 5;
}
