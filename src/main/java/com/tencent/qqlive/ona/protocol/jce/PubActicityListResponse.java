/*
 * Page of PubActivityInfo entries with an error code, a page-context string and a has-next-page
 * flag, under JCE tags 0 to 3. Only the error code is required on read. The static template list
 * supplies the element type for the tag-3 list.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PubActicityListResponse extends JceStruct {
    public static ArrayList<PubActivityInfo> cache_activityList;
    public ArrayList<PubActivityInfo> activityList = null;
    public int errCode = 0;
    /**
     * Starts true; because tag 2 is optional, a reply that omits it decodes with hasNextPage still
     * true.
     */
    public boolean hasNextPage = true;
    public String pageContext = "";

    public PubActicityListResponse() {
    }

    public PubActicityListResponse(int errCode, String pageContext, boolean hasNextPage, ArrayList<PubActivityInfo> activityList) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.activityList = activityList;
    }

    static {
        ArrayList<PubActivityInfo> activityInfoList = new ArrayList<>();
        cache_activityList = activityInfoList;
        activityInfoList.add(new PubActivityInfo());
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 2, false);
        // Optional read of the tag-3 list, so a reply with no activity list still decodes.
        this.activityList = (ArrayList) jceInputStream.read(cache_activityList, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        String pageContext = this.pageContext;
        if (pageContext != null) {
            jceOutputStream.write(pageContext, 1);
        }
        // The flag is always written, so the reading side gets the real value instead of falling
        // back to its true default.
        jceOutputStream.write(this.hasNextPage, 2);
        ArrayList<PubActivityInfo> activityList = this.activityList;
        if (activityList != null) {
            jceOutputStream.write(activityList, 3);
        }
    }
}
