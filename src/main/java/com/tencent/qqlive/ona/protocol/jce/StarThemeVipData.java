/*
 * Carries VIP data for a star theme: an int isVipTheme value, an optional list of ActionBarInfo
 * entries for the expiry dialog and an int dataType, as JCE tags 0 to 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class StarThemeVipData extends JceStruct {
    /**
     * Template list whose single ActionBarInfo tells the decoder the element type for tag 1.
     */
    public static ArrayList<ActionBarInfo> cache_vipExpireDialogInfos = new ArrayList();
    public int dataType = 0;
    public int isVipTheme = 0;
    public ArrayList<ActionBarInfo> vipExpireDialogInfos = null;

    static {
        cache_vipExpireDialogInfos.add(new ActionBarInfo());
    }

    public final void readFrom(JceInputStream jceInputStream) {
        // Every tag is optional, and the two ints fall back to their current values when absent.
        this.isVipTheme = jceInputStream.read(this.isVipTheme, 0, false);
        this.vipExpireDialogInfos = (ArrayList) jceInputStream.read(cache_vipExpireDialogInfos, 1, false);
        this.dataType = jceInputStream.read(this.dataType, 2, false);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        // The ints are written even when 0; only the list is skipped when null.
        jceOutputStream.write(this.isVipTheme, 0);
        if (this.vipExpireDialogInfos != null) {
            jceOutputStream.write(this.vipExpireDialogInfos, 1);
        }
        jceOutputStream.write(this.dataType, 2);
    }

    public StarThemeVipData() {
    }

    public StarThemeVipData(int isVipTheme, ArrayList<ActionBarInfo> vipExpireDialogInfos, int dataType) {
        this.isVipTheme = isVipTheme;
        this.vipExpireDialogInfos = vipExpireDialogInfos;
        this.dataType = dataType;
    }
}
