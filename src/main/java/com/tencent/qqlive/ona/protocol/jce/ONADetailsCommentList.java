/*
 * Describes a comment list block as a JCE struct: a list of CirclePrimaryFeed items, paging
 * strings, a completeness flag, an optional title, split line and load-more action, a display
 * limit and a total count. Every tag from 0 to 10 is optional on read, so a stream carrying none
 * of them still decodes. writeTo emits the objects and strings only when non-null, but always
 * writes the boolean and the two numbers at tags 3, 9 and 10.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class ONADetailsCommentList extends JceStruct {
    /**
     * Holds one sample CirclePrimaryFeed, added in the static block, so the stream can tell the
     * element type when decoding the tag 0 list.
     */
    public static ArrayList<CirclePrimaryFeed> cache_feedList = new ArrayList<>();
    public static ONAPosterTitle cache_title;
    public static ONASplitLine cache_spliteLine;
    public static ONALoadMoreAction cache_moreAction;
    public long allCommentNum;
    public String commentKey;
    public ArrayList<CirclePrimaryFeed> feedList;
    public boolean isAllData;
    public ONALoadMoreAction moreAction;
    public int maxOutShowsize;
    public String pageContext;
    public String reportKey;
    public String reportParams;
    public ONASplitLine spliteLine;
    public ONAPosterTitle title;

    static {
        CirclePrimaryFeed feed = new CirclePrimaryFeed();
        cache_feedList.add(feed);
        cache_title = new ONAPosterTitle();
        cache_spliteLine = new ONASplitLine();
        cache_moreAction = new ONALoadMoreAction();
    }

    /**
     * isAllData starts true, the only non-zero default here; since writeTo always writes tag 3, a
     * fresh object reports true.
     */
    public ONADetailsCommentList() {
        feedList = null;
        commentKey = "";
        pageContext = "";
        isAllData = true;
        reportParams = "";
        reportKey = "";
        title = null;
        spliteLine = null;
        moreAction = null;
        maxOutShowsize = 0;
        allCommentNum = 0L;
    }

    /**
     * Unlike the other constructors shown here, this one assigns the arguments directly without
     * first setting defaults; the result is the same because every field is overwritten.
     */
    public ONADetailsCommentList(ArrayList<CirclePrimaryFeed> feedList, String commentKey, String pageContext, boolean isAllData, String reportParams, String reportKey, ONAPosterTitle title, ONASplitLine spliteLine, ONALoadMoreAction moreAction, int maxOutShowsize, long allCommentNum) {
        this.feedList = feedList;
        this.commentKey = commentKey;
        this.pageContext = pageContext;
        this.isAllData = isAllData;
        this.reportParams = reportParams;
        this.reportKey = reportKey;
        this.title = title;
        this.spliteLine = spliteLine;
        this.moreAction = moreAction;
        this.maxOutShowsize = maxOutShowsize;
        this.allCommentNum = allCommentNum;
    }

    public void readFrom(JceInputStream stream) {
        feedList = (ArrayList)stream.read(cache_feedList, 0, false);
        commentKey = stream.readString(1, false);
        pageContext = stream.readString(2, false);
        // Each primitive read passes the current field value as the fallback, so an absent tag
        // leaves the constructor default in place; for example, isAllData stays true.
        isAllData = stream.read(isAllData, 3, false);
        reportParams = stream.readString(4, false);
        reportKey = stream.readString(5, false);
        title = (ONAPosterTitle)stream.read(cache_title, 6, false);
        spliteLine = (ONASplitLine)stream.read(cache_spliteLine, 7, false);
        moreAction = (ONALoadMoreAction)stream.read(cache_moreAction, 8, false);
        maxOutShowsize = stream.read(maxOutShowsize, 9, false);
        allCommentNum = stream.read(allCommentNum, 10, false);
    }

    public void writeTo(JceOutputStream stream) {
        ArrayList<CirclePrimaryFeed> feeds = feedList;
        if (feeds != null) {
            stream.write(feeds, 0);
        }

        String text = commentKey;
        if (text != null) {
            stream.write(text, 1);
        }

        text = pageContext;
        if (text != null) {
            stream.write(text, 2);
        }

        stream.write(isAllData, 3);
        text = reportParams;
        if (text != null) {
            stream.write(text, 4);
        }

        text = reportKey;
        if (text != null) {
            stream.write(text, 5);
        }

        ONAPosterTitle posterTitle = title;
        if (posterTitle != null) {
            stream.write(posterTitle, 6);
        }

        ONASplitLine splitLine = spliteLine;
        if (splitLine != null) {
            stream.write(splitLine, 7);
        }

        ONALoadMoreAction loadMoreAction = moreAction;
        if (loadMoreAction != null) {
            stream.write(loadMoreAction, 8);
        }

        // maxOutShowsize and allCommentNum are primitives, so they are always written, with 0 when
        // unset.
        stream.write(maxOutShowsize, 9);
        stream.write(allCommentNum, 10);
    }
}
