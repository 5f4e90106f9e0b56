/*
 * Routes the library's logging through one replaceable static ILogger, whose default forwards each
 * call to android.util.Log. setLogger swaps the sink for all later calls. Passing null silences
 * every level, because each static method reads the field into a local, checks it for null and
 * only then delegates.
 */
package com.tencent.qqlive.module.launchtask.util;

import android.util.Log;

public class LLog {

    public interface ILogger {
        void d(String tag, String msg);

        void i(String tag, String msg);

        void w(String tag, String msg);

        void w(String tag, String msg, Throwable tr);

        void w(String tag, Throwable tr);

        void e(String tag, String msg);

        void e(String tag, String msg, Throwable tr);

        void e(String tag, Throwable tr);
    }


    /**
     * The default sink maps each ILogger method one-to-one onto the android.util.Log method of the
     * same level and arguments.
     */
    private static ILogger sLog = new ILogger() {

        @Override
        public void d(String tag, String msg) {
            Log.d(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            Log.i(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            Log.w(tag, msg);
        }

        @Override
        public void w(String tag, String msg, Throwable tr) {
            Log.w(tag, msg, tr);
        }

        @Override
        public void w(String tag, Throwable tr) {
            Log.w(tag, tr);
        }

        @Override
        public void e(String tag, String msg) {
            Log.e(tag, msg);
        }

        @Override
        public void e(String tag, String msg, Throwable tr) {
            Log.e(tag, msg, tr);
        }

        @Override
        public void e(String tag, Throwable tr) {
            // android.util.Log has no error overload taking only a tag and a throwable, so an
            // empty message is passed.
            Log.e(tag, "", tr);
        }
    };

    /**
     * Replaces the sink for every caller in the process. Null turns all logging off.
     */
    public static void setLogger(ILogger logger) {
        sLog = logger;
    }

    public static void d(String tag, String msg) {
        // Copying the field first means a setLogger(null) on another thread between the check and
        // the call cannot cause a NullPointerException here.
        ILogger logger = sLog;
        if (logger != null) {
            logger.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        ILogger logger = sLog;
        if (logger != null) {
            logger.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        ILogger logger = sLog;
        if (logger != null) {
            logger.w(tag, msg);
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        ILogger logger = sLog;
        if (logger != null) {
            logger.w(tag, msg, tr);
        }
    }
    public static void w(String tag, Throwable tr) {
        ILogger logger = sLog;
        if (logger != null) {
            logger.w(tag, tr);
        }
    }

    public static void e(String tag, String msg) {
        ILogger logger = sLog;
        if (logger != null) {
            logger.e(tag, msg);
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        ILogger logger = sLog;
        if (logger != null) {
            logger.e(tag, msg, tr);
        }
    }

    public static void e(String tag, Throwable tr) {
        ILogger logger = sLog;
        if (logger != null) {
            logger.e(tag, tr);
        }
    }

}
