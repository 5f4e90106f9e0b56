package com.tencent.qqlive.qadutils.job;

/**
 * Why a job failed: a code, and optionally a message, a detail and the failing job's name.
 */
public class JobError {

    private final String mCode;
    private final String mMessage;
    private final String mDetail;
    private final String mJobName;

    public JobError(String code) {
        this(code, "", "", "");
    }

    public JobError(String code, String message, String detail, String jobName) {
        mCode = code;
        mMessage = message;
        mDetail = detail;
        mJobName = jobName;
    }

    public String getCode() {
        return mCode;
    }

    @Override
    public String toString() {
        return "JobError{code=" + mCode + ", message=" + mMessage + ", detail=" + mDetail
                + ", job=" + mJobName + "}";
    }
}
