/*
 * Fetches one bucket's config with a JCE POST and passes it to the SDK callback as an
 * AbConfigResponse. The response's version becomes configVersion, configSetting becomes intParams,
 * and configData becomes stringParams. load is loadBucket with an empty id and version. The
 * callback is stored in a field before each request and read when the response arrives. A later
 * loadBucket call therefore replaces the callback that an earlier in-flight request will report
 * to.
 */
package com.tencent.videolite.android.cloudconfig;

import com.tencent.qqlive.abconfig.net.ConfigCallback;
import com.tencent.qqlive.abconfig.store.AbConfigResponse;
import com.tencent.videolite.android.business.protocol.jce.JceHttpPostTask;
import com.tencent.videolite.android.component.log.LogUtil;
import com.tencent.videolite.android.component.network.HttpEngine;
import com.tencent.videolite.android.component.network.api.Request;
import com.tencent.videolite.android.component.network.api.RequestBuilder;
import com.tencent.videolite.android.component.network.api.Response;
import com.tencent.videolite.android.datamodel.litejce.GetCloudBucketConfigRequest;
import com.tencent.videolite.android.datamodel.litejce.GetCloudBucketConfigResponse;

import java.util.HashMap;

public class CloudBucketConfigModel {

    /**
     * Shared by every request this model sends; each loadBucket call overwrites it.
     */
    private ConfigCallback callback = null;

    public void load(ConfigCallback callback) {
        loadBucket("", "", callback);
    }

    /**
     * The id and version go into the request unchanged, so nulls from the caller are sent as null.
     */
    public void loadBucket(String bucketID, String version, ConfigCallback callback) {
        this.callback = callback;
        sendRequest(bucketID, version);
    }

    private void sendRequest(String bucketID, String version) {
        LogUtil.debug("GetCloudBucketConfigModel", " sendRequest bucketID：" + bucketID + "   version:" + version);
        final GetCloudBucketConfigRequest request = new GetCloudBucketConfigRequest();
        request.bucketID = bucketID;
        request.version = version;
        HttpEngine.create(JceHttpPostTask.class)
                .usePost().setTag(request)
                .setCallback(new RequestBuilder.Callback() {
                    @Override
                    public void onSuccess(int i, Request request, Response response) {
                        // With no callback set, the response is dropped.
                        if (callback == null) {
                            return;
                        }
                        // Any other extra type returns without calling the callback at all.
                        if (response.getExtra() instanceof GetCloudBucketConfigResponse) {
                            GetCloudBucketConfigResponse bodyObj = (GetCloudBucketConfigResponse) response.getExtra();
                            AbConfigResponse abCloud = new AbConfigResponse();
                            abCloud.configVersion = bodyObj.version;
                            abCloud.intParams = bodyObj.configSetting;
                            // A missing configSetting becomes an empty map, so intParams is never
                            // null. stringParams can still be null.
                            if (abCloud.intParams == null) {
                                abCloud.intParams = new HashMap<String, Integer>();
                            }
                            abCloud.stringParams = bodyObj.configData;

                            // 结束
                            callback.onResult(true, abCloud);
                        }
                    }

                    @Override
                    public void onFailure(int i, Request request, Response response, Throwable throwable) {
                        if (callback == null) {
                            return;
                        }
                        // Failures report false with a null response.
                        callback.onResult(false, null);
                    }
                }).send();
    }
}
