package com.tencent.videonative.vnutil.constant;

/**
 * VideoNative错误码定义
 */
public class VNErrorCode {
    /**
     * 0：成功；
     */
    public static final int ERROR_SUCC = 0;

    ///////////服务器交互,网络错误///////////////
    //TCP端口未打开
    public static final int ERROR_HTTP_CONNECT_TIMEOUT = 102;
    //TCP链接无响应
    public static final int ERROR_HTTP_SO_TIMEOUT = 103;
    //读写错误
    public static final int ERROR_HTTP_IO_EXCEPTION = 104;
    //URL或参数不合法
    public static final int ERROR_HTTP_CLENT_PROTOCOL_EXCEPTION = 105;
    //其它异常错误
    public static final int ERROR_HTTP_EXCEPTION = 106;
    //用户取消
    public static final int ERROR_USER_CANCEL = 107;
    //httpResponse为空
    public static final int ERROR_HTTP_RESPONSE_NULL = 111;
    //http请求结果错误
    public static final int ERROR_HTTP_RESPONSE_HTTP_CODE = 112;
    //Json解析异常
    public static final int ERROR_HTTP_RESPONSE_EXCEPTION = 113;
    //存在没有MD5校验的结果
    public static final int ERROR_HTTP_RESPONSE_HTTP_NOCACHE = 114;
    //文件不存在
    public static final int ERROR_FILE_NO_EXIST = 115;
    //文件校验错误
    public static final int ERROR_FILE_HASH_VERIFY_FAIL = 116;
    // 包签名校验失败
    public static final int ERROR_FILE_SIGN_VERIFY_FAIL = 117;
    //请求bid错误
    public static final int ERROR_HTTP_BID_ERROR = 118;
    //请求URL不合法
    public static final int ERROR_HTTP_URL_ERROR = 119;
    //MD5计算异常
    public static final int ERROR_MD5_EXCEPTION = 120;
    //获取升级信息失败
    public static final int ERROR_GET_UPGRADE_INFO_FAIL = 121;
    //UpgradeInfoBuilder为空
    public static final int ERROR_UPGRADE_BUILDER_NONE = 122;
    // 本地app信息不存在
    public static final int ERROR_NO_APP_INFO = 123;
    // 重命名当前版本目录失败
    public static final int ERROR_RENAME_DIR_FAIL = 124;
    // 本地IO操作失败
    public static final int ERROR_LOCAL_IO_EXCEPTION = 125;
    //返回包为空
    public static final int ERROR_EMPTY_NODE = 126;
    // PageInfoBuilder 异常，为空
    public static final int ERROR_PAGE_INFO_BUILDER_NULL = 127;
    // 拉取服务器新的appinfo信息失败
    public static final int ERROR_NO_NEW_APP_INFO = 128;
    // 不支持的VN page version
    public static final int ERROR_UNSUPPORTED_PAGE_VERSION = 129;

    // SO加载出错
    public static final int ERROR_LOAD_V8 = 130;
}
