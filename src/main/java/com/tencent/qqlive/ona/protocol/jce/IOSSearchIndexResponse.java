/*
 * Carries the search-index reply: a required error code at tag 0, an optional entry list at tag 1,
 * a boolean at tag 2 and a long at tag 3. writeTo always sends the error code, the boolean and the
 * long, and sends the list only when it is non-null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class IOSSearchIndexResponse extends JceStruct {
    public static ArrayList<IOSSearchIndexItem> cache_data = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<IOSSearchIndexItem> data = null;
    /**
     * updateFlag defaults to true; because read returns the value passed in when tag 2 is missing,
     * a new instance decoded from a reply without that tag still holds true.
     */
    public boolean updateFlag = true;
    public long serverTime = 0;

    static {
        // The one blank item gives the decoder the element type for the list at tag 1.
        cache_data.add(new IOSSearchIndexItem());
    }

    public IOSSearchIndexResponse() {
    }

    public IOSSearchIndexResponse(int errCode, ArrayList<IOSSearchIndexItem> data, boolean updateFlag, long serverTime) {
        this.errCode = errCode;
        this.data = data;
        this.updateFlag = updateFlag;
        this.serverTime = serverTime;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.data = (ArrayList) jceInputStream.read(cache_data, 1, false);
        this.updateFlag = jceInputStream.read(this.updateFlag, 2, false);
        this.serverTime = jceInputStream.read(this.serverTime, 3, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        ArrayList<IOSSearchIndexItem> data = this.data;
        if (data != null) {
            jceOutputStream.write(data, 1);
        }
        jceOutputStream.write(this.updateFlag, 2);
        jceOutputStream.write(this.serverTime, 3);
    }
}
