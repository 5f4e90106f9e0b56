/*
 * Renders a Throwable's stack trace into a String through an in-memory PrintStream, and also
 * prints the trace to standard error. Null input gives null; the bytes are decoded with the
 * platform default charset.
 */
package com.tencent.qqlive.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

/**
 * 堆栈相关工具类
 */
public class StackTraceUtils {


    public static String getStackTrace(Throwable throwable) {
        if (null == throwable) {
            return null;
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            throwable.printStackTrace();
            throwable.printStackTrace(new PrintStream(outputStream));
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                // ignore
            }
        }

        return outputStream.toString();
    }

}
