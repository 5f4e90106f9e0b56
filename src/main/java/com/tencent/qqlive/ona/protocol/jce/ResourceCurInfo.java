/*
 * Records a resource identity with its current version string, encoded as three JCE tags (0 to 2),
 * all of which are required on read. Instances are the element type of the list carried in an
 * upgrade request.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResourceCurInfo extends JceStruct {
    public int pid;
    public String resName;
    public String curVersion;

    public ResourceCurInfo() {
        this.pid = 0;
        this.resName = "";
        this.curVersion = "";
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The required flag is true for every tag here, so a stream missing any of tags 0 to 2 is
        // treated as an error rather than falling back to a default.
        this.pid = jceInputStream.read(this.pid, 0, true);
        this.resName = jceInputStream.readString(1, true);
        this.curVersion = jceInputStream.readString(2, true);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.pid, 0);
        // Neither string write is guarded by a null check. resName and curVersion must therefore
        // be non-null whenever writeTo runs.
        jceOutputStream.write(this.resName, 1);
        jceOutputStream.write(this.curVersion, 2);
    }

    public ResourceCurInfo(int pid, String resName, String curVersion) {
        this.pid = 0;
        this.resName = "";
        this.curVersion = "";
        this.pid = pid;
        this.resName = resName;
        this.curVersion = curVersion;
    }
}
