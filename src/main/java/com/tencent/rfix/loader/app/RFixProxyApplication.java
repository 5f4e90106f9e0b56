package com.tencent.rfix.loader.app;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;

import java.lang.reflect.Method;

/**
 * The application that the system starts when hot patching is on: it creates the real application,
 * named by class in the constructor, over its own base context, and hands each application callback
 * on to it (patches are loaded before the real application's class is touched).
 */
public class RFixProxyApplication extends Application {

    private final String applicationClassName;
    private Application realApplication;

    public RFixProxyApplication(String applicationClassName) {
        this.applicationClassName = applicationClassName;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        realApplication = createRealApplication(base);
    }

    private Application createRealApplication(Context base) {
        try {
            Class<?> clazz = Class.forName(applicationClassName, false, getClassLoader());
            Application application = (Application) clazz.getConstructor().newInstance();
            Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
            attach.setAccessible(true);
            attach.invoke(application, base);
            return application;
        } catch (Exception e) {
            throw new IllegalStateException("cannot create application " + applicationClassName, e);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        realApplication.onCreate();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        realApplication.onTerminate();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        realApplication.onConfigurationChanged(newConfig);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        realApplication.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        realApplication.onTrimMemory(level);
    }
}
