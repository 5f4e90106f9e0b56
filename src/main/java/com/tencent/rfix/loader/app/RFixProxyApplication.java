package com.tencent.rfix.loader.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.os.Bundle;

import java.lang.reflect.Method;

/**
 * The application that the system starts when hot patching is on: it creates the real application,
 * named by class in the constructor, over its own base context, and hands each application callback
 * on to it (patches are loaded before the real application's class is touched). The system reports
 * activity lifecycle events to this application: they are handed on to the callbacks that the real
 * application registers on itself.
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
        registerActivityLifecycleCallbacks(new LifecycleForwarder());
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

    /** Hands each activity event on through the real application's own dispatch. */
    private final class LifecycleForwarder implements ActivityLifecycleCallbacks {

        private void dispatch(String event, Activity activity, Bundle state) {
            boolean withState = state != null || event.equals("Created");
            try {
                Method method = withState
                        ? Application.class.getDeclaredMethod("dispatchActivity" + event, Activity.class, Bundle.class)
                        : Application.class.getDeclaredMethod("dispatchActivity" + event, Activity.class);
                method.setAccessible(true);
                method.invoke(realApplication, withState ? new Object[] {activity, state} : new Object[] {activity});
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot hand on activity " + event, e);
            }
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            dispatch("Created", activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            dispatch("Started", activity, null);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            dispatch("Resumed", activity, null);
        }

        @Override
        public void onActivityPaused(Activity activity) {
            dispatch("Paused", activity, null);
        }

        @Override
        public void onActivityStopped(Activity activity) {
            dispatch("Stopped", activity, null);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            dispatch("SaveInstanceState", activity, outState);
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            dispatch("Destroyed", activity, null);
        }
    }
}
