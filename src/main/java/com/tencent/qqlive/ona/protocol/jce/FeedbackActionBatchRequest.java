/*
 * Wraps a list of FeedbackInfo records so they can be sent in one request, encoded as an optional
 * list at tag 0.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedbackActionBatchRequest extends JceStruct {
    public static ArrayList<FeedbackInfo> cache_feedbackInfoList = new ArrayList<>();
    /**
     * Null by default, in which case writeTo emits nothing at all and the encoded body is empty.
     */
    public ArrayList<FeedbackInfo> feedbackInfoList;

    // Prototype element that tells the stream which element type to decode.
    static {
        cache_feedbackInfoList.add(new FeedbackInfo());
    }

    public FeedbackActionBatchRequest() {
        this.feedbackInfoList = null;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show up in what
     * writeTo encodes.
     */
    public FeedbackActionBatchRequest(ArrayList<FeedbackInfo> feedbackInfoList) {
        this.feedbackInfoList = null;
        this.feedbackInfoList = feedbackInfoList;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.feedbackInfoList = (ArrayList) jceInputStream.read(cache_feedbackInfoList, 0, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        if (this.feedbackInfoList != null) {
            jceOutputStream.write(this.feedbackInfoList, 0);
        }
    }
}
