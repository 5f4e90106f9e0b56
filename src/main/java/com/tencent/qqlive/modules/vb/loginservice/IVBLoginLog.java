package com.tencent.qqlive.modules.vb.loginservice;

/**
 * 调试日志接口
 */
public interface IVBLoginLog {
    /**
     * 错误日志
     *
     * @param tag 标签
     * @param msg 提示文字
     */
    void e(String tag, String msg);

    /**
     * 信息日志
     *
     * @param tag 标签
     * @param msg 提示文字
     */
    void i(String tag, String msg);

    /**
     * 调试日志
     *
     * @param tag 标签
     * @param msg 提示文字
     */
    void d(String tag, String msg);
}
