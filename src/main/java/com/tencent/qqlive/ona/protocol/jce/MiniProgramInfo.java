/*
 * Holds a mini program's programName and path as a JCE struct with two optional string tags, 0 and
 * 1. readFrom and writeTo use the same tag numbers, so the sender and the receiver must agree on
 * them.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class MiniProgramInfo extends JceStruct {
    public String programName;
    public String path;

    public MiniProgramInfo() {
        this.programName = "";
        this.path = "";
    }

    /**
     * Either tag may be missing from the stream, and then the field becomes null rather than
     * keeping its empty default.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.programName = jceInputStream.readString(0, false);
        this.path = jceInputStream.readString(1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.programName != null) {
            jceOutputStream.write(this.programName, 0);
        }
        if (this.path != null) {
            jceOutputStream.write(this.path, 1);
        }
    }

    public MiniProgramInfo(String programName, String path) {
        this.programName = "";
        this.path = "";
        this.programName = programName;
        this.path = path;
    }
}
