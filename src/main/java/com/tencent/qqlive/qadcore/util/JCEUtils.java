package com.tencent.qqlive.qadcore.util;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.qadconfig.util.QADProtocolPackageHelper;

/**
 * JCE 结构的填充与复制，交给 QADProtocolPackageHelper 完成。
 */
public class JCEUtils {

    /**
     * 把 data 解码进 struct；data 为空或无法解码时返回 false。
     */
    public static boolean buildJceData(JceStruct struct, byte[] data) {
        return QADProtocolPackageHelper.byteToJceStruct(struct, data);
    }

    /**
     * 把 src 的字段复制到 dst。
     */
    public static boolean copyJce(JceStruct src, JceStruct dst) {
        return QADProtocolPackageHelper.clone(src, dst);
    }
}
