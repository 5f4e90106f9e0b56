/*
 * Describes one item for a user center list, encoded with JCE across tags 0 to 12. Only the title
 * at tag 0 is required on read, and every other field is optional. On write, the long at tag 5 and
 * the boolean at tag 6 are always emitted, while each string or struct field is skipped when null.
 * The nested Action, ResourceBannerItem and ElementReportData structs are decoded using the static
 * templates as type guides.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterInterestItem extends JceStruct {
    /**
     * Shared template instances, never the decoded values. readFrom passes them so the decoder can
     * construct the right struct type for tags 3, 11 and 12.
     */
    public static Action cache_action = new Action();
    public static ElementReportData cache_elementReportData = new ElementReportData();
    public static ResourceBannerItem cache_resourceBannerItem = new ResourceBannerItem();
    public Action action = null;
    public String bgColor = "";
    public ElementReportData elementReportData = null;
    public String iconUrl = "";
    public String itemId = "";
    public String redHotId = "";
    /**
     * Stored at tag 5 as a long. On read, an absent tag leaves the current value in place, which
     * is 0 on a fresh instance.
     */
    public long redHotVersion = 0;
    /**
     * Defaults to true and, like the version, stays unchanged through decoding when tag 6 is
     * missing.
     */
    public boolean redHotStatus = true;
    public String reportKey = "";
    public String reportParams = "";
    public ResourceBannerItem resourceBannerItem = null;
    public String subTitle = "";
    public String title = "";

    public UserCenterInterestItem() {
    }

    /**
     * Arguments follow tag order 0 to 12 rather than the alphabetical field order. Adding a field
     * needs a new, unused tag in both readFrom and writeTo.
     */
    public UserCenterInterestItem(String title, String subTitle, String iconUrl, Action action, String redHotId, long redHotVersion, boolean redHotStatus, String itemId, String bgColor, String reportKey, String reportParams, ResourceBannerItem resourceBannerItem, ElementReportData elementReportData) {
        this.title = title;
        this.subTitle = subTitle;
        this.iconUrl = iconUrl;
        this.action = action;
        this.redHotId = redHotId;
        this.redHotVersion = redHotVersion;
        this.redHotStatus = redHotStatus;
        this.itemId = itemId;
        this.bgColor = bgColor;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.resourceBannerItem = resourceBannerItem;
        this.elementReportData = elementReportData;
    }

    public final void readFrom(JceInputStream stream) {
        this.title = stream.readString(0, true);
        this.subTitle = stream.readString(1, false);
        this.iconUrl = stream.readString(2, false);
        this.action = (Action) stream.read(cache_action, 3, false);
        this.redHotId = stream.readString(4, false);
        this.redHotVersion = stream.read(this.redHotVersion, 5, false);
        this.redHotStatus = stream.read(this.redHotStatus, 6, false);
        this.itemId = stream.readString(7, false);
        this.bgColor = stream.readString(8, false);
        this.reportKey = stream.readString(9, false);
        this.reportParams = stream.readString(10, false);
        this.resourceBannerItem = (ResourceBannerItem) stream.read(cache_resourceBannerItem, 11, false);
        this.elementReportData = (ElementReportData) stream.read(cache_elementReportData, 12, false);
    }

    public final void writeTo(JceOutputStream stream) {
        // Written without a null check because tag 0 is the one field that readFrom requires.
        stream.write(this.title, 0);
        if (this.subTitle != null) {
            stream.write(this.subTitle, 1);
        }
        if (this.iconUrl != null) {
            stream.write(this.iconUrl, 2);
        }
        if (this.action != null) {
            stream.write(this.action, 3);
        }
        if (this.redHotId != null) {
            stream.write(this.redHotId, 4);
        }
        stream.write(this.redHotVersion, 5);
        stream.write(this.redHotStatus, 6);
        if (this.itemId != null) {
            stream.write(this.itemId, 7);
        }
        if (this.bgColor != null) {
            stream.write(this.bgColor, 8);
        }
        if (this.reportKey != null) {
            stream.write(this.reportKey, 9);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 10);
        }
        if (this.resourceBannerItem != null) {
            stream.write(this.resourceBannerItem, 11);
        }
        if (this.elementReportData != null) {
            stream.write(this.elementReportData, 12);
        }
    }
}
