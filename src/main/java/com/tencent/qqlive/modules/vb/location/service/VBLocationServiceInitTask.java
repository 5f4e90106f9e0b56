/*
 * Connects the location adapter to the framework. It builds a log adapter that forwards info,
 * debug and error messages to the registered IVBLogService. It then passes that adapter and the
 * application context to VBLocationInitTask.init, with false as the third argument.
 */
package com.tencent.qqlive.modules.vb.location.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.location.adapter.IVBLocationLog;
import com.tencent.qqlive.modules.vb.location.adapter.VBLocationInitTask;
import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.raft.raftframework.RAApplicationContext;

class VBLocationServiceInitTask {

    public static IVBLocationLog getVBLocationLog() {
        // The log service is looked up once here and captured by the returned adapter, so later
        // log calls go to that same instance.
        IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);
        return new IVBLocationLog() {
            @Override
            public void i(String tag, String message) {
                logService.i(tag, message);
            }

            @Override
            public void d(String tag, String message) {
                logService.d(tag, message);
            }

            @Override
            public void e(String tag, String err) {
                logService.e(tag, err);
            }
        };
    }

    public static void init() {
        IVBLocationLog vbLocationlog = getVBLocationLog();
        Context context = RAApplicationContext.getInstance().getContext();
        VBLocationInitTask.init(context, vbLocationlog, false);
    }
}
