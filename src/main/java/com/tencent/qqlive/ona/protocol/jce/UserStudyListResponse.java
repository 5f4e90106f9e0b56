/*
 * Decodes and encodes an error code at tag 0 and an ONAUserStudyPoster at tag 1, both required.
 * writeTo uses the same tags that readFrom expects.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class UserStudyListResponse extends JceStruct {
    public static ONAUserStudyPoster cache_studyPosterList = new ONAUserStudyPoster();
    public int errCode = 0;
    public ONAUserStudyPoster studyPosterList = null;

    public void readFrom(JceInputStream jceInputStream) {
        this.errCode = jceInputStream.read(this.errCode, 0, true);
        // cache_studyPosterList is only a type template shared by all instances; the decoded
        // poster is the value that read returns, cast and stored in studyPosterList.
        this.studyPosterList = (ONAUserStudyPoster) jceInputStream.read(cache_studyPosterList, 1, true);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errCode, 0);
        jceOutputStream.write(this.studyPosterList, 1);
    }

    public UserStudyListResponse() {
    }

    public UserStudyListResponse(int errCode, ONAUserStudyPoster studyPosterList) {
        this.errCode = errCode;
        this.studyPosterList = studyPosterList;
    }
}
