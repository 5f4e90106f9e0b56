/*
 * Declares tag-based debug, info and error logging, including throwable errors.
 */
package com.tencent.qqlive.modules.vb.designpatterns;

interface IVBDesignPatternsLog {

    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);

    void e(String tag, Throwable e);

}
