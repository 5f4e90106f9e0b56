/*
 * Encodes a paged reply of star groups: a required error code at tag 0, an optional list of groups
 * at tag 1, a paging context at tag 2 and a more-pages flag at tag 3. Each group is itself a JCE
 * struct with its own title and star list, so reading tag 1 runs
 * FantuanRecommendStarsGroup.readFrom for every element.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FanTuanRecommendStarsResponse extends JceStruct {
    public static ArrayList<FantuanRecommendStarsGroup> cache_starGroupList = new ArrayList<>();
    public int errCode = 0;
    public ArrayList<FantuanRecommendStarsGroup> starGroupList = null;
    public String pageContext = "";
    /**
     * Starts true and is passed in as the fallback at tag 3, so it stays true when the tag is
     * absent.
     */
    public boolean isHaveNextPage = true;

    static {
        // Default group used only as the element-type sample for tag 1.
        FantuanRecommendStarsGroup group = new FantuanRecommendStarsGroup();
        cache_starGroupList.add(group);
    }

    public FanTuanRecommendStarsResponse() {
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.starGroupList = (ArrayList) jceInputStream.read(cache_starGroupList, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 3, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (this.starGroupList != null) {
            jceOutputStream.write(this.starGroupList, 1);
        }
        if (this.pageContext != null) {
            jceOutputStream.write(this.pageContext, 2);
        }
        jceOutputStream.write(this.isHaveNextPage, 3);
    }

    public FanTuanRecommendStarsResponse(int errCode, ArrayList<FantuanRecommendStarsGroup> starGroupList,
            String pageContext, boolean isHaveNextPage) {
        this.errCode = errCode;
        this.starGroupList = starGroupList;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
    }
}
