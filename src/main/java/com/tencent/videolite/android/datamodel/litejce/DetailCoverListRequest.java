/*
 * Request naming a data key and an optional paging context string, sent as JCE tags 0 and 1.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/** 
 * 详情页专辑列表请求
 */
public final class DetailCoverListRequest extends JceStruct {

    public String dataKey = "";
    /** 
    * 分页数据
    */
    public String pageContext = "";

    public DetailCoverListRequest() {
    }

    public DetailCoverListRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }

    /**
     * dataKey is written unguarded and read as required; pageContext is skipped when null and read
     * as optional.
     */
    public void writeTo(JceOutputStream _os) {
        _os.write(dataKey, 0);
        if (null != pageContext) {
            _os.write(pageContext, 1);
        }
    }

    public void readFrom(JceInputStream _is) {
        this.dataKey = _is.readString(0, true);
        this.pageContext = _is.readString(1, false);
    }
}
