/*
 * JCE-serializable data for an action bar entry. It holds a title, colours, an image, a nested
 * Action, a list of MarkLabel corner marks and a subtitle, plus a second set of title, colour and
 * image values for the selected state. Fields map to tags 0 to 10 in declaration order, and
 * writeTo and readFrom must use the same tag for each. Only the title is required on read and
 * written without a null check; every other field is written only when non-null. Static cache
 * objects give readFrom the types for the nested Action and the MarkLabel list.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ActionBarInfo extends JceStruct {

    public String title = "";
    public String bgColor = "";
    public Action action = null;
    public String imgUrl = "";
    public String textColor = "";
    public ArrayList<MarkLabel> markLabelList = null;  //脚标
    public String subTitle = "";  //副标题
    public String titleForSelected = "";  //选中时的主标题
    public String bgColorForSelected = "";  //选中时背景色
    public String imgUrlForSelected = "";  //选中时背景图
    public String textColorForSelected = "";  //选中时标题颜色

    public ActionBarInfo() {
    }

    public ActionBarInfo(String title, String bgColor, Action action, String imgUrl,
                         String textColor, ArrayList<MarkLabel> markLabelList, String subTitle,
                         String titleForSelected, String bgColorForSelected, String imgUrlForSelected,
                         String textColorForSelected) {
        this.title = title;
        this.bgColor = bgColor;
        this.action = action;
        this.imgUrl = imgUrl;
        this.textColor = textColor;
        this.markLabelList = markLabelList;
        this.subTitle = subTitle;
        this.titleForSelected = titleForSelected;
        this.bgColorForSelected = bgColorForSelected;
        this.imgUrlForSelected = imgUrlForSelected;
        this.textColorForSelected = textColorForSelected;
    }

    @Override
    public void writeTo(JceOutputStream os) {
        // Written without a null check, matching the required read of tag 0 in readFrom.
        os.write(this.title, 0);
        if (null != this.bgColor) {
            os.write(this.bgColor, 1);
        }

        if (null != this.action) {
            os.write(this.action, 2);
        }

        if (null != this.imgUrl) {
            os.write(this.imgUrl, 3);
        }

        if (null != this.textColor) {
            os.write(this.textColor, 4);
        }

        if (null != this.markLabelList) {
            os.write(this.markLabelList, 5);
        }

        if (null != this.subTitle) {
            os.write(this.subTitle, 6);
        }

        if (null != this.titleForSelected) {
            os.write(this.titleForSelected, 7);
        }

        if (null != this.bgColorForSelected) {
            os.write(this.bgColorForSelected, 8);
        }

        if (null != this.imgUrlForSelected) {
            os.write(this.imgUrlForSelected, 9);
        }

        if (null != this.textColorForSelected) {
            os.write(this.textColorForSelected, 10);
        }
    }

    /**
     * Shared templates passed to is.read: cache_action fixes the struct type for tag 2, and the
     * one-element cache_markLabelList fixes the element type for the list at tag 5.
     */
    static Action cache_action;
    static ArrayList<MarkLabel> cache_markLabelList;

    static {
        cache_action = new Action();
        cache_markLabelList = new ArrayList<>();
        MarkLabel label = new MarkLabel();
        cache_markLabelList.add(label);
    }

    @Override
    public void readFrom(JceInputStream is) {
        // Decoding fails when tag 0 is absent because it is marked required; tags 1 to 10 are all
        // optional.
        this.title = is.readString(0, true);
        this.bgColor = is.readString(1, false);
        // The result is cast back because read returns Object, built to match the template's type.
        this.action = (Action) is.read(cache_action, 2, false);
        this.imgUrl = is.readString(3, false);
        this.textColor = is.readString(4, false);
        this.markLabelList = (ArrayList<MarkLabel>) is.read(cache_markLabelList, 5, false);
        this.subTitle = is.readString(6, false);
        this.titleForSelected = is.readString(7, false);
        this.bgColorForSelected = is.readString(8, false);
        this.imgUrlForSelected = is.readString(9, false);
        this.textColorForSelected = is.readString(10, false);
    }
}
