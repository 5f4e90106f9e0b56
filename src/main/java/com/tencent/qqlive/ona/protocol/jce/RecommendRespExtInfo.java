/*
 * Extra response data for recommendations: a long timeout, refresh wording, a history-read flag, a
 * refresh context and a tips icon colour, all on optional JCE tags 0 to 4. writeTo always emits
 * the long and the int and skips null strings. readFrom reads the tags back in the same ascending
 * order.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class RecommendRespExtInfo extends JceStruct
{
    public long timeout = 0L;
    public String refreshWording = "";
    public int historyReadFlag = 0;
    /**
     * Has the same name and type as RecommendReqExtInfo.refreshContext, but sits on tag 3 here and
     * tag 2 there.
     */
    public String refreshContext = "";
    public String tipsIconColor = "";

    public RecommendRespExtInfo() {
    }

    public RecommendRespExtInfo(long timeout, String refreshWording, int historyReadFlag, String refreshContext, String tipsIconColor) {
        this.timeout = timeout;
        this.refreshWording = refreshWording;
        this.historyReadFlag = historyReadFlag;
        this.refreshContext = refreshContext;
        this.tipsIconColor = tipsIconColor;
    }

    @Override
    public void readFrom(JceInputStream jceInputStream) {
        // timeout and historyReadFlag pass their current values as defaults, so when their tags
        // are missing they stay at 0 on a fresh object; the long default selects the long read.
        this.timeout = jceInputStream.read(this.timeout, 0, false);
        this.refreshWording = jceInputStream.readString(1, false);
        this.historyReadFlag = jceInputStream.read(this.historyReadFlag, 2, false);
        this.refreshContext = jceInputStream.readString(3, false);
        this.tipsIconColor = jceInputStream.readString(4, false);
    }

    @Override
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.timeout, 0);
        if (this.refreshWording != null) {
            jceOutputStream.write(this.refreshWording, 1);
        }
        jceOutputStream.write(this.historyReadFlag, 2);
        if (this.refreshContext != null) {
            jceOutputStream.write(this.refreshContext, 3);
        }
        if (this.tipsIconColor != null) {
            jceOutputStream.write(this.tipsIconColor, 4);
        }
    }
}
