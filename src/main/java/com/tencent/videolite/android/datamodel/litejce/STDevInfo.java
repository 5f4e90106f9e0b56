/*
 * Describes a device as a JCE struct: a required platform type under tag 1 and four optional
 * strings under tags 2 to 5. writeTo skips any string field that is null, and readFrom reads those
 * same tags as optional, so omitting one is not a decoding error.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Struct: STDevInfo
 */
public final class STDevInfo extends JceStruct {

    /* ****************************************************
     *  必填
     */
    public int wDevPlatType;

    /* ****************************************************
     *  可选
     */
    public String pushToken;

    /* ****************************************************
     *  可选
     */
    public String guid;

    /* ****************************************************
     *  可选
     */
    public String devid;

    /* ****************************************************
     *  选填
     */
    public String strFromInfo;

    public STDevInfo() {
        this.wDevPlatType = 0;
        this.pushToken = "";
        this.guid = "";
        this.devid = "";
        this.strFromInfo = "";
    }

    public STDevInfo(int wDevPlatType, String pushToken, String guid, String devid, String strFromInfo) {
        this.wDevPlatType = wDevPlatType;
        this.pushToken = pushToken;
        this.guid = guid;
        this.devid = devid;
        this.strFromInfo = strFromInfo;
    }

    public void writeTo(JceOutputStream out) {
        // Tags start at 1, not 0; fields are matched by tag, so the peer's definition must use the
        // same numbers.
        out.write(wDevPlatType, 1);
        if (null != pushToken) {
            out.write(pushToken, 2);
        }
        if (null != guid) {
            out.write(guid, 3);
        }
        if (null != devid) {
            out.write(devid, 4);
        }
        if (null != strFromInfo) {
            out.write(strFromInfo, 5);
        }
    }

    public void readFrom(JceInputStream in) {
        // Only the platform type is required. A missing tag 1 makes decoding fail, while absent
        // tags 2 to 5 are accepted.
        wDevPlatType = in.read(wDevPlatType, 1, true);
        pushToken = in.readString(2, false);
        guid = in.readString(3, false);
        devid = in.readString(4, false);
        strFromInfo = in.readString(5, false);
    }

}
