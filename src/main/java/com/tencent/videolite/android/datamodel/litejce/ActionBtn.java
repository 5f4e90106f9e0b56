/*
 * JCE-serializable button with a title, an image, a jump Action, a report key and parameters, and
 * a background colour, under tags 0 to 5 in that order. All six fields are optional: writeTo skips
 * any null field and readFrom reads each tag as not required, so a struct missing any or all of
 * them still decodes without error. The static cache_jumpAction template tells readFrom to decode
 * tag 2 as an Action.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * @描述: 行为按钮
 */
public final class ActionBtn extends JceStruct {

    public String title = "";
    public String imgUrl = "";
    public Action jumpAction = null;
    public String reportKey = "";
    public String reportParams = "";
    public String bgColor = "";

    public ActionBtn() {
    }

    public ActionBtn(String title, String imgUrl, Action jumpAction, String reportKey,
                     String reportParams, String bgColor) {
        this.title = title;
        this.imgUrl = imgUrl;
        this.jumpAction = jumpAction;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.bgColor = bgColor;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        if (null != this.title) {
            os.write(this.title, 0);
        }

        if (null != this.imgUrl) {
            os.write(this.imgUrl, 1);
        }

        if (null != this.jumpAction) {
            os.write(this.jumpAction, 2);
        }

        if (null != this.reportKey) {
            os.write(this.reportKey, 3);
        }

        if (null != this.reportParams) {
            os.write(this.reportParams, 4);
        }

        if (null != this.bgColor) {
            os.write(this.bgColor, 5);
        }
    }

    /**
     * Static, so shared across instances; readFrom uses it only to tell the stream which struct
     * type to build for tag 2.
     */
    static Action cache_jumpAction;

    static {
        cache_jumpAction = new Action();
    }

    @Override
    public void readFrom(JceInputStream is) {
        this.title = is.readString(0, false);
        this.imgUrl = is.readString(1, false);
        this.jumpAction = (Action) is.read(cache_jumpAction, 2, false);
        this.reportKey = is.readString(3, false);
        this.reportParams = is.readString(4, false);
        this.bgColor = is.readString(5, false);
    }
}
