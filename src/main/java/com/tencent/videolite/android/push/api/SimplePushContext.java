/*
 * Process-wide holder of push state. init stores the application context, the config and the
 * omgOnly flag. loadSupportedTypes asks the config which channels apply. register creates the
 * chosen channel's client by reflection from its class name and starts it. Every rejection or
 * reflection failure in register is reported through PushConnectionManager.onRegisterFailed. Calls
 * must come in this order, since each step reads fields that an earlier one set.
 */
package com.tencent.videolite.android.push.api;

import android.content.Context;
import android.content.Intent;

import com.tencent.videolite.android.log2.TraceLog;
import com.tencent.videolite.android.push.api.config.PushConfig;
import com.tencent.videolite.android.push.api.connection.PushConnectionManager;
import com.tencent.videolite.android.push.api.connection.PushTypesListener;
import com.tencent.videolite.android.push.api.constants.PushConnectType;
import com.tencent.videolite.android.util.AppGlobals;
import com.tencent.videolite.android.util.common.LazyValue;

import java.util.List;

public class SimplePushContext {

    private boolean omgOnly;
    private PushConfig config;
    private Context context;
    private PushClient pushClient;//当前反射得到的
    private List<PushConnectType> supportedTypes;//当前支持推送的所有通道类型
    private PushConnectType currentType;//当前注册的通道类型

    /**
     * Created lazily on the first getInstance call and shared afterwards.
     */
    private static LazyValue<SimplePushContext> sInstance = new LazyValue<SimplePushContext>() {
        @Override
        protected SimplePushContext create(Object... param) {
            return new SimplePushContext();
        }
    };

    private SimplePushContext() {
    }

    public static SimplePushContext getInstance() {
        return sInstance.get();
    }

    public void init(Context context, PushConfig config, boolean omgOnly) {
        // Storing the application context means the context later passed to each client's
        // initContext outlives any Activity that called init.
        this.context = context.getApplicationContext();
        this.config = config;
        this.omgOnly = omgOnly;
    }

    public void loadSupportedTypes(PushTypesListener listener) {
        supportedTypes = config.getSupportedTypes(context, omgOnly);
        listener.onTypesLoaded(supportedTypes);
    }

    public PushConfig getConfig(){
        return config;
    }

    public void register(PushConnectType type) {

        if (type == null){
            PushConnectionManager.getInstance().onRegisterFailed(type, "注册失败 PushConnectType == null");
            return;
        }
        // supportedTypes is set only by loadSupportedTypes, so that call must come before this
        // one. The base getSupportedTypes never lists TYPE_MEIZU, whose empty class path would
        // otherwise fail the lookup below.
        if (!supportedTypes.contains(type)){
            PushConnectionManager.getInstance().onRegisterFailed(type, "不支持"+type.getName()+"注册");
            return;
        }
        // Cleared first so that a failure here leaves no client from an earlier call, and the null
        // check below sends it to onRegisterFailed.
        pushClient = null;
        try {
            pushClient = (PushClient) Class.forName(type.getClientClassPath()).newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            TraceLog.illegalTraceWithCause("SimplePushContext",
                    "",
                    "超级异常，checkSupportPushType已经check过了，可能是热修复或者插件化出问题了", e);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (Exception e){
            TraceLog.illegalTraceWithCause("SimplePushContext",
                    "","其他异常", e);
        }
        if (pushClient != null){
            currentType = type;
            pushClient.initContext(context, config);
            pushClient.register();
        }else {
            PushConnectionManager.getInstance().onRegisterFailed(type, "反射出异常了");
        }
    }

    public void restartPushService() {
        // Uses the AppGlobals context, not the one from init, and starts the service by class name
        // with is_register_again set; if that class is absent, nothing is started.
        Context ctx = AppGlobals.getAppContext();
        try {
            Class servClass = Class.forName("com.tencent.qqlive.module.push.PushService");
            Intent intent = new Intent(ctx, servClass);
            intent.putExtra("is_register_again", true);
            ctx.startService(intent);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

}
