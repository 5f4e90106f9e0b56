/*
 * Sends a single long version number as JCE tag 0 for a collection list request.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetVideoCollectionListRequest extends JceStruct {
    /**
     * 上次更新返回的dataVersion，用以判断数据是否有更新，第一次传0
     */
    public long dataVersion = 0;

    public GetVideoCollectionListRequest() {
    }

    public GetVideoCollectionListRequest(long dataVersion) {
        this.dataVersion = dataVersion;
    }

    public void writeTo(JceOutputStream _os) {
        _os.write(dataVersion, 0);
    }

    public void readFrom(JceInputStream _is) {
        // When tag 0 is absent, dataVersion keeps its current value. That is 0 on a new instance,
        // the same as the first-request value.
        this.dataVersion = _is.read(this.dataVersion, 0, false);
    }
}
