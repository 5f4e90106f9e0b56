/*
 * Holds the key "bind_source" and the values allowed for it. It also checks whether a given source
 * is one of those values.
 */
package com.tencent.submarine.configurator;

/**
 * 裂变推广-用户填写邀请码参数相关的工具类
 */
public class BusinessFissionInviteParamUtils {
    public static final String BIND_SOURCE = "bind_source";

    public static final String BIND_SOURCE_DEFAULT ="default";

    public static final String BIND_SOURCE_INPUT ="input";

    public static final String BIND_SOURCE_QR ="qr";

    public static final String BIND_SOURCE_CLIPBOARD ="clipboard";

    /**
     * Returns false only for an exact match with default, input, qr or clipboard. Null, any other
     * string or different casing gives true, because equals is called on the constants.
     */
    public static boolean isNotFissionBindSource(String source) {
        if (BIND_SOURCE_INPUT.equals(source)) {
            return false;
        } else if (BIND_SOURCE_QR.equals(source)) {
            return false;
        } else if (BIND_SOURCE_CLIPBOARD.equals(source)) {
            return false;
        } else if (BIND_SOURCE_DEFAULT.equals(source)){
            return false;
        }
        return true;
    }
}
