/*
 * Carries one row of a user-center screen: display text and icon, a click action, red-dot hint
 * state, an ordering id, reporting data and optional nested banner and exposure objects. readFrom
 * and writeTo map each field to a fixed numeric tag from 0 to 12, and both ends of the connection
 * must agree on that mapping. Decoding of the three nested struct fields uses the static sample
 * objects created when the class loads.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserCenterThirdItem extends JceStruct {
    /**
     * userCenter页面每行item的标题
     */

    public String title;
    /**
     * 每行item前面的icon图片url
     */

    public String iconUrl;
    /**
     * 点击每行item触发的跳转动作
     */

    public Action action;
    /**
     * 红点提示标志id
     */

    public String redHotId;
    /**
     * 红点提示版本号
     */

    public long redHotVersion;
    /**
     * 红点提示状态，true表示显示红点，false表示不显示红点
     */

    public boolean redHotStatus;
    /**
     * 用来唯一标识该item,后续的编辑顺序是根据该标志进行排序
     */

    public String itemId;
    /**
     * 用于上报的key
     */

    public String reportKey;
    /**
     * 用于上报的参数
     */

    public String reportParams;
    /**
     * 用于标记此item的类型，目前可追加values包括：{0:"普通",1:"封面"}
     */

    public int reportType;
    /**
     * 服务器下发的透传字段，客户端需要在上报对应ID的时候带上这个字段一起上报
     */

    public String context;
    /**
     * 当前item对应的资源坑位
     */

    public ResourceBannerItem resourceBannerItem;
    /**
     * 元素曝光信息
     */

    public ElementReportData elementReportData;

    /**
     * Primitive defaults set here survive decoding when their tags are absent, because readFrom
     * passes the current value as the fallback. String defaults do not survive, since a missing
     * optional string reads back as null.
     */
    public UserCenterThirdItem() {
        this.title = "";
        this.iconUrl = "";
        this.action = null;
        this.redHotId = "";
        this.redHotVersion = 0L;
        this.redHotStatus = true;
        this.itemId = "";
        this.reportKey = "";
        this.reportParams = "";
        this.reportType = 0;
        this.context = "";
        this.resourceBannerItem = null;
        this.elementReportData = null;
    }

    /**
     * Stores every argument as given, including nulls; writeTo later skips any optional reference
     * that is null.
     */
    public UserCenterThirdItem(String title, String iconUrl, Action action, String redHotId, long redHotVersion, boolean redHotStatus, String itemId, String reportKey, String reportParams, int reportType, String context, ResourceBannerItem resourceBannerItem, ElementReportData elementReportData) {
        this.title = title;
        this.iconUrl = iconUrl;
        this.action = action;
        this.redHotId = redHotId;
        this.redHotVersion = redHotVersion;
        this.redHotStatus = redHotStatus;
        this.itemId = itemId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportType = reportType;
        this.context = context;
        this.resourceBannerItem = resourceBannerItem;
        this.elementReportData = elementReportData;
    }

    /**
     * Fields are decoded in ascending tag order, matching writeTo. Only tag 0 is read with the
     * required flag set; every other field is optional.
     */
    public void readFrom(JceInputStream _os) {
        this.title = _os.readString(0, true);
        // An absent optional string comes back as null, not the constructor's empty string, so
        // code reading a decoded item should allow null here and in the other optional string
        // fields.
        this.iconUrl = _os.readString(1, false);
        // cache_action serves only as the type sample telling the stream which struct class to
        // decode for tag 2.
        this.action = (Action) _os.read(cache_action, 2, false);
        this.redHotId = _os.readString(3, false);
        // Passing the field's current value as the fallback leaves it unchanged when tag 4 is
        // absent; tags 5 and 9 follow the same pattern.
        this.redHotVersion = _os.read(this.redHotVersion, 4, false);
        this.redHotStatus = _os.read(this.redHotStatus, 5, false);
        this.itemId = _os.readString(6, false);
        this.reportKey = _os.readString(7, false);
        this.reportParams = _os.readString(8, false);
        this.reportType = _os.read(this.reportType, 9, false);
        this.context = _os.readString(10, false);
        this.resourceBannerItem = (ResourceBannerItem) _os.read(cache_resourceBannerItem, 11, false);
        this.elementReportData = (ElementReportData) _os.read(cache_elementReportData, 12, false);
    }

    /**
     * Writes tags in ascending order, the same order readFrom expects.
     */
    public void writeTo(JceOutputStream _os) {
        // Title at tag 0 is written without a null check, matching the required flag on the read
        // side.
        _os.write(this.title, 0);
        // A null reference is skipped, so its tag is absent from the message and the reader falls
        // back as described in readFrom.
        if (this.iconUrl != null) {
            _os.write(this.iconUrl, 1);
        }
        if (this.action != null) {
            _os.write(this.action, 2);
        }
        if (this.redHotId != null) {
            _os.write(this.redHotId, 3);
        }
        // Primitive fields have no null state, so tags 4, 5 and 9 are always written, even when
        // they hold 0 or false.
        _os.write(this.redHotVersion, 4);
        _os.write(this.redHotStatus, 5);
        if (this.itemId != null) {
            _os.write(this.itemId, 6);
        }
        if (this.reportKey != null) {
            _os.write(this.reportKey, 7);
        }
        if (this.reportParams != null) {
            _os.write(this.reportParams, 8);
        }
        _os.write(this.reportType, 9);
        if (this.context != null) {
            _os.write(this.context, 10);
        }
        if (this.resourceBannerItem != null) {
            _os.write(this.resourceBannerItem, 11);
        }
        if (this.elementReportData != null) {
            _os.write(this.elementReportData, 12);
        }
    }

    /**
     * Static samples shared by every instance; readFrom passes them to the stream so it knows
     * which struct class to build for tags 2, 11 and 12.
     */
    public static Action cache_action;
    public static ResourceBannerItem cache_resourceBannerItem;
    public static ElementReportData cache_elementReportData;

    static {
        cache_action = new Action();
        cache_resourceBannerItem = new ResourceBannerItem();
        cache_elementReportData = new ElementReportData();
    }
}
