package com.tencent.qqlive.module.videoreport.report;

import java.util.UUID;

/**
 * The session of the DT reports: its id and the time it began. The first session begins when this
 * is first used; AppEventReporter begins a new one each time the app comes back to the front.
 */
public class PublicParamImpl {

    private static final PublicParamImpl INSTANCE = new PublicParamImpl();

    private String mSessionId;
    private long mSessionStamp;

    private PublicParamImpl() {
        newSession();
    }

    public static PublicParamImpl getInstance() {
        return INSTANCE;
    }

    public synchronized String getSessionId() {
        return mSessionId;
    }

    public synchronized long getSessionStamp() {
        return mSessionStamp;
    }

    synchronized void newSession() {
        mSessionId = UUID.randomUUID().toString();
        mSessionStamp = System.currentTimeMillis();
    }
}
