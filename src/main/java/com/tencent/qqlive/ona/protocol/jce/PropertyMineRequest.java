/*
 * Request carrying a string, a list of integer coin types and a login-check flag, encoded under
 * JCE tags 0, 1 and 2.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PropertyMineRequest extends JceStruct {
    /**
     * Template list whose single Integer element tells the decoder that the tag-1 list holds
     * integers.
     */
    public static ArrayList<Integer> cache_vecCoinType;
    /**
     * Defaults to true; because tag 2 is read as optional, a message without it leaves the flag
     * true.
     */
    public boolean bCheckLogin = true;
    public String strPf = "";
    public ArrayList<Integer> vecCoinType = null;

    public PropertyMineRequest() {
    }

    public PropertyMineRequest(String strPf, ArrayList<Integer> vecCoinType, boolean bCheckLogin) {
        this.strPf = strPf;
        this.vecCoinType = vecCoinType;
        this.bCheckLogin = bCheckLogin;
    }

    static {
        ArrayList<Integer> coinTypeList = new ArrayList<>();
        cache_vecCoinType = coinTypeList;
        coinTypeList.add(0);
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.strPf = jceInputStream.readString(0, true);
        this.vecCoinType = (ArrayList) jceInputStream.read(cache_vecCoinType, 1, true);
        this.bCheckLogin = jceInputStream.read(this.bCheckLogin, 2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.strPf, 0);
        // Tags 0 and 1 are required on read, so they are written with no null check; vecCoinType
        // starts as null and must be assigned before encoding.
        jceOutputStream.write(this.vecCoinType, 1);
        jceOutputStream.write(this.bCheckLogin, 2);
    }
}
