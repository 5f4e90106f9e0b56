/*
 * Describes one web-app package offered for upgrade as a JCE struct: id, version text and
 * description, hash, download URL and two integer timing values. Only packageId (tag 0) is
 * required. The rest are optional and written only when set, and WebAppUpgradeResponse carries a
 * list of these.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class WebAppUpgradeItem extends JceStruct {
    public String packageId;
    public String packageVersionDesc;
    public String packageVersion;
    public String packageHash;
    public String packageUrl;
    public int unixtime;
    public int updateIntervalTime;

    public WebAppUpgradeItem() {
        this.packageId = "";
        this.packageVersionDesc = "";
        this.packageVersion = "";
        this.packageHash = "";
        this.packageUrl = "";
        this.unixtime = 0;
        this.updateIntervalTime = 0;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Tags are read in ascending order, matching writeTo. An absent optional string comes back
        // null, while the two int tags keep their current value when absent.
        this.packageId = jceInputStream.readString(0, true);
        this.packageVersionDesc = jceInputStream.readString(1, false);
        this.packageVersion = jceInputStream.readString(2, false);
        this.packageHash = jceInputStream.readString(3, false);
        this.packageUrl = jceInputStream.readString(4, false);
        this.unixtime = jceInputStream.read(this.unixtime, 5, false);
        this.updateIntervalTime = jceInputStream.read(this.updateIntervalTime, 6, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.packageId, 0);
        // Null strings are skipped so the item can be encoded with only the fields it has.
        // packageId has no check because tag 0 is required.
        if (this.packageVersionDesc != null) {
            jceOutputStream.write(this.packageVersionDesc, 1);
        }
        if (this.packageVersion != null) {
            jceOutputStream.write(this.packageVersion, 2);
        }
        if (this.packageHash != null) {
            jceOutputStream.write(this.packageHash, 3);
        }
        if (this.packageUrl != null) {
            jceOutputStream.write(this.packageUrl, 4);
        }
        // The two int tags are written even when they hold zero.
        jceOutputStream.write(this.unixtime, 5);
        jceOutputStream.write(this.updateIntervalTime, 6);
    }

    public WebAppUpgradeItem(String packageId, String packageVersionDesc, String packageVersion, String packageHash,
            String packageUrl, int unixtime, int updateIntervalTime) {
        this.packageId = packageId;
        this.packageVersionDesc = packageVersionDesc;
        this.packageVersion = packageVersion;
        this.packageHash = packageHash;
        this.packageUrl = packageUrl;
        this.unixtime = unixtime;
        this.updateIntervalTime = updateIntervalTime;
    }

}
