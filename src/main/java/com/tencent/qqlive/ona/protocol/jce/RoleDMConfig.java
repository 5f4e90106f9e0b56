/*
 * Describes a list of RoleDMConfigItem entries together with a title and VIP prompt data for JCE
 * transfer. The list (tag 0) and the title (tag 1) are required on decode. The open-VIP action,
 * tips and dialog info under tags 2 to 4 are optional, and writeTo skips each of them when it is
 * null. Static prototypes made at class load give readFrom the element and struct types.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 角色弹幕列表配置返回
 */
public final class RoleDMConfig extends JceStruct {
    /**
     * Single-entry prototype list whose RoleDMConfigItem tells the decoder the element type of tag
     * 0.
     */
    public static ArrayList<RoleDMConfigItem> cache_roleDMConfigList;
    public static Action cache_openVipAction;
    public static CommonDialogInfo cache_vipDialogInfo;
    public ArrayList<RoleDMConfigItem> roleDMConfigList = null;
    public String strTitle = "";
    public Action openVipAction = null;
    public String openVipTips = "";
    public CommonDialogInfo vipDialogInfo = null;

    public RoleDMConfig() {
    }

    public RoleDMConfig(ArrayList<RoleDMConfigItem> roleDMConfigList, String strTitle, Action openVipAction,
            String openVipTips, CommonDialogInfo vipDialogInfo) {
        this.roleDMConfigList = roleDMConfigList;
        this.strTitle = strTitle;
        this.openVipAction = openVipAction;
        this.openVipTips = openVipTips;
        this.vipDialogInfo = vipDialogInfo;
    }

    @Override
    public void readFrom(JceInputStream inputStream) {
        this.roleDMConfigList = (ArrayList) inputStream.read(cache_roleDMConfigList, 0, true);
        this.strTitle = inputStream.readString(1, true);
        // Optional nested structs are decoded only when their tag is present, so the prototype is
        // never filled from the stream when the tag is absent.
        this.openVipAction = (Action) inputStream.read(cache_openVipAction, 2, false);
        this.openVipTips = inputStream.readString(3, false);
        this.vipDialogInfo = (CommonDialogInfo) inputStream.read(cache_vipDialogInfo, 4, false);
    }

    @Override
    public void writeTo(JceOutputStream outputStream) {
        // Tags 0 and 1 are written without a null check, which matches their required status in
        // readFrom.
        outputStream.write(this.roleDMConfigList, 0);
        outputStream.write(this.strTitle, 1);
        if (this.openVipAction != null) {
            outputStream.write(this.openVipAction, 2);
        }
        if (this.openVipTips != null) {
            outputStream.write(this.openVipTips, 3);
        }
        if (this.vipDialogInfo != null) {
            outputStream.write(this.vipDialogInfo, 4);
        }
    }

    static {
        ArrayList<RoleDMConfigItem> arrayList = new ArrayList<>();
        cache_roleDMConfigList = arrayList;
        arrayList.add(new RoleDMConfigItem());
        cache_openVipAction = new Action();
        cache_vipDialogInfo = new CommonDialogInfo();
    }
}
