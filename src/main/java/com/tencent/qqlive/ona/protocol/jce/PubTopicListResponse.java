/*
 * Carries one page of topics plus paging state and converts it to and from JCE tagged form over
 * tags 0 to 3. Both errCode and topicList are required on read. The list is decoded through the
 * shared one-element cache_topicList template.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class PubTopicListResponse extends JceStruct {
    public static ArrayList<TopicInfoLite> cache_topicList = new ArrayList<>();
    public int errCode;
    public boolean hasNextPage;
    public String pageContext;
    public ArrayList<TopicInfoLite> topicList;

    public PubTopicListResponse() {
        this.errCode = 0;
        this.topicList = null;
        this.pageContext = "";
        // Defaults to true, unlike PubQASmartBoxResponse. Because readFrom uses the current value
        // as its fallback, a fresh instance reading a reply without tag 3 reports that a next page
        // exists.
        this.hasNextPage = true;
    }

    static {
        cache_topicList.add(new TopicInfoLite());
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // A required list: a reply lacking tag 1 is not accepted, unlike most list fields in this
        // package.
        this.topicList = (ArrayList) jceInputStream.read(cache_topicList, 1, true);
        this.pageContext = jceInputStream.readString(2, false);
        this.hasNextPage = jceInputStream.read(this.hasNextPage, 3, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        // Written without a null check, which matches the required read of tag 1.
        jceOutputStream.write(this.topicList, 1);
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.hasNextPage, 3);
    }

    /**
     * Keeps the topic list reference as passed.
     */
    public PubTopicListResponse(int errCode, ArrayList<TopicInfoLite> topicList, String pageContext, boolean hasNextPage) {
        this.errCode = errCode;
        this.topicList = topicList;
        this.pageContext = pageContext;
        this.hasNextPage = hasNextPage;
    }
}
