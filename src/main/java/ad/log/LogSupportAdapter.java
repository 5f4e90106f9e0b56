/*
 * Routes DLog.LogSupport calls to the app's loggers: debug, info, warning and error go to
 * QQLiveLog, and verbose goes to the legonative Log utility.
 */
package ad.log;

import com.tencent.ams.dsdk.utils.DLog;
import com.tencent.qqlive.qadcore.canvasad.legonative.utils.Log;
import com.tencent.submarine.basic.log.QQLiveLog;

public class LogSupportAdapter implements DLog.LogSupport {

    @Override
    public void d(String tag, String msg) {
        QQLiveLog.d(tag, msg);
    }

    @Override
    public void e(String tag, String msg) {
        QQLiveLog.e(tag, msg);
    }

    @Override
    public void i(String tag, String msg) {
        QQLiveLog.i(tag, msg);
    }

    @Override
    public void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg) {
        QQLiveLog.w(tag, msg);
    }

    /**
     * QQLiveLog takes the throwable before the message, so the arguments are reordered here.
     */
    @Override
    public void d(String tag, String msg, Throwable e) {
        QQLiveLog.d(tag, e, msg);
    }

    @Override
    public void e(String tag, String msg, Throwable e) {
        QQLiveLog.e(tag, e, msg);
    }

    @Override
    public void i(String tag, String msg, Throwable e) {
        QQLiveLog.i(tag, e, msg);
    }

    /**
     * The verbose and warning overloads that receive a throwable forward only the tag and message.
     */
    @Override
    public void v(String tag, String msg, Throwable e) {
        Log.v(tag, msg);
    }

    @Override
    public void w(String tag, String msg, Throwable e) {
        QQLiveLog.w(tag, msg);
    }
}
