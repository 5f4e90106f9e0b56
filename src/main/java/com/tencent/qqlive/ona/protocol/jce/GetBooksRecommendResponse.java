/*
 * Response struct holding an int error code at tag 0 and an optional list of MultiPoster at tag 1.
 * A static one-element list, shared by all instances, is the type template the decoder needs to
 * build list elements. writeTo emits the list only when it is non-null, while readFrom requires
 * the error code.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class GetBooksRecommendResponse extends JceStruct {
    public static ArrayList<MultiPoster> cache_multiPosterList;
    public int errorCode;
    public ArrayList<MultiPoster> multiPosterList;

    static {
        ArrayList<MultiPoster> posterList = new ArrayList<>();
        cache_multiPosterList = posterList;
        posterList.add(new MultiPoster());
    }

    public GetBooksRecommendResponse() {
        this.errorCode = 0;
        this.multiPosterList = null;
    }

    public void readFrom(JceInputStream jceInputStream) {
        // Required tag: a stream lacking tag 0 fails to decode instead of falling back to 0.
        this.errorCode = jceInputStream.read(this.errorCode, 0, true);
        this.multiPosterList = (ArrayList) jceInputStream.read(cache_multiPosterList, 1, false);
    }

    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.errorCode, 0);
        ArrayList<MultiPoster> posterList = this.multiPosterList;
        if (posterList != null) {
            jceOutputStream.write(posterList, 1);
        }
    }

    public GetBooksRecommendResponse(int errorCode, ArrayList<MultiPoster> multiPosterList) {
        this.errorCode = 0;
        this.multiPosterList = null;
        this.errorCode = errorCode;
        this.multiPosterList = multiPosterList;
    }
}
