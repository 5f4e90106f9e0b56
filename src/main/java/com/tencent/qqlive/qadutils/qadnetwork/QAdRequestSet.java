package com.tencent.qqlive.qadutils.qadnetwork;

/**
 * Per-request redirect handling; without one a request follows redirects as the shared client does.
 */
public class QAdRequestSet {

    public boolean followRedirects = true;
    public boolean followSslRedirects = true;
}
