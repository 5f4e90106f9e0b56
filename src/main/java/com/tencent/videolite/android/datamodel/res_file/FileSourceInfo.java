/*
 * Identifies where a file request comes from, as a JCE struct. systemId at tag 0 is always written
 * and is required on read. extVersion at tag 1 is written only when non-null and is optional on
 * read, and FileRequest carries this struct as its optional tag 1.
 */
package com.tencent.videolite.android.datamodel.res_file;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FileSourceInfo extends JceStruct {
    public String extVersion = "";
    public int systemId = 0;

    public FileSourceInfo() {
    }

    public FileSourceInfo(int systemId, String extVersion) {
        this.systemId = systemId;
        this.extVersion = extVersion;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.systemId, 0);
        String extVersion = this.extVersion;
        if (extVersion != null) {
            jceOutputStream.write(extVersion, 1);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.systemId = jceInputStream.read(this.systemId, 0, true);
        this.extVersion = jceInputStream.readString(1, false);
    }
}
