/*
 * Holds a list of movement cards together with reporting strings, a data key, a has-more flag and
 * a "more" action, and converts them to and from the JCE tagged binary format. readFrom and
 * writeTo use the same tag numbers, 0 to 5, so both sides of the connection must agree on them,
 * and every tag is optional when reading. The static cache_ fields are passed to the stream as
 * type templates when the list and the action are decoded.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiMovementCardList extends JceStruct {

    /**
     * 卡片数据
     **/
    public ArrayList<ONADokiMovementCard> cardList = null;

    /**
     * 上报参数
     **/
    public String reportParams = "";

    /**
     * 上报key
     **/
    public String reportKey = "";

    /**
     * key
     **/
    public String dataKey = "";

    /**
     * 是否还有更多
     **/
    public boolean hasMore = true;

    /**
     * 更多点击响应
     **/
    public Action moreAction = null;

    public ONADokiMovementCardList() {
    }

    public ONADokiMovementCardList(ArrayList<ONADokiMovementCard> cardList, String reportParams, String reportKey,
            String dataKey, boolean hasMore, Action moreAction) {
        this.cardList = cardList;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.dataKey = dataKey;
        this.hasMore = hasMore;
        this.moreAction = moreAction;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // Tag 0 is decoded using cache_cardList, whose single sample element tells the stream what
        // element type to build.
        cardList = (ArrayList<ONADokiMovementCard>) jceInputStream.read(cache_cardList, 0, false);
        reportParams = jceInputStream.readString(1, false);
        reportKey = jceInputStream.readString(2, false);
        dataKey = jceInputStream.readString(3, false);
        // The current hasMore is passed as the default, so if tag 4 is absent the existing value
        // is kept, which is true on a fresh instance.
        hasMore = jceInputStream.read(hasMore, 4, false);
        moreAction = (Action) jceInputStream.read(cache_moreAction, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // Null fields are skipped, so their tags are simply absent from the output. hasMore is a
        // primitive and is always written.
        if (cardList != null) {
            jceOutputStream.write(cardList, 0);
        }
        if (reportParams != null) {
            jceOutputStream.write(reportParams, 1);
        }
        if (reportKey != null) {
            jceOutputStream.write(reportKey, 2);
        }
        if (dataKey != null) {
            jceOutputStream.write(dataKey, 3);
        }
        jceOutputStream.write(hasMore, 4);
        if (moreAction != null) {
            jceOutputStream.write(moreAction, 5);
        }
    }

    /**
     * These templates are shared by every instance and are only read by the methods here.
     */
    public static ArrayList<ONADokiMovementCard> cache_cardList = new ArrayList<ONADokiMovementCard>();
    public static Action cache_moreAction;

    static {
        cache_cardList.add(new ONADokiMovementCard());
        cache_moreAction = new Action();
    }
}
