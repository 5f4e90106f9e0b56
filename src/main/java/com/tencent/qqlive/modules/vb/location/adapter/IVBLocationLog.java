/*
 * Logging contract the location module's static VBLocationLog forwards to, one method per level.
 */
package com.tencent.qqlive.modules.vb.location.adapter;

/**
 * VBLocation模块日志接口
 *
 */
public interface IVBLocationLog {

    void d(String tag, String msg);

    void e(String tag, String msg);

    void i(String tag, String msg);
}
