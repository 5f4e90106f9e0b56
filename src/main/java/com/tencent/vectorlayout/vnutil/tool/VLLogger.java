/*
 * Static logging facade in which every static method forwards to one replaceable IVLLog instance.
 * That instance starts as VLLogImpl, which writes to android.util.Log only while
 * VLEnvironment.isDebug() returns true. setLogInstance swaps in another implementation and ignores
 * null, so the facade always has a target.
 */
package com.tencent.vectorlayout.vnutil.tool;

import android.util.Log;

import com.tencent.vectorlayout.vnutil.VLEnvironment;

public class VLLogger {
    /**
     * The forward reference to VL_LOG_LEVEL_I compiles because that field is a compile-time
     * constant, so the default here is 2 (info). Filtering in VLLogImpl uses the debug flag, not
     * this level.
     */
    public static int VL_LOG_LEVEL = VLLogger.VL_LOG_LEVEL_I;

    /**
     * Levels rise in severity from 0 (verbose) to 5.
     */
    public static final int VL_LOG_LEVEL_V = 0;
    public static final int VL_LOG_LEVEL_D = 1;
    public static final int VL_LOG_LEVEL_I = 2;
    public static final int VL_LOG_LEVEL_W = 3;
    public static final int VL_LOG_LEVEL_E = 4;
    public static final int VL_LOG_LEVEL_E_PLUS = 5;

    /**
     * Every VLLogger call is routed through this interface; upload takes no arguments, so what it
     * does is up to the implementation.
     */
    public interface IVLLog {
        void d(String tag, String msg);
        void e(String tag, String msg);
        void i(String tag, String msg);
        void v(String tag, String msg);
        void w(String tag, String msg);
        void e(String tag, String msg, Throwable tr);
        void w(String tag, String msg, Throwable tr);
        void upload();
    }

    /**
     * The private constructor means only VLLogger creates this default. isDebug is checked on
     * every call, so a change to the debug flag takes effect at once.
     */
    public static class VLLogImpl implements IVLLog {
        private VLLogImpl() {}

        private boolean isDebug() {
            return VLEnvironment.isDebug();
        }

        @Override
        public void d(String tag, String msg) {
            if (isDebug()) Log.d(tag, msg);
        }

        @Override
        public void e(String tag, String msg) {
            if (isDebug()) Log.e(tag, msg);
        }

        @Override
        public void i(String tag, String msg) {
            if (isDebug()) Log.i(tag, msg);
        }

        @Override
        public void v(String tag, String msg) {
            if (isDebug()) Log.v(tag, msg);
        }

        @Override
        public void w(String tag, String msg) {
            if (isDebug()) Log.w(tag, msg);
        }

        @Override
        public void e(String tag, String msg, Throwable tr) {
            if (isDebug()) Log.e(tag, msg, tr);
        }

        @Override
        public void w(String tag, String msg, Throwable tr) {
            if (isDebug()) Log.w(tag, msg, tr);
        }

        /**
         * A no-op here, so VLLogger.upload does nothing until another instance is installed.
         */
        @Override
        public void upload() {}
    }

    /**
     * This field is changed only through setLogInstance, which never stores null.
     */
    private static IVLLog VL_LOG_INSTANCE = new VLLogImpl();

    public static void d(String tag, String msg) {
        VL_LOG_INSTANCE.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        VL_LOG_INSTANCE.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        VL_LOG_INSTANCE.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        VL_LOG_INSTANCE.v(tag, msg);
    }

    public static void w(String tag, String msg) {
        VL_LOG_INSTANCE.w(tag, msg);
    }

    public static void e(String tag, String msg, Throwable tr) {
        VL_LOG_INSTANCE.e(tag, msg, tr);
    }

    public static void w(String tag, String msg, Throwable tr) {
        VL_LOG_INSTANCE.w(tag, msg, tr);
    }

    public static void upload() {
        VL_LOG_INSTANCE.upload();
    }

    /**
     * The swap applies to every later static call; passing null keeps the current instance.
     */
    public static void setLogInstance(IVLLog logInstance) {
        if (logInstance != null) {
            VL_LOG_INSTANCE = logInstance;
        }
    }
}
