/*
 * Static logging facade: each call turns its payload into text with stringify, then passes a
 * numeric level, the tag and the message to the listener that setDebugEnabled last installed. The
 * empty listener is in place until debugging is enabled.
 */
package talvarix.internal;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class Logger3 {
    public static boolean debugEnabled = false;
    public static EventListener logImpl = new EmptyEventListener();

    public static void setDebugEnabled(boolean enabled) {
        debugEnabled = enabled;
        logImpl = enabled ? new DebugEventListener() : new EmptyEventListener();
    }

    /**
     * A null throwable yields a fixed placeholder instead of an exception, so error can always
     * append a trace.
     */
    public static String stackTraceToString(Throwable throwable) {
        if (throwable == null) {
            return "(Null stack trace)";
        }
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        String trace = stringWriter.toString();
        printWriter.close();
        return trace;
    }

    public static String stringify(Object obj) {
        String str = null;
        if (obj == null) {
            return null;
        }
        if (obj instanceof String) {
            str = (String) obj;
        } else if (obj instanceof Throwable) {
            str = stackTraceToString((Throwable) obj);
        }
        return str != null ? str : obj.toString();
    }

    public static void verbose(String tag, Object obj) {
        EventListener eventListener2 = logImpl;
        eventListener2.log(2, tag, stringify(obj));
    }

    public static void info(String tag, Object obj) {
        logImpl.log(4, tag, stringify(obj));
    }

    /**
     * If obj is null, stringify returns null and string concatenation writes the word null, so the
     * message becomes null, a newline, then the trace.
     */
    public static void error(String tag, Object obj, Throwable throwable) {
        logImpl.log(6, tag, stringify(obj) + "\n" + stackTraceToString(throwable));
    }
}
