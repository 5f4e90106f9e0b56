/*
 * Holds one page of subscription notices, plus related subscription info, and converts it to and
 * from the JCE tagged binary format. readFrom fills the fields from tags 0 to 5, and tags 0 to 2
 * are read as required. writeTo emits the same tags in the same order and skips each optional
 * field that is null. The two static cache lists are shared by every instance and are used only as
 * decoding templates.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class MCSubscriptionNoticeListV1Response extends JceStruct {
    /**
     * Each cache list holds one default element, which tells the reader what struct type to build
     * for every entry of that list tag. Because the lists are static, changing them affects
     * decoding for all instances.
     */
    public static ArrayList<MCSubscriptionNoticeItem> cache_noticeList;
    public static ArrayList<MCSubscriptionInfo> cache_subscriptionInfoList;
    public int errCode = 0;
    public String pageContext = "";
    /**
     * Starts true, so an instance built with the no-argument constructor reports another page
     * until readFrom or the caller sets it.
     */
    public boolean hasNextPage = true;
    public String version = "";
    public ArrayList<MCSubscriptionNoticeItem> noticeList = null;
    public ArrayList<MCSubscriptionInfo> subscriptionInfoList = null;

    public MCSubscriptionNoticeListV1Response() {
    }

    public MCSubscriptionNoticeListV1Response(int errCode, String pageContext, boolean hasNextPage, String version,
            ArrayList<MCSubscriptionNoticeItem> noticeList, ArrayList<MCSubscriptionInfo> subscriptionInfoList) {
        this.errCode = errCode;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
        this.version = version;
        this.noticeList = noticeList;
        this.subscriptionInfoList = subscriptionInfoList;
    }

    static {
        cache_noticeList = new ArrayList<>();
        cache_noticeList.add(new MCSubscriptionNoticeItem());
        cache_subscriptionInfoList = new ArrayList<>();
        cache_subscriptionInfoList.add(new MCSubscriptionInfo());
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        // Each primitive read passes the current field value as the fallback argument, and the
        // boolean says whether the tag must be present.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.pageContext = jceInputStream.readString(1, true);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 2, true);
        this.version = jceInputStream.readString(3, false);
        // The cache list is passed only so the reader knows the element type of tag 4. The
        // returned list replaces noticeList.
        this.noticeList = (ArrayList) jceInputStream.read(cache_noticeList, 4, false);
        this.subscriptionInfoList = (ArrayList) jceInputStream.read(cache_subscriptionInfoList, 5, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.pageContext, 1);
        jceOutputStream.write(this.hasNextPage, 2);
        // The field is copied into a local before the null check, so the check and the write use
        // the same reference.
        String version = this.version;
        if (version != null) {
            jceOutputStream.write(version, 3);
        }
        ArrayList<MCSubscriptionNoticeItem> noticeList = this.noticeList;
        if (noticeList != null) {
            jceOutputStream.write(noticeList, 4);
        }
        ArrayList<MCSubscriptionInfo> subscriptionInfoList = this.subscriptionInfoList;
        if (subscriptionInfoList != null) {
            jceOutputStream.write(subscriptionInfoList, 5);
        }
    }
}
