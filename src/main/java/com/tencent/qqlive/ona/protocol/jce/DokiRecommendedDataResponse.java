/*
 * Carries an error code and an optional list of template rows under tags 0 and 1 of a JCE struct.
 * The static block seeds cache_recommendedData with one TempletLine so the stream knows the
 * element type when decoding tag 1, and writeTo omits the list when it is null.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class DokiRecommendedDataResponse extends JceStruct {
    public static ArrayList<TempletLine> cache_recommendedData = new ArrayList<>();
    public int errorCode = 0;
    public ArrayList<TempletLine> recommendedData = null;

    static {
        cache_recommendedData.add(new TempletLine());
    }

    public DokiRecommendedDataResponse() {
    }

    public DokiRecommendedDataResponse(int errorCode, ArrayList<TempletLine> recommendedData) {
        this.errorCode = errorCode;
        this.recommendedData = recommendedData;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.recommendedData = (ArrayList) jceInputStream.read(cache_recommendedData, 1, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        if (this.recommendedData != null) {
            jceOutputStream.write(this.recommendedData, 1);
        }
    }
}
