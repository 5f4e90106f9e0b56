package com.tencent.qqlive.openminiprogram.logic;

import androidx.annotation.IntDef;

import com.tencent.qqlive.openminiprogram.data.MiniProgramParams;

/**
 * 小程序打开逻辑
 */
public interface IOpenHandler {

    /**
     * 加载动态库状态
     */
    @IntDef({LoadState.STATE_DYNAMIC_PKG_NOT_DOWNLOAD, LoadState.STATE_DYNAMIC_PKG_DOWNLOADED, LoadState.STATE_DYNAMIC_PKG_LOADED})
    @interface LoadState {
        /**
         * 动态库还未下载
         */
        int STATE_DYNAMIC_PKG_NOT_DOWNLOAD = 0;
        /**
         * 动态库已经下载
         */
        int STATE_DYNAMIC_PKG_DOWNLOADED = 1;
        /**
         * 动态库已经加载 (ready 状态)
         */
        int STATE_DYNAMIC_PKG_LOADED = 2;
    }

    /**
     * 打开小程序回调
     */
    interface OpenCallback {
        /**
         * Codes are compared by number, so keep existing values stable. 2 and 8–10 are not
         * assigned.
         */
        int OK = 0;
        int ERROR_NOT_SUPPORT = 1;
        int ERROR_API_SO_NOT_DOWNLOADED = 3;
        int ERROR_API_SO_NOT_LOADED = 4;
        int ERROR_WX_NOT_INSTALL = 5;
        int ERROR_WX_WRONG_VERSION = 6;
        int ERROR_WX_AUTH_FAIL = 7;

        int ERROR_PARAM_NULL_DATA = 11;
        int ERROR_PARAM_NO_APP_ID = 12;
        int ERROR_PARAM_FAIL_OPEN = 13;
        int ERROR_PARAM_DISABLE_INLINE = 14;
        int ERROR_PARAM_SDK_INIT_FAIL = 15;
        int ERROR_PARAM_OK = 16;

        /**
         * Negative so it can never collide with the positive codes above.
         */
        int UNKNOWN = -1;

        /**
         * 拉起结果回调
         * @param miniProgramParams 拉起小程序的参数
         * @param isSuccess 是否成功
         * @param errorCode 错误码
         */
        void onOpenResult(final MiniProgramParams miniProgramParams, final boolean isSuccess, int errorCode);

        /**
         * 将要拉起小程序回调
         */
        void onWillLaunch();
    }

    /**
     * 传入小程序参数直接拉起对应的小程序
     * @param miniProgramParams 小程序参数
     * @return 是否成功
     */
    boolean openMiniProgram(final MiniProgramParams miniProgramParams);

    /**
     * 内拉小程序
     * @param callback 拉取小程序结果回调
     * @param miniProgramParams 小程序数据
     */
    void openMiniProgramInline(final MiniProgramParams miniProgramParams, final OpenCallback callback);

    /**
     * 外跳拉起小程序
     * @param callback 拉取小程序结果回调
     * @param miniProgramParams 小程序数据
     */
    void openMiniProgramOutline(final MiniProgramParams miniProgramParams, final OpenCallback callback);

    /**
     * 是否开启内拉小程序
     * @return true-开启；false-未开启
     */
    boolean enableOpenMiniProgramInline();

    /**
     * 检测小程序是否预请求成功
     * @return true-成功；false-失败
     */
    boolean isPreloadMiniProgramSuccess();

    /**
     * 如果未加载 so 库，可以尝试调用本接口下载以及 load so 库
     * @return 加载结果
     */
    @LoadState
    int loadMiniProgramDynamicPackage();

    /**
     * 预请求小程序
     */
    void preloadMiniProgram();

    /**
     * 设置拉起小程序模式
     * @param isEnable 是否启用内拉小程序
     */
    void setEnableOpenMiniProgramInline(final boolean isEnable);

}
