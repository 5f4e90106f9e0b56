/*
 * Holds a data key, a like count and type, and a report key and parameters, serialized as JCE tags
 * 0 to 4, with every tag optional on read.
 */
package com.tencent.videolite.android.datamodel.litejce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LikeInfo extends JceStruct {

    public String dataKey = "";
    public int likeCount = 0;
    public int likeType = 0;
    public String reportKey = "";
    public String reportParams = "";

    public LikeInfo() {

    }

    public LikeInfo(String dataKey, int likeCount, int likeType, String reportKey, String reportParams) {
        this.dataKey = dataKey;
        this.likeCount = likeCount;
        this.likeType = likeType;
        this.reportKey = reportKey;
        this.reportParams = reportParams;
    }

    @Override
    public void writeTo(JceOutputStream _os) {
        // String fields are written only when non-null, so a null string leaves its tag out of the
        // stream. The two ints at tags 1 and 2 are written every time.
        if (null != this.dataKey) {
            _os.write(this.dataKey, 0);
        }
        _os.write(this.likeCount, 1);
        _os.write(this.likeType, 2);
        if (null != this.reportKey) {
            _os.write(this.reportKey, 3);
        }
        if (null != this.reportParams) {
            _os.write(this.reportParams, 4);
        }
    }

    @Override
    public void readFrom(JceInputStream _is) {
        // No tag is required, so a stream with none of these tags decodes without error, and the
        // ints keep their current values.
        this.dataKey = _is.readString(0, false);
        this.likeCount = _is.read(this.likeCount, 1, false);
        this.likeType = _is.read(this.likeType, 2, false);
        this.reportKey = _is.readString(3, false);
        this.reportParams = _is.readString(4, false);
    }
}
