/*
 * Carries a response made of an error code, an id string and two nested structs, and converts it
 * to and from the JCE tag-numbered binary form. writeTo emits tag 0 unconditionally and tags 1 to
 * 3 only for non-null fields. readFrom reads the same tags back and requires only tag 0, so the
 * two methods must keep the same tag numbers.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class CloudGameDataResponse extends JceStruct {
    /**
     * Prototypes handed to the decoder in readFrom so it knows which struct type to build for tags
     * 2 and 3.
     */
    public static CloudGameDataItem cache_cloudGameData;
    public static AppInfo cache_appInfo;
    public AppInfo appInfo;
    public CloudGameDataItem cloudGameData;
    public int errCode;
    public String iwanId;

    public CloudGameDataResponse() {
        this.errCode = 0;
        this.iwanId = "";
        this.cloudGameData = null;
        this.appInfo = null;
    }

    public CloudGameDataResponse(int errCode, String iwanId, CloudGameDataItem cloudGameData, AppInfo appInfo) {
        this.errCode = errCode;
        this.iwanId = iwanId;
        this.cloudGameData = cloudGameData;
        this.appInfo = appInfo;
    }

    static {
        cache_cloudGameData = new CloudGameDataItem();
        cache_appInfo = new AppInfo();
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.iwanId != null) {
            jceOutputStream.write(this.iwanId, 1);
        }
        if (this.cloudGameData != null) {
            jceOutputStream.write(this.cloudGameData, 2);
        }
        if (this.appInfo != null) {
            jceOutputStream.write(this.appInfo, 3);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.iwanId = jceInputStream.readString(1, false);
        this.cloudGameData = (CloudGameDataItem) jceInputStream.read(cache_cloudGameData, 2, false);
        this.appInfo = (AppInfo) jceInputStream.read(cache_appInfo, 3, false);
    }
}
