/*
 * Describes a topic card for JCE encoding: four display strings, an action, three report strings
 * and a view-info struct under tags 0 to 8. writeTo emits only non-null fields, and readFrom reads
 * every tag as optional, building the action and view info from the blank static templates. Both
 * constructors set the same defaults; the full one then overwrites them with its arguments.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONADokiTopicCard extends JceStruct {
    /**
     * Blank instances shared by every card, used only as type templates for tags 4 and 8.
     */
    public static Action cache_action = new Action();
    public static DrViewInfo cache_drviewInfo = new DrViewInfo();
    public Action action;
    public DrViewInfo drviewInfo;
    public String reportEventId;
    public String reportKey;
    public String reportParams;
    public String subTitle;
    public String tag;
    public String title;
    public String url;

    public ONADokiTopicCard() {
        this.url = "";
        this.title = "";
        this.subTitle = "";
        this.tag = "";
        this.action = null;
        this.reportEventId = "";
        this.reportKey = "";
        this.reportParams = "";
        this.drviewInfo = null;
    }

    /**
     * Arguments are taken in tag order, url at tag 0 through drviewInfo at tag 8, so their
     * positions line up with readFrom.
     */
    public ONADokiTopicCard(String url, String title, String subTitle, String tag, Action action, String reportEventId, String reportKey, String reportParams, DrViewInfo drviewInfo) {
        this.url = "";
        this.title = "";
        this.subTitle = "";
        this.tag = "";
        this.action = null;
        this.reportEventId = "";
        this.reportKey = "";
        this.reportParams = "";
        this.drviewInfo = null;
        this.url = url;
        this.title = title;
        this.subTitle = subTitle;
        this.tag = tag;
        this.action = action;
        this.reportEventId = reportEventId;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.drviewInfo = drviewInfo;
    }

    /**
     * No read here is required, so a missing tag never aborts decoding; a stream carrying only
     * tags 0 and 1, for example, still decodes without error.
     */
    public final void readFrom(JceInputStream stream) {
        this.url = stream.readString(0, false);
        this.title = stream.readString(1, false);
        this.subTitle = stream.readString(2, false);
        this.tag = stream.readString(3, false);
        this.action = (Action) stream.read(cache_action, 4, false);
        this.reportEventId = stream.readString(5, false);
        this.reportKey = stream.readString(6, false);
        this.reportParams = stream.readString(7, false);
        this.drviewInfo = (DrViewInfo) stream.read(cache_drviewInfo, 8, false);
    }

    /**
     * The null checks matter because the no-arg defaults leave action and drviewInfo null; those
     * two tags are then simply omitted.
     */
    public final void writeTo(JceOutputStream stream) {
        if (this.url != null) {
            stream.write(this.url, 0);
        }
        if (this.title != null) {
            stream.write(this.title, 1);
        }
        if (this.subTitle != null) {
            stream.write(this.subTitle, 2);
        }
        if (this.tag != null) {
            stream.write(this.tag, 3);
        }
        if (this.action != null) {
            stream.write(this.action, 4);
        }
        if (this.reportEventId != null) {
            stream.write(this.reportEventId, 5);
        }
        if (this.reportKey != null) {
            stream.write(this.reportKey, 6);
        }
        if (this.reportParams != null) {
            stream.write(this.reportParams, 7);
        }
        if (this.drviewInfo != null) {
            stream.write(this.drviewInfo, 8);
        }
    }
}
