package com.tencent.videolite.android.basicapi;

import android.app.Application;
import android.content.Context;

import com.tencent.videolite.android.basicapi.config.AppConfig;
import com.tencent.videolite.android.util.AppGlobals;

public abstract class BasicApplication extends Application implements AppConfig {
    private static volatile BasicApplication instance;

    @Override
    protected void attachBaseContext(Context base) {
        // instance must be set before anything calls getApplicationContext. init below reads it
        // through that override.
        instance = this;
        super.attachBaseContext(base);
        AppGlobals.setAppContext(instance);
        AppGlobals.setTestMode(isEnabled());
        BasicConfig.init(instance, isEnabled(), getVersionCode(), getChannel(), new UrlHandler() {
            @Override
            public boolean handleUrl(Context context, String url) {
                return BasicApplication.this.handleUrl(context, url);
            }
        });
    }

    /**
     * Returns this application even before onCreate, so BasicConfig.init gets a non-null context
     * during attachBaseContext.
     */
    @Override
    public Context getApplicationContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * The older start's application; where another start runs, the running program's application.
     */
    public static Application getInstance() {
        if (instance == null && AppGlobals.getAppContext() != null) {
            return (Application) AppGlobals.getAppContext().getApplicationContext();
        }
        return instance;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }
}
