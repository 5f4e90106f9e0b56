package com.tencent.qqlive.modules.vb.domainnameipexchanger.impl;

/**
 * Logger that the exchanger writes through; VBDefaultExchangerLog sends it to IVBLogService.
 */
public interface IVBExchangerLog {
    void d(String tag, String content);

    void e(String tag, String content);

    void i(String tag, String content);

    void w(String tag, String content);

    void e(String tag, String content, Throwable throwable);
}
