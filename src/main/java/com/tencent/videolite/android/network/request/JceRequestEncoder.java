/*
 * Adapts request objects to the JceImpl hooks: a raw JceStruct or a PendingRequest becomes a
 * RequestCommand through RequestBuilder, and the remaining callbacks return the app id, terminal
 * type, client version, server URL, command names and keys. One instance is created lazily and
 * shared. isCmdAllowed stores an accepted command id in a per-thread slot that setTransInfo later
 * copies into the transport map, so both must run on the same thread and in that order. Response
 * structs go to a background task that reports any impression field they carry.
 */
package com.tencent.videolite.android.network.request;

import com.qq.taf.jce.JceStruct;
import com.tencent.qqlive.utils.AppUtils;
import com.tencent.videolite.android.basicapi.helper.ReflectUtils;
import com.tencent.videolite.android.basicapi.thread.ThreadManager2;
import com.tencent.videolite.android.business.config.settings.ConfigKeys;
import com.tencent.videolite.android.business.framework.impression.ImpressionReporter;
import com.tencent.qqlive.route.ProtocolManager.AutoFlag;
import com.tencent.videolite.android.business.protocol.jce.JceImpl;
import com.tencent.videolite.android.business.service.BusinessConfig;
import com.tencent.videolite.android.business.service.ServiceRegistry;
import com.tencent.videolite.android.component.network.exception.HttpPackageRequestException;
import com.tencent.videolite.android.datamodel.enums.EnumValue;
import com.tencent.videolite.android.datamodel.litejce.Impression;
import com.tencent.videolite.android.datamodel.litejce.RequestCommand;
import com.tencent.videolite.android.network.ServerEnvMgr;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.Map;

public class JceRequestEncoder implements JceImpl {

    /**
     * Builds the shared encoder on the first getInstance call; the private constructor leaves this
     * as the only way to obtain one.
     */
    private static LazyValue<JceRequestEncoder> instance = new LazyValue<JceRequestEncoder>() {
        @Override
        protected JceRequestEncoder create(Object... params) {
            return new JceRequestEncoder();
        }
    };

    public static JceRequestEncoder getInstance() {
        return instance.get();
    }

    /**
     * Because the slot is thread-local, a command id is visible only to calls on the thread that
     * checked it, and it stays set until the next isCmdAllowed on that thread.
     */
    private ThreadLocal<Integer> godIdHolder = new ThreadLocal<>();

    private JceRequestEncoder() {

    }

    /**
     * Returns null for anything other than a JceStruct or PendingRequest, and when
     * buildCommandSafely fails. A raw struct always gets AutoFlag.Unknown and an id looked up from
     * its class name, which is -1 if no EnumValue matches.
     */
    @Override
    public RequestCommand createCommand(Object data) {

        if (data instanceof JceStruct) {
            JceStruct jceStruct = (JceStruct) data;
            int cmdId = RequestBuilder.getCmdIdForStruct(jceStruct);
            return RequestBuilder.buildCommandSafely(cmdId, AutoFlag.Unknown, jceStruct);
        } else
            // 增加这样的接口允许携带flag来做额外的处理
            if (data instanceof PendingRequest) {
                PendingRequest pendingRequest = (PendingRequest) data;
                int cmdId = pendingRequest.getCmdId();
                // -1 means no explicit id was given, so the id is looked up from the struct's
                // class name instead.
                if (cmdId == -1) {
                    cmdId = RequestBuilder.getCmdIdForStruct(pendingRequest.getStruct());
                }
                return RequestBuilder.buildCommandSafely(cmdId, pendingRequest.getFlag(), pendingRequest.getStruct());
            }
        return null;
    }

    /**
     * For example, a known id 42 is kept for this thread so setTransInfo later adds JceGodId=42,
     * while an unknown id clears any earlier value so it is not sent with this request.
     */
    @Override
    public boolean isCmdAllowed(int cmdId) {
        boolean isAllowed = EnumValue.findByValue(cmdId) != null;
        if (isAllowed) {
            godIdHolder.set(cmdId);
        } else {
            godIdHolder.remove();
        }
        return isAllowed;
    }

    @Override
    public String getCmdName(int cmdId) {
        EnumValue cmdIdValue = EnumValue.findByValue(cmdId);
        return cmdIdValue != null ? cmdIdValue.toString() : "";
    }

    /**
     * Despite its name, this returns the Java package name of the struct's class, not serialized
     * bytes; a PendingRequest with a null struct and any other object type both fail with code
     * -869.
     */
    @Override
    public String encodeBody(Object data) throws HttpPackageRequestException {
        String packageName = "";
        Class<?> dataClass = null;
        if (data instanceof JceStruct) {
            dataClass = data.getClass();
            packageName = dataClass.getPackage().getName();
        } else if (data instanceof PendingRequest) {
            PendingRequest pendingRequest = (PendingRequest) data;
            if (pendingRequest.getStruct() == null) {
                throw new HttpPackageRequestException(-869, "get jce package name err");
            }
            dataClass = pendingRequest.getStruct().getClass();
            packageName = dataClass.getPackage().getName();
        } else {
            String jce_name = "get jce package name err";
            throw new HttpPackageRequestException(-869, jce_name);
        }
        return packageName;
    }

    /**
     * Prefers the registered BusinessConfig and falls back to ConfigKeys when none is registered;
     * getTerminalType follows the same pattern, narrowing the configured number to a byte.
     */
    @Override
    public int getAppId() {
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig == null) {
            return ConfigKeys.qmfAppId.get();
        }
        return businessConfig.getQmfAppId();
    }

    @Override
    public byte getTerminalType() {
        BusinessConfig businessConfig = ServiceRegistry.get(BusinessConfig.class);
        if (businessConfig == null) {
            return ConfigKeys.qmfPlatform.get().byteValue();
        }
        return businessConfig.getQmfPlatform();
    }

    @Override
    public int getClientVersion() {
        return AppUtils.getAppVersionCode();
    }

    @Override
    public String getServantName() {
        return ServerEnvMgr.INSTANCE.getServerUrl();
    }

    /**
     * Writes into the caller's map in place, and only when isCmdAllowed accepted a command earlier
     * on this thread.
     */
    @Override
    public void setTransInfo(Map<String, String> transInfo) {
        if (godIdHolder.get() != null) {
            transInfo.put("JceGodId", godIdHolder.get().toString());
        }
    }

    /**
     * Gives the struct's simple class name, or an empty string for a null struct or an unsupported
     * object, so the result is never null.
     */
    @Override
    public String getCmdKey(Object data) {
        Class<?> clazz = null;
        String cmdKey = "";
        if (data instanceof JceStruct) {
            clazz = data.getClass();
            cmdKey = clazz.getSimpleName();
        } else if (data instanceof PendingRequest) {
            PendingRequest pendingRequest = (PendingRequest) data;
            if (pendingRequest.getStruct() == null) {
                cmdKey = "";
            } else {
                clazz = pendingRequest.getStruct().getClass();
                cmdKey = clazz.getSimpleName();
            }
        }

        return cmdKey;
    }

    @Override
    public void setResponseStruct(JceStruct jceStruct) {
        reportImpression(jceStruct);
    }

    /**
     * Runs on the ThreadManager2 pool rather than the calling thread; a struct with no impression
     * field, or one of another type, is skipped.
     */
    private void reportImpression(final JceStruct jceStruct) {
        ThreadManager2.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    Object obj = ReflectUtils.getFieldValue(jceStruct, "impression");
                    if (obj == null || !(obj instanceof Impression)) {
                        return;
                    }

                    ImpressionReporter.reportImpression((Impression) obj);
                } catch (Exception e) {
                    // Try to report impression, but don't care if failed.
                }
            }
        });
    }

    @Override
    public long getUin() {
        return 0;
    }
}
