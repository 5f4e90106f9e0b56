package com.tencent.qqlive.qadutils.job;

/**
 * Told when a job starts and when it ends (Job.getState() then tells success from failure).
 */
public interface JobListener<J extends Job<?>> {

    void onJobBegin(J job);

    void onJobDone(J job);
}
