/*
 * Names which payload field of VBShareContent carries the content.
 */
package com.tencent.qqlive.modules.vb.share.export;

/**
 * 当前分享内容的数据类型
 */
public enum VBShareContentDateType {
    Web, Text, File, Image, TopStories, QQMiniProgram, WeChatMiniProgram
}
