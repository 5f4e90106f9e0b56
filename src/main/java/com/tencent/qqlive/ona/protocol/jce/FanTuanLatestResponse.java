/*
 * Response struct for the latest battle report, with a required error code and an optional UI line
 * list, page context, next-page flag, version code and update count under JCE tags 0 to 5. The
 * update count travels as a string, not a number.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

/**
 * 最新战报
 */
public final class FanTuanLatestResponse extends JceStruct {

    public int errCode = 0;
    //内容UI列表
    public ArrayList<TempletLine> uiData = null;
    //进度数据
    public String pageContext = "";
    //是否下一页
    public boolean isHaveNextPage = true;

    //返回当前刷新到的版本号
    public String versionCode = "";
    //需要刷新的内容数
    public String updateCount = "";

    public FanTuanLatestResponse() {
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // cache_uiData's single TempletLine gives the element type for the list at tag 1.
        this.uiData = (ArrayList) jceInputStream.read(cache_uiData, 1, false);
        this.pageContext = jceInputStream.readString(2, false);
        // An absent tag 3 keeps the current value, which is true on a fresh object.
        this.isHaveNextPage = jceInputStream.read(this.isHaveNextPage, 3, false);
        this.versionCode = jceInputStream.readString(4, false);
        this.updateCount = jceInputStream.readString(5, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        if (null != this.uiData) {
            jceOutputStream.write(this.uiData, 1);
        }
        if (null != this.pageContext) {
            jceOutputStream.write(this.pageContext, 2);
        }
        // Written unconditionally, so tag 3 is always present in the encoded response.
        jceOutputStream.write(this.isHaveNextPage, 3);
        if (null != this.versionCode) {
            jceOutputStream.write(this.versionCode, 4);
        }
        if (null != this.updateCount) {
            jceOutputStream.write(this.updateCount, 5);
        }
    }

    public FanTuanLatestResponse(int errCode, ArrayList<TempletLine> uiData, String pageContext, boolean isHaveNextPage, String versionCode, String updateCount) {
        this.errCode = errCode;
        this.uiData = uiData;
        this.pageContext = pageContext;
        this.isHaveNextPage = isHaveNextPage;
        this.versionCode = versionCode;
        this.updateCount = updateCount;
    }

    public static ArrayList<TempletLine> cache_uiData = new ArrayList();

    static {
        // Seeds the list template once at class load; the same template is shared by every
        // instance.
        TempletLine line = new TempletLine();
        cache_uiData.add(line);
    }

}
