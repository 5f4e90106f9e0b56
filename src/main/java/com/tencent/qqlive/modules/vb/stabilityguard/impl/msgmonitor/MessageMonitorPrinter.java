/*
 * Installs itself as a looper's message logging printer. It first reads the printer already set,
 * from Looper's private mLogging field by reflection, so it can keep forwarding each line to it.
 * Every line is then passed to the MessageMonitor with a monotonic timestamp in microseconds.
 */
package com.tencent.qqlive.modules.vb.stabilityguard.impl.msgmonitor;

import android.os.Looper;
import android.util.Printer;

import com.tencent.qqlive.modules.vb.stabilityguard.impl.base.SGLogger;

import java.lang.reflect.Field;

public class MessageMonitorPrinter implements Printer {

    private static final String TAG = "MsgMonitorPrinter";
    private MessageMonitor monitor;
    private Printer replacedPrinter;

    public MessageMonitorPrinter(MessageMonitor messageMonitor) {
        this.monitor = messageMonitor;
    }

    /**
     * On any reflection failure, only a log is written; replacedPrinter stays null and lines go
     * only to the monitor.
     */
    private void getLoopPrinter(Looper looper) {
        try {
            Class<?> looperClass = Class.forName("android.os.Looper");

            Field mLoggingField = looperClass.getDeclaredField("mLogging");
            mLoggingField.setAccessible(true);

            Object object = mLoggingField.get(looper);
            replacedPrinter = (Printer) object;

        } catch (ClassNotFoundException e) {
            SGLogger.e(TAG, e.getMessage());
        } catch (NoSuchFieldException e) {
            SGLogger.e(TAG, e.getMessage());
        } catch (IllegalAccessException e) {
            SGLogger.e(TAG, e.getMessage());
        }
    }

    @Override
    public void println(String str) {
        if (replacedPrinter != null) {
            // The earlier printer still gets every line, before monitoring runs.
            replacedPrinter.println(str);
        }

        long currentSystemTimeInMicros = System.nanoTime() / 1000;

        // 处理looper中取到的消息
        this.monitor.processMessage(str, currentSystemTimeInMicros);
    }

    /**
     * 将系统原本的消息打印进行重写
     */
    public void replaceLooperPrinter(Looper paramLooper) {
        // The old printer has to be read before this one replaces it, or this printer would be
        // read back as its own predecessor.
        getLoopPrinter(paramLooper);
        paramLooper.setMessageLogging(this);
    }

}
