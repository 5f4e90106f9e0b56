/*
 * Holds one selectable feedback reason: a data key and display text that are both required on read
 * and always written, plus an optional report key, report parameter and feedback type. readFrom
 * and writeTo use tags 0 to 4 in the same order, and FeedbackBoard decodes its reason list as this
 * type.
 */
package com.tencent.qqlive.ona.protocol.jce;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class FeedbackReason extends JceStruct {
    public String feedbackType;
    public String reason;
    public String reasonDataKey;
    public String reportKey;
    public String reportParam;

    public FeedbackReason() {
        this.reasonDataKey = "";
        this.reason = "";
        this.reportKey = "";
        this.reportParam = "";
        this.feedbackType = "";
    }

    /**
     * Arguments replace the empty defaults one for one; reasonDataKey and reason need to be
     * non-null, because writeTo emits tags 0 and 1 without a check.
     */
    public FeedbackReason(String reasonDataKey, String reason, String reportKey, String reportParam, String feedbackType) {
        this.reasonDataKey = "";
        this.reason = "";
        this.reportKey = "";
        this.reportParam = "";
        this.feedbackType = "";
        this.reasonDataKey = reasonDataKey;
        this.reason = reason;
        this.reportKey = reportKey;
        this.reportParam = reportParam;
        this.feedbackType = feedbackType;
    }

    @Override // com.qq.taf.jce.JceStruct
    public void readFrom(JceInputStream jceInputStream) {
        this.reasonDataKey = jceInputStream.readString(0, true);
        this.reason = jceInputStream.readString(1, true);
        this.reportKey = jceInputStream.readString(2, false);
        this.reportParam = jceInputStream.readString(3, false);
        this.feedbackType = jceInputStream.readString(4, false);
    }

    @Override // com.qq.taf.jce.JceStruct
    public void writeTo(JceOutputStream jceOutputStream) {
        jceOutputStream.write(this.reasonDataKey, 0);
        jceOutputStream.write(this.reason, 1);
        // Tags 2 to 4 are optional, so a null value just leaves that tag out of the output.
        if (this.reportKey != null) {
            jceOutputStream.write(this.reportKey, 2);
        }
        if (this.reportParam != null) {
            jceOutputStream.write(this.reportParam, 3);
        }
        if (this.feedbackType != null) {
            jceOutputStream.write(this.feedbackType, 4);
        }
    }
}
