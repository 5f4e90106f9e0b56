package com.tencent.qqlive.modules.vb.log;

/**
 * Tag-based logging facade. Methods ending in f take a String.format template plus arguments
 * instead of ready text.
 */
public interface IVBLogService {
    void v(String tag, String text);
    void vf(String tag, String format, Object... args);
    void d(String tag, String text);
    void df(String tag, String format, Object... args);
    void i(String tag, String text);
    void iff(String tag, String format, Object... args);
    void w(String tag, String text);
    void wf(String tag, String format, Object... args);
    void e(String tag, String text);
    void ef(String tag, String format, Object... args);
    void e(String tag, Throwable throwable);
    void e(String tag, String text, Throwable throwable);
    String getLogFolderPath();
    boolean syncFlush(long timeout);
    void quit();
    void clear();
    /**
     * Returns the path of a newly written zip, or null when packaging fails.
     */
    String syncGetLogZipFilePath();
}
