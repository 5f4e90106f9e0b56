/*
 * Carries an error code and a study-tips string, both required JCE fields at tags 0 and 1.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class KnowledgeVideoStudyTimeResponse extends JceStruct {
    public int errCode;
    public String studyTips;

    public KnowledgeVideoStudyTimeResponse() {
        this.errCode = 0;
        this.studyTips = "";
    }

    public KnowledgeVideoStudyTimeResponse(final int errCode, final String studyTips) {
        this.errCode = 0;
        this.studyTips = "";
        this.errCode = errCode;
        this.studyTips = studyTips;
    }

    @Override
    public void readFrom(final JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // Required read: a reply without tag 1 fails to decode rather than giving an empty
        // studyTips.
        this.studyTips = jceInputStream.readString(1, true);
    }

    @Override
    public void writeTo(final JceOutputStream jceOutputStream) {
        // studyTips is written unconditionally, so it must be non-null.
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.studyTips, 1);
    }
}
