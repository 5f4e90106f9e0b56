/*
 * Carries one role configuration entry: an id and two image URLs that are required on decode,
 * followed by an optional name, VIP degree, degree picture, hint, type and free flag. readFrom and
 * writeTo use the same tags 0 to 8 in ascending order. writeTo leaves out any optional string that
 * is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * 角色弹幕配置
 */
public final class RoleDMConfigItem extends JceStruct {
    public String roleConfigId = "";
    public String strHeadUrl = "";
    public String strSelectedHeadUrl = "";
    public String strName = "";
    public int lowVipDegree = 0;
    public String lowVipDegreePic = "";
    public String strHint = "";
    public int type = 0;
    public boolean isfree = false;

    public RoleDMConfigItem() {
    }

    public RoleDMConfigItem(String roleConfigId, String strHeadUrl, String strSelectedHeadUrl, String strName,
            int lowVipDegree, String lowVipDegreePic, String strHint, int type, boolean isfree) {
        this.roleConfigId = roleConfigId;
        this.strHeadUrl = strHeadUrl;
        this.strSelectedHeadUrl = strSelectedHeadUrl;
        this.strName = strName;
        this.lowVipDegree = lowVipDegree;
        this.lowVipDegreePic = lowVipDegreePic;
        this.strHint = strHint;
        this.type = type;
        this.isfree = isfree;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        // Tags 0 to 2 are required, so an entry that lacks the id or either URL fails to decode.
        this.roleConfigId = inputStream.readString(0, true);
        this.strHeadUrl = inputStream.readString(1, true);
        this.strSelectedHeadUrl = inputStream.readString(2, true);
        this.strName = inputStream.readString(3, false);
        // Optional primitives fall back to the current field value, so on a fresh object a missing
        // tag 4, 7 or 8 leaves 0, 0 and false.
        this.lowVipDegree = inputStream.read(this.lowVipDegree, 4, false);
        this.lowVipDegreePic = inputStream.readString(5, false);
        this.strHint = inputStream.readString(6, false);
        this.type = inputStream.read(this.type, 7, false);
        this.isfree = inputStream.read(this.isfree, 8, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        outputStream.write(this.roleConfigId, 0);
        outputStream.write(this.strHeadUrl, 1);
        outputStream.write(this.strSelectedHeadUrl, 2);
        if (this.strName != null) {
            outputStream.write(this.strName, 3);
        }
        // The optional primitives are written unconditionally, even at their defaults, unlike the
        // optional strings, which are skipped when null.
        outputStream.write(this.lowVipDegree, 4);
        if (this.lowVipDegreePic != null) {
            outputStream.write(this.lowVipDegreePic, 5);
        }
        if (this.strHint != null) {
            outputStream.write(this.strHint, 6);
        }
        outputStream.write(this.type, 7);
        outputStream.write(this.isfree, 8);
    }
}
