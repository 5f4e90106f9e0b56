/*
 * Integer result codes for Lottie loading and playback. Zero means no error, and each kind of
 * failure has its own negative value.
 */
package com.tencent.qqlive.modules.vb.lottie.export;

public interface IVBLottieErrorCode {
    int NOERROR = 0;

    int ERROR_ANIMATION = -3;//动画错误

    int ERROR_DOWNLOAD = -2;//下载错误

    int ERROR_URL_NULL = -1;//url空错误

    int ERROR_UNCOMPRESS = -11;//解压错误

    int ERROR_PARSE_JSON = -13;//解析json错误

    int ERROR_NOT_FOUND_JSON = -14;//json未找到错误

    int ERROR_DOWNLOAD_NOT_FOUND_FILE = -20;//下载回调成功，但服务器没有返回数据
}
