/*
 * Response with an error code, a required list of PropertyItemData and an optional string, under
 * JCE tags 0, 1 and 2. The static template list gives the decoder the element type for tag 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PropertyMineResponse extends JceStruct {
    public static ArrayList<PropertyItemData> cache_myProperty;
    public int errCode = 0;
    public ArrayList<PropertyItemData> myProperty = null;
    public String ts = "";

    public PropertyMineResponse() {
    }

    public PropertyMineResponse(int errCode, ArrayList<PropertyItemData> myProperty, String ts) {
        this.errCode = errCode;
        this.myProperty = myProperty;
        this.ts = ts;
    }

    static {
        ArrayList<PropertyItemData> propertyList = new ArrayList<>();
        cache_myProperty = propertyList;
        propertyList.add(new PropertyItemData());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Tag 1 is required, so a reply without the list tag fails to decode; an empty list still
        // carries its tag and decodes.
        this.myProperty = (ArrayList) jceInputStream.read(cache_myProperty, 1, true);
        this.ts = jceInputStream.readString(2, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Written without a null check because readFrom requires tag 1, so myProperty must be set
        // before encoding.
        jceOutputStream.write(this.myProperty, 1);
        String ts = this.ts;
        if (ts != null) {
            jceOutputStream.write(ts, 2);
        }
    }
}
