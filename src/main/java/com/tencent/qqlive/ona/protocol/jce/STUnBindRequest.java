/*
 * Carries an int type at tag 0 (required) and an optional list of CurLoginToken at tag 1,
 * serialised through JCE. A static one-element list acts as the element template that readFrom
 * hands to the stream, so the stream knows what type to decode list items as.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class STUnBindRequest extends JceStruct {
    public ArrayList<CurLoginToken> curLoginTokenList;
    public int unBindLoginType;

    /**
     * Shared by every instance; its single element only tells the reader the element type.
     */
    public static ArrayList<CurLoginToken> cache_curLoginTokenList;

    static {
        cache_curLoginTokenList = new ArrayList<>();
        cache_curLoginTokenList.add(new CurLoginToken());
    }

    public STUnBindRequest() {
        this.unBindLoginType = 0;
        this.curLoginTokenList = null;
    }
    
    public void readFrom(JceInputStream jceInputStream) {
        this.unBindLoginType = jceInputStream.read(this.unBindLoginType, 0, true);
        // The list the stream returns replaces the field, not the template, and the cast to
        // ArrayList is unchecked.
        this.curLoginTokenList = (ArrayList) jceInputStream.read(cache_curLoginTokenList, 1, false);
    }
    
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.unBindLoginType, 0);
        if (this.curLoginTokenList != null) {
            jceOutputStream.write(this.curLoginTokenList, 1);
        }
    }
    
    public STUnBindRequest(int unBindLoginType, ArrayList<CurLoginToken> curLoginTokenList) {
        this.unBindLoginType = 0;
        this.curLoginTokenList = null;
        this.unBindLoginType = unBindLoginType;
        this.curLoginTokenList = curLoginTokenList;
    }
}
