/*
 * Returns an error code and a theme usage time for a history request, both as required JCE tags 0
 * and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class StarThemeHistoryResponse extends JceStruct {
    public int errCode = 0;
    public long starThemeUsedTime = 0;

    public final void readFrom(JceInputStream jceInputStream) {
        // Both reads are required, so a response missing either field fails to decode instead of
        // keeping the 0 defaults.
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        this.starThemeUsedTime = jceInputStream.read(this.starThemeUsedTime, 1, true);
    }

    public final void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.starThemeUsedTime, 1);
    }

    public StarThemeHistoryResponse() {
    }

    public StarThemeHistoryResponse(int errCode, long starThemeUsedTime) {
        this.errCode = errCode;
        this.starThemeUsedTime = starThemeUsedTime;
    }
}
