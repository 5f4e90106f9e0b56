/*
 * Two body formats: JCE sends ordinal 0 and JSON sends 1.
 */
package com.tencent.qqlive.modules.vb.jce.export;

/**
 * 请求内容类型，ordinal作为RequestHead.contentType发送，顺序不可变。
 */
public enum VBJCEContentType {
    JCE,
    JSON
}
