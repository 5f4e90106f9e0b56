/*
 * Request for a page identified by dataKey and pageContext, encoded as two JCE string tags. Both
 * tags are read as required and are written without a null check.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RelatedRecommendImgPageRequest extends JceStruct {
    public String dataKey = "";
    public String pageContext = "";

    public RelatedRecommendImgPageRequest() {
    }

    public void readFrom(JceInputStream _is) {
        this.dataKey = _is.readString(0, true);
        this.pageContext = _is.readString(1, true);
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(this.dataKey, 0);
        _os.write(this.pageContext, 1);
    }

    public RelatedRecommendImgPageRequest(String dataKey, String pageContext) {
        this.dataKey = dataKey;
        this.pageContext = pageContext;
    }
}
