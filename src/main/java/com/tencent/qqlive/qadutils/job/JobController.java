package com.tencent.qqlive.qadutils.job;

import android.content.Context;

/**
 * What a running Job gets from whoever runs the chain.
 */
public interface JobController {

    Context getContext();
}
