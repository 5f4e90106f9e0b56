/*
 * Holds a list of news cards together with reporting strings, a data key, a has-more flag and a
 * "more" action, and converts them to and from JCE tags 0 to 5. Every tag is optional when
 * reading, and null fields are left out on write. The static cache_cardList carries one
 * ONADokiNewsCard so the stream knows the element type to decode.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADokiNewsCardList extends JceStruct {

    /**
     * 卡片数据
     **/
    public ArrayList<ONADokiNewsCard> cardList = null;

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

    public ONADokiNewsCardList() {
    }

    /**
     * Stores each argument as given. The card list is kept by reference, not copied.
     */
    public ONADokiNewsCardList(ArrayList<ONADokiNewsCard> cardList, String reportParams, String reportKey, String dataKey, boolean hasMore, Action moreAction) {
        this.cardList = cardList;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.dataKey = dataKey;
        this.hasMore = hasMore;
        this.moreAction = moreAction;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // The list is read against the one-element template cache_cardList. Each decoded card then
        // goes through ONADokiNewsCard.readFrom, whose required tags apply to every element.
        cardList = (ArrayList<ONADokiNewsCard>) jceInputStream.read(cache_cardList, 0, false);
        reportParams = jceInputStream.readString(1, false);
        reportKey = jceInputStream.readString(2, false);
        dataKey = jceInputStream.readString(3, false);
        // An absent tag 4 leaves hasMore unchanged, because its current value is passed as the
        // default.
        hasMore = jceInputStream.read(hasMore, 4, false);
        moreAction = (Action) jceInputStream.read(cache_moreAction, 5, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null cardList produces no tag 0 at all, which the optional read above tolerates.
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
        // hasMore is a primitive, so it is written every time.
        jceOutputStream.write(hasMore, 4);
        if (moreAction != null) {
            jceOutputStream.write(moreAction, 5);
        }
    }

    public static ArrayList<ONADokiNewsCard> cache_cardList = new ArrayList<ONADokiNewsCard>();
    public static Action cache_moreAction;

    static {
        cache_cardList.add(new ONADokiNewsCard());
        cache_moreAction = new Action();
    }
}
