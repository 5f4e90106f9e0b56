// Small working replacement for the error-tracking SDK's hub (the SDK is not in this build): keeps
// the settings it is started with, so a reported exception reaches their listener; the pages and
// components it is told of are not tracked (nothing is sent).
package a5;

import android.app.Activity;
import android.app.Application;

public final class TrackerHub {

    private static final Reporter2 REPORTER = new Reporter2();
    private static final Helper HELPER = new Helper();

    private TrackerHub() {
    }

    public static Reporter2 getReporter() {
        return REPORTER;
    }

    public static void init(Application application, TrackerConfig config) {
        HELPER.config = config;
    }

    public static void trackActivity(Activity activity, int type) {
    }

    public static void trackComponent(String componentName) {
    }

    public static Helper getHelper() {
        return HELPER;
    }

    public static final class Helper {

        volatile TrackerConfig config;

        /** The listener of the settings the hub was started with; null before init. */
        public ExceptionListener getExceptionListener() {
            TrackerConfig c = config;
            return c == null ? null : c.getExceptionListener();
        }
    }
}
