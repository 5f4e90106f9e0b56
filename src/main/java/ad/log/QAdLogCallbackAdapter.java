/*
 * Forwards QAdLog.LogCallback calls to QQLiveLog, with verbose calls sent to the legonative Log
 * utility. Debug, info and error return QQLiveLog's result, while verbose, warning, ef and s
 * return -1.
 */
package ad.log;

import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.qqlive.qadutils.QAdLog;
import com.tencent.submarine.basic.log.QQLiveLog;

/**
 * LogCallback在QAdcore中实现类。
 */
public class QAdLogCallbackAdapter implements QAdLog.LogCallback {

    @Override
    public int v(String tag, String msg) {
        Log.v(tag, msg);
        return -1;
    }

    @Override
    public int d(String tag, String msg) {
        return QQLiveLog.d(tag, msg);
    }

    @Override
    public int i(String tag, String msg) {
        return QQLiveLog.i(tag, msg);
    }

    @Override
    public int w(String tag, String msg) {
        QQLiveLog.w(tag, msg);
        return -1;
    }

    @Override
    public int e(String tag, String msg) {
        return QQLiveLog.e(tag, msg);
    }

    /**
     * In the verbose and warning overloads with a throwable, tr is not forwarded; only the tag and
     * message are logged.
     */
    @Override
    public int v(String tag, Throwable tr, String msg) {
        Log.v(tag, msg);
        return -1;
    }

    /**
     * QQLiveLog takes the throwable before the message, the same order as this interface, so
     * arguments pass straight through.
     */
    @Override
    public int d(String tag, Throwable tr, String msg) {
        return QQLiveLog.d(tag, tr, msg);
    }

    @Override
    public int i(String tag, Throwable tr, String msg) {
        return QQLiveLog.i(tag, tr, msg);
    }

    @Override
    public int w(String tag, Throwable tr, String msg) {
        QQLiveLog.w(tag, msg);
        return -1;
    }

    @Override
    public int e(String tag, Throwable tr, String msg) {
        return QQLiveLog.e(tag, tr, msg);
    }

    /**
     * Formats and writes nothing; the message and args are ignored and -1 is returned.
     */
    @Override
    public int ef(String tag, String msg, Object... args) {
        return -1;
    }

    @Override
    public int e(String tag, Throwable tr) {
        return QQLiveLog.e(tag, tr);
    }

    @Override
    public void printStackInfo(String tag) {
        // Passes 0 as howMany to QQLiveLog.printStackInfo.
        QQLiveLog.printStackInfo(tag,0);
    }

    @Override
    public void printDebugStack(String tag) {
        QQLiveLog.printDebugStack(tag);
    }

    @Override
    public void printStackInfo(String tag, int howMany) {
        QQLiveLog.printStackInfo(tag,howMany);
    }

    /**
     * Writes nothing and returns -1.
     */
    @Override
    public int s(String tag, String msg) {
        return -1;
    }
}
