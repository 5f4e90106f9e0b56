/*
 * Describes a feedback panel: a required list of FeedbackReason entries at tag 0 and optional main
 * and sub titles at tags 1 and 2, encoded and decoded with matching tags.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class FeedbackBoard extends JceStruct {
    public String mainTitle;
    public String subTitle;
    public static ArrayList<FeedbackReason> cache_reasons = new ArrayList<>();
    /**
     * Null after the default constructor, yet tag 0 is written without a null check, so the list
     * must be assigned before writeTo.
     */
    public ArrayList<FeedbackReason> reasons = null;

    // Prototype element that tells the stream which element type to decode.
    static {
        cache_reasons.add(new FeedbackReason());
    }

    public FeedbackBoard() {
        this.mainTitle = "";
        this.subTitle = "";
    }

    /**
     * Takes reasons first, following tag order; titles passed as null stay null and are omitted on
     * write.
     */
    public FeedbackBoard(ArrayList<FeedbackReason> reasons, String mainTitle, String subTitle) {
        this.mainTitle = "";
        this.subTitle = "";
        this.reasons = reasons;
        this.mainTitle = mainTitle;
        this.subTitle = subTitle;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.reasons = (ArrayList) jceInputStream.read(cache_reasons, 0, true);
        this.mainTitle = jceInputStream.readString(1, false);
        this.subTitle = jceInputStream.readString(2, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.reasons, 0);
        if (this.mainTitle != null) {
            jceOutputStream.write(this.mainTitle, 1);
        }
        if (this.subTitle != null) {
            jceOutputStream.write(this.subTitle, 2);
        }
    }
}
