/*
 * One constant, parsed from a hex string at class initialization and cast to short.
 */
package com.tencent.qqlive.modules.vb.pb.impl;

/**
 * PB协议在Qmf通道上的命令字，随http头JceGodId发送
 */
class VBPBQmfPackage {
    public static final short PB_CMD = (short) Integer.parseInt("626c", 16);
}
