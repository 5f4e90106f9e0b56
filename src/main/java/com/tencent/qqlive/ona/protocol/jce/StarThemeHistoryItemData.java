/*
 * Records one use of a star theme: the theme id, the time it was used, a sync type and an optional
 * open id, encoded as JCE tags 0 to 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeHistoryItemData extends JceStruct {
    public String openId = "";
    public String starThemeId = "";
    public long starThemeUsedTime = 0;
    public int syncType = 0;

    public final void readFrom(JceInputStream jceInputStream) {
        this.starThemeId = jceInputStream.readString(0, true);
        // The theme id and usage time are both required, so a record missing either tag fails to
        // decode.
        this.starThemeUsedTime = jceInputStream.read(this.starThemeUsedTime, 1, true);
        this.syncType = jceInputStream.read(this.syncType, 2, false);
        this.openId = jceInputStream.readString(3, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.starThemeId, 0);
        jceOutputStream.write(this.starThemeUsedTime, 1);
        // syncType is a primitive, so it is always written even when it is 0, unlike openId, which
        // is skipped when null.
        jceOutputStream.write(this.syncType, 2);
        if (this.openId != null) {
            jceOutputStream.write(this.openId, 3);
        }
    }

    public StarThemeHistoryItemData() {
    }

    public StarThemeHistoryItemData(String starThemeId, long starThemeUsedTime, int syncType, String openId) {
        this.starThemeId = starThemeId;
        this.starThemeUsedTime = starThemeUsedTime;
        this.syncType = syncType;
        this.openId = openId;
    }
}
