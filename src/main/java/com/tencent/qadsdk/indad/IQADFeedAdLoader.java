/*
 * Main-thread contract for feed ad loaders: init with parameters, load from the network on demand,
 * try a load at a position, poll for ready ads, switch server pulls off or on, and destroy.
 * DataType tells tryLoad whether the visible item is an ad.
 */
package com.tencent.qadsdk.indad;

import androidx.annotation.MainThread;

import java.util.Map;

public interface IQADFeedAdLoader {
    enum DataType {
        AD,//当前显示的是广告
        Others
    }

    @MainThread
    void init(Map<String, Object> initParams);

    @MainThread
    void loadAdFromNet(boolean manually);

    @MainThread
    void tryLoad(int position, Object data, DataType dataType, int maxPullRange, boolean manuallyRefresh);

    @MainThread
    void destroy();

    @MainThread
    void tryLoadAvailableAd(int position, Object data, int maxPullRange);


    //设置是否对服务端发起广告拉取请求的禁止,true：禁止对服务端发起请求,false：允许请求
    @MainThread
    void setIfShouldForbidPullFromServer(boolean forbidPullFromServer);

}
