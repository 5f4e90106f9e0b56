// plain stand-in for the ad fusion SDK's log service interface
package com.tencent.ams.fusion.service.log;

/**
 * Where the fusion widgets write their logs.
 */
public interface LogService {

    void d(String tag, String msg);

    void i(String tag, String msg);

    void w(String tag, String msg);

    void e(String tag, String msg);

    void e(String tag, String msg, Throwable throwable);
}
