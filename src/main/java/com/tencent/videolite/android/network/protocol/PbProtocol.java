/*
 * Implements PbApi for protobuf requests built as Wire messages. encodeBody serializes the
 * message, and buildRequestHead builds the shared request head through RequestHeadFactory. The
 * service and method names come from public static PB_* fields on the request class. Each derived
 * service/method pair is cached per request class name in a static map, so reflection runs only on
 * the first successful lookup for a class. The remaining getters supply transport settings, mostly
 * from the BusinessConfig found in ServiceRegistry, falling back to ConfigKeys values or empty
 * strings when none is registered.
 */
package com.tencent.videolite.android.network.protocol;

import android.text.TextUtils;
import android.util.Pair;

import com.squareup.wire.Message;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.protocol.pb.PbApi;
import com.tencent.videolite.android.component.network.exception.HttpPackageRequestException;
import com.tencent.videolite.android.datamodel.RequestHead;
import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.network.ServerEnvMgr;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class PbProtocol implements PbApi {

    /**
     * Maps a request class name to its (serviceName, methodName) pair. It is static and
     * synchronized, so every caller and thread shares it, and two threads may both compute a pair
     * before one of them puts it.
     */
    private static Map<String, Pair<String, String>> trpcPathCache = Collections.synchronizedMap(new HashMap<String, Pair<String, String>>());

    /**
     * Creates the one PbProtocol on the first getInstance call; the constructor is private, so
     * this holder is the only way to obtain an instance.
     */
    private static LazyValue<PbProtocol> instanceHolder = new LazyValue<PbProtocol>() {
        @Override
        protected PbProtocol create(Object... params) {
            return new PbProtocol();
        }
    };

    public static PbProtocol getInstance() {
        return instanceHolder.get();
    }

    private PbProtocol() {
    }

    @Override
    public byte[] encodeBody(Object busiReq) throws HttpPackageRequestException {
        // Anything that is not a Wire Message, null included, fails the request packaging here
        // instead of being encoded.
        if (!(busiReq instanceof Message)) {
            throw new HttpPackageRequestException(-862, "create req body error ,because busi data is null");
        }
        return com.tencent.videolite.android.network.protocol.RequestHeadFactory.encodeMessage((Message) busiReq);
    }

    /**
     * Builds the head for one call, with seq serving as both its id and the tail of its trace id.
     * A null request gets an empty head with no service or method. A class missing any PB_* field
     * fails the packaging. A class whose fields exist but are empty also gets an empty head and is
     * never cached, so reflection repeats on every call for it.
     */
    @Override
    public RequestHead buildRequestHead(Integer seq, Message req) throws HttpPackageRequestException {
        if (req == null) {
            return new RequestHead.Builder().build();
        }
        String busiReqClassName = req.getClass().getName();
        try {

            // Fast path: a cached pair with both parts non-empty skips reflection entirely.
            Pair<String, String> trpcpath = trpcPathCache.get(busiReqClassName);
            if (trpcpath != null) {
                String serviceName = trpcpath.first;
                String methodName = trpcpath.second;
                if (!TextUtils.isEmpty(serviceName) && !TextUtils.isEmpty(methodName)) {
                    return com.tencent.videolite.android.network.protocol.RequestHeadFactory.buildRequestHead(seq, serviceName, methodName);
                }
            }

            Class<? extends Message> cls = req.getClass();
            // getField only finds public fields; the fields are static, so get ignores its
            // argument.
            String pb_package_name = (String) cls.getField("PB_PACKAGE_NAME").get(cls);
            String pb_service_name = (String) cls.getField("PB_SERVICE_NAME").get(cls);
            String pb_method_name = (String) cls.getField("PB_METHOD_NAME").get(cls);
            if (!TextUtils.isEmpty(pb_package_name) && !TextUtils.isEmpty(pb_service_name) && !TextUtils.isEmpty(pb_method_name)) {

                // Rewrites the model package prefix to the service namespace; a package without
                // that prefix passes through unchanged.
                pb_package_name = pb_package_name.replace("com.tencent.videolite.android.datamodel", "trpc.video_app_lite");

                // Example: package x.y, service Feed and method GetList give serviceName x.y.Feed
                // and methodName /x.y.Feed/GetList.
                String serviceName = pb_package_name + "." + pb_service_name;
                String methodName = "/" + serviceName + "/" + pb_method_name;
                trpcPathCache.put(busiReqClassName, new Pair<>(serviceName, methodName));

                return RequestHeadFactory.buildRequestHead(seq, serviceName, methodName);
            }

        } catch (NoSuchFieldException e) {
            TraceLog.trace("PbImpl", "TrpcPath: " + e.getMessage(), " busiReqClassName: " + busiReqClassName);
            throw new HttpPackageRequestException(-863, "BusiReqClass is not Standard");
        } catch (IllegalAccessException e) {
            TraceLog.trace("PbImpl", "TrpcPath: " + e.getMessage(), " busiReqClassName: " + busiReqClassName);
            throw new HttpPackageRequestException(-863, "BusiReqClass is not Standard");
        }
        return new RequestHead.Builder().build();
    }


    @Override
    public String getMethodName(Object request) {
        return null;
    }

    @Override
    public void setHeaders(Map<String, String> header) {

    }

    @Override
    public String getMessageName(Message busiReq) {
        // Replaces every occurrence of Request in the canonical name, package included; for
        // example a.b.FeedRequest becomes a.b.FeedResponse.
        String resp = busiReq.getClass().getCanonicalName().replace("Request", "Response");
        return resp;
    }

    @Override
    public int getServiceId() {
        // A registered BusinessConfig wins; ConfigKeys supplies the value only when none is
        // registered.
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig == null) {
            return ConfigKeys.qmfAppId.get();
        }
        return businessConfig.getQmfAppId();
    }

    @Override
    public byte getEncryptType() {
        // Uses the same fallback order as getServiceId, and byteValue keeps only the low 8 bits of
        // the config key's integer.
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig == null) {
            return ConfigKeys.qmfPlatform.get().byteValue();
        }
        return businessConfig.getQmfPlatform();
    }

    @Override
    public int getVersion() {
        return AppUtils.getAppVersionCode();
    }

    @Override
    public String getDefaultUrl() {
        // Read from ServerEnvMgr on each call, so it follows the current server environment.
        return ServerEnvMgr.INSTANCE.getServerUrl();
    }

    @Override
    public String getAppKey() {
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig == null) {
            return "";
        }
        return businessConfig.getAppKey();
    }

    @Override
    public long getTimeout() {
        return 0;
    }

    /**
     * The QMF header's uin; like the JCE encoder's, it is left 0.
     */
    public long getUin() {
        return 0;
    }

    /**
     * The QMF header's guid: the registered BusinessConfig's, or empty when none is registered.
     */
    public String getGuid() {
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig == null || businessConfig.getGuid() == null) {
            return "";
        }
        return businessConfig.getGuid();
    }

}
