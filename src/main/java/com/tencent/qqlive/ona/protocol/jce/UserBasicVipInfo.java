/*
 * Holds VIP flags, a level number, an icon string and an optional icon Action in JCE form. Every
 * tag is optional on read. The two flags and the level are written every time, while the icon and
 * the action are skipped when null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserBasicVipInfo extends JceStruct {
    /**
     * Template instance telling the decoder which struct to build for tag 4.
     */
    public static Action cache_vipIconAction = new Action();
    public boolean isAnnualVip = false;
    public boolean isVip = false;
    public int level = 0;
    public String vipIcon = "";
    public Action vipIconAction = null;

    public UserBasicVipInfo() {
    }

    public UserBasicVipInfo(boolean isVip, boolean isAnnualVip, int level, String vipIcon, Action vipIconAction) {
        this.isVip = isVip;
        this.isAnnualVip = isAnnualVip;
        this.level = level;
        this.vipIcon = vipIcon;
        this.vipIconAction = vipIconAction;
    }

    public final void readFrom(JceInputStream stream) {
        // Each primitive read passes the current value as its default, so a missing tag keeps
        // whatever the field held before, for example false or 0 on a fresh instance.
        this.isVip = stream.read(this.isVip, 0, false);
        this.isAnnualVip = stream.read(this.isAnnualVip, 1, false);
        this.level = stream.read(this.level, 2, false);
        this.vipIcon = stream.readString(3, false);
        this.vipIconAction = (Action) stream.read(cache_vipIconAction, 4, false);
    }

    public final void writeTo(JceOutputStream stream) {
        stream.write(this.isVip, 0);
        stream.write(this.isAnnualVip, 1);
        stream.write(this.level, 2);
        if (this.vipIcon != null) {
            stream.write(this.vipIcon, 3);
        }
        if (this.vipIconAction != null) {
            stream.write(this.vipIconAction, 4);
        }
    }
}
