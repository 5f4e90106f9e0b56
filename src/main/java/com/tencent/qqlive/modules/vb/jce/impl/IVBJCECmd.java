/*
 * Maps a response class name to a command object; callers must handle a null result.
 */
package com.tencent.qqlive.modules.vb.jce.impl;

import com.tencent.qqlive.modules.vb.jce.export.VBJCECmd;

/**
 * 由回包类名（去掉Response后缀前的名字）查命令字，查不到返回null
 */
public interface IVBJCECmd {
    VBJCECmd convert(String responseClassName);
}
