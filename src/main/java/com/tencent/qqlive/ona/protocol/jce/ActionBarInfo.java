/*
 * JCE struct for an action bar item. It has a required title and thirteen optional fields: colors,
 * images and texts for normal and selected states, an Action, a list of MarkLabel, business data,
 * an ad skin and element report data. Static cache_ instances act as decode templates, one per
 * nested struct or list. readFrom and writeTo walk tags 0 to 13 in the same order. Each optional
 * field is written only when non-null, so a field set to null disappears from the stream.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ActionBarInfo extends JceStruct {
    /**
     * Fixes the Java serialization version at 0 instead of a value computed from the class shape.
     */
    private static final long serialVersionUID = 0L;

    /**
     * Decode templates for tags 2, 11, 12 and 13. They are static, so each one is shared by every
     * ActionBarInfo that is read.
     */
    public static Action cache_action = new Action();
    /**
     * List template for tag 5. The static block gives it one MarkLabel.
     */
    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    public static BusinessData cache_extBusinessInfo = new BusinessData();
    public static AdSkinInfo cache_adSkinInfo = new AdSkinInfo();
    public static ElementReportData cache_elementReportData = new ElementReportData();
    @Nullable
    public String title = "";
    @Nullable
    public String bgColor = "";
    @Nullable
    public Action action = null;
    @Nullable
    public String imgUrl = "";
    @Nullable
    public String textColor = "";
    @Nullable
    public ArrayList<MarkLabel> markLabelList = null;
    @Nullable
    public String subTitle = "";
    @Nullable
    public String titleForSelected = "";
    /**
     * The ForSelected strings occupy tags 7 to 10. Each is written only when non-null.
     */
    @Nullable
    public String bgColorForSelected = "";
    @Nullable
    public String imgUrlForSelected = "";
    @Nullable
    public String textColorForSelected = "";
    @Nullable
    public BusinessData extBusinessInfo = null;
    @Nullable
    public AdSkinInfo adSkinInfo = null;
    @Nullable
    public ElementReportData elementReportData = null;

    // Sample element so the stream knows the list's element type
    static {
        cache_markLabelList.add(new MarkLabel());
    }

    public ActionBarInfo() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Only title is required. Decoding fails if tag 0 is absent, while any of tags 1 to 13 may
        // be missing.
        this.title = jceInputStream.readString(0, true);
        this.bgColor = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        this.imgUrl = jceInputStream.readString(3, false);
        this.textColor = jceInputStream.readString(4, false);
        // Raw cast: the element type of the decoded list rests on the MarkLabel sample in the
        // template.
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 5, false);
        this.subTitle = jceInputStream.readString(6, false);
        this.titleForSelected = jceInputStream.readString(7, false);
        this.bgColorForSelected = jceInputStream.readString(8, false);
        this.imgUrlForSelected = jceInputStream.readString(9, false);
        this.textColorForSelected = jceInputStream.readString(10, false);
        // Tags 11 to 13 decode nested structs against the shared static templates and cast the
        // results back to their field types.
        this.extBusinessInfo = (BusinessData) jceInputStream.read(cache_extBusinessInfo, 11, false);
        this.adSkinInfo = (AdSkinInfo) jceInputStream.read(cache_adSkinInfo, 12, false);
        this.elementReportData = (ElementReportData) jceInputStream.read(cache_elementReportData, 13, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        // title is the only field written without a null check. It must be non-null when writeTo
        // runs, even though it is marked @Nullable.
        jceOutputStream.write(this.title, 0);
        String bgColor = this.bgColor;
        if (bgColor != null) {
            jceOutputStream.write(bgColor, 1);
        }
        // Example: with action null and imgUrl set, tag 2 is skipped and the stream goes from tag
        // 1 straight to tag 3. readFrom accepts this because tag 2 is optional.
        Action action = this.action;
        if (action != null) {
            jceOutputStream.write(action, 2);
        }
        String imgUrl = this.imgUrl;
        if (imgUrl != null) {
            jceOutputStream.write(imgUrl, 3);
        }
        String textColor = this.textColor;
        if (textColor != null) {
            jceOutputStream.write(textColor, 4);
        }
        // A null mark-label list omits tag 5 entirely. An empty list is still written.
        ArrayList<MarkLabel> markLabelList = this.markLabelList;
        if (markLabelList != null) {
            jceOutputStream.write(markLabelList, 5);
        }
        String subTitle = this.subTitle;
        if (subTitle != null) {
            jceOutputStream.write(subTitle, 6);
        }
        String titleForSelected = this.titleForSelected;
        if (titleForSelected != null) {
            jceOutputStream.write(titleForSelected, 7);
        }
        String bgColorForSelected = this.bgColorForSelected;
        if (bgColorForSelected != null) {
            jceOutputStream.write(bgColorForSelected, 8);
        }
        String imgUrlForSelected = this.imgUrlForSelected;
        if (imgUrlForSelected != null) {
            jceOutputStream.write(imgUrlForSelected, 9);
        }
        String textColorForSelected = this.textColorForSelected;
        if (textColorForSelected != null) {
            jceOutputStream.write(textColorForSelected, 10);
        }
        BusinessData extBusinessInfo = this.extBusinessInfo;
        if (extBusinessInfo != null) {
            jceOutputStream.write(extBusinessInfo, 11);
        }
        AdSkinInfo adSkinInfo = this.adSkinInfo;
        if (adSkinInfo != null) {
            jceOutputStream.write(adSkinInfo, 12);
        }
        // Last tag written. Any new field must take tag 14 or later, in both readFrom and writeTo,
        // to keep the two in step.
        ElementReportData elementReportData = this.elementReportData;
        if (elementReportData != null) {
            jceOutputStream.write(elementReportData, 13);
        }
    }

    /**
     * Assigns all fourteen fields as given. A null passed for any of tags 1 to 13 makes writeTo
     * omit that tag, while title must not be null if writeTo will run.
     */
    public ActionBarInfo(String title, String bgColor, Action action, String imgUrl, String textColor, ArrayList<MarkLabel> markLabelList, String subTitle, String titleForSelected, String bgColorForSelected, String imgUrlForSelected, String textColorForSelected, BusinessData extBusinessInfo, AdSkinInfo adSkinInfo, ElementReportData elementReportData) {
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
        this.extBusinessInfo = extBusinessInfo;
        this.adSkinInfo = adSkinInfo;
        this.elementReportData = elementReportData;
    }
}
