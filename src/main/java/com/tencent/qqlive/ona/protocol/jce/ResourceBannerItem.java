/*
 * Holds one banner resource record and converts it to and from the JCE tagged binary format. Each
 * of the thirteen fields has a fixed tag from 0 to 12. readFrom fills the fields in tag order, and
 * writeTo emits them in the same order. The three int fields are always written. String and struct
 * fields are written only when non-null, so a null field simply has no tag on the wire. Every tag
 * is read as optional, so a stream that carries only some tags still decodes.
 */
package com.tencent.qqlive.ona.protocol.jce;

import androidx.annotation.Nullable;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ResourceBannerItem extends JceStruct {
    private static final long serialVersionUID = 0L;
    /**
     * These shared prototype instances are passed to the stream's read calls only to tell it which
     * struct type to decode at a tag. They are static and shared by every ResourceBannerItem, so
     * changing their contents would affect all decoding.
     */
    public static MarketInfo cache_marketInfo = new MarketInfo();
    public static ActionBarInfo cache_actionBarInfo = new ActionBarInfo();
    public static AppInfo cache_appInfo = new AppInfo();
    public static HalfScreenInfo cache_halfScreenInfo = new HalfScreenInfo();
    public static ElementReportData cache_elementReportData = new ElementReportData();
    public int resourceType;
    @Nullable
    public String taskId;
    public int actionType;
    @Nullable
    public MarketInfo marketInfo;
    @Nullable
    public String contextInfo;
    @Nullable
    public ActionBarInfo actionBarInfo;
    @Nullable
    public AppInfo appInfo;
    @Nullable
    public String reportKey;
    @Nullable
    public String reportParams;
    public int pageType;
    @Nullable
    public HalfScreenInfo halfScreenInfo;
    @Nullable
    public ElementReportData elementReportData;
    @Nullable
    public String resourceId;

    /**
     * Strings default to empty and structs default to null. A freshly built item therefore writes
     * all string tags but no struct tags.
     */
    public ResourceBannerItem() {
        this.resourceType = 0;
        this.taskId = "";
        this.actionType = 0;
        this.marketInfo = null;
        this.contextInfo = "";
        this.actionBarInfo = null;
        this.appInfo = null;
        this.reportKey = "";
        this.reportParams = "";
        this.pageType = 0;
        this.halfScreenInfo = null;
        this.elementReportData = null;
        this.resourceId = "";
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Each read passes false for the required flag. For int tags the current field value is
        // the fallback, so a missing tag 0, 2 or 9 keeps the constructor's 0.
        this.resourceType = jceInputStream.read(this.resourceType, 0, false);
        this.taskId = jceInputStream.readString(1, false);
        this.actionType = jceInputStream.read(this.actionType, 2, false);
        // The stream returns a general JceStruct built from the cache prototype, so it must be
        // cast to the field's concrete type.
        this.marketInfo = (MarketInfo) jceInputStream.read(cache_marketInfo, 3, false);
        this.contextInfo = jceInputStream.readString(4, false);
        this.actionBarInfo = (ActionBarInfo) jceInputStream.read(cache_actionBarInfo, 5, false);
        this.appInfo = (AppInfo) jceInputStream.read(cache_appInfo, 6, false);
        this.reportKey = jceInputStream.readString(7, false);
        this.reportParams = jceInputStream.readString(8, false);
        this.pageType = jceInputStream.read(this.pageType, 9, false);
        this.halfScreenInfo = (HalfScreenInfo) jceInputStream.read(cache_halfScreenInfo, 10, false);
        this.elementReportData = (ElementReportData) jceInputStream.read(cache_elementReportData, 11, false);
        // The tag numbers here must match those in writeTo exactly. A shifted tag would load the
        // wrong field, or make the stream try to decode one type as another.
        this.resourceId = jceInputStream.readString(12, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Unlike the guarded fields below, the ints have no absent state, so tags 0, 2 and 9
        // appear in every encoded item.
        jceOutputStream.write(this.resourceType, 0);
        // The field is copied to a local so that the null check and the write see the same
        // reference.
        String taskId = this.taskId;
        if (taskId != null) {
            jceOutputStream.write(taskId, 1);
        }
        jceOutputStream.write(this.actionType, 2);
        MarketInfo marketInfo = this.marketInfo;
        if (marketInfo != null) {
            jceOutputStream.write(marketInfo, 3);
        }
        String contextInfo = this.contextInfo;
        if (contextInfo != null) {
            jceOutputStream.write(contextInfo, 4);
        }
        ActionBarInfo actionBarInfo = this.actionBarInfo;
        if (actionBarInfo != null) {
            jceOutputStream.write(actionBarInfo, 5);
        }
        AppInfo appInfo = this.appInfo;
        if (appInfo != null) {
            jceOutputStream.write(appInfo, 6);
        }
        String reportKey = this.reportKey;
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 7);
        }
        String reportParams = this.reportParams;
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 8);
        }
        jceOutputStream.write(this.pageType, 9);
        HalfScreenInfo halfScreenInfo = this.halfScreenInfo;
        if (halfScreenInfo != null) {
            jceOutputStream.write(halfScreenInfo, 10);
        }
        ElementReportData elementReportData = this.elementReportData;
        if (elementReportData != null) {
            jceOutputStream.write(elementReportData, 11);
        }
        String resourceId = this.resourceId;
        if (resourceId != null) {
            jceOutputStream.write(resourceId, 12);
        }
    }

    /**
     * All fields are first reset to the defaults and then overwritten with the arguments. Passing
     * null for a string or struct means that tag is omitted on the next writeTo.
     */
    public ResourceBannerItem(int resourceType, String taskId, int actionType, MarketInfo marketInfo, String contextInfo, ActionBarInfo actionBarInfo, AppInfo appInfo, String reportKey, String reportParams, int pageType, HalfScreenInfo halfScreenInfo, ElementReportData elementReportData, String resourceId) {
        this.resourceType = 0;
        this.taskId = "";
        this.actionType = 0;
        this.marketInfo = null;
        this.contextInfo = "";
        this.actionBarInfo = null;
        this.appInfo = null;
        this.reportKey = "";
        this.reportParams = "";
        this.pageType = 0;
        this.halfScreenInfo = null;
        this.elementReportData = null;
        this.resourceId = "";
        this.resourceType = resourceType;
        this.taskId = taskId;
        this.actionType = actionType;
        this.marketInfo = marketInfo;
        this.contextInfo = contextInfo;
        this.actionBarInfo = actionBarInfo;
        this.appInfo = appInfo;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.pageType = pageType;
        this.halfScreenInfo = halfScreenInfo;
        this.elementReportData = elementReportData;
        this.resourceId = resourceId;
    }
}
