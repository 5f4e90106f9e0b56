/*
 * Empty marker type that binds request type R and response type T to JceStruct.
 */
package com.tencent.qqlive.modules.vb.jce.export;

import com.qq.taf.jce.JceStruct;

public interface IVBJCEBaseListener<R extends JceStruct, T extends JceStruct> {
}
