/*
 * Reports whether a ticket is held, as a required boolean at tag 0, with an optional ActionBarInfo
 * for buying one at tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FilmTicketResponse extends JceStruct {
    /**
     * Shared static template passed to the stream when decoding tag 1.
     */
    public static ActionBarInfo cache_buyTicketItem = new ActionBarInfo();
    public ActionBarInfo buyTicketItem;
    public boolean isHaveTicket;

    public FilmTicketResponse() {
        // isHaveTicket defaults to true, and readFrom hands that current value to the stream as
        // the fallback for tag 0.
        this.isHaveTicket = true;
        this.buyTicketItem = null;
    }

    public FilmTicketResponse(boolean isHaveTicket, ActionBarInfo buyTicketItem) {
        this.isHaveTicket = true;
        this.buyTicketItem = null;
        this.isHaveTicket = isHaveTicket;
        this.buyTicketItem = buyTicketItem;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.isHaveTicket = jceInputStream.read(this.isHaveTicket, 0, true);
        this.buyTicketItem = (ActionBarInfo) jceInputStream.read(cache_buyTicketItem, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.isHaveTicket, 0);
        // buyTicketItem is optional and omitted from the output when null.
        if (this.buyTicketItem != null) {
            jceOutputStream.write(this.buyTicketItem, 1);
        }
    }
}
