/*
 * Maps a platform string to a new IOpenHandler on every call; no instance is cached, so state set
 * on one handler is not seen by the next one.
 */
package com.tencent.qqlive.openminiprogram.logic;

import com.tencent.qqlive.openminiprogram.data.MiniProgramParams;
import com.tencent.qqlive.openminiprogram.logic.qq.QQOpenHandler;
import com.tencent.qqlive.openminiprogram.logic.wx.WXOpenHandler;

/**
 * 微信、手 Q 小程序 handler factory
 */
public class OpenHandlerFactory {

    /**
     * 获取小程序拉起 handler
     * @param platform 平台，{@link com.tencent.qqlive.openminiprogram.data.MiniProgramParams#PLATFORM_WX} 微信；
     * {@link com.tencent.qqlive.openminiprogram.data.MiniProgramParams#PLATFORM_QQ} QQ
     * @return handler
     */
    public static IOpenHandler getHandler(String platform) {
        // Matching is exact and case-sensitive, and null does not throw because equals is called
        // on the constant; for example "WX" or null both yield DefaultOpenHandler.
        IOpenHandler targetHandler = null;
        if (MiniProgramParams.PLATFORM_WX.equals(platform)) {
            targetHandler = new WXOpenHandler();
        } else if (MiniProgramParams.PLATFORM_QQ.equals(platform)) {
            targetHandler = new QQOpenHandler();
        } else {
            targetHandler = new DefaultOpenHandler();
        }
        return targetHandler;
    }
}
