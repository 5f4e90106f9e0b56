/*
 * Holds a left and a right Poster, both required, under JCE tags 0 and 1. readFrom decodes each
 * one using a shared static Poster as its type template, and writeTo writes both back
 * unconditionally.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONASearchTwoBanner extends JceStruct {
    public static Poster cache_leftItem;
    public static Poster cache_rightItem;
    public Poster leftItem;
    public Poster rightItem;

    static {

        // 初始化
        cache_leftItem = new Poster();

        // 初始化
        cache_rightItem = new Poster();
    }



    public ONASearchTwoBanner() {
        this.leftItem = null;
        this.rightItem = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Both tags are read as required, so a stream missing either tag 0 or tag 1 fails the
        // read.
        this.leftItem = (Poster) jceInputStream.read(this.cache_leftItem, 0, true);
        this.rightItem = (Poster) jceInputStream.read(this.cache_rightItem, 1, true);
    }

    /**
     * There is no null check on either poster. The default constructor leaves both null, so both
     * must be assigned before writing.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write((JceStruct) this.leftItem, 0);
        jceOutputStream.write((JceStruct) this.rightItem, 1);
    }

    public ONASearchTwoBanner(Poster leftItem, Poster rightItem) {
        this.leftItem = leftItem;
        this.rightItem = rightItem;
    }
}
