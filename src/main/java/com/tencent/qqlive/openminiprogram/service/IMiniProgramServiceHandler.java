/*
 * Hooks supplied by the host that the mini-program module queries for settings; WXOpenUtils reads
 * enablePreOpenWx from the instance registered in MiniProgramConfig.
 */
package com.tencent.qqlive.openminiprogram.service;

public interface IMiniProgramServiceHandler {

    IWxaPreloadCallback getWxaPreloadCallback();

    String getWxaDynamicResourcePath();

    boolean enableOpenMiniProgramInlineDefault();

    boolean enablePreOpenWx();

    boolean is64BitApp();


    interface IWxaPreloadCallback {
        void onPreloadStart();

    }
}
