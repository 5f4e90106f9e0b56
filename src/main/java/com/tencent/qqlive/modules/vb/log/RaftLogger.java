/*
 * Routes every IRLog call into the VBLog singleton, so code written against the IRLog interface
 * ends up in the same log output. Format-string calls go to VBLog's formatting methods and plain
 * messages to its direct level methods. Throwable variants first merge message and stack trace
 * with buildLogContentWithThrowable, and string-array tags are wrapped into a VBLogTag. The
 * int-level log overloads map 0 to 4 onto verbose, debug, info, warn and error, and drop any other
 * level. No state is kept here, so every call goes through VBLog.getInstance().
 */
package com.tencent.qqlive.modules.vb.log;

import com.tencent.raft.standard.log.IRLog;

public class RaftLogger implements IRLog {

    /**
     * Passed by flushLog as the millisecond argument of VBLog.syncFlush.
     */
    public static final int FLUSH_MAX_TIME = 500;

    @Override
    public void d(String tag, String format, Object... args) {
        // VBLog formats with String.format and ignores a null format. Once VBLog is initialized
        // with debug off, debug output is dropped entirely.
        VBLog.getInstance().df(tag, format, args);
    }

    @Override
    public void e(String tag, String format, Object... args) {
        VBLog.getInstance().ef(tag, format, args);
    }

    @Override
    public void flushLog() {
        VBLog.getInstance().syncFlush(FLUSH_MAX_TIME);
    }

    @Override
    public void i(String tag, String format, Object... args) {
        // Info goes through VBLog.iff, the formatting counterpart of VBLog.i.
        VBLog.getInstance().iff(tag, format, args);
    }

    /**
     * 打印日志调试接口
     *
     * @param tag     标签
     * @param level   日志等级
     * @param msg     日志内容
     * @param obj     参数
     */
    @Override
    public void log(String tag, int level, String msg, Object... obj) {
        // 0 verbose, 1 debug, 2 info, 3 warn, 4 error
        switch (level) {
            case 0:
                // Example: log(tag, 3, "n=%d", 5) reaches w, which formats the text to "n=5" and
                // writes it at warn level.
                v(tag, msg, obj);
                break;
            case 1:
                d(tag, msg, obj);
                break;
            case 2:
                i(tag, msg, obj);
                break;
            case 3:
                w(tag, msg, obj);
                break;
            case 4:
                e(tag, msg, obj);
                break;
            // Levels outside 0..4, such as -1 or 5, end here and nothing is written.
            default:
                break;
        }
    }

    @Override
    public void v(String tag, String format, Object... args) {
        VBLog.getInstance().vf(tag, format, args);
    }

    @Override
    public void w(String tag, String format, Object... args) {
        VBLog.getInstance().wf(tag, format, args);
    }

    @Override
    public void d(String tag, String message) {
        VBLog.getInstance().d(tag, message);
    }

    @Override
    public void e(String tag, String message) {
        VBLog.getInstance().e(tag, message);
    }

    @Override
    public void i(String tag, String message) {
        VBLog.getInstance().i(tag, message);
    }

    @Override
    public void v(String tag, String message) {
        VBLog.getInstance().v(tag, message);
    }

    @Override
    public void w(String tag, String message) {
        VBLog.getInstance().w(tag, message);
    }

    @Override
    public void d(String tag, String msg, final Throwable tr) {
        // A null tr gives just msg, and an empty msg gives just the stack trace. When both are
        // missing the result is an empty string, which is still logged.
        String content = VBLog.getInstance().buildLogContentWithThrowable(tr, msg);
        VBLog.getInstance().d(tag, content);
    }

    @Override
    public void e(String tag, String msg, final Throwable tr) {
        String content = VBLog.getInstance().buildLogContentWithThrowable(tr, msg);
        VBLog.getInstance().e(tag, content);
    }

    @Override
    public void i(String tag, String msg, final Throwable tr) {
        String content = VBLog.getInstance().buildLogContentWithThrowable(tr, msg);
        VBLog.getInstance().i(tag, content);
    }

    @Override
    public void v(String tag, String msg, final Throwable tr) {
        String content = VBLog.getInstance().buildLogContentWithThrowable(tr, msg);
        VBLog.getInstance().v(tag, content);
    }

    @Override
    public void w(String tag, String msg, final Throwable tr) {
        String content = VBLog.getInstance().buildLogContentWithThrowable(tr, msg);
        VBLog.getInstance().w(tag, content);
    }

    @Override
    public void d(String[] tags, String msg, Throwable tr) {
        String content = VBLog.getInstance().buildLogContentWithThrowable(tr, msg);
        // The array becomes a business VBLogTag; VBLog then splits it into three tag parts through
        // LogTagHelper before writing.
        VBLog.getInstance().d(VBLogTag.newBusinessTag(tags), content);
    }

    @Override
    public void e(String[] tags, String msg, Throwable tr) {
        String content = VBLog.getInstance().buildLogContentWithThrowable(tr, msg);
        VBLog.getInstance().e(VBLogTag.newBusinessTag(tags), content);
    }

    @Override
    public void i(String[] tags, String msg, Throwable tr) {
        String content = VBLog.getInstance().buildLogContentWithThrowable(tr, msg);
        VBLog.getInstance().i(VBLogTag.newBusinessTag(tags), content);
    }

    @Override
    public void v(String[] tags, String msg, Throwable tr) {
        String content = VBLog.getInstance().buildLogContentWithThrowable(tr, msg);
        VBLog.getInstance().v(VBLogTag.newBaseTag(tags), content);
    }

    @Override
    public void w(String[] tags, String msg, Throwable tr) {
        String content = VBLog.getInstance().buildLogContentWithThrowable(tr, msg);
        VBLog.getInstance().w(VBLogTag.newBusinessTag(tags), content);
    }

    @Override
    public boolean isColorLevel() {
        return false;
    }

    /**
     * 打印日志调试接口
     *
     * @param tag     标签
     * @param level   日志等级
     * @param message 日志内容
     */
    @Override
    public void log(String tag, int level, String message) {
        // 0 verbose, 1 debug, 2 info, 3 warn, 4 error
        switch (level) {
            case 0:
                v(tag, message);
                break;
            case 1:
                d(tag, message);
                break;
            case 2:
                i(tag, message);
                break;
            case 3:
                w(tag, message);
                break;
            case 4:
                e(tag, message);
                break;
            default:
                break;
        }
    }

    /**
     * 打印日志调试接口
     *
     * @param tag       标签
     * @param level     日志等级
     * @param message   日志内容
     * @param throwable 异常
     */
    @Override
    public void log(String tag, int level, String message, Throwable throwable) {
        // Merges the throwable into the text first, then reuses the three-argument switch, so the
        // int-to-level mapping is shared with it.
        String content = VBLog.getInstance().buildLogContentWithThrowable(throwable, message);
        log(tag, level, content);
    }

    /**
     * 打印日志调试接口
     *
     * @param tagArr    标签
     * @param level     日志等级
     * @param message   日志内容
     * @param throwable 异常
     */
    @Override
    public void log(String[] tagArr, int level, String message, Throwable throwable) {
        // 0 verbose, 1 debug, 2 info, 3 warn, 4 error
        switch (level) {
            case 0:
                // Each branch calls an array-tag overload, which attaches the stack trace and
                // wraps the tags itself.
                v(tagArr, message, throwable);
                break;
            case 1:
                d(tagArr, message, throwable);
                break;
            case 2:
                i(tagArr, message, throwable);
                break;
            case 3:
                w(tagArr, message, throwable);
                break;
            case 4:
                e(tagArr, message, throwable);
                break;
            default:
                break;
        }
    }
}
