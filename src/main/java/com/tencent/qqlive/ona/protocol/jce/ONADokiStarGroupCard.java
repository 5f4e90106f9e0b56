/*
 * Describes a star group card: a title, a subtitle, a tap action, a list of lite info entries and
 * three reporting strings. These fields map to JCE tags 0 to 6. Every tag is optional when reading
 * and is skipped on write when null, so both sides tolerate missing fields. cache_cardAction and
 * the one-element cache_dokiList tell the stream which types to decode for tags 2 and 3.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 明星专属分组卡片
 */
public final class ONADokiStarGroupCard extends JceStruct {

    /**
     * 标题
     **/
    public String title = "";

    /**
     * 次要文案
     **/
    public String subTitle = "";

    /**
     * 点击动作
     **/
    public Action cardAction = null;

    /**
     * doki信息列表
     **/
    public ArrayList<DokiBaseLiteInfo> dokiList = null;

    /**
     * 数据上报key
     **/
    public String reportKey = "";

    /**
     * 数据上报params
     **/
    public String reportParams = "";

    /**
     * 数据上报事件id
     **/
    public String reportEventId = "";

    public ONADokiStarGroupCard() {
    }

    /**
     * Stores each argument as given. dokiList is kept by reference, so later changes to the
     * caller's list show up in this card.
     */
    public ONADokiStarGroupCard(String title, String subTitle, Action cardAction, ArrayList<DokiBaseLiteInfo> dokiList, String reportKey, String reportParams, String reportEventId) {
        this.title = title;
        this.subTitle = subTitle;
        this.cardAction = cardAction;
        this.dokiList = dokiList;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
        this.reportEventId = reportEventId;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is a plain optional string here, unlike the required struct at tag 0 in several
        // sibling classes.
        title = jceInputStream.readString(0, false);
        subTitle = jceInputStream.readString(1, false);
        cardAction = (Action) jceInputStream.read(cache_cardAction, 2, false);
        // Decoded against cache_dokiList, whose single DokiBaseLiteInfo element tells the stream
        // what element type to build.
        dokiList = (ArrayList<DokiBaseLiteInfo>) jceInputStream.read(cache_dokiList, 3, false);
        reportKey = jceInputStream.readString(4, false);
        reportParams = jceInputStream.readString(5, false);
        reportEventId = jceInputStream.readString(6, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        if (title != null) {
            jceOutputStream.write(title, 0);
        }
        if (subTitle != null) {
            jceOutputStream.write(subTitle, 1);
        }
        if (cardAction != null) {
            jceOutputStream.write(cardAction, 2);
        }
        // A null dokiList writes nothing for tag 3. An empty but non-null list is still written.
        if (dokiList != null) {
            jceOutputStream.write(dokiList, 3);
        }
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 4);
        }
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 5);
        }
        if (reportEventId != null) {
            jceOutputStream.write(reportEventId, 6);
        }
    }

    public static Action cache_cardAction = new Action();
    /**
     * Gets its one sample element in the static block below. Without an element, the list template
     * would carry no element type.
     */
    public static ArrayList<DokiBaseLiteInfo> cache_dokiList = new ArrayList<DokiBaseLiteInfo>();

    static {
        cache_dokiList.add(new DokiBaseLiteInfo());
    }
}
