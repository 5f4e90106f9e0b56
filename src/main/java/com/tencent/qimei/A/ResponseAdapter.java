package com.tencent.qimei.A;

import com.tencent.qimei.g.RequestCallback;

/**
 * 策略拉取异步监听回调
 *
 */
public class ResponseAdapter implements RequestCallback {

    /** 解密返回内容所用的秘钥 */
    public final String token;
    /** 策略拉取 */
    public final ConfigFetcher fetcher;

    /**
     * @param fetcher 策略拉取
     * @param token 解密秘钥
     */
    public ResponseAdapter(ConfigFetcher fetcher, String token) {
        // The token is the same value the request sent encrypted in its "key" field. The response
        // body is decrypted with it, so each request gets its own adapter.
        this.fetcher = fetcher;
        this.token = token;
    }

    /**
     * 请求成功处理
     * @param response 策略更新拉取的结果
     * @param extras 其他返回内容
     */
    @Override
    public void onResponse(String response, String... extras) {
        // 请求成功回调
        ConfigFetcher.dispatchResponse(fetcher,response,token);
    }

    /**
     * 策略拉取失败出错的处理
     * @param url 策略信息拉取的短链
     * @param code 错误码
     * @param error 错误原因
     */
    @Override
    public void onError(String url, int code, String error) {
        // 处理策略拉取出错
        ConfigFetcher.onError(fetcher,url,code,error);
    }
}
