/*
 * Integer result codes for starting a download, running from 0 for success up to 5 when storage
 * space is insufficient.
 */
package com.tencent.submarine.basic.downloadimpl.constants;

/**
 * 下载启动结果
 **/
public class StartResult {
    /**
     * 下载成功
     */
    public static int SUCCESS = 0;
    /**
     * P2P下载失败
     */
    public static int P2P_FAIL = 1;
    public static int SYSTEM_FAIL = 2;
    /**
     * http url非法
     */
    public static int URL_INVALID = 3;
    /**
     * HTTP 下载失败
     */
    public static int HTTP_FAIL = 4;

    /**
     * 存储空间不足
     */
    public static int STORAGE_NO_ENOUGH = 5;


}
