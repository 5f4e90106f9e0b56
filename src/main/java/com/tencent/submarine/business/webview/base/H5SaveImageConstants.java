/*
 * Parameter keys and error codes 1000 through 1005 for saving a page image to the album, with the
 * image given as a file URL or as a base64 string.
 */
package com.tencent.submarine.business.webview.base;

public class H5SaveImageConstants {
    /** 是否需要保存到相册 */
    public static final String KEY_H5_NEED_SAVE_TO_ALBUM = "needSaveToAlbum";

    /** 文件路径 */
    public static final String KEY_H5_FILE_URL = "fileUrl";

    /** 图片的字符串base64字符串 */
    public static final String KEY_H5_IMG_STRING = "imgBase64String";

    /** 参数错误 */
    public static final int ERROR_H5_PARAM_ERROR = 1000;

    /** 没有相册操作权限 */
    public static final int ERROR_NO_ALBUM_PERMISSION = 1001;

    /** 图片路径错误 */
    public static final int ERROR_IMAGE_URL_FAIL = 1002;

    /** 图片下载失败 */
    public static final int ERROR_IMAGE_DOWNLOAD_FAIL = 1003;

    /** base64解码失败 */
    public static final int ERROR_BASE64_DECODE_FAIL = 1004;

    /** 图片保存失败 */
    public static final int ERROR_IMAGE_SAVE_ALBUM_FAIL = 1005;

}
