/*
 * Wraps a single optional string key for a statistics request and serializes it at JCE tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QAGameUserStatisticsRequest extends JceStruct {
    public String dataKey = "";

    public QAGameUserStatisticsRequest() {
    }

    public QAGameUserStatisticsRequest(String dataKey) {
        this.dataKey = dataKey;
    }

    public void readFrom(JceInputStream jceInputStream) {
        this.dataKey = jceInputStream.readString(0, false);
    }

    /**
     * The key is left out of the output when null, which the reader tolerates because tag 0 is
     * read as optional.
     */
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.dataKey != null) {
            jceOutputStream.write(this.dataKey, 0);
        }
    }
}
