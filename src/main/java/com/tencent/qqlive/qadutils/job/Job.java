package com.tencent.qqlive.qadutils.job;

/**
 * One step of a chain of jobs over shared data. run() tells the listener that the job begins and
 * calls onRun; the job ends, at once or later from a callback, with notifyJobSuccess or
 * notifyJobFail, which tell the listener and then run the linked next job (after a failure only when
 * setRunNextWhenFail(true)).
 */
public abstract class Job<T> {

    public static final int STATE_IDLE = 0;
    public static final int STATE_RUNNING = 1;
    public static final int STATE_SUCCESS = 2;
    public static final int STATE_FAIL = 3;

    private final String mName;
    private final T mData;
    private JobListener<Job<T>> mListener;
    private Job<T> mNext;
    private boolean mRunNextWhenFail = false;
    private volatile int mState = STATE_IDLE;
    private JobError mError;

    public Job(String name, T data) {
        this(name, data, null);
    }

    public Job(String name, T data, JobListener<Job<T>> listener) {
        mName = name;
        mData = data;
        mListener = listener;
    }

    /**
     * A subclass does its step here; this base step has nothing to do.
     */
    public void onRun(JobController controller) {
    }

    public void run(JobController controller) {
        mState = STATE_RUNNING;
        mError = null;
        if (mListener != null) {
            mListener.onJobBegin(this);
        }
        onRun(controller);
    }

    protected void notifyJobSuccess(JobController controller) {
        mState = STATE_SUCCESS;
        if (mListener != null) {
            mListener.onJobDone(this);
        }
        if (mNext != null) {
            mNext.run(controller);
        }
    }

    protected void notifyJobFail(JobController controller, JobError error) {
        mState = STATE_FAIL;
        mError = error;
        if (mListener != null) {
            mListener.onJobDone(this);
        }
        if (mNext != null && mRunNextWhenFail) {
            mNext.run(controller);
        }
    }

    /**
     * Makes next run when this job ends; returns next, so links chain.
     */
    public Job<T> link(Job<T> next) {
        mNext = next;
        return next;
    }

    public void setListener(JobListener<Job<T>> listener) {
        mListener = listener;
    }

    public void setRunNextWhenFail(boolean runNextWhenFail) {
        mRunNextWhenFail = runNextWhenFail;
    }

    public T getData() {
        return mData;
    }

    public int getState() {
        return mState;
    }

    public JobError getError() {
        return mError;
    }

    @Override
    public String toString() {
        return "Job{name=" + mName + ", state=" + mState + ", error=" + mError + "}";
    }
}
