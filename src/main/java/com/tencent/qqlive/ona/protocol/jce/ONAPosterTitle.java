/*
 * Holds a poster title block for JCE transfer: title text, colors, labels, an image, an action,
 * style and UI type numbers, and several nested structs and lists, under tags 0 to 21. readFrom
 * reads the tags in ascending order and writeTo emits them in the same order, each field paired
 * with one tag. Only title at tag 0 is required; every other field is optional on read. writeTo
 * skips reference fields that are null and always sends the byte and int fields.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONAPosterTitle extends JceStruct {
    /**
     * Static templates shared by all instances: the struct ones tell the reader which type to
     * build for tags 2, 8, 13, 14, 15 and 19, and the lists each hold one sample element for tags
     * 3, 5 and 21.
     */
    public static Action cache_action = new Action();
    public static ArrayList<MarkLabel> cache_markLabelList = new ArrayList<>();
    /**
     * Declared without a value and assigned in the static block, which completes before any
     * instance method can use them.
     */
    public static ArrayList<MarkLabel> cache_subMarkLabelList;
    public static VideoImage cache_imag;
    public static ONAViewCSS cache_onaCSS;
    public static ChannelInsertItem cache_channelInsertItem;
    public static ActionBarInfo cache_rightChainInfo;
    public static PromotionAppDetail cache_promotionAppInfo;
    public static ArrayList<ActionBarInfo> cache_rightInfoList;
    public String bgColor = "";
    public Action action = null;
    public ChannelInsertItem channelInsertItem = null;
    public VideoImage imag = null;
    public int imagUIType = 0;
    public int uiType = 0;
    public ONAViewCSS onaCSS = null;
    public ArrayList<MarkLabel> markLabelList = null;
    public PromotionAppDetail promotionAppInfo = null;
    public String reportKey = "";
    public String reportParams = "";
    public ArrayList<ActionBarInfo> rightInfoList = null;
    public ActionBarInfo rightChainInfo = null;
    public int rightChainType = 0;
    public String subTitle = "";
    public String subTitleColor = "";
    public String subhead = "";
    /**
     * A byte on the wire at tag 4; written every time, and left at its current value when absent
     * on read.
     */
    public byte style = 0;
    public ArrayList<MarkLabel> subMarkLabelList = null;
    public String title = "";
    public String titleColor = "";
    /**
     * Declared last but carried at tag 18, between imagUIType and promotionAppInfo; field
     * declaration order does not set tag order.
     */
    public int extraInfoType = 0;

    public ONAPosterTitle() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Required: a stream without tag 0 throws, so every decoded object has its title from the
        // stream.
        this.title = jceInputStream.readString(0, true);
        this.subhead = jceInputStream.readString(1, false);
        this.action = (Action) jceInputStream.read(cache_action, 2, false);
        // Both label lists decode MarkLabel entries but through separate sample lists, tag 3 via
        // cache_markLabelList and tag 5 via cache_subMarkLabelList.
        this.markLabelList = (ArrayList) jceInputStream.read(cache_markLabelList, 3, false);
        this.style = jceInputStream.read(this.style, 4, false);
        this.subMarkLabelList = (ArrayList) jceInputStream.read(cache_subMarkLabelList, 5, false);
        this.reportParams = jceInputStream.readString(6, false);
        this.subTitle = jceInputStream.readString(7, false);
        this.imag = (VideoImage) jceInputStream.read(cache_imag, 8, false);
        this.reportKey = jceInputStream.readString(9, false);
        this.titleColor = jceInputStream.readString(10, false);
        this.bgColor = jceInputStream.readString(11, false);
        this.uiType = jceInputStream.read(this.uiType, 12, false);
        // Nested structs at tags 13 to 15 come back null when absent, and writeTo then leaves them
        // out.
        this.onaCSS = (ONAViewCSS) jceInputStream.read(cache_onaCSS, 13, false);
        this.channelInsertItem = (ChannelInsertItem) jceInputStream.read(cache_channelInsertItem, 14, false);
        // Uses its own ActionBarInfo template, separate from the sample inside cache_rightInfoList
        // that serves tag 21.
        this.rightChainInfo = (ActionBarInfo) jceInputStream.read(cache_rightChainInfo, 15, false);
        // Three ints at tags 16 to 18; each keeps its current value when its tag is absent.
        this.rightChainType = jceInputStream.read(this.rightChainType, 16, false);
        this.imagUIType = jceInputStream.read(this.imagUIType, 17, false);
        this.extraInfoType = jceInputStream.read(this.extraInfoType, 18, false);
        this.promotionAppInfo = (PromotionAppDetail) jceInputStream.read(cache_promotionAppInfo, 19, false);
        this.subTitleColor = jceInputStream.readString(20, false);
        // Tag 21 is the last one read and written; writeTo ends with the same tag so both methods
        // keep the same ascending sequence.
        this.rightInfoList = (ArrayList) jceInputStream.read(cache_rightInfoList, 21, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written with no null check because the tag is required; title must be non-null, which
        // holds for the empty-string default unless it is set to null.
        jceOutputStream.write(this.title, 0);
        if (this.subhead != null) {
            jceOutputStream.write(this.subhead, 1);
        }
        if (this.action != null) {
            jceOutputStream.write(this.action, 2);
        }
        if (this.markLabelList != null) {
            jceOutputStream.write(this.markLabelList, 3);
        }
        // style, uiType, rightChainType, imagUIType and extraInfoType are primitives and are
        // always written, even at 0.
        jceOutputStream.write(this.style, 4);
        if (this.subMarkLabelList != null) {
            jceOutputStream.write(this.subMarkLabelList, 5);
        }
        if (this.reportParams != null) {
            jceOutputStream.write(this.reportParams, 6);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 7);
        }
        if (this.imag != null) {
            jceOutputStream.write(this.imag, 8);
        }
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 9);
        }
        if (this.titleColor != null) {
            jceOutputStream.write(this.titleColor, 10);
        }
        if (this.bgColor != null) {
            jceOutputStream.write(this.bgColor, 11);
        }
        jceOutputStream.write(this.uiType, 12);
        if (this.onaCSS != null) {
            jceOutputStream.write(this.onaCSS, 13);
        }
        if (this.channelInsertItem != null) {
            jceOutputStream.write(this.channelInsertItem, 14);
        }
        if (this.rightChainInfo != null) {
            jceOutputStream.write(this.rightChainInfo, 15);
        }
        jceOutputStream.write(this.rightChainType, 16);
        jceOutputStream.write(this.imagUIType, 17);
        jceOutputStream.write(this.extraInfoType, 18);
        if (this.promotionAppInfo != null) {
            jceOutputStream.write(this.promotionAppInfo, 19);
        }
        if (this.subTitleColor != null) {
            jceOutputStream.write(this.subTitleColor, 20);
        }
        if (this.rightInfoList != null) {
            jceOutputStream.write(this.rightInfoList, 21);
        }
    }

    static {
        // Each list gets one sample element here; cache_markLabelList itself is created at its
        // declaration, the other lists and templates in this block.
        MarkLabel markLabel = new MarkLabel();
        cache_markLabelList.add(markLabel);
        cache_subMarkLabelList = new ArrayList<>();
        MarkLabel subMarkLabel = new MarkLabel();
        cache_subMarkLabelList.add(subMarkLabel);
        cache_imag = new VideoImage();
        cache_onaCSS = new ONAViewCSS();
        cache_channelInsertItem = new ChannelInsertItem();
        cache_rightChainInfo = new ActionBarInfo();
        cache_promotionAppInfo = new PromotionAppDetail();
        cache_rightInfoList = new ArrayList<>();
        ActionBarInfo actionBarInfo = new ActionBarInfo();
        cache_rightInfoList.add(actionBarInfo);
    }

    /**
     * Takes all 22 fields in tag order from 0 to 21 and stores them as given, nulls included.
     */
    public ONAPosterTitle(String title, String subhead, Action action, ArrayList<MarkLabel> markLabelList, byte style, ArrayList<MarkLabel> subMarkLabelList, String reportParams, String subTitle, VideoImage imag, String reportKey, String titleColor, String bgColor, int uiType, ONAViewCSS onaCSS, ChannelInsertItem channelInsertItem, ActionBarInfo rightChainInfo, int rightChainType, int imagUIType, int extraInfoType, PromotionAppDetail promotionAppInfo, String subTitleColor, ArrayList<ActionBarInfo> rightInfoList) {
        this.title = title;
        this.subhead = subhead;
        this.action = action;
        this.markLabelList = markLabelList;
        this.style = style;
        this.subMarkLabelList = subMarkLabelList;
        this.reportParams = reportParams;
        this.subTitle = subTitle;
        this.imag = imag;
        this.reportKey = reportKey;
        this.titleColor = titleColor;
        this.bgColor = bgColor;
        this.uiType = uiType;
        this.onaCSS = onaCSS;
        this.channelInsertItem = channelInsertItem;
        this.rightChainInfo = rightChainInfo;
        this.rightChainType = rightChainType;
        this.imagUIType = imagUIType;
        this.extraInfoType = extraInfoType;
        this.promotionAppInfo = promotionAppInfo;
        this.subTitleColor = subTitleColor;
        this.rightInfoList = rightInfoList;
    }
}
