/*
 * Describes a mini program by four strings (appId, path, programType and programName), mapped to
 * JCE tags 0 to 3 in that order by both readFrom and writeTo.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QQMiniProgramInfo extends JceStruct {
    public String appId = "";
    public String path = "";
    public String programName = "";
    public String programType = "";

    public QQMiniProgramInfo() {
    }

    public QQMiniProgramInfo(String appId, String path, String programType, String programName) {
        this.appId = appId;
        this.path = path;
        this.programType = programType;
        this.programName = programName;
    }

    /**
     * All four tags are optional and readString gets no fallback, so an absent tag replaces the
     * field's initial value with whatever the reader returns for a missing string.
     */
    public void readFrom(JceInputStream jceInputStream) {
        this.appId = jceInputStream.readString(0, false);
        this.path = jceInputStream.readString(1, false);
        this.programType = jceInputStream.readString(2, false);
        this.programName = jceInputStream.readString(3, false);
    }

    /**
     * Each string is written only when non-null, so an object with all four null writes nothing.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.appId != null) {
            jceOutputStream.write(this.appId, 0);
        }
        if (this.path != null) {
            jceOutputStream.write(this.path, 1);
        }
        if (this.programType != null) {
            jceOutputStream.write(this.programType, 2);
        }
        if (this.programName != null) {
            jceOutputStream.write(this.programName, 3);
        }
    }
}
