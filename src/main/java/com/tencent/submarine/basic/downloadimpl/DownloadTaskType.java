package com.tencent.submarine.basic.downloadimpl;

/**
 * 指定使用什么样的下载工具去下载
 */
public class DownloadTaskType {
    /**
     * 不指定
     */
    public static final int NONE = 0;

    /**
     * p2p服务
     */
    public static final int P2P = 1;

    /**
     * 系统的download manager
     */
    public static final int SYS = 2;

    /**
     * http
     */
    public static final int HTTP = 3;
}
