/*
 * Defines a source-retained string annotation whose allowed values are five-digit MCCMNC codes
 * grouped by the carrier named in each constant. Every code shares the prefix 460 as its
 * three-digit mobile country code, and the last two digits are the network code.
 */
package com.tencent.qqlive.modules.vb.netstate.export;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 运营商MCCMNC编码
 */
@StringDef({
        // The StringDef list has to name every constant declared below; a constant added to the
        // body but not to this list is rejected by lint wherever the annotation is applied.
        MobileCountryNetCode.MCCMNC_CHINA_MOBILE_46000, MobileCountryNetCode.MCCMNC_CHINA_MOBILE_46002,
        MobileCountryNetCode.MCCMNC_CHINA_MOBILE_46004, MobileCountryNetCode.MCCMNC_CHINA_MOBILE_46007, MobileCountryNetCode.MCCMNC_CHINA_MOBILE_46008,
        MobileCountryNetCode.MCCMNC_CHINA_UNICOM_46001, MobileCountryNetCode.MCCMNC_CHINA_UNICOM_46006, MobileCountryNetCode.MCCMNC_CHINA_UNICOM_46009,
        MobileCountryNetCode.MCCMNC_CHINA_TELECOM_46003, MobileCountryNetCode.MCCMNC_CHINA_TELECOM_46005, MobileCountryNetCode.MCCMNC_CHINA_TELECOM_46011,
        MobileCountryNetCode.MCCMNC_CHINA_TIETONG_46020
})
@Retention(RetentionPolicy.SOURCE)
public @interface MobileCountryNetCode {
    /**
     * 中国移动
     */
    String MCCMNC_CHINA_MOBILE_46000 = "46000";
    // Several codes belong to one carrier, so a lookup by carrier has to test each of its codes,
    // for example 46000, 46002, 46004, 46007 and 46008 for this first group.
    String MCCMNC_CHINA_MOBILE_46002 = "46002";
    String MCCMNC_CHINA_MOBILE_46004 = "46004";
    String MCCMNC_CHINA_MOBILE_46007 = "46007";
    String MCCMNC_CHINA_MOBILE_46008 = "46008";

    /**
     * 中国联通
     */
    String MCCMNC_CHINA_UNICOM_46001 = "46001";
    String MCCMNC_CHINA_UNICOM_46006 = "46006";
    String MCCMNC_CHINA_UNICOM_46009 = "46009";

    /**
     * 中国电信
     */
    String MCCMNC_CHINA_TELECOM_46003 = "46003";
    // A carrier check that tests only the first code of a group, such as 46003 here, misses the
    // others in the same group.
    String MCCMNC_CHINA_TELECOM_46005 = "46005";
    String MCCMNC_CHINA_TELECOM_46011 = "46011";
    /**
     * 中国铁通(现在已经并入移动)
     */
    String MCCMNC_CHINA_TIETONG_46020 = "46020";
}
