package com.tencent.qadsdk.indad;

//接收到广告后，做出分发处理
public interface IQADIndFeedAdHandler {
    //分发广告时，通知实现方做出相应的处理
    void handleFeedAd(QADFeedOrderInfoHolder orderInfo);

    //从服务端拉取广告成功时回调
    void onLoadAdFromServer();

    // 通知拉单失败
    void onFailure(int errorCode, Throwable throwable);
}
