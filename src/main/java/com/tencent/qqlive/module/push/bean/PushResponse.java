/*
 * Base for incoming push frames. A reader fills the header fields through the chainable setters,
 * and each subclass's readBody then sizes the body as length minus the 16 framing bytes.
 * parseStruct turns body bytes into a JCE struct through the struct's no-arg constructor and a
 * UTF-8 JceInputStream.
 */
package com.tencent.qqlive.module.push.bean;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceStruct;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * 推送Response基类，目前采用自定义二进制协议实现推送数据传输
 * 本基类处理通用协议数据，包括协议头，长度固定
 */
public abstract class PushResponse {

    //协议有效信息长度
    protected short length = 83;
    //当前协议版本号
    protected short version = 0x0106;
    //命令码
    protected short command = 0x0101;
    //初始化序列，整个协议版本一致
    protected long seq = 1;

    //协议头
    protected byte stx = 0x02;
    //协议尾
    protected byte etx = 0x03;


    public PushResponse() {

    }

    /**
     * Must be given the frame's length before readBody, since subclasses derive the body size from
     * it; with the default of 83 they would read 67 bytes.
     */
    public PushResponse setLength(short length) {
        this.length = length;
        return this;
    }

    public short getLength() {
        return length;
    }


    public PushResponse setVersion(short version) {
        this.version = version;
        return this;
    }

    public PushResponse setCommand(short command) {
        this.command = command;
        return this;
    }

    public PushResponse setStx(byte stx) {
        this.stx = stx;
        return this;
    }

    public PushResponse setEtx(byte etx) {
        this.etx = etx;
        return this;

    }

    public long getSeq() {
        return seq;
    }

    public void setSeq(long seq) {
        this.seq = seq;
    }

    public abstract void readBody(DataInputStream in) throws IOException;


    @Override
    public String toString() {
        return "STX:" + stx +
                " wLength" + length +
                " wVersion" + version +
                " wCommand" + command +
                " ETX" + etx;
    }

    static <T extends JceStruct> T parseStruct(byte[] bytes, Class<T> clazz) {
        if (bytes == null) {
            return null;
        }
        T temp = null;
        try {
            // Only InstantiationException and IllegalAccessException are caught here, leaving
            // null. Unchecked exceptions from readFrom propagate to the readBody caller.
            temp = clazz.newInstance();
            JceInputStream jceInputStream = new JceInputStream(bytes);
            jceInputStream.setServerEncoding("utf-8");
            temp.readFrom(jceInputStream);
        } catch (InstantiationException e1) {
            e1.printStackTrace();
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
        return temp;
    }

}
