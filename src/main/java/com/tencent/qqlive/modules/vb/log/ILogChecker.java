/*
 * Package-private hook that takes a line's tag array and its text together.
 */
package com.tencent.qqlive.modules.vb.log;

/**
 * 日志检查：每条日志的标签和内容
 */
interface ILogChecker {
    void check(String[] tags, String content);
}
