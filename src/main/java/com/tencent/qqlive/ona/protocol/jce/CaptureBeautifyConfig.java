/*
 * Wraps a list of CaptureProgram entries at JCE tag 0. readFrom requires that tag, and writeTo
 * writes the list with no null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CaptureBeautifyConfig extends JceStruct {
    /**
     * Static sample holding one default CaptureProgram, added in the static block. It tells the
     * list read the element struct type.
     */
    public static ArrayList<CaptureProgram> cache_programList = new ArrayList<>();
    public ArrayList<CaptureProgram> programList = null;

    static {
        cache_programList.add(new CaptureProgram());
    }

    public CaptureBeautifyConfig() {
    }

    public CaptureBeautifyConfig(ArrayList<CaptureProgram> programList) {
        this.programList = programList;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.programList = (ArrayList) jceInputStream.read(cache_programList, 0, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.programList, 0);
    }
}
