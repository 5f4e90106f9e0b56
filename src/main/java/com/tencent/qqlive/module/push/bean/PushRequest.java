/*
 * Base for outgoing push frames. It holds the version, command and sequence that each subclass
 * writes into its header, with chainable setters, and supplies encodeStruct to turn a JCE struct
 * into body bytes.
 */
package com.tencent.qqlive.module.push.bean;

import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public abstract class PushRequest {
    //当前协议版本号
    protected short version = 0x0106;
    //命令码
    protected short command = 0x0101;
    //初始化序列，整个协议版本一致
    protected long seq = 1;

    public short getVersion() {
        return version;
    }

    public PushRequest setCommand(short command) {
        this.command = command;
        return this;
    }

    public short getCommand() {
        return command;
    }

    public long getSeq() {
        return seq;
    }

    public PushRequest setSeq(long seq) {
        this.seq = seq;
        return this;
    }

    public abstract byte[] toBytes();

    static byte[] encodeStruct(JceStruct struct) {
        // A null struct gives a null array rather than an empty one.
        if (struct == null) {
            return null;
        }
        JceOutputStream out = new JceOutputStream();
        // Strings in the struct are written as UTF-8, matching the decoding in
        // PushResponse.parseStruct.
        out.setServerEncoding("utf-8");
        struct.writeTo(out);
        return out.toByteArray();
    }

    @Override
    public String toString() {
        return " wVersion:" + version +
                " wCommand:" + command +
                " dwSeq:" + seq;
    }

}
