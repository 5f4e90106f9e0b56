/*
 * Holds two optional action-bar entries and two flags, and converts them to and from the tagged
 * JCE binary form. readFrom decodes tags 0 to 3 in order and writeTo emits the same tags, so the
 * two methods must change together to keep the wire layout stable.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ONAFilmPreViewTicket extends JceStruct {
    /**
     * These shared static instances are passed to the stream only as templates naming the struct
     * type to decode for tags 1 and 0.
     */
    public static ActionBarInfo cache_buyTicketItem = new ActionBarInfo();
    public static ActionBarInfo cache_hollywoodItem = new ActionBarInfo();

    public ActionBarInfo hollywoodItem = null;

    public ActionBarInfo buyTicketItem = null;

    public boolean isShowForVip = false;

    public boolean isCanPlaceHoler = false;

    public ONAFilmPreViewTicket() {
    }

    public ONAFilmPreViewTicket(ActionBarInfo hollywoodItem, ActionBarInfo buyTicketItem, boolean isShowForVip, boolean isCanPlaceHoler) {
        this.hollywoodItem = hollywoodItem;
        this.buyTicketItem = buyTicketItem;
        this.isShowForVip = isShowForVip;
        this.isCanPlaceHoler = isCanPlaceHoler;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.hollywoodItem = (ActionBarInfo) jceInputStream.read(cache_hollywoodItem, 0, false);
        this.buyTicketItem = (ActionBarInfo) jceInputStream.read(cache_buyTicketItem, 1, false);
        // The current field value is passed as the default, so when a flag tag is missing the
        // field keeps its false initial value.
        this.isShowForVip = jceInputStream.read(this.isShowForVip, 2, false);
        this.isCanPlaceHoler = jceInputStream.read(this.isCanPlaceHoler, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        // A null entry is skipped and its tag is left out, which readFrom accepts because it reads
        // both struct tags as optional.
        if (this.hollywoodItem != null) {
            jceOutputStream.write(this.hollywoodItem, 0);
        }
        if (this.buyTicketItem != null) {
            jceOutputStream.write(this.buyTicketItem, 1);
        }
        jceOutputStream.write(this.isShowForVip, 2);
        jceOutputStream.write(this.isCanPlaceHoler, 3);
    }
}
