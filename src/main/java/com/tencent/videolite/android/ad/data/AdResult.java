package com.tencent.videolite.android.ad.data;

/**
 * 广告请求的结果
 */
public interface AdResult {

}
