package com.tencent.qqlive.whitecrash;

import android.os.Process;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;

/**
 * Matching of exceptions by name, message and stack, and small helpers for crash handling.
 */
public class ExceptionUtils {

    /** Whether the message of the throwable or of one of its causes contains str. */
    public static boolean containsMessage(Throwable throwable, String str) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            String message = t.getMessage();
            if (message != null && str != null && message.contains(str)) {
                return true;
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }

    /** Whether the class name of the throwable or of one of its causes contains str. */
    public static boolean containsName(Throwable throwable, String str) {
        for (Throwable t = throwable; t != null; t = t.getCause()) {
            if (str != null && t.getClass().getName().contains(str)) {
                return true;
            }
            if (t.getCause() == t) {
                break;
            }
        }
        return false;
    }

    /**
     * Whether the frames of the throwable start, in order, with the given prefixes (not
     * necessarily adjacent); when it does not, its cause is checked the same way.
     */
    public static boolean isStackTraceMatchWithPrefix(Throwable throwable, String... prefixes) {
        if (throwable == null || prefixes == null || prefixes.length == 0) {
            return false;
        }
        int i = 0;
        for (StackTraceElement element : throwable.getStackTrace()) {
            if (element.toString().startsWith(prefixes[i])) {
                i++;
                if (i == prefixes.length) {
                    return true;
                }
            }
        }
        Throwable cause = throwable.getCause();
        return cause != null && cause != throwable && isStackTraceMatchWithPrefix(cause, prefixes);
    }

    /** The throwable's full stack trace, causes included, as text. */
    public static String exceptionToString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }

    /** Adds text to the end of the throwable's message, so a crash report carries it. */
    public static void appendMessage(Throwable throwable, String message) {
        if (throwable == null || message == null) {
            return;
        }
        try {
            Field field = Throwable.class.getDeclaredField("detailMessage");
            field.setAccessible(true);
            Object old = field.get(throwable);
            field.set(throwable, old == null ? message : old + message);
        } catch (Throwable ignored) {
            // the message stays as it was where the field cannot be written
        }
    }

    /** Ends this process at once. */
    public static void exitApp() {
        Process.killProcess(Process.myPid());
    }
}
