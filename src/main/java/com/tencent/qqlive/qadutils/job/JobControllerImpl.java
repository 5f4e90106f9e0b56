/*
 * Hands each job of a chain the Context given to the constructor, unchanged and possibly null.
 */
package com.tencent.qqlive.qadutils.job;

import android.content.Context;

public class JobControllerImpl implements JobController {

    private final Context mContext;

    public JobControllerImpl(Context context) {
        mContext = context;
    }

    @Override
    public Context getContext() {
        return mContext;
    }
}
