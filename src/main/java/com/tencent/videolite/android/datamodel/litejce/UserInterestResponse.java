/*
 * Carries a user-interest reply as a JCE struct. errCode at tag 0 is the only required field, and
 * tags 1 to 6 hold an optional message, title button, list of posters, action button, auto-dismiss
 * duration and toast text. writeTo skips each null reference so an absent field stays absent on
 * the wire. readFrom reads the same tags in the same order, using the static cache_ values as type
 * templates.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class UserInterestResponse extends JceStruct {
    static ButtonInfo cache_title = new ButtonInfo();
    static ArrayList<PosterInfo> cache_data = new ArrayList<>();
    static ButtonInfo cache_btn;

    static {
        // The single placeholder element tells the reader that list entries under tag 3 decode as
        // PosterInfo.
        cache_data.add(new PosterInfo());
        cache_btn = new ButtonInfo();
    }

    public int errCode = 0;
    public String errMsg = "";
    public ButtonInfo title = null;
    public ArrayList<PosterInfo> data = null;
    public ButtonInfo btn = null;
    /**
     * Defaults to 10; since readFrom passes the current value as the fallback for optional tag 5,
     * a reply without that tag, decoded into a fresh object, keeps 10.
     */
    public int autoDismissDuration = 10;
    public String toast = "";

    public UserInterestResponse() {
    }

    public UserInterestResponse(int errCode, String errMsg, ButtonInfo title, ArrayList<PosterInfo> data, ButtonInfo btn, int autoDismissDuration, String toast) {
        this.errCode = errCode;
        this.errMsg = errMsg;
        this.title = title;
        this.data = data;
        this.btn = btn;
        this.autoDismissDuration = autoDismissDuration;
        this.toast = toast;
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String errMsg = this.errMsg;
        if (errMsg != null) {
            jceOutputStream.write(errMsg, 1);
        }
        ButtonInfo title = this.title;
        if (title != null) {
            jceOutputStream.write(title, 2);
        }
        ArrayList<PosterInfo> data = this.data;
        if (data != null) {
            jceOutputStream.write(data, 3);
        }
        ButtonInfo btn = this.btn;
        if (btn != null) {
            jceOutputStream.write(btn, 4);
        }
        jceOutputStream.write(this.autoDismissDuration, 5);
        String toast = this.toast;
        if (toast != null) {
            jceOutputStream.write(toast, 6);
        }
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.errMsg = jceInputStream.readString(1, false);
        this.title = (ButtonInfo) jceInputStream.read(cache_title, 2, false);
        this.data = (ArrayList) jceInputStream.read(cache_data, 3, false);
        this.btn = (ButtonInfo) jceInputStream.read(cache_btn, 4, false);
        this.autoDismissDuration = jceInputStream.read(this.autoDismissDuration, 5, false);
        this.toast = jceInputStream.readString(6, false);
    }
}
