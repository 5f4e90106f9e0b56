/*
 * JCE-serializable response about an account's play permission. It holds two required ints, then
 * an optional message, a ButtonInfo list and a ban flag, under tags 0 to 4. writeTo and readFrom
 * must keep the same tag for each field. The static cache_buttons list supplies the element type
 * that readFrom needs to decode the button list.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * @描述: 获取账号播放权限
 */
public final class AccountPlayPermissionResponse extends JceStruct {

    public int errCode = 0;
    public int hasPermission = 0;
    public String message = "";
    public ArrayList<ButtonInfo> buttons = null;
    public int isBanned = 0;

    public AccountPlayPermissionResponse() {
    }

    public AccountPlayPermissionResponse(int errCode, int hasPermission, String message, ArrayList<ButtonInfo> buttons, int isBanned) {
        this.errCode = errCode;
        this.hasPermission = hasPermission;
        this.message = message;
        this.buttons = buttons;
        this.isBanned = isBanned;
    }

    @Override public void writeTo(JceOutputStream os) {
        os.write(this.errCode, 0);
        os.write(this.hasPermission, 1);
        // Null strings and lists are skipped rather than written, so a reader sees those tags as
        // absent.
        if (null != this.message) {
            os.write(this.message, 2);
        }

        if (null != this.buttons) {
            os.write(this.buttons, 3);
        }
        os.write(this.isBanned, 4);
    }

    /**
     * Holds one default ButtonInfo so the decoder knows which element type to build for the list
     * at tag 3. It is static, so it is shared by every instance.
     */
    static ArrayList<ButtonInfo> cache_buttons;

    static {
        cache_buttons = new ArrayList<>();
        ButtonInfo info = new ButtonInfo();
        cache_buttons.add(info);
    }

    @Override public void readFrom(JceInputStream is) {
        this.errCode = is.read(this.errCode, 0, true);
        this.hasPermission = is.read(this.hasPermission, 1, true);
        this.message = is.readString(2, false);
        this.buttons = (ArrayList<ButtonInfo>) is.read(cache_buttons, 3, false);
        this.isBanned = is.read(this.isBanned, 4, false);
    }
}
