/*
 * Describes a recommended follow item: user info, a subtitle, an action, three reporting strings
 * and the sub data key it belongs to. These fields map to JCE tags 0 to 6. Only dokiInfo (tag 0)
 * is required. It is read as required and written without a null check, and every other field is
 * optional and omitted when null. The static templates fix the struct types decoded for tags 0 and
 * 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiRecommendFollowItem extends JceStruct {

    /**
     * doki信息
     **/
    public FollowUserItem dokiInfo = null;

    /**
     * 次要信息
     **/
    public String subTitle = "";

    /**
     * 组件行为
     **/
    public Action action = null;

    /**
     * 数据上报事件id
     **/
    public String reportEventId = "";

    /**
     * 数据上报key
     **/
    public String reportKey = "";

    /**
     * 数据上报expand
     **/
    public String reportParams = "";

    /**
     * 当前组件所属的子dataKey
     **/
    public String belongSubDataKey = "";

    public ONADokiRecommendFollowItem() {
    }

    /**
     * Stores each argument as given. Null strings passed here are later skipped by writeTo rather
     * than written.
     */
    public ONADokiRecommendFollowItem(FollowUserItem dokiInfo, String subTitle, Action action, String reportEventId, String reportKey, String reportParams, String belongSubDataKey) {
        this.dokiInfo = dokiInfo;
        this.subTitle = subTitle;
        this.action = action;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.belongSubDataKey = belongSubDataKey;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // A missing tag 0 is a decode failure, because this read is required.
        dokiInfo = (FollowUserItem) jceInputStream.read(cache_dokiInfo, 0, true);
        subTitle = jceInputStream.readString(1, false);
        action = (Action) jceInputStream.read(cache_action, 2, false);
        // Tags 3 to 6 are all strings, read in tag order to match the writes below.
        reportEventId = jceInputStream.readString(3, false);
        reportKey = jceInputStream.readString(4, false);
        reportParams = jceInputStream.readString(5, false);
        belongSubDataKey = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Written without a null check, as the counterpart of the required read.
        jceOutputStream.write(dokiInfo, 0);
        if (subTitle != null) {
            jceOutputStream.write(subTitle, 1);
        }
        if (action != null) {
            jceOutputStream.write(action, 2);
        }
        if (reportEventId != null) {
            jceOutputStream.write(reportEventId, 3);
        }
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 4);
        }
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 5);
        }
        if (belongSubDataKey != null) {
            jceOutputStream.write(belongSubDataKey, 6);
        }
    }

    /**
     * Created where they are declared, with no static block. They are shared by every instance.
     */
    public static FollowUserItem cache_dokiInfo = new FollowUserItem();
    public static Action cache_action = new Action();
}
