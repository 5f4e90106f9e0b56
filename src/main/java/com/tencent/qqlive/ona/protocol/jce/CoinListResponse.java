/*
 * Response holding an error code, a total count and a list of coin consumption items, encoded as
 * JCE tags 0 to 2. All three are written unconditionally and all are read as required.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class CoinListResponse extends JceStruct {
    public static ArrayList<CoinConsumeItem> cache_coinList;
    public ArrayList<CoinConsumeItem> coinList;
    public int errCode;
    public int totLine;

    public CoinListResponse() {
        this.errCode = 0;
        this.totLine = 0;
        this.coinList = null;
    }

    public CoinListResponse(int errCode, int totLine, ArrayList<CoinConsumeItem> coinList) {
        this.errCode = errCode;
        this.totLine = totLine;
        this.coinList = coinList;
    }

    static {
        // Prototype element so the decoder knows the list's element type
        cache_coinList = new ArrayList<>();
        cache_coinList.add(new CoinConsumeItem());
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.totLine, 1);
        // Tag 2 is written even when coinList is empty, so the required read in readFrom finds it.
        jceOutputStream.write(this.coinList, 2);
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.totLine = jceInputStream.read(this.totLine, 1, true);
        // The decoder builds the list using cache_coinList as a template and returns it as a raw
        // ArrayList, hence the unchecked cast.
        this.coinList = (ArrayList) jceInputStream.read(cache_coinList, 2, true);
    }
}
