/*
 * Gives the transport module the application context and a logger that sends its info, debug and
 * error output to the app's log service. Both the context and the log service come from the
 * RAApplicationContext singleton.
 */
package com.tencent.qqlive.modules.vb.transportservice.service;

import android.content.Context;

import com.tencent.qqlive.modules.vb.log.IVBLogService;
import com.tencent.qqlive.modules.vb.transportservice.impl.TransportLogger;
import com.tencent.qqlive.modules.vb.transportservice.impl.TransportServiceInit;
import com.tencent.raft.raftframework.RAApplicationContext;

class TransportInitializer {


    static void initialize() {

        Context context = RAApplicationContext.getInstance().getContext();
        IVBLogService logService = RAApplicationContext.getInstance().getService(IVBLogService.class);

        // The anonymous logger captures logService, so each later log call from the transport
        // module reaches that same service instance, with tag, message and throwable passed
        // through unchanged.
        TransportServiceInit.init(context, new TransportLogger() {
            @Override
            public void info(String tag, String msg) {
                logService.i(tag, msg);
            }

            @Override
            public void debug(String tag, String msg) {
                logService.d(tag, msg);
            }

            @Override
            public void error(String tag, String msg, Throwable tr) {
                logService.e(tag, msg, tr);
            }
        });



    }
}
