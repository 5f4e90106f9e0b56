/*
 * Static entry points for opening mini programs and mini games. Each call picks an IOpenHandler
 * from OpenHandlerFactory and delegates the work to it. Open requests choose the handler by the
 * platform in MiniProgramParams, while the inline toggle, dynamic package loading and preload
 * calls use the fixed key "wx". The class keeps no state of its own.
 */
package com.tencent.qqlive.openminiprogram;

import com.tencent.qqlive.openminiprogram.data.MiniProgramParams;
import com.tencent.qqlive.openminiprogram.logic.IOpenHandler;
import com.tencent.qqlive.openminiprogram.logic.OpenHandlerFactory;

public class OpenMiniProgramManager {

    /**
     * 打开小程序/小游戏
     * @param miniProgramParams {@link MiniProgramParams}
     */
    public static boolean openMiniProgram(MiniProgramParams miniProgramParams) {
        // Null params return false without looking up a handler; otherwise the handler's result is
        // returned as is.
        return miniProgramParams != null && OpenHandlerFactory.getHandler(miniProgramParams.getPlatform()).openMiniProgram(miniProgramParams);
    }

    /**
     * 打开小程序 —— appBrand内
     * @param miniProgramParams {@link MiniProgramParams}
     * @param openCallback 打开结果回调 {@link IOpenHandler.OpenCallback}
     */
    public static void openMiniProgramInline(MiniProgramParams miniProgramParams, IOpenHandler.OpenCallback openCallback) {
        // Null params never reach a handler: the callback, if there is one, gets failure with code
        // 11 and the null params.
        if (miniProgramParams == null) {
            if (openCallback != null) {
                openCallback.onOpenResult(miniProgramParams, false, 11);
            }
            return;
        }
        OpenHandlerFactory.getHandler(miniProgramParams.getPlatform()).openMiniProgramInline(miniProgramParams, openCallback);
    }

    /**
     * 同openMiniProgramInline 只是搬到外边
     */
    public static void openMiniProgramOutline(MiniProgramParams miniProgramParams, IOpenHandler.OpenCallback openCallback) {
        if (miniProgramParams == null) {
            if (openCallback != null) {
                openCallback.onOpenResult(miniProgramParams, false, 11);
            }
            return;
        }
        OpenHandlerFactory.getHandler(miniProgramParams.getPlatform()).openMiniProgramOutline(miniProgramParams, openCallback);
    }

    /**
     * Reads the toggle held by the "wx" handler, which setEnableOpenWxMiniProgramInline changes.
     */
    public static boolean enableOpenWxMiniProgramInline() {
        IOpenHandler handler = OpenHandlerFactory.getHandler("wx");
        return handler.enableOpenMiniProgramInline();
    }

    /**
     * 设置是否打开微信小程序APPBrand内逻辑
     * @param enable 是否启用
     */
    public static void setEnableOpenWxMiniProgramInline(boolean enable) {
        IOpenHandler handler = OpenHandlerFactory.getHandler("wx");
        handler.setEnableOpenMiniProgramInline(enable);
    }

    /**
     * 加载微信小程序动态包
     */
    @IOpenHandler.LoadState
    public static int loadWxaDynamicPackage() {
        // Returns a LoadState value as reported by the "wx" handler.
        return OpenHandlerFactory.getHandler("wx").loadMiniProgramDynamicPackage();
    }

    public static boolean isPreloadWxaSuccess() {
        return OpenHandlerFactory.getHandler("wx").isPreloadMiniProgramSuccess();
    }

    /**
     * 预加载微信小程序
     */
    public static void preloadWxa() {
        OpenHandlerFactory.getHandler("wx").preloadMiniProgram();
    }
}
