/*
 * Returns a result code at tag 0 and a list of GiftNode at tag 1, both required on read and both
 * always written.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GiftPolicyResponse extends JceStruct {
    public static ArrayList<GiftNode> cache_policyList;
    public ArrayList<GiftNode> policyList;
    public int retcode;

    public GiftPolicyResponse() {
        this.retcode = 0;
        this.policyList = null;
    }

    public GiftPolicyResponse(int retcode, ArrayList<GiftNode> policyList) {
        this.retcode = 0;
        this.policyList = null;
        this.retcode = retcode;
        this.policyList = policyList;
    }

    public final void readFrom(JceInputStream jceInputStream) {
        this.retcode = jceInputStream.read(this.retcode, 0, true);
        // The single GiftNode in cache_policyList only tells the reader the element type; a reply
        // missing tag 1 fails rather than yielding an empty list.
        this.policyList = (ArrayList) jceInputStream.read(cache_policyList, 1, true);
    }

    static {
        // Built in a static block, so the template exists before any readFrom call.
        cache_policyList = new ArrayList<>();
        GiftNode giftNode = new GiftNode();
        cache_policyList.add(giftNode);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.retcode, 0);
        jceOutputStream.write(this.policyList, 1);
    }
}
