/*
 * Returns a required result code at tag 0 and an optional list of GlobalDMPublicTimeItem at tag 1.
 * On read, the list is decoded against a shared one-element template; on write, a null list is
 * left out.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GlobalDMPublicTimeListResponse extends JceStruct {
    public static ArrayList<GlobalDMPublicTimeItem> cache_publicTimeList = new ArrayList();
    public int errCode;
    public ArrayList<GlobalDMPublicTimeItem> publicTimeList;

    static {
        cache_publicTimeList.add(new GlobalDMPublicTimeItem());
    }

    public GlobalDMPublicTimeListResponse() {
        this.errCode = 0;
        this.publicTimeList = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.publicTimeList = (ArrayList) jceInputStream.read(cache_publicTimeList, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.publicTimeList != null) {
            jceOutputStream.write(this.publicTimeList, 1);
        }
    }

    public GlobalDMPublicTimeListResponse(int errCode, ArrayList<GlobalDMPublicTimeItem> publicTimeList) {
        this.errCode = 0;
        this.publicTimeList = null;
        this.errCode = errCode;
        this.publicTimeList = publicTimeList;
    }
}
