/*
 * Declares the logging surface callers use: plain and formatted write methods for each level,
 * error overloads that carry a Throwable, and control calls for the log folder, flushing,
 * quitting, clearing and zipping. The VBLogTag overloads are default methods that reduce to the
 * string-tag forms, so an implementer supplies only the string versions.
 */
package com.tencent.qqlive.modules.vb.log;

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

    /** The VBLogTag forms log under the tag string that LogTagHelper makes of the tags. */
    default void v(VBLogTag logTag, String text) {
        v(LogTagHelper.getTagString(LogTagHelper.getLogTags(logTag)), text);
    }

    default void d(VBLogTag logTag, String text) {
        d(LogTagHelper.getTagString(LogTagHelper.getLogTags(logTag)), text);
    }

    default void i(VBLogTag logTag, String text) {
        i(LogTagHelper.getTagString(LogTagHelper.getLogTags(logTag)), text);
    }

    default void w(VBLogTag logTag, String text) {
        w(LogTagHelper.getTagString(LogTagHelper.getLogTags(logTag)), text);
    }

    /**
     * Only v, d, i, w and e have VBLogTag forms; formatted and Throwable variants need a string
     * tag.
     */
    default void e(VBLogTag logTag, String text) {
        e(LogTagHelper.getTagString(LogTagHelper.getLogTags(logTag)), text);
    }
    String getLogFolderPath();
    boolean syncFlush(long timeout);
    void quit();
    void clear();
    String syncGetLogZipFilePath();
}
