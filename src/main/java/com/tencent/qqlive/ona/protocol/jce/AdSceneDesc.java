/*
 * Describes a request scene as a JCE struct that nests two other structs, AdDeviceStatusInfo on
 * tag 1 and AdInsideSceneDesc on tag 3, between its int and string fields. readFrom and writeTo
 * use the same ascending tag order; nested structs and the string are written only when set, the
 * ints always.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Tags: coldStart 0, deviceStatusInfo 1, dwellTime 2, insideSceneDesc 3, sessionId 4, startType 5. Every tag is optional on read; null objects are not written.
 */
public final class AdSceneDesc extends JceStruct implements Cloneable {
    /**
     * Static prototypes handed to read so the stream knows which struct type to decode for tags 1
     * and 3; one instance of each is shared by every AdSceneDesc.
     */
    public static AdDeviceStatusInfo cache_deviceStatusInfo = new AdDeviceStatusInfo();
    public static AdInsideSceneDesc cache_insideSceneDesc = new AdInsideSceneDesc();
    public int coldStart = 0;
    public AdDeviceStatusInfo deviceStatusInfo = null;
    public int dwellTime = 0;
    public AdInsideSceneDesc insideSceneDesc = null;
    public String sessionId = "";
    public int startType = 0;

    public AdSceneDesc() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.coldStart = jceInputStream.read(this.coldStart, 0, false);
        // The value returned by read is cast to the prototype's class.
        this.deviceStatusInfo = (AdDeviceStatusInfo) jceInputStream.read(cache_deviceStatusInfo, 1, false);
        this.dwellTime = jceInputStream.read(this.dwellTime, 2, false);
        this.insideSceneDesc = (AdInsideSceneDesc) jceInputStream.read(cache_insideSceneDesc, 3, false);
        this.sessionId = jceInputStream.readString(4, false);
        this.startType = jceInputStream.read(this.startType, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // coldStart, dwellTime and startType go out even at 0, so a reader always finds tags 0, 2
        // and 5.
        jceOutputStream.write(this.coldStart, 0);
        if (this.deviceStatusInfo != null) {
            jceOutputStream.write(this.deviceStatusInfo, 1);
        }
        jceOutputStream.write(this.dwellTime, 2);
        if (this.insideSceneDesc != null) {
            jceOutputStream.write(this.insideSceneDesc, 3);
        }
        if (this.sessionId != null) {
            jceOutputStream.write(this.sessionId, 4);
        }
        jceOutputStream.write(this.startType, 5);
    }
}
