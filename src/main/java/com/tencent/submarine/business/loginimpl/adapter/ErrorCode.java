/*
 * Gathers the integer result codes used by the login module, with 0 meaning success. Eleven of the
 * fourteen codes are negative, and CODE_ACCOUNT_FREEZE (1120) and CODE_USER_CANCEL (6) are the two
 * positive ones. ConvertUtils maps SDK login and refresh codes onto several of these values.
 */
package com.tencent.submarine.business.loginimpl.adapter;

public class ErrorCode {
    /** 成功 */
    public static final int CODE_OK = 0;
    /** 登录返回账号冻结错码 */
    public static final int CODE_ACCOUNT_FREEZE = 1120;
    /** 获取sdk的APPId为空 */
    public static final int CODE_APP_ID_NONE = -1;
    /** 没有安装微信 */
    public static final int CODE_WX_NOT_INSTALL = -2;
    /** 没有安装QQ*/
    public static final int CODE_QQ_NOT_INSTALL = -3;
    /** 唤起微信失败*/
    public static final int CODE_WX_LAUNCH_FAILED = -4;
    /** 微信二维码授权失败*/
    public static final int CODE_WX_QR_AUTH_ERROR = -5;
    /** 解码出来的小程序二维码图片为空*/
    public static final int CODE_WX_QR_BITMAP_DECODE_ERROR = -6;
    /** Host的context为空*/
    public static final int CODE_HOST_CONTEXT_NULL_ERROR = -7;
    /** 用户取消 */
    public static final int CODE_USER_CANCEL = 6;
    /** http连接异常 */
    public static final int CODE_CONNECT_ERR = -101;
    /** 返回的data为空 */
    public static final int CODE_DATA_NULL = -100;
    /** response头状态码错误 */
    public static final int CODE_JCE_ERR_RESPONSE = -99;
    /** token过期 */
    public static final int CODE_TOKEN_OVERDUE = -102;
}
