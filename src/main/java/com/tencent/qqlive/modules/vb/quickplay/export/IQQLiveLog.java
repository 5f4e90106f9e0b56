package com.tencent.qqlive.modules.vb.quickplay.export;

/**
 * Description: log输出接口
 */
public interface IQQLiveLog {
    /*
     * log
     */
    void logV(String tag, String msg);

    /*
     * log warn
     */
    void logW(String tag, String msg);

    /*
     * log debug
     */
    void logD(String tag, String msg);

    /*
     * log info
     */
    void logI(String tag, String msg);

    /*
     * log error
     */
    void logE(String tag, String msg);
}
